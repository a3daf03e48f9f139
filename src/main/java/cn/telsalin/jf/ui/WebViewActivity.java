/*
 * Hosts a web page in a WebView managed by WebViewBuilder, loading the URL passed by start or
 * startWithInitPerm, or a deep-link URI. onCreate reads the extras first and may request storage
 * and location access, followed by a notification prompt. It then builds the WebView and registers
 * four JavaScript bridge objects. sendResponse answers page requests by turning the request's
 * callback description into a JavaScript call on the UI thread. Lifecycle, key and activity-result
 * events are forwarded to the controller, and back must be pressed twice within three seconds to
 * close.
 */
package cn.telsalin.jf.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.BrowserUtil;
import app.util.ShareUtil;
import app.ui.layout.ImageSaveUtil;

import app.common.biz.web.UrlLoadHelper;
import app.common.biz.web.permission.PermissionCallback;
import app.common.biz.web.permission.PermissionChecker;
import app.common.biz.web.permission.PermissionRequester;
import app.common.biz.image.preview.ImagePreviewUtil;

import cn.telsalin.jf.R;
import cn.telsalin.jf.data.bean.WebPassBean;
import cn.telsalin.jf.data.bean.WebReceiveBean;
import cn.telsalin.jf.web.jsInterface.CommonInterface;
import cn.telsalin.jf.web.jsInterface.LocationInterface;
import cn.telsalin.jf.web.jsInterface.MediaInterface;
import cn.telsalin.jf.web.jsInterface.VoiceInterface;

import com.flyco.roundview.RoundTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import web.agent.core.WebViewBuilder;
import web.agent.core.UrlInterceptor;

import java.util.List;

/**
 * H5 页面
 */

public class WebViewActivity extends AppCompatActivity {
    private WebViewBuilder webController;
    private String title;
    private String url;
    /**
     * Taken from the "initPerm" extra, which defaults to true when absent, so plain start() calls
     * request permissions.
     */
    private Boolean initPerm;
    /**
     * Wall-clock time of the last unconfirmed back press in ms. It stays 0 until the first press,
     * so the first press only shows the toast.
     */
    private long lastBackPressTime;

    /**
     * 跳转
     */
    public static void start(Context context, String url, String title) {
        // An empty or null URL makes this a no-op. A missing title falls back to the URL.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", !TextUtils.isEmpty(title) ? title : url);
            context.startActivity(intent);
        }
    }

    /**
     * 带权限申请的页面跳转
     */
    public static void startWithInitPerm(Context context, String url, String title, Boolean initPerm) {
        // Same as start but also stores initPerm. Passing false skips the permission request in
        // getInitData.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", !TextUtils.isEmpty(title) ? title : url);
            intent.putExtra("initPerm", initPerm);
            context.startActivity(intent);
        }
    }

    // 处理URL跳转拦截器
    private UrlInterceptor urlInterceptor = new UrlInterceptor() {
        @Override
        public boolean intercept(String url) {
            // Reads the url field at call time, so it sees the value getInitData set. The helper's
            // return value is the interceptor's decision.
            return UrlLoadHelper.handleUrl(WebViewActivity.this, WebViewActivity.this.url, url);
        }
    };

    /**
     * 处理deeplink
     */
    private void handleDeepLink(Intent intent) {
        // Only intents that carry a data URI are handled. The full URI string replaces whatever
        // page is loaded.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                /*
                 * uri.toString()：完整链接，含协议、域名、端口、路径、参数与锚点
                 */
                String url = uri.toString();
                // Needs webController, so handleDeepLink must run after initWebView, as onCreate
                // and onNewIntent both ensure.
                webController.loadUrl(url);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getInitData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            initPerm = getIntent().getBooleanExtra("initPerm", true);
            // Runs before initWebView. The permission dialogs start while the page is still being
            // set up.
            if (initPerm) {
                requestStoragePermissions();
            }
        }
    }

    private boolean onWebViewLongClick(View v) {
        return showImageContextMenu();
    }

    private boolean showImageContextMenu() {
        WebView wv = webController.getWebView();
        WebView.HitTestResult hitTestResult = wv.getHitTestResult();
        // Only image hits get the menu. Returning true consumes the long press; false leaves the
        // default WebView behaviour.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //弹出保存图片的对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Item order defines the indices onImageMenuClicked switches on: 0 preview, 1 share, 2
            // save.
            String[] items = new String[]{"查看大图", "发送给朋友", "保存到相册"};
            builder.setItems(items, (dialog, which) -> onImageMenuClicked(hitTestResult, dialog, which)).show();
            return true;
        }
        return false;
    }

    private void onImageMenuClicked(WebView.HitTestResult hitTestResult, DialogInterface dialog, int which) {
        // For the image hit types filtered above, getExtra carries the image URL, which is used
        // both as source and display name.
        String imageUrl = hitTestResult.getExtra();
        switch (which) {
            case 0:
                ImagePreviewUtil.showImage(this, imageUrl, imageUrl);
                break;
            case 1:
                // Share and save return silently without storage permission. Nothing is requested
                // here.
                if (!PermissionChecker.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                ShareUtil.shareImageFromUrl(this, imageUrl);
                break;
            case 2:
                if (!PermissionChecker.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                ImageSaveUtil.saveImage(this, imageUrl, imageUrl);
                break;
        }
    }

    private void showNoticeDialog() {
        // 判断通知权限是否开启
        boolean permissionGranted = XXPermissions.isGranted(this, Permission.NOTIFICATION_SERVICE);
        // The prompt appears only while notification permission is missing.
        if (!permissionGranted) {
            // The close icon just dismisses the prompt. The open button requests the permission,
            // and the prompt is dismissed only if it is granted.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_open_notice) {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    ImageView ivClose = v.findViewById(R.id.iv_close);
                    RoundTextView tvToOpen = v.findViewById(R.id.rtv_open);
                    ivClose.setOnClickListener(view -> dialog.dismiss());
                    tvToOpen.setOnClickListener(view -> requestNotificationPermission(dialog, view));
                }
            }).setMaskColor(Color.parseColor("#AD000000"));
        }
    }

    private void requestStoragePermissions() {
        // Full or partial grants both lead to the notification prompt. Denial or failure only
        // shows a toast and the page still loads.
        PermissionRequester.request(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showNoticeDialog();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtils.show("为保证应用正常启动，请开启所需权限");
                    }

                    @Override
                    public void onFailed(List<String> failedList) {
                        ToastUtils.show("为保证应用正常启动，请开启所需权限");
                    }

                    @Override
                    public void onPartialGranted(List<String> partialList) {
                        showNoticeDialog();
                    }
                }
        );
    }

    private void requestNotificationPermission(CustomDialog dialog, View view) {
        XXPermissions.with(this)
                .permission(Permission.NOTIFICATION_SERVICE)
                .request((permissions, all) -> {
                    // When not everything is granted, the prompt stays open so the user can try
                    // again.
                    if (all) dialog.dismiss();
                });
    }

    private void initWebView() {
        LinearLayout llWeb = findViewById(R.id.ll_web_view);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // 初始化webController
        webController = WebViewBuilder
                .with(this)
                .attachTo(llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setProgressEnabled(false)
                .setUrlInterceptor(urlInterceptor)
                .setUrl(url);

        // 添加js交互接口
        webController.getWebView().addJavascriptInterface(new CommonInterface(this), "jf_common");
        // Each bridge object gets this activity and is exposed to page JavaScript under its jf_
        // name. jf_common is added above.
        webController.getWebView().addJavascriptInterface(new LocationInterface(this), "jf_location");
        webController.getWebView().addJavascriptInterface(new MediaInterface(this), "jf_media");
        webController.getWebView().addJavascriptInterface(new VoiceInterface(this), "jf_voice");
        // 监听webview的长按事件
        webController.getWebView().setOnLongClickListener(this::onWebViewLongClick);
    }

    public void sendResponse(String jsonStr, int status, WebPassBean.DataBean dataBean) {
        // jsonStr is the page's request. It must parse to an object whose callback describes the
        // JavaScript function to answer.
        WebReceiveBean recData = new Gson().fromJson(jsonStr, WebReceiveBean.class);
        final WebPassBean webPassBean = new WebPassBean<>();
        webPassBean.setStatus(status);
        webPassBean.setData(dataBean);
        webPassBean.setCallbackData(recData.getCallback());
        // Bridge methods can be invoked off the UI thread, and the WebView must be used from the
        // UI thread, so the reply is posted there.
        runOnUiThread(() -> dispatchCallback(webPassBean));
    }

    public WebViewBuilder getWebController() {
        return webController;
    }

    private void dispatchCallback(final WebPassBean webPassBean) {
        // The named JavaScript function receives the whole WebPassBean as JSON, holding status,
        // data and the callback description.
        webController.getJsCaller().callJs(webPassBean.callbackData.getCallbackFunction(), new Gson().toJson(webPassBean));
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // Resetting to defaults sets fontScale back to 1 on every call, so the system font-size
        // setting does not enlarge this screen's resources.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A scale other than 1 means the user changed font size, so the default configuration is
        // applied again.
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
        getInitData();
        initWebView();
        // 处理Deeplink
        handleDeepLink(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The controller is released before super.onDestroy tears the activity down.
        webController.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web controller gets the key first. If it consumes the key, nothing else runs.
        if (webController.onKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            // Back is routed to the double-press logic and reported as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写此方法
     *
     * @param intent 新intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SwitchIntDef
        switch (item.getItemId()) {
            case android.R.id.home:
                finishActivity();
                break;
            case R.id.actionbar_web_view_refresh:
                webController.refresh();
                break;
            case R.id.actionbar_share:
                // Share, copy and open act on the WebView's current URL, which follows in-page
                // navigation, rather than the starting url field.
                ShareUtil.shareTextContent(this, title + " " + webController.getWebView().getUrl());
                break;
            case R.id.actionbar_copy_link:
                BrowserUtil.copyLink(webController.getWebView().getUrl());
                break;
            case R.id.actionbar_open:
                BrowserUtil.openInBrowser(this, webController.getWebView().getUrl());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        webController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webController.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webController.onActivityResult(requestCode, resultCode, data);
    }

    public void finishActivity() {
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        long backPressedTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms compares against 0 + 3000, shows the toast and stores
        // 10000. A press at 12000 is below 13000 and closes the screen. A press at 14000 would
        // only show the toast again.
        if (backPressedTime < lastBackPressTime + 3000) {
            finishActivity();
        } else {
            String bySecondTime = getResources().getString(R.string.pressed_login_out);
            ToastUtils.show(bySecondTime);
            // Stores the time of this press, so the three-second window starts now.
            lastBackPressTime = System.currentTimeMillis();
        }
    }
}
