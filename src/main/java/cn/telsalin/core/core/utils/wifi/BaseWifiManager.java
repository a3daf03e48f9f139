/*
 * Shared base for Wi-Fi control. It registers one receiver for scan results, Wi-Fi on/off and
 * connection changes, and fans each broadcast out to the registered listener lists. Scan-result
 * and connection broadcasts rebuild wifiList from the latest scan and push it to every scan
 * listener, while on/off changes reach only the enabled listeners. Subclasses read wifiList and
 * call updateWifiState to label an entry, which pushes the list again.
 */
package cn.telsalin.core.core.utils.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import app.wifi.model.WifiController;
import app.wifi.model.WifiEnabledListener;
import app.wifi.model.WifiItem;
import app.wifi.model.WifiItemImpl;
import app.wifi.model.WifiScanListener;
import app.wifi.model.WifiStatusListener;
import app.wifi.model.WifiUtils;

/**
 * Holds the system WifiManager and the sorted scan list, and turns the system's Wi-Fi broadcasts
 * into listener calls.
 */
public abstract class BaseWifiManager implements WifiController {

    protected final WifiManager wifiManager;
    /**
     * refreshWifiList replaces this list rather than changing it; scan listeners receive this same
     * list object.
     */
    protected List<WifiItem> wifiList = new ArrayList<>();

    /**
     * Listeners are kept until removeListeners; a listener added twice is called twice.
     */
    private final List<WifiScanListener> scanListeners = new ArrayList<>();
    private final List<WifiEnabledListener> enabledListeners = new ArrayList<>();
    private final List<WifiStatusListener> statusListeners = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    // Transitional states such as enabling or disabling are skipped, so listeners
                    // hear only the settled on and off states.
                    if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
                        for (WifiEnabledListener listener : enabledListeners) {
                            listener.onEnabledChanged(state == WifiManager.WIFI_STATE_ENABLED);
                        }
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    for (WifiStatusListener listener : statusListeners) {
                        // Maps by constant name, which relies on State listing the same names as
                        // NetworkInfo.State.
                        listener.onStateChanged(State.valueOf(info.getState().name()));
                    }
                    // the connected entry may have changed: refresh the list too
                default:
                    // Reached for scan results and, by falling through, for connection changes.
                    refreshWifiList();
            }
        }
    };

    protected BaseWifiManager(Context context) {
        // Registering on the application context keeps the receiver from holding an activity.
        Context appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * Rebuilds the list from the last scan, strongest first and the connected network on top.
     */
    protected void refreshWifiList() {
        // Read once, so every item is compared against the same SSID and IP.
        WifiInfo connection = wifiManager.getConnectionInfo();
        List<WifiConfiguration> configurations = WifiUtils.configuredNetworks(wifiManager);
        List<WifiItem> items = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            // Results for which fromScanResult returns null are left out of the list.
            WifiItem item = WifiItemImpl.fromScanResult(result, configurations, connection.getSSID(), connection.getIpAddress());
            if (item != null) {
                items.add(item);
            }
        }
        // Assigned before notifying, so listeners read the new list.
        wifiList = WifiUtils.sortWifiList(items);
        notifyScanListeners();
    }

    /**
     * Shows text as the state of the entry with the given SSID.
     */
    protected void updateWifiState(String ssid, String text) {
        for (WifiItem item : wifiList) {
            // Every entry with that SSID gets the text, for example two access points of one
            // network; the list is pushed even when nothing matched.
            if (item.getSsid().equals(ssid)) {
                item.setState(text);
            }
        }
        notifyScanListeners();
    }

    private void notifyScanListeners() {
        for (WifiScanListener listener : scanListeners) {
            listener.onScanResults(wifiList);
        }
    }

    @Override
    public void addScanListener(WifiScanListener listener) {
        scanListeners.add(listener);
    }

    @Override
    public void addEnabledListener(WifiEnabledListener listener) {
        enabledListeners.add(listener);
    }

    @Override
    public void addStatusListener(WifiStatusListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void removeListeners() {
        // Clears all three kinds of listener; the receiver stays registered and keeps refreshing
        // wifiList.
        scanListeners.clear();
        enabledListeners.clear();
        statusListeners.clear();
    }
}
