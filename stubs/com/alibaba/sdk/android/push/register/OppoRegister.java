// Stand-in for Alibaba push's vendor channel OppoRegister (a push service, not rebuilt): registering the channel is a no-op here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
