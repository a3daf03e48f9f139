/*
 * Screen callbacks for password reset: success, failure text, and SMS code sent.
 */
package app.resetpwd;

public interface ResetPwdListener {
    void onSuccess();

    void onFail(String errMsg);

    void onSmsSent();
}
