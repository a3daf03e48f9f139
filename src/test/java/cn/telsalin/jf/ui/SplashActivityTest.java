/*
 * Runs SplashActivity with a new local API server for each test, following what the launcher does:
 * storage permission, web bundle check, then consent, login or the web screen. The app's first
 * bundle, 0.0.1, is copied from the assets and unzipped under files/vue. When the server publishes
 * a newer version, the app fetches a patch, moves VERSION_KEY and RetrofitClient.webUrl forward
 * and deletes the old files. If the patch gives no readable bundle, webUrl falls back to h5Url.
 * leftFor checks that the splash finished after starting at most one screen.
 */
package cn.telsalin.jf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.http.RetrofitClient;
import app.storage.FileUtil;
import app.storage.PrefsUtil;

import cn.telsalin.jf.R;
import cn.telsalin.jf.update.VueUpdateUtil;

import example.api.ApiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash as the launcher runs it: permission, web bundle check against the API stand-in, then consent, login or home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // FileUtil keeps the context it was first made with; each test has a new application.
        Field instance = FileUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        api = ApiServer.start(0);
        // Each test gets its own server on a free port and points the app at it.
        System.setProperty("api.baseUrl", api.baseUrl());
        // Granted so the splash goes on without asking; deniedStorageStillStarts overrides this to
        // exercise the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        api.stop();
        // Cleared so the property does not outlive the server it named.
        System.clearProperty("api.baseUrl");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each step; each step advances the looper clock 10 ms and
        // sleeps 5 ms of real time for work on other threads, up to 30 s. The assert after the
        // loop fails on timeout.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The one screen the splash went on to (null when it only closed), once it has finished.
     */
    private static Intent leftFor(Activity splash) throws InterruptedException {
        await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A second started intent would be null only if exactly one screen, or none, was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return next;
    }

    private static String bundle(Activity splash, String version) {
        return "file:///" + new File(splash.getFilesDir(), "vue/" + version) + "/index.html";
    }

    @Test
    public void firstStartAsksConsentThenLogsIn() throws Exception {
        SplashActivity splash = launch();
        // Once the consent view is present the bundle setup is done, which the webUrl check on the
        // next line relies on.
        await(() -> splash.findViewById(R.id.tv_agree) != null);
        // The first bundle, copied from the assets and unzipped, is handed to the splash.
        assertEquals(bundle(splash, "0.0.1"), RetrofitClient.webUrl);
        assertTrue(new File(splash.getFilesDir(), "vue/0.0.1/index.html").isFile());

        splash.findViewById(R.id.tv_agree).performClick();
        // Agreeing removes the consent view before the splash moves on.
        assertNull(splash.findViewById(R.id.tv_agree));
        assertEquals(LoginActivity.class.getName(), leftFor(splash).getComponent().getClassName());
        assertTrue(PrefsUtil.getBoolean("privacy_sign", false));
        // Consent also stores privacy_sign and a device id, as AppTest checks from the App side.
        assertFalse(PrefsUtil.getString("device_id", "").isEmpty());
    }

    @Test
    public void cancelCloses() throws Exception {
        SplashActivity splash = launch();
        await(() -> splash.findViewById(R.id.tv_cancel) != null);
        splash.findViewById(R.id.tv_cancel).performClick();
        assertNull(leftFor(splash));
        assertFalse(PrefsUtil.getBoolean("privacy_sign", false));
    }

    @Test
    public void laterStartGoesToLogin() throws Exception {
        // Consent is already stored, so the splash must skip the dialog and go straight to login.
        PrefsUtil.putBoolean("privacy_sign", true);
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(), leftFor(splash).getComponent().getClassName());
        assertNull(splash.findViewById(R.id.tv_agree));
    }

    @Test
    public void storedAuthorizationOpensWebScreen() throws Exception {
        // Only authorization is stored, with no privacy_sign, yet the splash goes to the web
        // screen with the bundle URL.
        PrefsUtil.putString("authorization", "token");
        SplashActivity splash = launch();
        Intent web = leftFor(splash);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(bundle(splash, "0.0.1"), web.getStringExtra("url"));
    }

    @Test
    public void newerVersionIsPatchedInOnce() throws Exception {
        // The server offers 0.0.2, newer than the app's bundled 0.0.1.
        api.bundles.publish("0.0.2");
        PrefsUtil.putBoolean("privacy_sign", true);
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(), leftFor(splash).getComponent().getClassName());
        assertEquals("0.0.2", PrefsUtil.getString(VueUpdateUtil.VERSION_KEY, null));
        assertEquals(bundle(splash, "0.0.2"), RetrofitClient.webUrl);
        File files = splash.getFilesDir();
        assertTrue(new String(Files.readAllBytes(new File(files, "vue/0.0.2/index.html").toPath()), StandardCharsets.UTF_8).contains("Web bundle 0.0.2"));
        // After the update the old bundle directory, its zip and the applied patch are all
        // removed.
        assertFalse(new File(files, "vue/0.0.1").exists());
        assertFalse(new File(files, "vueZip/0.0.1.zip").exists());
        assertFalse(new File(files, "vueZip/0.0.1-0.0.2.patch").exists());
    }

    @Test
    public void failedPatchOpensTheWebSite() throws Exception {
        // The server's 0.0.1 is not the app's, so the patch gives no readable bundle.
        api.bundles.publish("0.0.1");
        api.bundles.publish("0.0.2");
        PrefsUtil.putBoolean("privacy_sign", true);
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(), leftFor(splash).getComponent().getClassName());
        // A failed patch keeps the stored version at 0.0.1, while the splash still moves on to
        // login.
        assertEquals("0.0.1", PrefsUtil.getString(VueUpdateUtil.VERSION_KEY, null));
        assertEquals(RetrofitClient.h5Url, RetrofitClient.webUrl);
    }

    @Test
    public void failedCheckKeepsTheBundle() throws Exception {
        // The server is down before launch, so the check fails and the bundled 0.0.1 stays in use.
        api.stop();
        SplashActivity splash = launch();
        await(() -> splash.findViewById(R.id.tv_agree) != null);
        assertEquals(bundle(splash, "0.0.1"), RetrofitClient.webUrl);
    }

    @Test
    public void deniedStorageStillStarts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();
        // With storage denied, the splash starts the permission request for result; the test
        // answers it as a denial using the platform's result extras.
        Intent ask = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // Even with the denial the splash goes on to the consent view.
        await(() -> splash.findViewById(R.id.tv_agree) != null);
    }

    @Test
    public void openedNotificationLeadsToSplash() {
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "t").putExtra("summary", "s").putExtra("id", "1");
        // Only create runs, so PopupPushActivity must start the splash and finish within onCreate.
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).create().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }
}
