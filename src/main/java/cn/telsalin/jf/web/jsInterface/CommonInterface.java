/*
 * Exposes app services to JavaScript in WebViewActivity. Each @JavascriptInterface method takes
 * the page's JSON request string and works with preferences, caches, permissions, dialing or
 * sharing. Where a method replies, it calls activity.sendResponse with that same request string,
 * an HTTP status and a WebPassBean.DataBean. Request payloads are parsed with the held Gson into
 * WebReceiveBean. The authorization token and the audio_remind flag live in PrefsUtil, so
 * token/setToken/logOut and audioRemind/setAudioRemind share state across calls. setToken, logOut,
 * goBack, callPhone, sha1 and setAudioRemind never reply.
 */
package cn.telsalin.jf.web.jsInterface;

import android.Manifest;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import lib.kit.core.support.util.app.SignatureUtil;
import lib.kit.core.support.util.cache.CacheUtil;
import lib.kit.core.support.util.device.PhoneUtil;
import app.http2.HttpStatus;
import app.storage.PrefsUtil;
import app.status.StepCodes;
import app.base.frame.helper.permission.PermissionRationale;

import cn.telsalin.jf.data.bean.WebPassBean;
import cn.telsalin.jf.data.bean.WebReceiveBean;
import cn.telsalin.jf.ui.SplashActivity;
import cn.telsalin.jf.ui.WebViewActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class CommonInterface implements Serializable {
    private static final long serialVersionUID = 4189001389546280923L;
    public static final String HEADER = "jf_common";
    private WebViewActivity activity;
    private Gson gson;

    public CommonInterface(WebViewActivity activity) {
        this.activity = activity;
        gson = new Gson();
    }

    public CommonInterface(final WebViewActivity activity, final Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    /**
     * Leaves activity and gson null, yet every bridge method below uses at least one of them, so
     * callers need one of the other constructors.
     */
    public CommonInterface() {
    }

    /**
     * Replies OK with the stored authorization token: null if none was ever saved, and the empty
     * string after logOut.
     */
    @JavascriptInterface
    public void token(String data) {
        WebPassBean.DataBean pass_bean = new WebPassBean.DataBean();
        pass_bean.setAuthorization(PrefsUtil.getString("authorization", null));
        activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
    }

    /**
     * Parses data.authorization and overwrites the stored token without replying; the value saved
     * here is what token() returns next.
     */
    @JavascriptInterface
    public void setToken(String data) {
        WebReceiveBean receive_bean = gson.fromJson(data, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        PrefsUtil.putString("authorization", receive_bean.getData().getAuthorization());
    }

    @JavascriptInterface
    public void logOut(String data) {
        // Stores an empty string rather than removing the key, so token() afterwards returns ""
        // and not null.
        PrefsUtil.putString("authorization", "");
        // Opens SplashActivity and then closes this screen; the page gets no reply.
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @JavascriptInterface
    public void goBack(String data) {
        activity.finish();
    }

    /**
     * Asks the user before clearing. Clearing and cancelling both send the same OK reply with an
     * empty bean, so the reply does not tell the page which choice was made.
     */
    @JavascriptInterface
    public void clearCache(String data) {
        WebPassBean.DataBean bean = new WebPassBean.DataBean();
        // Bridge methods are invoked on a WebView background thread, so the dialog has to be built
        // and shown on the UI thread.
        activity.runOnUiThread(() -> {
            new MaterialDialog.Builder(activity)
                    .title("是否清除缓存？")
                    .content("缓存大小：" + CacheUtil.getCacheSize(activity))
                    .positiveText("清除")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        CacheUtil.clearCache(activity);
                        CacheUtil.clearWebViewCache(activity);
                        activity.sendResponse(data, HttpStatus.HTTP_OK, bean);
                    })
                    .onNegative((dialog, which) -> {
                        activity.sendResponse(data, HttpStatus.HTTP_OK, bean);
                    })
                    .show();
        });

    }

    /**
     * Replies OK at once with the current cache size and shows no dialog.
     */
    @JavascriptInterface
    public void cacheSize(String data) {
        WebPassBean.DataBean pass_bean = new WebPassBean.DataBean();
        pass_bean.setCacheSize(CacheUtil.getCacheSize(activity));
        activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
    }

    @JavascriptInterface
    public void callPhone(String data) {
        // The payload is parsed before the permission request so that onGranted can later read
        // data.phone from the captured receiveBean.
        WebReceiveBean<Object> receiveBean = gson.fromJson(data, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        XXPermissions.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .interceptor(new PermissionRationale("为您提供电话拨打功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial opens the system permission page and shows a
                        // toast; an ordinary denial does nothing, and neither path replies to the
                        // page.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用电话权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PhoneUtil.dial(activity, receiveBean.getData().getPhone());
                    }
                });
    }

    /**
     * Takes no request string and sends nothing back; it only logs the signature returned by
     * SignatureUtil.
     */
    @JavascriptInterface
    public void sha1() {
        SignatureUtil.logSignature(SignatureUtil.getSignature(activity));
    }

    @JavascriptInterface
    public void wxShare(String data) {
        WebReceiveBean<Object> bean = gson.fromJson(data, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        UMWeb umWeb = new UMWeb(bean.getData().getShareUrl());
        umWeb.setTitle(bean.getData().getShareTitle());
        umWeb.setThumb(new UMImage(activity, bean.getData().getShareThumb()));
        umWeb.setDescription(bean.getData().getShareDesc());
        WebPassBean.DataBean pass_bean = new WebPassBean.DataBean();
        activity.runOnUiThread(() -> {
            // SHARE_MEDIA.valueOf needs sharePlat to match an enum constant name exactly; any
            // other string, a lower-case name for example, throws IllegalArgumentException inside
            // this UI-thread task.
            new ShareAction(activity).withMedia(umWeb)
                    .setPlatform(SHARE_MEDIA.valueOf(bean.getData().getSharePlat()))
                    .setCallback(new UMShareListener() {
                        // Each share callback stores its own StepCodes value in the one shared
                        // pass_bean and replies OK, so a single request can receive several
                        // replies, for example STEP_INIT at start and then STEP_VERIFY on success.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            pass_bean.setShareStatus(StepCodes.STEP_INIT);
                            activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            pass_bean.setShareStatus(StepCodes.STEP_VERIFY);
                            activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
                        }

                        // Errors and cancellations also reply with HTTP_OK; only shareStatus
                        // (STEP_SUBMIT or STEP_DONE) tells them apart.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            pass_bean.setShareStatus(StepCodes.STEP_SUBMIT);
                            activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            pass_bean.setShareStatus(StepCodes.STEP_DONE);
                            activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
                        }
                    })
                    .share();
        });
    }

    /**
     * Stores data.audioRemind without replying; audioRemind() reads it back.
     */
    @JavascriptInterface
    public void setAudioRemind(String data) {
        WebReceiveBean<Object> bean = gson.fromJson(data, new TypeToken<WebReceiveBean<Object>>() {
        }.getType());
        PrefsUtil.putBoolean("audio_remind", bean.getData().getAudioRemind());
    }

    @JavascriptInterface
    public void audioRemind(String data) {
        WebPassBean.DataBean pass_bean = new WebPassBean.DataBean();
        // The flag defaults to true when it was never set.
        pass_bean.setAudioRemind(PrefsUtil.getBoolean("audio_remind", Boolean.TRUE));
        activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
    }

    /**
     * Replies with the stored device_id, or null if nothing has stored one yet.
     */
    @JavascriptInterface
    public void deviceId(String data) {
        WebPassBean.DataBean pass_bean = new WebPassBean.DataBean();
        pass_bean.setDeviceId(PrefsUtil.getString("device_id", null));
        activity.sendResponse(data, HttpStatus.HTTP_OK, pass_bean);
    }
}
