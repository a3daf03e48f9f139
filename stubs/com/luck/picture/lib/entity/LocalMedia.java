// Stand-in for PictureSelector's LocalMedia (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * A picked file: where it came from, its copy in the app's cache, its type and size.
 */
public class LocalMedia {
    private final String path;
    private final String realPath;
    private final String mimeType;
    private final long size;

    public LocalMedia(String path, String realPath, String mimeType, long size) {
        this.path = path;
        this.realPath = realPath;
        this.mimeType = mimeType;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    /** The system picker neither compresses nor crops. */
    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }
}
