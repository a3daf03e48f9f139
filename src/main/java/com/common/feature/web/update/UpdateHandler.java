package com.common.feature.web.update;

import cn.telsalin.jf.data.bean.NewVersionBean;

/**
 * Answers of UpdateChecker, on the main thread.
 */
public interface UpdateHandler {

    void onFailure(String message);

    /**
     * The current bundle stays in use.
     */
    void onReady();

    void onNewVersion(NewVersionBean newVersionBean);
}
