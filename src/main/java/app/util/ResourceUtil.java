/*
 * Static shortcuts to the application's resources through AppContext. Small helpers read a whole
 * file into a Base64 string, pick a random mid-range colour and detach a view from its parent.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.base.AppContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

public class ResourceUtil {
    public static int getColor(int resid) {
        return getResources().getColor(resid);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resid) {
        return androidx.core.content.ContextCompat.getDrawable(AppContext.getContext(), resid);
    }
    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static String getString(int resid) {
        return getResources().getString(resid);
    }

    public static String[] getStringArray(int resid) {
        return getResources().getStringArray(resid);
    }

    public static String encodeFileToBase64(String imageFileUri) {

        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(imageFileUri)) return null;

        FileInputStream imageInFile = null;
        String imageDataString = null;

        try {

            imageInFile = new FileInputStream(imageFileUri);

            // The buffer is sized by available() and filled by one read call. Any failure is
            // printed, and null is returned.
            byte imageData[] = new byte[imageInFile.available()];

            imageInFile.read(imageData);

            // Converting Image byte array into Base64 String
            imageDataString = Base64.encodeToString(imageData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageInFile != null) {
                try {
                    imageInFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageDataString;
    }


    public static int randomColor() {
        Random random = new Random();
        // nextInt(150) gives 0 to 149, so each channel falls between 50 and 199, which keeps
        // colours away from near-black and near-white.
        return Color.rgb(random.nextInt(150) + 50, random.nextInt(150) + 50, random.nextInt(150) + 50);
    }

    public static void removeFromParent(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            // Only a ViewGroup parent can remove a child. A view with no parent, or with another
            // kind of ViewParent, is left as it is.
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
    }

}
