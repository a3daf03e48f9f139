/*
 * Runs the startup sequence. On creation it builds the presenter and the privacy dialog (not yet
 * shown), then runs the permission check, which leads to a web bundle update check. Each update
 * result except onNewVersion sets RetrofitClient.webUrl and then calls presenter.proceed(). The
 * presenter gets this activity as its SplashView, so openHome and onSignedOut are how it moves the
 * flow on. openHome opens webUrl in WebViewActivity. onSignedOut either shows the privacy dialog
 * until the user agrees once (stored as "privacy_sign") or opens LoginActivity after one second.
 */
package cn.telsalin.jf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.http.RetrofitClient;
import app.status.StatusCodes;
import app.storage.PrefsUtil;
import app.rxbus.RxBus;
import app.util.DebouncedClickListener;
import app.util.ResourceUtil;
import app.databinding.DialogPrivacyPolicyBinding;
import app.update.UpdateCallback;

import app.common.biz.permission.PermissionHelper;
import app.common.biz.ui.splash.SplashPresenter;
import app.common.biz.ui.splash.SplashView;

import cn.telsalin.jf.R;
import cn.telsalin.jf.data.bean.NewVersionBean;
import cn.telsalin.jf.update.VueUpdateUtil;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

/**
 * 闪屏页
 */

public class SplashActivity extends FragmentActivity implements SplashView {
    /**
     * Created in initView. The version-check callbacks call proceed() on it only after they have
     * set RetrofitClient.webUrl.
     */
    private SplashPresenter presenter;
    private DialogPrivacyPolicyBinding binding;
    /**
     * Built in onCreate before the permission flow starts, so it already exists when onSignedOut
     * needs to show it.
     */
    private CustomDialog privacyDialog;

    private void initView() {
        presenter = new SplashPresenter(getApplication());
        // This activity is passed twice: once as the host and once as the SplashView that receives
        // the presenter's results.
        presenter.attachView(this, this);
    }

    private void initDialogPrivacyView() {
        // 隐私协议提示
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_privacy_policy, null, false);
        // The dialog is built with setCancelable(false), so back or an outside tap cannot close
        // it; only Cancel or Agree dismisses it.
        privacyDialog = CustomDialog.build()
                .setCustomView(new OnBindView<CustomDialog>(binding.getRoot()) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        // The span ranges below are character indices into this string. [37,43)
                        // covers 《隐私政策》 and [44,50) covers 《用户协议》, brackets included, so any edit
                        // before them must move both ranges.
                        String str = "     为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款>如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
                        final SpannableStringBuilder style = new SpannableStringBuilder(str);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                // initPerm is false here, so reading the policy page does not
                                // trigger WebViewActivity's storage and location request.
                                WebViewActivity.startWithInitPerm(SplashActivity.this, RetrofitClient.h5Url + "privacyPolicy", "", false);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ResourceUtil.getColor(R.color.blue));//设置文本颜色
                                ds.setUnderlineText(false);//去除下划线
                            }
                        }, 37, 43, 0);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebViewActivity.startWithInitPerm(SplashActivity.this, RetrofitClient.h5Url + "userAgreement", "", false);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ResourceUtil.getColor(R.color.blue));//设置文本颜色
                                ds.setUnderlineText(false);//去除下划线
                            }
                        }, 44, 50, 0);
                        // Without LinkMovementMethod the ClickableSpans are drawn but never
                        // receive taps.
                        binding.tvP.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
                        binding.tvP.setText(style, TextView.BufferType.SPANNABLE);

                        // 取消
                        binding.tvCancel.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // Declining stores nothing and closes the splash, so the dialog
                                // appears again on the next launch.
                                dialog.dismiss();
                                finish();
                            }
                        });

                        // 同意
                        binding.tvAgree.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                dialog.dismiss();
                                // onSignedOut reads this flag; once it is true, later launches
                                // skip the dialog and go straight to the delayed login.
                                PrefsUtil.putBoolean("privacy_sign", true);
                                // Posts STATUS_CANCELLED with an empty payload on the app-wide
                                // RxBus before navigation starts.
                                RxBus.getInstance().postMessage(StatusCodes.STATUS_CANCELLED, "");
                                goToLoginDelayed();
                            }
                        });
                    }
                })
                .setCancelable(false);
    }

    /**
     * 权限请求
     */
    private void initPermission() {
        // The version check runs only as the callback of PermissionHelper.checkAndRun, never
        // directly.
        PermissionHelper.checkAndRun(this, this::checkVersionUpdate);
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate() {
        new VueUpdateUtil().init(this, new UpdateCallback() {
            // Left empty, so this result neither sets webUrl nor calls proceed(); only the other
            // three callbacks move the flow on.
            @Override
            public void onNewVersion(NewVersionBean newVersionBean) {
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
                // On failure the toast shows the error and the remote h5Url is used, so openHome
                // still has a URL to load.
                RetrofitClient.webUrl = RetrofitClient.h5Url;
                presenter.proceed();
            }

            @Override
            public void onReady(String path) {
                // The local path that the update utility reports becomes the URL openHome loads.
                RetrofitClient.webUrl = path;
                presenter.proceed();
            }

            @Override
            public void onSuccess(String path) {
                RetrofitClient.webUrl = path;
                presenter.proceed();
            }
        }).checkAndInstall();
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // The transition must be set right after startActivity to apply to this switch. finish()
        // removes the splash from the back stack.
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    private void goLoginPage() {
        // The delayed runnable goes through runOnUiThread so that starting the activity always
        // happens on the UI thread.
        runOnUiThread(() -> startLoginActivity());
    }

    private void goToLoginDelayed() {
        // Waits 1000 ms before leaving for LoginActivity, both after consent and on later
        // launches.
        new Handler().postDelayed(() -> goLoginPage(), 1000);
    }

    @Override
    public void onSignedOut(String authorization) {
        // Defaults to false, so a fresh install always shows the privacy dialog first.
        boolean isInitPrivacy = PrefsUtil.getBoolean("privacy_sign", false);
        if (!isInitPrivacy) {
            // The isShow check stops a repeated call from showing the same dialog twice.
            if (!privacyDialog.isShow()) {
                privacyDialog.show();
            }
        } else {
            goToLoginDelayed();
        }
    }

    @Override
    public void openHome() {
        // The title is empty, so start uses the URL as the title. No initPerm extra is set, so
        // WebViewActivity falls back to requesting permissions.
        WebViewActivity.start(this, RetrofitClient.webUrl, "");
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        Intent intent = getIntent();
        // This flag marks a launch that only brought an existing task to the front. Finishing here
        // stops a second startup sequence from running over the live app.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initView();
        // Must run before initPermission, because the flow it starts can reach onSignedOut, which
        // dereferences privacyDialog.
        initDialogPrivacyView();
        initPermission();
    }
}
