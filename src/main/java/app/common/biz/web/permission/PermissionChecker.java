package app.common.biz.web.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {

    public static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
