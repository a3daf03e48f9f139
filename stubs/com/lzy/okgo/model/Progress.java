// Stand-in for OkGo's Progress (not on Maven Central): only the members this app calls.
package com.lzy.okgo.model;

public class Progress {
    public final float fraction;
    public final long totalSize;

    public Progress(float fraction, long totalSize) {
        this.fraction = fraction;
        this.totalSize = totalSize;
    }
}
