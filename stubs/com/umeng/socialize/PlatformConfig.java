// Stand-in for Umeng share's PlatformConfig (a share service, not rebuilt): keeps the WeChat settings.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId, weixinSecret, wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
