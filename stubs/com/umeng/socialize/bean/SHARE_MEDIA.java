// Stand-in for Umeng share's SHARE_MEDIA (a share service, not rebuilt): the WeChat targets the page names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
