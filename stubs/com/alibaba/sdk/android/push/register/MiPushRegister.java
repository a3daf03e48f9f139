// Stand-in for Alibaba push's vendor channel MiPushRegister (a push service, not rebuilt): registering the channel is a no-op here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
