/*
 * Saves a remote image into the device's photo album: Glide loads it as a bitmap and MediaStore
 * inserts it.
 */
package app.ui.layout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;

public class ImageSaveUtil {

    /**
     * Downloads the image into the photo album under the given name.
     */
    public static void saveImage(Activity activity, String url, String name) {
        // The request is tied to the activity's lifecycle; a failed load never reaches
        // onResourceReady, so no toast appears in that case.
        Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns the new entry's URI, or null when the insert failed.
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), resource, name, null);
                ToastUtils.show(uri != null ? "已保存到相册" : "保存失败");
            }
        });
    }
}
