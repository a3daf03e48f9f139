// Stand-in for Alibaba HA's Plugin (a crash/APM service SDK): the plugins App adds.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, apm
}
