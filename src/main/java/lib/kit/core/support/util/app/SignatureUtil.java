package lib.kit.core.support.util.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import cn.hutool.crypto.SecureUtil;

/**
 * The app's signing certificate, whose SHA1 fingerprint the share and map consoles ask for.
 */
public class SignatureUtil {
    private static final String TAG = "SignatureUtil";

    public static Signature getSignature(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the SHA1 fingerprint as AB:CD:...
     */
    public static void logSignature(Signature signature) {
        String sha1 = SecureUtil.sha1().digestHex(signature.toByteArray()).toUpperCase();
        Log.i(TAG, "SHA1: " + sha1.replaceAll("(..)(?!$)", "$1:"));
    }
}
