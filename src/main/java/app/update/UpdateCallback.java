package app.update;

import cn.telsalin.jf.data.bean.NewVersionBean;

/**
 * Answers of VueUpdateUtil: a newer version found, the page to open once the bundle is ready or
 * updated, or a failure.
 */
public interface UpdateCallback {

    void onNewVersion(NewVersionBean versionBean);

    void onReady(String path);

    void onSuccess(String path);

    void onFailure(String message);
}
