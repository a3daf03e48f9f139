/*
 * Exercises the CommonInterface bridge that WebViewActivity registers on its WebView as jf_common,
 * calling its methods directly with the JSON the page would send. Each request carries a fresh
 * callback id, and answer reads the JavaScript the bridge evaluated last, unwraps the jfCallback
 * call, and checks for status 200 and an id that matches the latest request. Methods that show a
 * dialog are finished by click, which presses a button and then idles the main looper so the
 * posted work runs before the next check.
 */
package cn.telsalin.jf.web.jsInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;

import app.storage.PrefsUtil;

import cn.telsalin.jf.ui.SplashActivity;
import cn.telsalin.jf.ui.WebViewActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jf_common bridge, called as the page calls it: a JSON string with data and callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInterfaceTest {
    private Application app;
    private WebViewActivity activity;
    private ShadowActivity shadow;
    private CommonInterface common;
    /**
     * Number of requests built so far, which is also the callback id of the latest one; the first
     * request carries id "1".
     */
    private int calls;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its WebController and
        // WebView exist before the bridge is fetched.
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://api.example/web/").putExtra("initPerm", false)).setup().get();
        shadow = shadowOf(activity);
        // This is the object registered on the WebView as jf_common, so the tests call the same
        // instance the page would.
        common = (CommonInterface) shadowOf(activity.getWebController().getWebView()).getJavascriptInterface("jf_common");
    }

    /** A call as the page makes it, each with a callback id of its own. */
    private String request(String data) {
        // The pre-increment gives each request an id one above the last, and answer compares the
        // reply against that count.
        return "{\"data\":" + data + ",\"callback\":{\"callbackId\":\"" + ++calls + "\",\"callbackFunction\":\"jfCallback\"}}";
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of the answer to the last call, after checking its status. */
    private JsonObject answer() {
        String js = shadowOf(activity.getWebController().getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("jfCallback("));
        // Cuts off the "jfCallback(" prefix and the closing parenthesis, leaving only the JSON
        // argument.
        JsonObject reply = JsonParser.parseString(js.substring("jfCallback(".length(), js.length() - 1)).getAsJsonObject();
        assertEquals(200, reply.get("status").getAsInt());
        assertEquals(String.valueOf(calls), reply.getAsJsonObject("callbackData").get("callbackId").getAsString());
        return reply.getAsJsonObject("data");
    }

    @Test
    public void tokenAndDeviceIdAnswerWhatIsStored() {
        common.setToken(request("{\"authorization\":\"Bearer t1\"}"));
        common.token(request("{}"));
        assertEquals("Bearer t1", answer().get("authorization").getAsString());

        // deviceId just reads the stored value, so writing it under device_id is enough to set it.
        PrefsUtil.putString("device_id", "dev-1");
        common.deviceId(request("{}"));
        assertEquals("dev-1", answer().get("deviceId").getAsString());
    }

    @Test
    public void audioRemindIsOnUntilSetOff() {
        // With nothing stored, the reminder reads as on.
        common.audioRemind(request("{}"));
        assertTrue(answer().get("audioRemind").getAsBoolean());
        common.setAudioRemind(request("{\"audioRemind\":false}"));
        common.audioRemind(request("{}"));
        assertFalse(answer().get("audioRemind").getAsBoolean());
    }

    @Test
    public void cacheSizeAndClearCacheClearOrKeep() throws Exception {
        File cached = new File(app.getCacheDir(), "page.bin");
        // The expected text assumes the cache holds only this 4096-byte file.
        Files.write(cached.toPath(), new byte[4096]);
        common.cacheSize(request("{}"));
        assertEquals(Formatter.formatFileSize(app, 4096), answer().get("cacheSize").getAsString());

        common.clearCache(request("{}"));
        // The negative button still answers with status 200, but the file stays.
        click(AlertDialog.BUTTON_NEGATIVE);
        answer();
        assertTrue(cached.exists());

        common.clearCache(request("{}"));
        click(AlertDialog.BUTTON_POSITIVE);
        answer();
        assertFalse(cached.exists());
    }

    @Test
    public void callPhoneDialsWhenGrantedElseLeadsToSettings() {
        common.callPhone(request("{\"phone\":\"10086\"}"));
        // The rationale comes first; going on asks the system, which refuses for good.
        click(AlertDialog.BUTTON_POSITIVE);
        // The system permission request is an activity started for result; answering it with
        // CALL_PHONE denied sends the user to the app's settings page and shows a toast.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
        assertEquals("请手动开启应用电话权限", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, callPhone dials at once, with no dialog, using a tel:
        // URI built from the phone field.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        common.callPhone(request("{\"phone\":\"10086\"}"));
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());
    }

    @Test
    public void sha1LogsTheSigningFingerprint() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        // sha1 takes no request and sends no answer to the page; it only writes to the log.
        common.sha1();
        // Nineteen colon-ended upper-case hex pairs plus one more make 20 bytes, the length of a
        // SHA-1 digest.
        assertTrue(ShadowLog.getLogsForTag("SignatureUtil").get(0).msg
                .matches("SHA1: ([0-9A-F]{2}:){19}[0-9A-F]{2}"));
    }

    @Test
    public void wxShareSharesThePageAndReports() {
        common.wxShare(request("{\"shareUrl\":\"https://api.example/s/1\",\"shareTitle\":\"标题\","
                + "\"shareDesc\":\"说明\",\"shareThumb\":\"https://api.example/t.png\",\"sharePlat\":\"WEIXIN\"}"));
        // The started intent wraps the real send intent under EXTRA_INTENT, and its text is the
        // description and the URL joined by one space.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("说明 https://api.example/s/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, answer().get("shareStatus").getAsInt());
    }

    @Test
    public void goBackClosesAndLogOutForgetsTheToken() {
        common.goBack(request("{}"));
        assertTrue(activity.isFinishing());

        PrefsUtil.putString("authorization", "Bearer t1");
        common.logOut(request("{}"));
        // logOut stores an empty authorization rather than removing it, so the null default is not
        // what comes back.
        assertEquals("", PrefsUtil.getString("authorization", null));
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
