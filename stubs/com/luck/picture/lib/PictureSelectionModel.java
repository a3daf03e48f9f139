// Stand-in for PictureSelector's PictureSelectionModel (not on Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

/**
 * Builds the system picker or camera request. The options of the library's own screens
 * (styles, preview, compression, cropping) have no counterpart there and are taken as they are.
 */
public class PictureSelectionModel {
    /** MIME types by chooseMode: all (images and videos), image, video, audio. */
    private static final String[][] MIME_TYPES = {{"image/*", "video/*"}, {"image/*"}, {"video/*"}, {"audio/*"}};
    private final Activity activity;
    private final Intent request;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        // With camera set, chooseMode is ignored and a photo is always taken, unlike
        // PictureSelector, whose openCamera records a video when given the video mode.
        if (camera) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES[chooseMode]);
        }
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        return this;
    }

    /**
     * Starts the picker; the listener gets the picked files, copied into the app's cache, or
     * onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureResultFragment.launch(activity, request, listener);
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle style) { return this; }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) { return this; }

    public PictureSelectionModel isWeChatStyle(boolean enabled) { return this; }

    public PictureSelectionModel isUseCustomCamera(boolean enabled) { return this; }

    public PictureSelectionModel isPageStrategy(boolean enabled) { return this; }

    public PictureSelectionModel setRecyclerAnimationMode(int mode) { return this; }

    public PictureSelectionModel isWithVideoImage(boolean enabled) { return this; }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabled) { return this; }

    public PictureSelectionModel setCustomCameraFeatures(int features) { return this; }

    public PictureSelectionModel imageSpanCount(int count) { return this; }

    public PictureSelectionModel isReturnEmpty(boolean enabled) { return this; }

    public PictureSelectionModel closeAndroidQChangeWH(boolean enabled) { return this; }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean enabled) { return this; }

    public PictureSelectionModel isAndroidQTransform(boolean enabled) { return this; }

    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }

    public PictureSelectionModel isOriginalImageControl(boolean enabled) { return this; }

    public PictureSelectionModel isDisplayOriginalSize(boolean enabled) { return this; }

    public PictureSelectionModel isEditorImage(boolean enabled) { return this; }

    public PictureSelectionModel isSingleDirectReturn(boolean enabled) { return this; }

    public PictureSelectionModel isPreviewImage(boolean enabled) { return this; }

    public PictureSelectionModel isPreviewVideo(boolean enabled) { return this; }

    public PictureSelectionModel isEnablePreviewAudio(boolean enabled) { return this; }

    /**
     * The system picker has no camera tile, so isCamera(true) adds none, unlike PictureSelector,
     * which puts a camera button in its own grid.
     */
    public PictureSelectionModel isCamera(boolean enabled) { return this; }

    public PictureSelectionModel isZoomAnim(boolean enabled) { return this; }

    /**
     * The compression settings here and below have no effect, so results are never compressed,
     * unlike PictureSelector, which compresses picked images when isCompress is true.
     */
    public PictureSelectionModel isCompress(boolean enabled) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel compressQuality(int quality) { return this; }

    public PictureSelectionModel synOrAsy(boolean async) { return this; }

    public PictureSelectionModel isCropDragSmoothToCenter(boolean enabled) { return this; }

    public PictureSelectionModel showCropFrame(boolean enabled) { return this; }

    public PictureSelectionModel showCropGrid(boolean enabled) { return this; }

    public PictureSelectionModel isOpenClickSound(boolean enabled) { return this; }

    public PictureSelectionModel cutOutQuality(int quality) { return this; }
}
