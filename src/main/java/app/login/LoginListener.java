/*
 * Screen callbacks for login: show loading, success with a token, failure with error text.
 */
package app.login;

public interface LoginListener {
    void showLoading();
    void onSuccess(String token);
    void onFail(String errMsg);
}
