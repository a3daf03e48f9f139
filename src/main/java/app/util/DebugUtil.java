/*
 * Logging helpers that write to Logcat only while enabled is true. enabled starts false and init
 * sets it from whether the application is debuggable, so messages logged before init are dropped.
 * showToast does not depend on the flag.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
    public static final String TAG = "DebugUtil";
    public static void logDebug(String message) {
        if (enabled) {

            Log.d(TAG, message);

        }
    }
    public static void logDebugTag(String tag, String message) {
        if (enabled) {

            Log.d(tag, message);

        }
    }

    public static void logError(String error) {
        if (enabled) {

            Log.e(TAG, error);

        }
    }
    public static void logErrorTag(String tag, String error) {
        if (enabled) {

            Log.e(tag, error);

        }
    }
    public static boolean enabled;

    public static void init(Application application) {
        enabled = AppUtils.isDebuggable(application);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
