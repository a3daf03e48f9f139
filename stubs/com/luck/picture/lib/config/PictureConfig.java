// Stand-in for PictureSelector's PictureConfig (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
