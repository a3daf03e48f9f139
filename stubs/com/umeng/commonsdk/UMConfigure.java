// Stand-in for Umeng's UMConfigure (an analytics service, not rebuilt): records whether the SDK was pre-initialised or initialised.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean preInitialized, initialized;

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
