// Stand-in for hjq ToastUtils (an AAR, not on Maven Central): only the members this app calls, over Android's Toast, shown from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(text).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> makeToast(text).show());
        }
    }

    private static Toast makeToast(CharSequence text) {
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        return toast;
    }
}
