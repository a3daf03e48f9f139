// Stand-in for Glide's RequestManager (an AAR, not on Maven Central): only the members this app calls.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }
}
