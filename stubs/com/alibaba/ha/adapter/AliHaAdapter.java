// Stand-in for Alibaba HA's AliHaAdapter (a crash/APM service, not rebuilt): records plugins and the start.
package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    public final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    public boolean debug;
    public AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void openDebug(boolean enabled) {
        debug = enabled;
    }

    public void start(AliHaConfig haConfig) {
        config = haConfig;
    }
}
