/*
 * Helpers that work on WifiManager's saved network configurations. findOrAddNetworkId looks up a
 * saved configuration by quoted SSID; otherwise it builds one from the item's capabilities and
 * password, adds it and saves. forgetNetwork removes the first match and saves, and
 * configuredNetworks supplies the saved list to both. sortWifiList orders scan entries by signal,
 * drops repeats of one SSID and moves a connected entry to the front.
 */
package app.wifi.model;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiUtils
{

	/**
	 * Matched in createConfiguration as case-sensitive substrings of the capabilities string.
	 */
	public static final String SECURITY_EAP = "EAP";
	public static final String SECURITY_PSK = "PSK";
	public static final String SECURITY_WPA = "WPA";
	public static final String SECURITY_WEP = "WEP";

	/***
	 * 查找已保存的网络ID，没有保存过则新建配置并添加
	 * @param network
	 *            要连接的Wifi
	 * @param password
	 *            当前Wifi密码
	 * @return The netId.
	 */
	public static int findOrAddNetworkId(final WifiManager wm, final WifiItem network, final String password)
	{
		//这句查询已经保存过的wifi链接
		for ( final WifiConfiguration configuration : configuredNetworks(wm) )
		{
			// A saved match returns its id as is, so the password argument is ignored for a
			// network already saved.
			if ( configuration.SSID.equals(network.getSsid()) ) 
			{
				return configuration.networkId;
			}
		}
		// Network not present in configured networks. That means it's not saved.
		
		//这是从没有连接过的Wifi链接，开始连接计划
		WifiConfiguration config = createConfiguration(network, password);
		// The new id is -1 when the system rejects the configuration.
		return addNetwork(wm, config);
	}

	private static WifiConfiguration createConfiguration(WifiItem network, String pass) {
		WifiConfiguration config = new WifiConfiguration();
		// With a null password, settings come from the capabilities alone: WEP is tested before
		// PSK and EAP, and anything else is set up as open.
		if (pass == null) {
			config.hiddenSSID = false;
			config.status = WifiConfiguration.Status.ENABLED;
			config.SSID = network.getSsid();
			// WEP
			if (network.getCapabilities().contains(SECURITY_WEP)) {
				// WEP here is given an empty key at index 0, since no key comes from the caller.
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				config.wepTxKeyIndex = 0;
				config.wepKeys[0] = "";
			} else if (network.getCapabilities().contains(SECURITY_PSK)) {
				// WPA/WPA2
				config.preSharedKey = "";
			} else if (network.getCapabilities().contains(SECURITY_EAP)) {
				// WPA-EAP
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
				config.preSharedKey = "";
			} else {
				// OPEN
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.preSharedKey = null;
			}

		} else {
			// The bit sets are cleared first so that only the flags set below apply.
			config.allowedAuthAlgorithms.clear();
			config.allowedGroupCiphers.clear();
			config.allowedKeyManagement.clear();
			config.allowedPairwiseCiphers.clear();
			config.allowedProtocols.clear();

			config.SSID = network.getSsid();

			if (network.getCapabilities().contains(SECURITY_WEP)) {
				// The password is wrapped in double quotes, as WifiConfiguration expects for ASCII
				// keys: abc123 becomes "abc123".
				config.wepKeys[0] = "\"" + pass + "\"";
				config.hiddenSSID = true;
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.wepTxKeyIndex = 0;
			} else if (network.getCapabilities().contains(SECURITY_WPA)) {
				// Any capabilities containing WPA, WPA2 included, land here, with both TKIP and
				// CCMP allowed.
				config.hiddenSSID = true;
				config.preSharedKey = "\"" + pass + "\"";
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			} else {
				// With neither WEP nor WPA in the capabilities, the network gets no key management
				// and the password goes unused.
				config.wepKeys[0] = "";
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.wepTxKeyIndex = 0;
			}
		}

		return config;
	}

	private static int addNetwork(final WifiManager wm, final WifiConfiguration config)
	{
		// saveConfiguration persists the added network; its result is not checked.
		final int netId = wm.addNetwork(config);
		wm.saveConfiguration();
		return netId;
	}

	/***
	 * 
	 * @return true success
	 */
	public static boolean forgetNetwork( WifiManager wifiManager,
										 WifiItem network)
	{
		boolean success = true;
		// Only the first configuration with a matching quoted SSID is removed.
		for ( WifiConfiguration configuration : configuredNetworks(wifiManager) )
		{
			//rm saved Wifi
			if ( configuration.SSID.equals(network.getSsid()) )
			{
				// success stays true only if both the removal and the save succeed: remove true
				// and save false returns false.
				success &= wifiManager.removeNetwork(configuration.networkId);
				success &= wifiManager.saveConfiguration();
				return success;
			}
		}
		// 没有保存过这个Wifi
		return false;
	}

	/**
	 * The saved networks; none while Wi-Fi is off, when the system gives null.
	 */
	public static List<WifiConfiguration> configuredNetworks(WifiManager wm) {
		List<WifiConfiguration> configurations = wm.getConfiguredNetworks();
		return configurations == null ? Collections.<WifiConfiguration>emptyList() : configurations;
	}

	/**
	 * 按照信号的顺序排序，而且将已经连接了的状态排在首位
	 */
	public static List<WifiItem> sortWifiList(List<WifiItem> wifiList) {
		// Sorts the caller's list in place before copying.
		Collections.sort(wifiList, new Comparator<WifiItem>() {
			@Override
			public int compare(WifiItem o1, WifiItem o2) {
				// Descending by level, so -40 sorts before -70.
				return o2.level() - o1.level();
			}
		});
		List<WifiItem> wList = new ArrayList<>();
		for (WifiItem wifi : wifiList) {
			// contains uses equals, so for WifiItemImpl entries only the strongest entry of each
			// SSID is kept. Example: A at -40, A at -50 and a connected B at -60 give [B, A].
			if (!wList.contains(wifi)) {
				if (wifi.isConnected()) { // connected network always on the top
					wList.add(0, wifi);
				} else {
					wList.add(wifi);
				}
			}
		}
		return wList;
	}

}
