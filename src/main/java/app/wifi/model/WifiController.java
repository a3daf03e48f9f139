/*
 * Contract for driving the device's Wi-Fi: switching the radio, scanning, and connecting to,
 * disconnecting from and forgetting networks described by WifiItem, plus registering listeners for
 * scan results, on/off changes and connection state.
 */
package app.wifi.model;

import java.util.List;

public interface WifiController {

    void scan();

    void disable();

    void addScanListener(WifiScanListener listener);

    void addEnabledListener(WifiEnabledListener listener);

    void enable();

    boolean disconnect();

    /**
     * The password may be {@code null}, to connect
     * to a password-less network.
     */
    boolean connect(WifiItem network, String password);

    boolean connectWithoutPassword(WifiItem network);

    boolean forgetNetwork(WifiItem network);

    boolean isEnabled();

    void addStatusListener( WifiStatusListener listener );

    boolean connectOpenNetwork(WifiItem network);

    List<WifiItem> getScanResults();

    void removeListeners();
}
