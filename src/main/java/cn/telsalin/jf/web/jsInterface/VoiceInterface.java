/*
 * Lets the web page start and stop native audio recording through the RecordManager singleton.
 * startVoice asks for the microphone permission, then sets a sound-size listener and a result
 * listener and starts recording. Each volume sample and the finished file are pushed back to the
 * page with sendResponse, using the same json and marked by voiceType 0 or 1. stopVoice only stops
 * the singleton; any answer reaches the page through the listeners that the latest startVoice set.
 */
package cn.telsalin.jf.web.jsInterface;

import android.webkit.JavascriptInterface;

import app.http2.HttpStatus;
import app.base.frame.helper.permission.PermissionRationale;
import app.util.DebugUtil;
import app.common.core.codec.FileUtil;
import app.common.core.io.FileUtils;

import cn.telsalin.jf.data.bean.WebPassBean;
import cn.telsalin.jf.ui.WebViewActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.zlw.main.recorderlib.RecordManager;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class VoiceInterface implements Serializable {

    private static final long serialVersionUID = -8163535484167277426L;
    public static final String HEADER = "jf_voice";

    /**
     * Values for the bean's voiceType: 0 marks a live volume update, 1 the finished recording.
     */
    private static final int VOICE_TYPE_VOLUME = 0;
    private static final int VOICE_TYPE_FILE = 1;

    private WebViewActivity activity;

    public VoiceInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void startVoice(String json) {
        //响应数据
        final WebPassBean.DataBean dataBean = new WebPassBean.DataBean();

        XXPermissions.with(activity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(new PermissionRationale("为您提供语音交互功能"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //调用录音功能
                        dataBean.setMsg("录音开启成功");
                        // One dataBean is shared by every volume callback and by the final file
                        // callback. The file response therefore still carries the last voiceVolume
                        // and the "录音开启成功" message.
                        RecordManager.getInstance().setRecordSoundSizeListener(
                                soundSize -> onVolumeChanged(dataBean, json, soundSize));
                        RecordManager.getInstance().setRecordResultListener(file -> onRecordFinished(dataBean,json,file));
                        // Recording starts only after both listeners are in place, so samples and
                        // the result have somewhere to go.
                        RecordManager.getInstance().start();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用麦克风权限");
                        }
                        dataBean.setMsg("未授权麦克风权限");
                        activity.sendResponse(json,HttpStatus.HTTP_BAD_REQUEST,dataBean);
                    }

                    /**
                     * 大小改变回调
                     * @param dataBean 返回数据
                     * @param json json数据
                     * @param soundSize 大小值
                     */
                    private void onVolumeChanged(final WebPassBean.DataBean dataBean, final String json, int soundSize) {
                        // Every volume change sends its own HTTP 200 response, so the page gets a
                        // stream of answers to a single startVoice call.
                        dataBean.setVoiceType(VOICE_TYPE_VOLUME);
                        dataBean.setVoiceVolume(soundSize);
                        activity.sendResponse(json, HttpStatus.HTTP_OK, dataBean);
                        DebugUtil.logError("当前正在说话，音量大小：" + soundSize);
                    }

                    /**
                     * 完成录制保存文件
                     * @param dataBean 响应数据
                     * @param json json数据
                     * @param file 录制保存文件
                     */
                    private void onRecordFinished(final WebPassBean.DataBean dataBean, final String json, File file) {
                        // The type flips to file on the shared bean, so the page can tell this
                        // final answer apart from the volume updates.
                        dataBean.setVoiceType(VOICE_TYPE_FILE);
                        //生成一个base64响应内容
                        String voiceBase64 = FileUtil.toBase64(file);
                        dataBean.setVoiceContent(voiceBase64);
                        activity.sendResponse(json, HttpStatus.HTTP_OK, dataBean);
                        // The recording is deleted after it has been encoded and sent, so its
                        // contents survive only in the response.
                        FileUtils.delete(file);
                    }
                });
    }

    @JavascriptInterface
    public void stopVoice(String json){
        // The json argument is ignored and nothing is sent from here.
        RecordManager.getInstance().stop();
    }
}
