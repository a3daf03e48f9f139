// Stand-in for PictureSelector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Picks through the system's picker; chooseMode is a PictureMimeType value.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, false);
    }

    /**
     * Takes a photo with the system's camera app.
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode, true);
    }
}
