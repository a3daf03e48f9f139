/*
 * Sends the current web bundle version and the device id to the version endpoint and turns the
 * answer into one path on the UpdateHandler, posted to the main looper. An empty or non-OK reply
 * and a network failure both end in onFailure followed by onReady. A reply whose data says update
 * true gives onNewVersion, and anything else gives onReady.
 */
package com.common.feature.web.update;

import android.app.Application;
import android.os.Handler;

import app.http2.HttpStatus;
import app.api.UserApi;
import app.http.RetrofitClient;

import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.NewVersionBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the API server whether a newer web bundle than the current one is out.
 */
public class UpdateChecker {
    /**
     * Bound to the main looper, so every UpdateHandler call runs on the main thread.
     */
    private final Handler handler;
    private final VersionApi api;

    interface VersionApi {
        @GET("vue/version")
        Call<BaseBean<NewVersionBean>> version(@Query("version") String version, @Query("deviceId") String deviceId);
    }

    public UpdateChecker(Application application) {
        handler = new Handler(application.getMainLooper());
        // A Retrofit built from the shared client's builder for the user API base URL and used
        // only for VersionApi.
        api = RetrofitClient.getInstance().newRetrofitBuilder(UserApi.Client.baseUrl())
                .build().create(VersionApi.class);
    }

    public void check(String version, String deviceId, UpdateHandler updateHandler) {
        api.version(version, deviceId).enqueue(new Callback<BaseBean<NewVersionBean>>() {
            @Override
            public void onResponse(Call<BaseBean<NewVersionBean>> call, Response<BaseBean<NewVersionBean>> response) {
                BaseBean<NewVersionBean> bean = response.body();
                // A missing body reports the HTTP message, and a body carrying another code
                // reports its msg.
                if (bean == null || bean.code != HttpStatus.HTTP_OK) {
                    fail(updateHandler, bean == null ? response.message() : bean.msg());
                } else if (bean.data() != null && Boolean.TRUE.equals(bean.data().update())) {
                    handler.post(() -> updateHandler.onNewVersion(bean.data()));
                } else {
                    handler.post(updateHandler::onReady);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<NewVersionBean>> call, Throwable t) {
                fail(updateHandler, t.toString());
            }
        });
    }

    /**
     * A failed check keeps the current bundle: the failure is told, then the bundle is ready.
     */
    private void fail(UpdateHandler updateHandler, String message) {
        handler.post(() -> {
            updateHandler.onFailure(message);
            updateHandler.onReady();
        });
    }
}
