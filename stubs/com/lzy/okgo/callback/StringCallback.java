// Stand-in for OkGo's StringCallback (not on Maven Central): only the members this app calls.
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
