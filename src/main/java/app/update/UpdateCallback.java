package app.update;

import cn.telsalin.jf.data.bean.NewVersionBean;

/**
 * Every method except onNewVersion receives only a string code.
 */
public interface UpdateCallback {

    void onNewVersion(NewVersionBean versionBean);

    void onError(String code);

    void onSuccess(String code);

    void onFailure(String code);
}
