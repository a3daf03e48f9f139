/*
 * Builds and launches ACTION_SEND chooser intents for text and images, and turns file paths into
 * URIs that other apps can open. shareImageFromUrl loads the image with Glide and inserts it into
 * MediaStore to get a content URI, then shares that URI.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public class ShareUtil {

    public static Uri getFileUri(Context context, String path, String authority) {
        Uri uri;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority + ".fileprovider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }

        return uri;
    }

    public static void shareText(Context context, int stringId) {
        shareTextContent(context, context.getString(stringId));

    }
    public static void shareTextContent(Context context, String content) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));  // 分享的主题
        intent.putExtra(Intent.EXTRA_TEXT, content);  // 分享的内容
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
    }
    public static void shareImage(Context context, Uri uri, String name) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/jpeg");
        // The name argument serves only as the chooser's title.
        context.startActivity(Intent.createChooser(shareIntent, name));

    }

    public static void shareImageFromUrl(Activity activity, String url) {
        // Glide decodes the image to a Bitmap and calls onResourceReady on the main thread once it
        // has loaded. A failed load never reaches this method, so nothing is shared in that case.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {

                // insertImage writes the bitmap into the shared image collection and returns its
                // content URI as a string, which the receiving app reads through EXTRA_STREAM.
                String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), resource, null, null);
                // Nothing is shared when the image can't be stored, e.g. with no room left.
                if (saved == null) {
                    com.hjq.toast.ToastUtils.show("分享失败");
                    return;
                }
                Uri imURI = Uri.parse(saved);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_STREAM, imURI);
                i.setType("image/*");

                activity.startActivity(Intent.createChooser(i, "分享到"));
            }
        });
    }

}
