/*
 * Adapts BaseWifiManager, whose wifiManager it drives, to the WifiController operations of radio
 * switching, scanning, connecting and forgetting. Connections go through WifiUtils, which reuses a
 * saved network id or adds a new configuration. enableNetwork then starts the attempt, and the
 * connecting text for that SSID is passed to updateWifiState.
 */
package app.wifi.model;

import android.content.Context;

import cn.telsalin.core.core.utils.wifi.BaseWifiManager;

import java.util.List;

public class WifiControllerImpl extends BaseWifiManager
{

	private WifiControllerImpl(Context appContext)
	{
		super(appContext);
	}

	/**
	 * The constructor is private, so instances come only from here, typed as the interface.
	 */
	public static WifiController create(Context context)
	{
		return new WifiControllerImpl(context);
	}


	@Override
	public void scan()
	{
		wifiManager.startScan();
	}

	@Override
	public void disable()
	{
		if (wifiManager.isWifiEnabled() )
		{
			wifiManager.setWifiEnabled(false);
		}
	}

	@Override
	public void enable() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	@Override
	public boolean disconnect() {
		return 	wifiManager.disconnect();
	}

	@Override
	public boolean connect(WifiItem network, String password) {
		// already connected to this network
		if (wifiManager.getConnectionInfo() != null && network.getSsid().equals(wifiManager.getConnectionInfo().getSSID())) {
			// Returns early, without touching configurations or state, when the current
			// connection's SSID already matches the quoted SSID from getSsid.
			return true;
		}
		// A failed add yields -1, for which enableNetwork returns false; true as the second
		// argument disables other networks for this attempt.
		final int netId = WifiUtils.findOrAddNetworkId(wifiManager, network, password);
		boolean success = wifiManager.enableNetwork(netId, true);
		updateWifiState(network.getSsid(), "开始连接...");
		return success;
	}

	@Override
	public boolean connectWithoutPassword(WifiItem network) {
		// password==null,是因为wifi就不需要密码
		// connect posts the connecting state, and none when already on this network.
		return connect(network, null);
	}

	@Override
	public boolean forgetNetwork(WifiItem network) {
		boolean success = WifiUtils.forgetNetwork(wifiManager, network);
		refreshWifiList();
		return success;
	}

	@Override
	public boolean isEnabled() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	public boolean connectOpenNetwork(WifiItem net) {
		// Unlike connect, this skips the already-connected check and passes a null password, so an
		// unsaved network is configured by the null-password branch of WifiUtils.
		final int netId = WifiUtils.findOrAddNetworkId(wifiManager, net, null);
		boolean success = wifiManager.enableNetwork(netId, true);
		updateWifiState(net.getSsid(), "开始连接...");
		return success;
	}

	@Override
	public List<WifiItem> getScanResults() {
		// Returns the inherited list itself, not a copy.
		return wifiList;
	}


}
