// Stand-in for Alibaba push's CloudPushService (a push service, not rebuilt): registering gives this device an id.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    public int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess("success");
    }

    /**
     * Null until register has succeeded.
     */
    public String getDeviceId() {
        return deviceId;
    }
}
