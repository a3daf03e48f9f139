/*
 * Runs a password-reset screen with bound mobile, password, SMS code and SMS button state.
 * initResetPwd must run first: it stores the activity and listener and enables the button with its
 * initial label. Sending an SMS checks only that the mobile number is not blank. Success starts a
 * 60-second countdown through onTick and onFinish, and a server rejection re-enables the button.
 * submitResetPwd sends the mobile, code and password it is given and checks none of them. Both
 * requests run on IO and report on the main thread to the ResetPwdListener.
 */
package app.resetpwd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.hutool.core.util.StrUtil;

import app.http2.HttpStatus;
import app.api.UserApi;
import app.base.BaseViewModel;
import app.timer.CountDownHelper;

import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.UserBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResetPwdViewModel extends BaseViewModel implements CountDownHelper.TimerListener {

    @SuppressLint("StaticFieldLeak")
    private Activity activity;

    private ResetPwdListener resetPwdListener;
    /**
     * Holds the helper returned by start. Each successful SMS request replaces it with a new
     * countdown.
     */
    private CountDownHelper countDownTimer;

    public ResetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> smsCode = new ObservableField<>();
    public final ObservableField<String> smsButtonText = new ObservableField<>();
    public final ObservableBoolean smsButtonEnabled = new ObservableBoolean();

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 1,999 ms left shows "1s". The button is disabled again on each tick
        // while the countdown runs.
        smsButtonText.set(millisUntilFinished / 1000 + "s");
        smsButtonEnabled.set(false);
    }

    @Override
    public void onFinish() {
        smsButtonText.set("重新发送");
        // When the countdown ends, the button is enabled again with a resend label.
        smsButtonEnabled.set(true);
    }

    public void initResetPwd(Activity activity, ResetPwdListener resetPwdListener) {
        this.activity = activity;
        this.resetPwdListener = resetPwdListener;
        // The button starts enabled with its initial label until a successful SMS starts the
        // countdown.
        smsButtonEnabled.set(true);
        smsButtonText.set("发送短信");
    }

    public void onBackClick(View view) {
        activity.finish();
    }

    public void onSendSmsClick(View view) {
        // StrUtil.isBlank rejects null, empty and whitespace-only numbers before any request is
        // made.
        if (StrUtil.isBlank(mobile.get())) {
            com.hjq.toast.ToastUtils.show("请输入完整手机号码");
            return;
        }
        requestSmsCode(mobile.get());

    }

    public void requestSmsCode(String mobile) {
        UserApi.Client.instance()
                .sendResetSms(mobile)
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
                            resetPwdListener.onSmsSent();
                            // A 60,000 ms countdown with a 1,000 ms step. ResetPwdViewModel.this
                            // names the view model, because a bare this would refer to the
                            // anonymous Observer.
                            countDownTimer = new CountDownHelper().start(60 * 1000, 1 * 1000, ResetPwdViewModel.this);
                        } else {
                            resetPwdListener.onFail(stringBaseBean.msg());
                            // A server rejection forces the button enabled. A transport error in
                            // onError leaves the button as it was.
                            smsButtonEnabled.set(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors reach the screen as the throwable's
                        // toString.
                        resetPwdListener.onFail(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the three values exactly as passed. It never reads the bound fields, so any checks
     * belong to the caller.
     */
    public void submitResetPwd(String mobile, String smsCode, String password) {
        UserApi.Client.instance()
                .resetPassword(mobile, smsCode, password)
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
                            resetPwdListener.onSuccess();
                        } else {
                            resetPwdListener.onFail(userBeanBaseBean.msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the screen as the throwable's toString, the same as the
                        // SMS request.
                        resetPwdListener.onFail(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
