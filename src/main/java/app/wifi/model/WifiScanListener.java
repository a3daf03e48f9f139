/*
 * Callback that receives the list of networks from a scan.
 */
package app.wifi.model;

import java.util.List;

public interface WifiScanListener {
	void onScanResults(List<WifiItem> netList);
}
