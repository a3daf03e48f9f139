/*
 * Drives the login screen: the next-step button shows progress when showLoading is called, and
 * results arrive through the LoginListener and FingerprintListener callbacks this activity
 * implements. A successful login stores the token under "authorization" and, one second later,
 * opens WebViewActivity at RetrofitClient.webUrl and closes. Two RxBus messages tie it to other
 * screens: a STATUS_LOADING string posted by RegisterActivity after sign-up is written into the
 * mobile field, and a STATUS_IDLE message posted by SmsVerifyActivity after its own login finishes
 * this activity.
 */
package cn.telsalin.jf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.http.RetrofitClient;
import app.rxbus.RxBus;
import app.util.DebouncedClickListener;
import app.util.DebugUtil;
import app.util.ResourceUtil;
import app.storage.PrefsUtil;
import core.app.base.ui.BaseActivity;
import app.listener.FingerprintListener;
import app.databinding.ActivityLoginBinding;
import app.login.LoginListener;
import app.login.LoginViewModel;
import app.status.StatusCodes;

import cn.telsalin.jf.R;

import com.hjq.toast.ToastUtils;

public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> implements LoginListener, FingerprintListener {

    private void bindEvents() {
        // Each subscription goes to addDisposable; the posted string is ignored for STATUS_IDLE
        // and used as the mobile number for STATUS_LOADING.
        addDisposable(RxBus.getInstance().observeMessage(StatusCodes.STATUS_IDLE, String.class).subscribe(this::closeActivity));
        addDisposable(RxBus.getInstance().observeMessage(StatusCodes.STATUS_LOADING, String.class).subscribe(this::fillMobile));
    }

    private void closeActivity(String string) throws Exception {
        finish();
    }

    private void fillMobile(String mobile) throws Exception {
        binding.etMobile.setText(mobile);
    }

    private void openWebAndFinish() {
        // Both clickable and enabled are cleared so the button cannot start a second login during
        // the one-second delay before finish.
        binding.pbNextStep.stopLoading();
        binding.pbNextStep.setClickable(false);
        binding.pbNextStep.setEnabled(false);
        WebViewActivity.start(this, RetrofitClient.webUrl, "");
        finish();
    }

    private void init() {
        // The same activity is passed for all three arguments, which is how the presenter reaches
        // the listener callbacks below.
        presenter.initLogin(this, this, this);
        binding.setViewModel(presenter);
    }

    private void initView() {
        // 设置按钮的背景色和文字颜色
        binding.pbNextStep.setBgColor(ResourceUtil.getColor(R.color.c_login_enable));
        binding.pbNextStep.setTextColor(ResourceUtil.getColor(R.color.white));
        binding.pbNextStep.setProColor(ResourceUtil.getColor(R.color.white));
        // 设置按钮文字
        binding.pbNextStep.setButtonText(ResourceUtil.getString(R.string.next_step));
        // 忘记密码
        binding.tvForgetPwd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ToastUtils.show("忘记密码");
                // Opens SmsVerifyActivity directly, without the mobile extra that
                // SmsVerifyActivity.start would add.
                Intent intent = new Intent(LoginActivity.this, SmsVerifyActivity.class);
                startActivity(intent);
            }
        });
        // 监听checkbox事件
        binding.cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                DebugUtil.logError("isChecked");
            } else {
                DebugUtil.logError("noChecked");
            }
        });
    }

    @Override
    public void onFail(String msg) {
        binding.pbNextStep.stopLoading();
        binding.pbNextStep.setClickable(true);
        binding.pbNextStep.setEnabled(true);
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        hideKeyboard();
        // Returns early when the button is already spinning, so repeated calls do not restart the
        // animation; the keyboard is hidden either way.
        if (binding.pbNextStep.isLoading()) {
            return;
        }
        binding.pbNextStep.startLoading();
    }

    @Override
    public void onFingerprintSucceeded() {
        // 开始登录
        presenter.login(true);
    }

    @Override
    public void onFingerprintError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupStatusBar(true);
        init();
        initView();
        bindEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress still running when the user comes back from another screen, such as
        // the SMS verification page.
        binding.pbNextStep.stopLoading();
    }

    @Override
    public void onSuccess(String token) {
        // 缓存token
        PrefsUtil.putString("authorization", token);
        ToastUtils.show("登录成功");
        // 跳转web
        getWindow().getDecorView().postDelayed(this::openWebAndFinish, 1000);
    }

}
