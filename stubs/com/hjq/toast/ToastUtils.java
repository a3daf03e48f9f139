// Stand-in for hjq ToastUtils (an AAR, not on Maven Central): only the members this app calls, over Android's Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static int gravity = -1, xOffset, yOffset;

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
