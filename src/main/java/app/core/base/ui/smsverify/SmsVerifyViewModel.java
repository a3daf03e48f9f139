package app.core.base.ui.smsverify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.http2.HttpStatus;
import app.api.UserApi;
import app.base.BaseViewModel;
import app.timer.CountDownHelper;

import com.flyco.roundview.RoundLinearLayout;

import core.app.main.module.smsverify.SmsVerifyListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * SMS-code login: a code is sent to the mobile, and the entered code logs in and confirms this
 * device for password logins.
 */
public class SmsVerifyViewModel extends BaseViewModel implements CountDownHelper.TimerListener {

    @SuppressLint("StaticFieldLeak")
    private Activity activity;
    private String mobile;
    private SmsVerifyListener smsVerifyListener;

    /** Seconds left before a new code may be asked for. */
    public final ObservableField<String> countDown = new ObservableField<>();
    /** A new code may be asked for. */
    public final ObservableBoolean enable = new ObservableBoolean();

    public SmsVerifyViewModel(@NonNull Application application) {
        super(application);
    }

    public static void setRoundBackgroundColor(RoundLinearLayout view, int color) {
        view.getDelegate().setBackgroundColor(color);
    }

    public static void setRoundEnabled(RoundLinearLayout view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public void initSmsVerify(Activity activity, String mobile, SmsVerifyListener smsVerifyListener) {
        this.activity = activity;
        this.mobile = mobile;
        this.smsVerifyListener = smsVerifyListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countDown.set(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        countDown.set("");
        enable.set(true);
    }

    public void onLoginClick(View view) {
        sendSmsCode(mobile);
    }

    public void onCloseClick(View view) {
        activity.finish();
    }

    public void sendSmsCode(String mobile) {
        enable.set(false);
        addDisposable(UserApi.Client.instance()
                .sendLoginSms(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code() == HttpStatus.HTTP_OK) {
                        new CountDownHelper().start(60 * 1000, 1000, this);
                        smsVerifyListener.onSmsSent(mobile, bean.data());
                    } else {
                        enable.set(true);
                        smsVerifyListener.onFail(bean.msg());
                    }
                }, e -> {
                    enable.set(true);
                    smsVerifyListener.onFail(e.toString());
                }));
    }

    public void verifyCode(String mobile, String code) {
        addDisposable(UserApi.Client.instance()
                .smsLogin(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code() == HttpStatus.HTTP_OK) {
                        smsVerifyListener.onVerifySuccess(bean.data().getAuthorization());
                    } else {
                        smsVerifyListener.onFail(bean.msg());
                    }
                }, e -> smsVerifyListener.onFail(e.toString())));
    }
}
