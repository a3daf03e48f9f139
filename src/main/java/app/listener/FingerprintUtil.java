/*
 * Decides whether fingerprint login can be offered and runs one authentication, turning the
 * system's callbacks into FingerprintListener calls.
 */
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
        // True only when hardware is present and at least one finger is enrolled; a device without
        // the service gives false.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /** A recognised finger calls onFingerprintSucceeded; an error that ends the check calls onFingerprintError. */
    public static void startListening(FragmentActivity activity, FingerprintListener listener) {
        // Passes no crypto object, flags 0 and a null handler, so the callbacks run on the main
        // thread. A finger that is read but not recognised reaches neither listener method, and
        // the sensor keeps listening.
        activity.getSystemService(FingerprintManager.class).authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onFingerprintSucceeded();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onFingerprintError(errString.toString());
            }
        }, null);
    }
}
