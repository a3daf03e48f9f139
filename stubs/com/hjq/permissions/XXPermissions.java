// Stand-in for hjq XXPermissions (an AAR, not on Maven Central): only the members this app calls, asking through the activity.
package com.hjq.permissions;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Answers at once when everything is granted; otherwise the interceptor launches the request.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
        } else {
            interceptor.launchPermissionRequest(activity, permissions, callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Permission.NOTIFICATION_SERVICE.equals(permission)
                    ? !context.getSystemService(NotificationManager.class).areNotificationsEnabled()
                    : context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings, where the user can grant what was denied for good.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
