/*
 * Bridges calls from the page in a WebViewActivity to native media features: picking images or
 * videos from the gallery, saving an image to the gallery, and taking a photo. Each call asks for
 * runtime permissions through XXPermissions first. Once they are granted, it launches
 * PictureSelector or ImageUtil. Each call creates one WebPassBean.DataBean, and its callbacks fill
 * it in before sending it back with activity.sendResponse. The incoming json string is passed
 * along unchanged so the page can match each answer to its request.
 */
package cn.telsalin.jf.web.jsInterface;

import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;

import app.http2.HttpStatus;
import app.base.frame.helper.permission.PermissionRationale;
import app.base.lib.common.support.engine.ImageLoader;
import app.util.BeanUtils;
import app.base.lib.common.support.tools.ImageUtil;
import app.util.ResourceUtil;

import cn.telsalin.jf.data.bean.WebPassBean;
import cn.telsalin.jf.data.bean.WebReceiveBean;
import cn.telsalin.jf.model.LocalMediaExpand;
import cn.telsalin.jf.ui.WebViewActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MediaInterface implements Serializable {

    private static final long serialVersionUID = -8163535484167277427L;
    public static final String HEADER = "jf_media";

    /**
     * Serves two roles: it hosts the permission requests and pickers, and it is the channel that
     * carries every answer back to the page through sendResponse.
     */
    private WebViewActivity activity;

    public MediaInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void chooseMedia(String json) {
        //String 转换为json对象
        Gson gson = new Gson();
        // The parsed bean is only read later inside openPicker, so its data must supply mediaType
        // and multipleChoose by the time permission is granted. A missing data object is not seen
        // until then.
        WebReceiveBean receiveBean = gson.fromJson(json, WebReceiveBean.class);

        //响应数据
        final WebPassBean.DataBean dataBean = new WebPassBean.DataBean();

        // Storage write and camera are requested together. The rationale text is handed to the
        // interceptor so the user sees why both are needed.
        XXPermissions.with(activity).permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                .interceptor(new PermissionRationale("为您提供图片选取、拍摄上传功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Opens the picker only when both were granted; otherwise onDenied answers.
                        if (all) {
                            // Switches to the UI thread before launching the picker activity,
                            // whichever thread delivered this callback.
                            activity.runOnUiThread(() -> openPicker(receiveBean, dataBean, json));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again. The app
                        // settings page is then opened for the denied permissions, but the error
                        // response below is still sent right away rather than after the user
                        // returns.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        dataBean.setMsg("未授权存储权限");
                        activity.sendResponse(json, HttpStatus.HTTP_BAD_REQUEST, dataBean);
                    }

                    /**
                     * 拍照选择
                     *
                     * @param json json数据
                     */
                    private void openPicker(final WebReceiveBean receiveBean,
                                            final WebPassBean.DataBean dataBean,
                                            final String json) {
                        // The gallery is filtered by the requested mediaType. Selection mode
                        // follows multipleChoose: true gives PictureConfig.MULTIPLE, false gives
                        // PictureConfig.SINGLE. Compression is on at quality 100, but
                        // minimumCompressSize(2000) leaves images under 2000 KB untouched, so a
                        // 1500 KB photo keeps its original file.
                        PictureSelector.create(activity)
                                .openGallery(receiveBean.getData().getMediaType())
                                .imageEngine(ImageLoader.create())
                                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                                .isWeChatStyle(true)// 是否开启微信图片选择风格
                                .isUseCustomCamera(false)// 是否使用自定义相机
                                .isPageStrategy(true)// 是否开启分页策略
                                .setRecyclerAnimationMode(1)// 列表动画效果
                                .isWithVideoImage(true)// 图片和视频是否可以同选
                                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                                .setCustomCameraFeatures(259)// 自定义相机功能
                                .imageSpanCount(4)// 每行显示个数
                                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                                .closeAndroidQChangeWH(true)// 如果图片有旋转角度则对换宽高
                                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity屏幕方向
                                .isOriginalImageControl(true)// 是否显示原图控制按钮
                                .isDisplayOriginalSize(true)//显示原文件大小
                                .isEditorImage(true)
                                .selectionMode(receiveBean.getData().isMultipleChoose() ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 单选或多选
                                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isEnablePreviewAudio(true) // 是否可播放音频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .isCompress(true) //是否压缩
                                .minimumCompressSize(2000) //小于2000kb的图片不压缩
                                .compressQuality(100)// 图片压缩后输出质量 0~ 100
                                .synOrAsy(false) //同步false或异步true 压缩
                                .isCropDragSmoothToCenter(true)
                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                .showCropGrid(true)// 是否显示裁剪矩形网格
                                .isOpenClickSound(false)// 是否开启点击声音
                                .cutOutQuality(90)// 裁剪输出质量
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    /**
                                     * 取消选择
                                     */
                                    @Override
                                    public void onCancel() {
                                        // Cancelling answers the page with HTTP 400 and the cancel
                                        // message, the same status used for a permission denial.
                                        ToastUtils.show("取消选择");
                                        dataBean.setMsg("取消选择");
                                        activity.sendResponse(json, HttpStatus.HTTP_BAD_REQUEST, dataBean);
                                    }

                                    /**
                                     * 结果回调
                                     *
                                     * @param result 选择后的结果
                                     */
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // The success message is set before the loop. The response
                                        // below is therefore HTTP 200 even when every item fails
                                        // and the list ends up empty.
                                        dataBean.setMsg("选择成功");
                                        final List<LocalMediaExpand> list = new ArrayList<>();
                                        result.forEach(item -> {
                                            LocalMediaExpand localMediaExpand = new LocalMediaExpand();
                                            try {
                                                // Copies the library's LocalMedia fields into the
                                                // expanded bean so the page receives the paths and
                                                // metadata together with the base64 added below.
                                                BeanUtils.copyProperties(item, localMediaExpand);
                                                String realPath;

                                                // Chooses the file to encode: real path first, then
                                                // compressed, then cropped. A later match overrides
                                                // an earlier one. For an item that is both
                                                // compressed and cut with both paths set, the cut
                                                // path wins because it is checked last.
                                                realPath = localMediaExpand.getRealPath();

                                                // Each branch needs both the flag on the item and a
                                                // non-null path on the copy, so a compressed item
                                                // without a compressPath keeps its real path.
                                                if (item.isCompressed() && localMediaExpand.getCompressPath() != null) {
                                                    realPath = localMediaExpand.getCompressPath();
                                                }

                                                if (item.isCut() && localMediaExpand.getCutPath() != null) {
                                                    realPath = localMediaExpand.getCutPath();
                                                }

                                                //生成文件base64字符串
                                                String imageBase64 = ResourceUtil.encodeFileToBase64(realPath);
                                                // The whole chosen file goes into the bean as
                                                // base64, so large videos make the response that
                                                // large too.
                                                localMediaExpand.setImageBase64(imageBase64);

                                                list.add(localMediaExpand);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ToastUtils.show(e.toString());
                                            }
                                        });
                                        // Only items that encoded without error reach the page, in
                                        // the order the picker returned them.
                                        dataBean.setBeans(list);
                                        activity.sendResponse(json, HttpStatus.HTTP_OK, dataBean);
                                    }
                                });
                    }
                });
    }

    @JavascriptInterface
    public void saveImageToGallery(String json){
        //String 转换为json对象
        Gson gson = new Gson();
        // A TypeToken is needed because Gson cannot learn the generic WebReceiveBean<Object> type
        // from a plain Class object.
        Type beanType = new TypeToken<WebReceiveBean<Object>>() {
        }.getType();
        WebReceiveBean<Object> receiveBean = gson.fromJson(json,beanType);

        //响应数据
        final WebPassBean.DataBean dataBean = new WebPassBean.DataBean();

        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("为您提供图片下载保存功能"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //解析保存数据
                        byte[] bytes = ImageUtil.getImageBytes(receiveBean.getData().getImg());
                        // Runs on the thread that delivered the callback, without switching to the
                        // UI thread as chooseMedia does. The bytes come from the request's img
                        // field and are saved under imgName.
                        boolean saveSuccess = ImageUtil.saveImageToGallery(activity, bytes, receiveBean.getData().getImgName());
                        dataBean.setSuccess(saveSuccess);
                        // The status follows the save result: true gives HTTP 200 and false gives
                        // HTTP 400. The same boolean is also put in the bean's success field.
                        activity.sendResponse(json,saveSuccess ? HttpStatus.HTTP_OK : HttpStatus.HTTP_BAD_REQUEST,dataBean);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        dataBean.setMsg("未授权存储权限");
                        activity.sendResponse(json,HttpStatus.HTTP_BAD_REQUEST,dataBean);
                    }
                });
    }

    /**
     * js打开照相
     *
     * @param json json参数
     */
    @JavascriptInterface
    public void takePicture(String json) {
        //响应数据
        final WebPassBean.DataBean dataBean = new WebPassBean.DataBean();

        // Only storage write is requested here, not the camera permission that chooseMedia asks
        // for. The json is never parsed and is only echoed back in responses.
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("为您提供图片选取上传功能"))
                .request(new OnPermissionCallback() {

                    //尝试打开照相机拍照
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is not checked because a single permission was requested. The camera
                        // is launched from the UI thread.
                        activity.runOnUiThread(() -> openCamera(dataBean, json));
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用存储权限");
                        }
                        dataBean.setMsg("未授权存储权限");
                        activity.sendResponse(json, HttpStatus.HTTP_BAD_REQUEST, dataBean);
                    }

                    /**
                     * 拍照选择
                     *
                     * @param json json数据
                     */
                    private void openCamera(final WebPassBean.DataBean dataBean,
                                            final String json) {
                        // Opens the camera for images only, using default settings apart from the
                        // image engine. None of the compress or crop options from chooseMedia are
                        // set.
                        PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(ImageLoader.create())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onCancel() {
                                        ToastUtils.show("取消选择");
                                        dataBean.setMsg("取消选择");
                                        activity.sendResponse(json, HttpStatus.HTTP_BAD_REQUEST, dataBean);
                                    }

                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        dataBean.setMsg("选择成功");
                                        final List<LocalMediaExpand> list = new ArrayList<>();
                                        result.forEach(item -> {
                                            LocalMediaExpand localMediaExpand = new LocalMediaExpand();
                                            try {
                                                // Unlike chooseMedia, no compressed or cropped path
                                                // is considered, so the base64 always comes from the
                                                // real path.
                                                BeanUtils.copyProperties(item, localMediaExpand);

                                                //生成文件base64字符串
                                                String imageBase64 = ResourceUtil.encodeFileToBase64(localMediaExpand.getRealPath());
                                                localMediaExpand.setImageBase64(imageBase64);

                                                // Items that throw are skipped and the response is
                                                // still HTTP 200, as in chooseMedia.
                                                list.add(localMediaExpand);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ToastUtils.show(e.toString());
                                            }
                                        });
                                        dataBean.setBeans(list);
                                        activity.sendResponse(json, HttpStatus.HTTP_OK, dataBean);
                                    }
                                });
                    }
                });
    }
}
