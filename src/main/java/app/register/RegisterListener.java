/*
 * Screen callbacks for registration: loading, success, failure text, and SMS code sent.
 */
package app.register;

public interface RegisterListener {
    void showLoading();

    void onSuccess();

    void onFail(String errMsg);

    void onSmsSent();
}
