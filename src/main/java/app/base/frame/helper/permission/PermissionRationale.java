package app.base.frame.helper.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Tells the user what the permissions are for before XXPermissions asks for them.
 */
public class PermissionRationale implements IPermissionInterceptor {
    private final String reason;

    /**
     * @param reason what the permissions are for, e.g. "为您提供电话拨打功能"
     */
    public PermissionRationale(String reason) {
        this.reason = reason;
    }

    /**
     * The bridges ask from the page's JavaScript thread, so the dialog is shown on the main thread.
     */
    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(reason + "，需要您授予相关权限")
                .setCancelable(false)
                .setPositiveButton("去授权", (dialog, which) ->
                        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback))
                .setNegativeButton("取消", (dialog, which) -> callback.onDenied(allPermissions, false))
                .show());
    }
}
