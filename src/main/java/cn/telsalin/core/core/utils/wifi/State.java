package cn.telsalin.core.core.utils.wifi;

/**
 * Connection state of the Wi-Fi network, named after android.net.NetworkInfo.State.
 */
public enum State {
    CONNECTING, CONNECTED, SUSPENDED, DISCONNECTING, DISCONNECTED, UNKNOWN
}
