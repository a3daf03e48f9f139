// Stand-in for OkGo's Request (not on Maven Central): only the members this app calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A request run on an OkHttp client; the callback hears onStart at once, then onSuccess or
 * onError on the main thread.
 */
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private OkHttpClient client = DEFAULT_CLIENT;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** The OkHttp request for url and params. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        client.newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    T body = callback.convertResponse(r);
                    main.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
