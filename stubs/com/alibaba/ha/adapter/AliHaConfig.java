// Stand-in for Alibaba HA's AliHaConfig (a crash/APM service SDK, not on Maven Central): the fields App sets.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public String appKey, appVersion, appSecret, channel, userNick, rsaPublicKey;
    public Application application;
    public Context context;
    public boolean isAliyunos;
}
