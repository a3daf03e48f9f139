/*
 * Verifies a phone number by SMS code and logs in on success. The mobile arrives as an intent
 * extra, and init requests the code at once; the presenter then calls onSmsSent, which focuses the
 * code input. Once the full code is entered a non-cancellable wait dialog covers the screen until
 * onFail dismisses it or onVerifySuccess shows a 500 ms success tip, whose dismissal stores the
 * token, opens the web page and posts STATUS_IDLE so LoginActivity finishes too.
 */
package cn.telsalin.jf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.http.RetrofitClient;
import app.rxbus.RxBus;
import app.storage.PrefsUtil;
import core.app.base.ui.BaseActivity;
import app.databinding.SmsVerifyBinding;
import core.app.main.module.smsverify.SmsVerifyListener;
import app.core.base.ui.smsverify.SmsVerifyViewModel;
import app.status.StatusCodes;

import cn.telsalin.jf.R;

import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.wynsbin.vciv.VerificationCodeInputView;

import com.hjq.toast.ToastUtils;

public class SmsVerifyActivity extends BaseActivity<SmsVerifyViewModel, SmsVerifyBinding> implements SmsVerifyListener {

    /**
     * Kept so onFail can dismiss the dialog opened in onComplete; null until the first complete
     * code.
     */
    private WaitDialog waitDialog;
    private String mobile;

    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, SmsVerifyActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    private void init(){
        this.mobile = getIntent().getStringExtra("mobile");
        this.presenter.initSmsVerify(this,this.mobile, this);
        this.binding.setViewModel(this.presenter);
        // Requesting the code here sends a new SMS each time onCreate runs.
        this.presenter.sendSmsCode(this.mobile);
    }

    private void initView() {
        binding.tvMobile.setText(mobile);
        binding.vvCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                hideKeyboard();
                // 显示等待对话框
                waitDialog = WaitDialog.build().setCancelable(false).setMessageContent("验证中").show();
                // The mobile is read back from tvMobile, which initView filled from the extra.
                presenter.verifyCode(readInput(binding.tvMobile), code);
            }

            @Override
            public void onInput() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        setupStatusBar(true);
        init();
        initView();
    }

    @Override
    public void onFail(String errorMsg) {
        // 关闭等待框
        if (waitDialog != null && waitDialog.isShow()) {
            waitDialog.doDismiss();
        }
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onSmsSent(String mobile,String  productId) {
        // 聚焦输入验证码
        binding.vvCode.requestFocus();
        binding.vvCode.setFocusableInTouchMode(true);
        showKeyboard();
    }

    @Override
    public void onVerifySuccess(String token) {
        // 缓存token
        TipDialog.show("登录成功", WaitDialog.TYPE.SUCCESS, 500).setCancelable(false).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
            @Override
            public void onDismiss(WaitDialog dialog) {
                super.onDismiss(dialog);
                // The token is stored only once the tip dismisses, just before the web page opens.
                PrefsUtil.putString("authorization", token);
                WebViewActivity.start(SmsVerifyActivity.this, RetrofitClient.webUrl, "");
                RxBus.getInstance().postMessage(StatusCodes.STATUS_IDLE, "");
                finish();
            }
        });
    }
}
