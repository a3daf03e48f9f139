package app.common.biz.web.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionRequester {

    /**
     * Asks for the permissions and reports the outcome to the callback.
     */
    public static void request(String[] permissions, Activity activity, PermissionCallback callback) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted();
                } else {
                    callback.onPartialGranted(granted);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (never) {
                    callback.onFailed(denied);
                } else {
                    callback.onDenied(denied);
                }
            }
        });
    }
}
