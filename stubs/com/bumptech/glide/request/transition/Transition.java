// Stand-in for Glide's Transition (an AAR, not on Maven Central): the stand-in shows images without one.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
