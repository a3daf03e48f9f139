// Stand-in for hjq XXPermissions' OnPermissionCallback (an AAR, not on Maven Central).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never whether the system will no longer ask for them
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
