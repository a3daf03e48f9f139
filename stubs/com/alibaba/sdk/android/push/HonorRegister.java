// Stand-in for Alibaba push's vendor channel HonorRegister (a push service, not rebuilt): registering the channel is a no-op here.
package com.alibaba.sdk.android.push;

import android.app.Application;

public class HonorRegister {
    public static void register(Application application) {
    }
}
