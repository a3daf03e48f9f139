/*
 * Adapts the update library's HttpManager interface to OkGo requests. GET and POST send the
 * parameter map through the shared client from RetrofitClient and pass the response body string,
 * or a fixed error text, to the library's Callback. download saves the URL's content under the
 * given folder and file name, reporting start, progress, the resulting File or the same error
 * text. The download request does not set RetrofitClient's client.
 */
package cn.telsalin.jf.update;

import androidx.annotation.NonNull;

import app.http.RetrofitClient;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    private static final long serialVersionUID = 3481968803620510576L;
    /**
     * 异步GET请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        com.lzy.okgo.OkGo.<String>get(url)
                .params(params)
                .client(RetrofitClient.getInstance().getClient())
                .execute(new StringCallback() {

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // The super call keeps OkGo's own error handling; the library callback
                        // then gets only this fixed text, without the response detail.
                        super.onError(response);
                        callBack.onError("异常");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // The body is the whole response text, passed on unparsed for the update
                        // library to read.
                        callBack.onResponse(response.body());
                    }
                });
    }

    /**
     * 异步POST请求
     *
     * @param url      地址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        com.lzy.okgo.OkGo.<String>post(url)
                .params(params)
                .client(RetrofitClient.getInstance().getClient())
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        callBack.onError("异常");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        callBack.onResponse(response.body());
                    }
                });
    }

    /**
     * 下载
     *
     * @param url      下载地址
     * @param path     保存路径
     * @param fileName 文件名
     * @param callback 回调
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // Unlike the GET and POST calls, no client is passed here, so the download does not go
        // through RetrofitClient's client.
        com.lzy.okgo.OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // Fires when the request starts, so the library's onBefore comes before
                        // any progress report.
                        callback.onBefore();
                    }


                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 as bytes arrive, alongside the total size in
                        // bytes.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }
                });
    }
}
