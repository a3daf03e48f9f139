package app.base.lib.common.support.engine;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picker.
 */
public class ImageLoader implements ImageEngine {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader create() {
        return INSTANCE;
    }
}
