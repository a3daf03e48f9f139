// Stand-in for Glide (an AAR, not on Maven Central): only the members this app calls; images come over OkHttp.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
