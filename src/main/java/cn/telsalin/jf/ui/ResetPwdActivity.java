package cn.telsalin.jf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.util.ResourceUtil;
import core.app.base.ui.BaseActivity;
import app.databinding.ActivityResetPwdBinding;
import app.resetpwd.ResetPwdListener;
import app.resetpwd.ResetPwdViewModel;
import core.common.lang.text.StringUtil;

import cn.telsalin.jf.R;

import com.hjq.toast.ToastUtils;

public class ResetPwdActivity extends BaseActivity<ResetPwdViewModel, ActivityResetPwdBinding> implements ResetPwdListener {

    /**
     * Shared by the three input fields; each change re-checks all of them.
     */
    public class InputWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // The reset button is clickable only while mobile, password and SMS code all have
            // text.
            if (StringUtil.hasText(ResetPwdActivity.this.readInput(((ActivityResetPwdBinding) ResetPwdActivity.this.binding).etMobile)) && StringUtil.hasText(ResetPwdActivity.this.readInput(((ActivityResetPwdBinding) ResetPwdActivity.this.binding).etPassword)) && StringUtil.hasText(ResetPwdActivity.this.readInput(((ActivityResetPwdBinding) ResetPwdActivity.this.binding).etSmsCode))) {
                ((ActivityResetPwdBinding) ResetPwdActivity.this.binding).pbResetPwd.setClickable(true);
                ((ActivityResetPwdBinding) ResetPwdActivity.this.binding).pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_enable));
                return;
            }
            ((ActivityResetPwdBinding) ResetPwdActivity.this.binding).pbResetPwd.setClickable(false);
            ((ActivityResetPwdBinding) ResetPwdActivity.this.binding).pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_unable));
        }
    }

    private void onResetDone() {
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.stopLoading();
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    private void init() {
        this.presenter.initResetPwd(this, this);
        this.binding.setViewModel(this.presenter);
    }

    /**
     * The button starts in the unable colour; InputWatcher switches it once all three fields have
     * text.
     */
    private void initView() {
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setButtonText("重置密码");
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_unable));
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setTextColor(ResourceUtil.getColor(R.color.white));
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setProColor(ResourceUtil.getColor(R.color.white));
        InputWatcher inputWatcher = new InputWatcher();
        ((ActivityResetPwdBinding) this.binding).etMobile.addTextChangedListener(inputWatcher);
        ((ActivityResetPwdBinding) this.binding).etPassword.addTextChangedListener(inputWatcher);
        ((ActivityResetPwdBinding) this.binding).etSmsCode.addTextChangedListener(inputWatcher);
    }

    /**
     * onShowPwd flips this on every tap; starting at false means the first tap shows the password.
     */
    private Boolean passwordVisible = false;

    /**
     * Clickable again so the user can retry after the error toast.
     */
    @Override
    public void onFail(String str) {
        ToastUtils.show(str);
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setClickable(true);
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.stopLoading();
    }

    @Override
    public void onCountdownEnd() {
        ToastUtils.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reset_pwd);
        setupStatusBar(true);
        init();
        initView();
    }

    /**
     * Loading starts and the button is disabled before submitting, so extra taps can't send a
     * second request; onSuccess or onFail ends it.
     */
    public void onResetPwd(View view) {
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.startLoading();
        ((ActivityResetPwdBinding) this.binding).pbResetPwd.setClickable(false);
        // Argument order is mobile, SMS code, password, not the order the fields are watched in.
        this.presenter.submitResetPwd(readInput(((ActivityResetPwdBinding) this.binding).etMobile), readInput(((ActivityResetPwdBinding) this.binding).etSmsCode), readInput(((ActivityResetPwdBinding) this.binding).etPassword));
    }

    public void onShowPwd(View view) {
        passwordVisible = !passwordVisible;
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it; the icon is swapped to match.
        if (passwordVisible) {
            // 显示密码
            ((ActivityResetPwdBinding) this.binding).etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityResetPwdBinding) this.binding).ivShowPwd.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_show_pwd));
        } else {
            // 隐藏密码
            ((ActivityResetPwdBinding) this.binding).etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityResetPwdBinding) this.binding).ivShowPwd.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_hide_pwd));
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("密码重置成功");
        // The 1.5 s delay keeps the success toast visible before the screen closes.
        new Handler().postDelayed(this::onResetDone, 1500);
    }
}
