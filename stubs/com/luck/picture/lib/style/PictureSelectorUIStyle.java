// Stand-in for PictureSelector's PictureSelectorUIStyle (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.style;

public class PictureSelectorUIStyle {

    public static PictureSelectorUIStyle ofNewStyle() {
        return new PictureSelectorUIStyle();
    }
}
