/*
 * Builds one network entry from a ScanResult, the saved configurations and the current connection,
 * then serves it through the WifiItem getters. fromScanResult derives the quoted SSID, the
 * connected flag, a dotted IP and an encryption label parsed from the capabilities string. It also
 * sets a description whose priority is connected, then saved, then encryption. mergeFrom copies
 * the changing fields from a fresher entry, and equality by quoted SSID lets sortWifiList drop
 * repeats of one network.
 */
package app.wifi.model;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import java.util.List;

/**
 * Entry built from one scan result. Its identity is the quoted SSID in field quotedSsid; bssid holds
 * the access point MAC.
 */
public class WifiItemImpl implements WifiItem {

    public String ssid;
    /**
     * 连接名称，即加了引号的SSID
     */
    public String quotedSsid;
    public String bssid;

    public boolean encrypted;
    public boolean saved;
    public boolean connected;

    public String encryption;

    /**
     * Fallback display text while state is null: the encryption label, replaced by the saved or
     * connected label when those apply.
     */
    public String description;

    /**
     * 功能：描述这个Wifi支持的功能 例如："[WPA2-CCMP-PSK][ESS][WPS]"
     */
    public String capabilities;
    public String ip;
    /**
     * Null until setState is called; once set, it replaces description in getDisplayState.
     */
    public String state;
    public int signalLevel;

    /**
     * Returns null for a blank SSID. The connectedSsid argument must be the quoted SSID of the current
     * connection, and ip its address as an int.
     */
    public static WifiItem fromScanResult(ScanResult scanResult, List<WifiConfiguration> configurations, String connectedSsid, int ip) {
        // Hidden networks report an empty SSID and get null here, so callers must skip null
        // results.
        if (TextUtils.isEmpty(scanResult.SSID)) {
            return null;
        }
        WifiItemImpl network = new WifiItemImpl();
        network.saved = false;
        network.ssid = scanResult.SSID;
        network.quotedSsid = "\"" + scanResult.SSID + "\"";
        // connectedSsid must be quoted for this to match: SSID Home becomes "Home", equal to a
        // connected "Home".
        network.connected = network.quotedSsid.equals(connectedSsid);
        network.capabilities = scanResult.capabilities;
        network.encrypted = true;
        network.encryption = "";
        network.bssid = scanResult.BSSID;
        network.signalLevel = scanResult.level;

        network.ip = network.connected ? String.format(
                "%d.%d.%d.%d",
                ip & 0xff,
                ip >> 8 & 0xff,
                ip >> 16 & 0xff,
                ip >> 24 & 0xff
        ) : "";
        // Both PSK tags are tested first because a mixed network lists both:
        // [WPA-PSK-CCMP][WPA2-PSK-CCMP] becomes WPA/WPA2. [WPA2-PSK-CCMP] alone fails the WPA-PSK
        // test and reaches WPA2. Matching is done on the upper-cased string.
        if (network.capabilities.toUpperCase().contains("WPA2-PSK") && network.capabilities.toUpperCase().contains("WPA-PSK")) {
            network.encryption = "WPA/WPA2";
        } else if (network.capabilities.toUpperCase().contains("WPA-PSK")) {
            network.encryption = "WPA";
        } else if (network.capabilities.toUpperCase().contains("WPA2-PSK")) {
            network.encryption = "WPA2";
        } else if (network.capabilities.toUpperCase().contains("WEP")) {
            network.encryption = "WEP";
        } else if (network.capabilities.toUpperCase().contains("EAP")) {
            network.encryption = "EAP";
        } else {
            // Without a PSK, WEP or EAP tag, encrypted is false and encryption stays empty.
            network.encrypted = false;
        }
        network.description = network.encryption;
        // Matches by quoted SSID; one saved entry is enough, and the loop stops at the first.
        for (WifiConfiguration configuration : configurations) {
            if (configuration.SSID.equals(network.quotedSsid)) {
                network.saved = true;
                break;
            }
        }
        // The later assignment wins, so a connected network shows the connected label even when
        // saved, and a saved one hides its encryption label.
        if (network.saved) {
            network.description = "已保存";
        }
        if (network.connected) {
            network.description = "已连接";
        }
        return network;
    }

    @Override
    public String getSsid() {
        return quotedSsid;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getDisplayState() {
        // A set state takes precedence over the computed description.
        return state == null ? description : state;
    }

    @Override
    public boolean isSaved() {
        return saved;
    }

    @Override
    public WifiItem mergeFrom(WifiItem expectNet) {
        // Refreshes only the changing fields; ssid, quotedSsid, bssid, capabilities and encryption
        // stay as built. expectNet must be a WifiItemImpl, or the cast below throws
        // ClassCastException.
        this.saved = expectNet.isSaved();
        this.connected = expectNet.isConnected();
        this.ip = expectNet.getIp();
        this.state = expectNet.getState();
        this.signalLevel = expectNet.level();
        this.description = ((WifiItemImpl) expectNet).description;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Entries are equal when their quoted SSIDs match, whatever their BSSIDs, which lets
        // sortWifiList collapse access points of one network.
        if (obj != null && obj instanceof WifiItemImpl) {
            return ((WifiItemImpl) obj).quotedSsid.equals(this.quotedSsid);
        }
        return false;
    }

    @Override
    public String getDisplayName() {
        return connected ? String.format("%s(%s)", getDisplayState(), ip) : getDisplayState();
    }

    @Override
    public String getCapabilities() {
        return capabilities;
    }

    @Override
    public void setState(String s) {
        state = s;
    }

    @Override
    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public String getEncryption() {
        return encryption;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public int level() {
        return signalLevel;
    }

    @Override
    public String name() {
        // Unlike getSsid, returns the SSID without quotes.
        return ssid;
    }

    @Override
    public String toString() {
        return "Wifi{" +
                "name='" + ssid + '\'' +
                ", SSID='" + quotedSsid + '\'' +
                ", BSSID='" + bssid + '\'' +
                ", isEncrypt=" + encrypted +
                ", isSaved=" + saved +
                ", isConnected=" + connected +
                ", encryption='" + encryption + '\'' +
                ", description='" + description + '\'' +
                ", capabilities='" + capabilities + '\'' +
                ", ip='" + ip + '\'' +
                ", state='" + state + '\'' +
                ", level=" + signalLevel +
                '}';
    }
}
