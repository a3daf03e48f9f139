// Stand-in for hjq XXPermissions' Permission names (an AAR, not on Maven Central): only the ones this app asks for.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    /** Not a runtime permission: whether the app's notifications are on. */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
}
