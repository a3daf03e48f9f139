/*
 * View of one scanned Wi-Fi network: identity, security, saved and connected flags, signal level,
 * IP, and a settable connection state used for display text.
 */
package app.wifi.model;

public interface WifiItem
{
    @Deprecated
    String getSsid();

    String getState();

    String getDisplayState();

    boolean isSaved();

    @Deprecated
    WifiItem mergeFrom( WifiItem expectNet );

    String getDisplayName();

    @Deprecated
    String getCapabilities();

    void setState( String state );

    boolean isEncrypted();

    boolean isConnected();

    String getEncryption();

    String getIp();

    String getBssid();

    int level();

    String name();
}
