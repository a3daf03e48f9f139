// Stand-in for PictureSelector's SdkVersionUtils (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
