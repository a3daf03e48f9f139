/*
 * Runs a registration screen. It holds bound fields for mobile, real name, password, SMS code and
 * agreement, plus the SMS button's label and enabled state. initRegister must run first: it stores
 * the activity and listener, resets the button and reads the device id once. Sending an SMS checks
 * only the mobile number, and a successful reply starts a 60-second countdown. The countdown's
 * onTick and onFinish callbacks disable the button while showing the seconds left, then re-enable
 * it. Registering validates every field, shows loading and submits them; both requests run on IO
 * and report on the main thread to the RegisterListener.
 */
package app.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.http2.HttpStatus;
import app.api.UserApi;
import app.base.BaseViewModel;
import app.http.RetrofitClient;
import app.storage.PrefsUtil;
import app.timer.CountDownHelper;

import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.UserBean;
import cn.telsalin.jf.ui.WebViewActivity;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterViewModel extends BaseViewModel implements CountDownHelper.TimerListener {

    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    private RegisterListener registerListener;
    /**
     * Holds the helper returned by start. Each successful SMS request replaces it with a new
     * countdown.
     */
    private CountDownHelper countDownTimer;
    /**
     * Read once in initRegister and sent with the registration. It may be null if no device id was
     * stored.
     */
    private String deviceId;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> realName = new ObservableField<>();
    public final ObservableField<String> smsCode = new ObservableField<>();
    public final ObservableField<String> smsButtonText = new ObservableField<>();
    public final ObservableBoolean smsButtonEnabled = new ObservableBoolean();
    public final ObservableBoolean agreementChecked = new ObservableBoolean();

    /**
     * Checks run in a fixed order (agreement, mobile, real name, password, SMS code) and stop at
     * the first failure, so only one toast appears. TextUtils.isEmpty rejects null and "" but
     * accepts whitespace.
     */
    private boolean validateRegisterInput() {
        if (!agreementChecked.get()) {
            ToastUtils.show("请先勾选同意用户协议及隐私政策");
            return false;
        }

        if (TextUtils.isEmpty(mobile.get())) {
            ToastUtils.show("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(realName.get())) {
            ToastUtils.show("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(password.get())) {
            ToastUtils.show("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(smsCode.get())) {
            ToastUtils.show("请输入短信验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59,500 ms left gives "59s". Disabling on every tick keeps
        // the button off for the whole countdown.
        smsButtonText.set(millisUntilFinished / 1000 + "s");
        smsButtonEnabled.set(false);
    }

    @Override
    public void onFinish() {
        smsButtonText.set("重新发送");
        // Once the countdown ends, the button is enabled again with a resend label.
        smsButtonEnabled.set(true);
    }

    public void initRegister(Activity activity, RegisterListener registerListener) {
        this.activity = activity;
        this.registerListener = registerListener;
        // The button starts enabled with its initial label, and the countdown changes it only
        // after a successful SMS request.
        smsButtonEnabled.set(true);
        smsButtonText.set("发送短信");
        deviceId = PrefsUtil.getString("device_id",null);
    }

    public void onBackClick(View view) {
        activity.finish();
    }

    public void onPrivacyClick(View view) {
        WebViewActivity.startWithInitPerm(activity, RetrofitClient.h5Url + "privacyPolicy", "", false);
    }

    public void onRegisterClick(View view) {
        if (!validateRegisterInput()) {
            return;
        }
        // Loading is shown only for registration; the SMS request has no loading step.
        registerListener.showLoading();
        submitRegister(mobile.get(), smsCode.get(), password.get(), realName.get(),deviceId);
    }

    public void onSendSmsClick(View view) {
        // StrUtil.isBlank also rejects whitespace-only input, so "   " fails here even though it
        // would pass the TextUtils.isEmpty check used at registration.
        if (cn.hutool.core.util.StrUtil.isBlank(mobile.get())) {
            ToastUtils.show("请输入完整手机号码");
            return;
        }
        requestSmsCode(mobile.get());

    }

    public void onAgreementClick(View view) {
        WebViewActivity.startWithInitPerm(activity, RetrofitClient.h5Url + "userAgreement", "", false);
    }

    /**
     * Builds a UserBean from the five arguments as given. Any checks on them happen in the caller,
     * onRegisterClick.
     */
    public void submitRegister(String mobile, String smsCode, String password, String name, String deviceId) {
        UserApi.Client.instance()
                .register(UserBean.builder()
                        .mobile(mobile)
                        .name(name)
                        .smsCode(smsCode)
                        .deviceId(deviceId)
                        .password(password)
                        .build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onNext(@NonNull BaseBean<UserBean> userBeanBaseBean) {
                        // Only an OK code counts as success; any other code passes the server's
                        // message to onFail.
                        if (userBeanBaseBean.code() == HttpStatus.HTTP_OK) {
                            registerListener.onSuccess();
                        } else {
                            registerListener.onFail(userBeanBaseBean.msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors reach the screen as the throwable's
                        // toString.
                        registerListener.onFail(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestSmsCode(String mobile) {
        UserApi.Client.instance()
                .sendSms(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onNext(@NonNull BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.code() == HttpStatus.HTTP_OK) {
                            registerListener.onSmsSent();
                            // The countdown runs 60 × 1000 = 60,000 ms with a 1,000 ms step.
                            // RegisterViewModel.this is needed because a bare this inside the
                            // anonymous Observer would refer to the observer, not the
                            // TimerListener.
                            countDownTimer = new CountDownHelper().start(60 * 1000, 1 * 1000, RegisterViewModel.this);
                        } else {
                            // A rejected request leaves the button state unchanged, so the user
                            // can tap again right away.
                            registerListener.onFail(stringBaseBean.msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerListener.onFail(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
