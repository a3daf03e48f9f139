/*
 * Runs a login screen. The layout binds to the account, password, agreement and mode fields, and
 * its clicks call the public handlers. initLogin must run first: it stores the activity and
 * listener that every handler and callback uses. If an account is saved, it fills that account in
 * and starts fingerprint listening one second later. A login request runs on an IO thread and
 * reports on the main thread to the LoginListener. An OK or forbidden reply writes the entered
 * account and password to preferences, and validateLogin(true) reads them back later.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.annotation.NonNull;

import app.http2.HttpStatus;
import app.api.UserApi;
import app.base.BaseViewModel;
import app.http.RetrofitClient;
import app.listener.FingerprintUtil;
import app.listener.FingerprintListener;
import app.storage.PrefsUtil;

import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.UserBean;
import cn.telsalin.jf.ui.RegisterActivity;
import cn.telsalin.jf.ui.ResetPwdActivity;
import cn.telsalin.jf.ui.SmsVerifyActivity;
import cn.telsalin.jf.ui.WebViewActivity;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginViewModel extends BaseViewModel {

    /**
     * Set in initLogin and used to start other screens. It stays null until initLogin runs, so a
     * handler called earlier would pass null.
     */
    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    /**
     * Set in initLogin. The login callbacks call it without a null check, so initLogin must come
     * before any login.
     */
    private LoginListener loginListener;

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public final ObservableField<String> account = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableBoolean agreementChecked = new ObservableBoolean();
    /**
     * When true, the login button submits the password. When false, it opens SMS verification with
     * only the account. initLogin sets it to true.
     */
    public final ObservableBoolean passwordLoginMode = new ObservableBoolean();

    public void initLogin(Activity activity, LoginListener loginListener, FingerprintListener fingerprintListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        passwordLoginMode.set(true);

        // TextUtils.isEmpty treats both null and "" as absent. With no saved account, the field
        // stays unset and no fingerprint prompt is scheduled.
        if (!TextUtils.isEmpty(PrefsUtil.getString("account", null))) {
            account.set(PrefsUtil.getString("account", null));
            // Offer the fingerprint prompt shortly after the screen opens
            new Handler().postDelayed(() -> {
                if (FingerprintUtil.isAvailable(activity)) {
                    // The cast requires the activity passed to initLogin to be a FragmentActivity;
                    // any other Activity throws ClassCastException here.
                    FingerprintUtil.startListening((androidx.fragment.app.FragmentActivity) activity, fingerprintListener);
                }
            }, 1000);
        }

    }

    public void gotoSmsVerify() {
        SmsVerifyActivity.start(activity, this.account.get());
    }

    public void onResetPwd(View view) {
        ResetPwdActivity.start(activity);
    }

    /**
     * The shared check covers the agreement and the account. The password is checked only in
     * password mode, because SMS mode needs just the account.
     */
    public void onLoginClick(View view) {
        if (!validateLogin(false)) {
            return;
        }
        if (passwordLoginMode.get()) {
            if (TextUtils.isEmpty(password.get())) {
                ToastUtils.show("请输入密码");
                return;
            }
            login(false);
        } else {
            gotoSmsVerify();
        }
    }

    public void onPrivacyClick(View view) {
        WebViewActivity.startWithInitPerm(activity, RetrofitClient.h5Url + "privacyPolicy", "", false);
    }


    public void onRegisterClick(View view) {
        RegisterActivity.start(activity);
    }

    public void onAgreementClick(View view) {
        WebViewActivity.startWithInitPerm(activity, RetrofitClient.h5Url + "userAgreement", "", false);
    }

    /**
     * With finger true, the fields are overwritten from preferences and the agreement is forced
     * on, so only an empty saved account can fail. Checks run in order (agreement, then account)
     * and stop at the first failure, so at most one toast appears.
     */
    private boolean validateLogin(Boolean finger) {
        // Fingerprint login uses the saved credentials
        if (finger) {
            account.set(PrefsUtil.getString("account", null));
            password.set(PrefsUtil.getString("password", null));
            agreementChecked.set(true);
        }
        if (!agreementChecked.get()) {
            ToastUtils.show("请先勾选同意用户协议及隐私政策");
            return false;
        }
        if (TextUtils.isEmpty(account.get())) {
            ToastUtils.show("请输入手机号码");
            return false;
        }
        return true;
    }

    /**
     * Stores whatever the fields hold at reply time, including a null password, under the same
     * keys that initLogin and the fingerprint path read.
     */
    private void saveCredentials() {
        PrefsUtil.putString("account", account.get());
        PrefsUtil.putString("password", password.get());
    }

    /**
     * login(true) first replaces the fields with saved values, while login(false) uses what was
     * typed. Validation runs again here, so a direct call is checked as well.
     */
    public void login(Boolean finger) {
        if (!validateLogin(finger)) {
            return;
        }
        // Loading is shown before the request, and the outcome arrives later through onNext or
        // onError.
        loginListener.showLoading();

        // The device id comes from preferences and is sent as null if it was never stored.
        UserApi.Client.instance()
                .login(account.get(), password.get(), PrefsUtil.getString("device_id", null))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseBean<UserBean> bean) {
                        // Three cases. OK saves the credentials and passes the authorization token
                        // to the listener. Forbidden saves them, toasts the server message and
                        // opens SMS verification with the account. Any other code goes to onFail
                        // with the server message; for example, an error code plus the message
                        // "wrong password" ends there.
                        if (bean.code == HttpStatus.HTTP_OK) {
                            saveCredentials();
                            loginListener.onSuccess(bean.data().getAuthorization());
                        } else if (bean.code == HttpStatus.HTTP_FORBIDDEN) {
                            saveCredentials();
                            ToastUtils.show(bean.msg());
                            gotoSmsVerify();
                        } else {
                            loginListener.onFail(bean.msg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and parsing failures reach the screen as the throwable's
                        // toString, meaning the exception class name followed by its message.
                        loginListener.onFail(t.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
