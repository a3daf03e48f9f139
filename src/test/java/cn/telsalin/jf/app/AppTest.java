/*
 * Checks that App holds back the SDK setup until the privacy_sign preference is true. A start
 * without consent only pre-initialises UMConfigure, and a later STATUS_CANCELLED message on RxBus
 * completes the setup and stores the push device id. A start with consent already stored does the
 * full setup inside onCreate.
 */
package cn.telsalin.jf.app;

import static org.junit.Assert.*;

import app.rxbus.RxBus;
import app.status.StatusCodes;
import app.storage.PrefsUtil;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private App app;

    /**
     * Robolectric has started the app already, and the SDK stand-ins keep their state across
     * tests, so each test clears it and starts the app again.
     */
    @Before
    public void restart() {
        app = (App) RuntimeEnvironment.getApplication();
        // The application under test must be the same object App.getInstance returns, so onCreate
        // runs on the instance the app's code uses.
        assertSame(app, App.getInstance());
        UMConfigure.preInitialized = UMConfigure.initialized = false;
        AliHaAdapter.getInstance().config = null;
    }

    @Test
    public void sdksWaitForConsentThenDeviceIdIsStored() {
        // No consent is stored yet, so this start must leave the device id unset and the full
        // UMConfigure and AliHaAdapter setup undone.
        app.onCreate();
        assertNull(PrefsUtil.getString("device_id", null));
        assertTrue(UMConfigure.preInitialized);
        assertFalse(UMConfigure.initialized);
        assertNull(AliHaAdapter.getInstance().config);

        PrefsUtil.putBoolean("privacy_sign", true);
        // Consent is stored before the message is posted; the message then makes App finish the
        // deferred setup, as the checks below show.
        RxBus.getInstance().postMessage(StatusCodes.STATUS_CANCELLED, "");
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, PrefsUtil.getString("device_id", null));
        assertTrue(UMConfigure.initialized);
        // The push device id also reaches the AliHaAdapter config as its userNick.
        assertEquals(deviceId, AliHaAdapter.getInstance().config.userNick);
    }

    @Test
    public void consentedStartRegistersAtOnce() {
        PrefsUtil.putBoolean("privacy_sign", true);
        app.onCreate();
        assertNotNull(PrefsUtil.getString("device_id", null));
        assertTrue(UMConfigure.initialized);
        // On the consented path preInitialized stays false, which is only meaningful because
        // restart cleared it first.
        assertFalse(UMConfigure.preInitialized);
        assertNotNull(AliHaAdapter.getInstance().config);
    }
}
