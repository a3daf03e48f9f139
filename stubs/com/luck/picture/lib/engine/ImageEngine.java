// Stand-in for PictureSelector's ImageEngine (not on Maven Central): the system picker draws its own images, so no member is called.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
