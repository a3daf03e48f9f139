// Stand-in for PictureSelector's PictureWindowAnimationStyle (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle();
    }
}
