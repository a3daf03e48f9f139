/*
 * Collects mobile, SMS code, name and password for sign-up, keeping the create-account button
 * unclickable until all four fields hold text. One InputWatcher instance is shared by the four
 * fields and rechecks all of them on every text change. The presenter reports progress through the
 * RegisterListener methods; on success the screen waits 1.5 seconds, posts the entered mobile on
 * RxBus under STATUS_LOADING so LoginActivity can prefill it, and finishes.
 */
package cn.telsalin.jf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import app.rxbus.RxBus;
import app.util.ResourceUtil;
import core.app.base.ui.BaseActivity;
import app.databinding.ActivityRegisterBinding;
import app.register.RegisterListener;
import app.register.RegisterViewModel;
import app.status.StatusCodes;
import core.common.lang.text.StringUtil;

import cn.telsalin.jf.R;

import com.hjq.toast.ToastUtils;

public class RegisterActivity extends BaseActivity<RegisterViewModel, ActivityRegisterBinding> implements RegisterListener {
    public class InputWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // For example, with mobile, code and name filled but password empty the check fails
            // and the button gets the unable colour and stays unclickable; typing one password
            // character makes all four hasText calls true and enables it.
            if (StringUtil.hasText(readInput(binding.etMobile)) && StringUtil.hasText(readInput(binding.etSmsCode)) && StringUtil.hasText(readInput(binding.etName)) && StringUtil.hasText(readInput(binding.etPassword))) {
                binding.pbRegister.setClickable(true);
                binding.pbRegister.setBgColor(ResourceUtil.getColor(R.color.c_register_enable));
                return;
            }
            binding.pbRegister.setClickable(false);
            binding.pbRegister.setBgColor(ResourceUtil.getColor(R.color.c_register_unable));
        }
    }

    private void onRegisterDone() {
        binding.pbRegister.stopLoading();
        // Read before finish so the mobile typed here reaches the login screen's subscriber.
        RxBus.getInstance().postMessage(StatusCodes.STATUS_LOADING, readInput(binding.etMobile));
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    private void init() {
        this.presenter.initRegister(this, this);
        this.binding.setViewModel(this.presenter);
    }

    private void initView() {
        InputWatcher inputWatcher = new InputWatcher();
        binding.etMobile.addTextChangedListener(inputWatcher);
        binding.etSmsCode.addTextChangedListener(inputWatcher);
        binding.etName.addTextChangedListener(inputWatcher);
        binding.etPassword.addTextChangedListener(inputWatcher);
        binding.pbRegister.setButtonText("创建账号");
        binding.pbRegister.setBgColor(ResourceUtil.getColor(R.color.c_register_unable));
        binding.pbRegister.setTextColor(ResourceUtil.getColor(R.color.white));
        binding.pbRegister.setProColor(ResourceUtil.getColor(R.color.white));
        // Starts unclickable because every field is empty when the screen opens; the watcher only
        // reacts to later text changes.
        binding.pbRegister.setClickable(false);
    }

    @Override
    public void onFail(String errMsg) {
        binding.pbRegister.stopLoading();
        // Only clickable is restored; the colour stays as the watcher last set it.
        binding.pbRegister.setClickable(true);
        ToastUtils.show(errMsg);
    }

    @Override
    public void onSmsSent() {
        ToastUtils.show("验证码已发送");
    }

    @Override
    public void showLoading() {
        // Skips a second start while already loading; clickable is cleared before the spinner
        // starts so no further tap gets through.
        if (binding.pbRegister.isLoading()) {
            return;
        }
        binding.pbRegister.setClickable(false);
        binding.pbRegister.startLoading();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        setupStatusBar(true);
        init();
        initView();
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("注册成功");
        new Handler().postDelayed(this::onRegisterDone, 1500);
    }
}
