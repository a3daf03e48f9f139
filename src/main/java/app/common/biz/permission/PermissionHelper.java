package app.common.biz.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请
 */
public class PermissionHelper {

    /**
     * Asks for storage, then runs the task whatever the answer: what it needs lies in the app's own files.
     */
    public static void checkAndRun(Activity activity, Runnable task) {
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        task.run();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        task.run();
                    }
                });
    }
}
