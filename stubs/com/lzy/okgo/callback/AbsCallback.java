// Stand-in for OkGo's AbsCallback (not on Maven Central): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the HTTP response into the body; runs on OkHttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;
}
