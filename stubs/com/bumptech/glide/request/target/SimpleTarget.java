// Stand-in for Glide's SimpleTarget (an AAR, not on Maven Central): only the members this app calls.
package com.bumptech.glide.request.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition);
}
