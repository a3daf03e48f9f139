package app.listener;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

/**
 * Fingerprint check over the system fingerprint manager.
 */
public class FingerprintUtil {
    public static boolean isAvailable(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /** A recognised finger calls onPlayStart; an error that ends the check calls onPlayError. */
    public static void startListening(FragmentActivity activity, PlayListener listener) {
        activity.getSystemService(FingerprintManager.class).authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onPlayStart();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onPlayError(errString.toString());
            }
        }, null);
    }
}
