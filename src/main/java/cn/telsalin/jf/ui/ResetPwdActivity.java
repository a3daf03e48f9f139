/*
 * Resets a password from mobile, SMS code and new password, giving the reset button its enable
 * colour and clickable state once all three fields hold text. A shared InputWatcher rechecks the
 * three fields on each change, onResetPwd submits them to the presenter, and the ResetPwdListener
 * callbacks either re-enable the button with a toast or, on success, close the screen after 1.5
 * seconds. onShowPwd toggles the password field between plain and masked text.
 */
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

    public class InputWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Unlike the register form there is no name field; for example, mobile and code filled
            // with the password empty leaves the button unclickable.
            if (StringUtil.hasText(readInput(binding.etMobile)) && StringUtil.hasText(readInput(binding.etPassword)) && StringUtil.hasText(readInput(binding.etSmsCode))) {
                binding.pbResetPwd.setClickable(true);
                binding.pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_enable));
                return;
            }
            binding.pbResetPwd.setClickable(false);
            binding.pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_unable));
        }
    }

    private void onResetDone() {
        // Stops the spinner started in onResetPwd before the activity closes.
        binding.pbResetPwd.stopLoading();
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    private void init() {
        this.presenter.initResetPwd(this, this);
        this.binding.setViewModel(this.presenter);
    }

    private void initView() {
        binding.pbResetPwd.setButtonText("重置密码");
        binding.pbResetPwd.setBgColor(ResourceUtil.getColor(R.color.c_reset_pwd_unable));
        binding.pbResetPwd.setTextColor(ResourceUtil.getColor(R.color.white));
        binding.pbResetPwd.setProColor(ResourceUtil.getColor(R.color.white));
        InputWatcher inputWatcher = new InputWatcher();
        binding.etMobile.addTextChangedListener(inputWatcher);
        binding.etPassword.addTextChangedListener(inputWatcher);
        binding.etSmsCode.addTextChangedListener(inputWatcher);
    }

    /**
     * Starts false, so the first onShowPwd call switches the password to plain text.
     */
    private Boolean passwordVisible = false;

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(errMsg);
        // Restores the button so the user can retry after the error toast.
        binding.pbResetPwd.setClickable(true);
        binding.pbResetPwd.stopLoading();
    }

    @Override
    public void onSmsSent() {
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
     * Loading starts and clicks are blocked before the request so a double tap cannot submit
     * twice; arguments are passed as mobile, SMS code, then password.
     */
    public void onResetPwd(View view) {
        binding.pbResetPwd.startLoading();
        binding.pbResetPwd.setClickable(false);
        this.presenter.submitResetPwd(readInput(binding.etMobile), readInput(binding.etSmsCode), readInput(binding.etPassword));
    }

    public void onShowPwd(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // 显示密码
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivShowPwd.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_show_pwd));
        } else {
            // 隐藏密码
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivShowPwd.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_hide_pwd));
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("密码重置成功");
        // onResetDone runs 1500 ms after the success toast is shown.
        new Handler().postDelayed(this::onResetDone, 1500);
    }
}
