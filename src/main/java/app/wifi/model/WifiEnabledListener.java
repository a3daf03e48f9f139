/*
 * Callback told whether Wi-Fi is now switched on or off.
 */
package app.wifi.model;

public interface WifiEnabledListener {
    void onEnabledChanged(boolean isEnabled);
}
