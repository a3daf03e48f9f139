// Stand-in for hjq XXPermissions' IPermissionInterceptor (an AAR, not on Maven Central): the step before the system request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /**
     * Asks the system; an interceptor that explains first calls this default when the user goes on.
     */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, callback);
    }
}
