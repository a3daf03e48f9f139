/*
 * Receives the outcome of one fingerprint check started by FingerprintUtil.
 */
package app.listener;

public interface FingerprintListener {
    void onFingerprintSucceeded();

    void onFingerprintError(String errorMsg);
}
