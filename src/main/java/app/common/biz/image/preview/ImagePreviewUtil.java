package app.common.biz.image.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImagePreviewUtil {

    /**
     * Shows the image at full width in a dialog; a tap closes it.
     */
    public static void showImage(Activity activity, String url, String title) {
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(imageView).show();
        imageView.setOnClickListener(v -> dialog.dismiss());
        Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }
}
