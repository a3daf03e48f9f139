/*
 * Callback that receives a new Wi-Fi connection State.
 */
package app.wifi.model;

import cn.telsalin.core.core.utils.wifi.State;

public interface WifiStatusListener {
    void onStateChanged(State state);
}
