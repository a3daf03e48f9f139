// Stand-in for Glide's RequestBuilder (an AAR, not on Maven Central): only the members this app calls; loads over OkHttp.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String url;

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Downloads and decodes the image off the main thread, then hands it to the target on the main thread.
     */
    public void into(SimpleTarget<Bitmap> target) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("Glide", "Load failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                if (bitmap != null) {
                    main.post(() -> target.onResourceReady(bitmap, null));
                }
            }
        });
    }
}
