// Stand-in for Alibaba push's CommonCallback (a push service SDK, not on Maven Central).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
