/*
 * Drives WifiControllerImpl against Robolectric's shadow WifiManager. Shadow scan results and
 * saved configurations go in, and the test reads back the controller's WifiItem list, the networks
 * it configures and enables, and the events its listeners get. Scans are seeded through
 * scanWithSavedOffice, which also saves an Office network. After each scan or broadcast the main
 * looper is idled before its effect is checked.
 */
package app.wifi;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wifi.model.WifiController;
import app.wifi.model.WifiControllerImpl;
import app.wifi.model.WifiItem;
import cn.telsalin.core.core.utils.wifi.State;

@RunWith(RobolectricTestRunner.class)
public class WifiControllerImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ShadowWifiManager shadowWm = shadowOf(wm);
    /**
     * A new controller is created for each test, before any shadow state is set.
     */
    private final WifiController controller = WifiControllerImpl.create(app);
    /**
     * Collects the values from every listener the test registers, in order.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * BSSID and frequency are the same for every result, so only SSID, capabilities and level
     * vary.
     */
    private static ScanResult scan(String ssid, String capabilities, int level) {
        return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", capabilities, level, 2412);
    }

    /** Sets the last scan, saves "Office" and returns the list a scan gives. */
    private List<WifiItem> scanWithSavedOffice(ScanResult... results) {
        WifiConfiguration saved = new WifiConfiguration();
        // Saved SSIDs are stored in quotes, and the scan matches Office against this entry.
        saved.SSID = "\"Office\"";
        wm.addNetwork(saved);
        shadowWm.setScanResults(Arrays.asList(results));
        // The scan results come back through the looper, so it is idled before they are read.
        controller.scan();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.getScanResults();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanGivesSortedEntriesWithConnectedFirst() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowWm.setConnectionInfo(info);
        controller.addScanListener(events::add);
        List<WifiItem> list = scanWithSavedOffice(scan("Weak", "[ESS]", -80), scan("Home", "[WPA2-PSK-CCMP][ESS]", -70),
                scan("Office", "[WPA-PSK-CCMP][ESS]", -60), scan("Office", "[WPA-PSK-CCMP][ESS]", -40), scan("", "[ESS]", -30));

        // The scan listener got exactly one call, with the same list the controller returns.
        assertEquals(Arrays.asList(list), events);
        // The empty-SSID result is dropped and the two Office results merge into one entry. Home
        // comes first as connected, then the saved Office, then Weak.
        assertEquals(Arrays.asList("Home", "Office", "Weak"), list.stream().map(WifiItem::name).collect(toList()));
        // The labels read connected, saved, and an empty label for a network that is neither.
        assertEquals(Arrays.asList("已连接", "已保存", ""), list.stream().map(WifiItem::getDisplayState).collect(toList()));
        // The merged Office entry keeps the stronger level, -40 over -60.
        assertEquals(-40, list.get(1).level());
    }

    @Test
    public void connectsToSavedAndNewNetworks() {
        List<WifiItem> list = scanWithSavedOffice(scan("Office", "[WPA2-PSK-CCMP][ESS]", -50),
                scan("Cafe", "[WPA2-PSK-CCMP][ESS]", -60), scan("Lab", "[WEP][ESS]", -65), scan("Open", "[ESS]", -70));
        // Office is the only configured network at this point, so index 0 is its entry.
        int officeId = wm.getConfiguredNetworks().get(0).networkId;

        // A saved network is enabled by its existing id, and the password given is not used.
        assertTrue(controller.connect(list.get(0), "unused"));
        assertEquals(officeId, (int) shadowWm.getLastEnabledNetwork().first);
        // The item's state changes to the start-connecting label.
        assertEquals("开始连接...", list.get(0).getDisplayState());

        // A new WPA2 network gets a new configuration with a quoted SSID and a quoted pre-shared
        // key.
        assertTrue(controller.connect(list.get(1), "secret"));
        WifiConfiguration cafe = shadowWm.getWifiConfiguration(shadowWm.getLastEnabledNetwork().first);
        assertEquals("\"Cafe\"", cafe.SSID);
        assertEquals("\"secret\"", cafe.preSharedKey);

        // A WEP network asks for a key, which goes in the WEP key slot.
        assertTrue(list.get(2).isEncrypted());
        assertTrue(controller.connect(list.get(2), "wepkey"));
        WifiConfiguration lab = shadowWm.getWifiConfiguration(shadowWm.getLastEnabledNetwork().first);
        assertEquals("\"wepkey\"", lab.wepKeys[0]);

        // An open network is configured with key management NONE.
        assertTrue(controller.connectWithoutPassword(list.get(3)));
        WifiConfiguration open = shadowWm.getWifiConfiguration(shadowWm.getLastEnabledNetwork().first);
        assertEquals("\"Open\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        // The four networks are Office plus the three just added: Cafe, Lab and Open.
        assertEquals(4, wm.getConfiguredNetworks().size());
    }

    @Test
    public void forgetRemovesTheSavedNetwork() {
        WifiItem office = scanWithSavedOffice(scan("Office", "[WPA2-PSK-CCMP][ESS]", -50)).get(0);

        assertTrue(controller.forgetNetwork(office));
        assertTrue(wm.getConfiguredNetworks().isEmpty());
        // The controller's list shows Office as unsaved without a new scan.
        assertFalse(controller.getScanResults().get(0).isSaved());
        // A second forget finds nothing to remove.
        assertFalse(controller.forgetNetwork(office));
    }

    @Test
    public void broadcastsReachListenersUntilRemoved() {
        // An empty shadow scan list keeps the scan event's value predictable.
        shadowWm.setScanResults(new ArrayList<>());
        controller.addEnabledListener(events::add);
        controller.addStatusListener(events::add);
        controller.addScanListener(events::add);
        Intent disabled = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        controller.disable();
        assertFalse(controller.isEnabled());
        send(disabled);
        controller.enable();
        assertTrue(controller.isEnabled());
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        send(connected);
        // Events arrive in this order: the disabled flag, the enabled flag, the CONNECTED status,
        // then the scan list.
        assertEquals(Arrays.asList(false, true, State.CONNECTED, controller.getScanResults()), events);

        controller.removeListeners();
        send(disabled);
        send(connected);
        // After removeListeners the same broadcasts add no events.
        assertEquals(4, events.size());
    }
}
