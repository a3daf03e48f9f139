// Stand-in for Alibaba push's vendor channel HuaWeiRegister (a push service, not rebuilt): registering the channel is a no-op here.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
