/*
 * Tests WebViewActivity with Robolectric's ShadowWebView recording what the page does. setUp
 * starts it through startWithInitPerm with a fixed URL and the title "Home", then builds the
 * activity from the intent that call started. The tests cover URL loading and deep links, the
 * action-bar menu, the image long-press menu against a local HttpServer, the permission and
 * notification prompt at start, and the back key. Image saving and sharing go through MediaStore
 * inserts that the content resolver shadow answers with scripted streams.
 */
package cn.telsalin.jf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.telsalin.jf.R;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Shares, copies and opened links are compared against this exact string.
     */
    private static final String URL = "https://api.example/web/#/home";
    /**
     * Bytes the local server sends as /a.png.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private Application app;
    private WebViewActivity activity;
    private ShadowActivity shadow;
    private ShadowWebView web;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The helper starts an intent on the application, which setUp reads back to build the
        // activity.
        WebViewActivity.startWithInitPerm(app, URL, "Home", false);
        activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadow = shadowOf(activity);
        // Records the URLs the page loads and how often reload and goBack are called.
        web = shadowOf(activity.getWebController().getWebView());
    }

    /** Polls the main looper until the condition holds (images load on OkHttp's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); !condition.getAsBoolean() && System.nanoTime() < end; ) {
            // Runs queued tasks without moving the looper clock, since the image wait depends only
            // on network threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Long-presses the image in the page and picks the given item of its menu. */
    private void imageMenu(int item) {
        WebView webView = activity.getWebController().getWebView();
        // Invokes the page's long-click listener directly; the hit test result the test sets
        // decides what it offers.
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        // Menu items by position: 0 shows the image, 1 sends it, 2 saves it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void loadsTheUrlThenDeepLinks() {
        assertEquals(URL, web.getLastLoadedUrl());

        // A VIEW intent with a data URI makes the page load that URI.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.example/web/order?id=7")));
        assertEquals("https://api.example/web/order?id=7", web.getLastLoadedUrl());
    }

    @Test
    public void menuRefreshesSharesCopiesAndOpens() {
        shadow.clickMenuItem(R.id.actionbar_web_view_refresh);
        assertEquals(1, web.getReloadInvocations());

        shadow.clickMenuItem(R.id.actionbar_share);
        // Share starts a chooser; the send intent inside it carries the title and URL, e.g. "Home
        // " + URL.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Home " + URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));

        shadow.clickMenuItem(R.id.actionbar_copy_link);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadow.clickMenuItem(R.id.actionbar_open);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(URL), view.getData());
    }

    @Test
    public void imageMenuShowsSendsAndSaves() throws Exception {
        // Port 0 takes a free port on the loopback address only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
        // Marks the long-pressed element as an image at the local server's address.
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        try {
            // Without the storage permission, sending and saving do nothing.
            imageMenu(2);
            // Not even a toast appears when the permission is missing.
            assertNull(ShadowToast.getLatestToast());

            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowContentResolver resolver = shadowOf(app.getContentResolver());
            // MediaStore inserts are numbered from 1, so the three writes below go to .../1, .../2
            // and .../3 in order.
            resolver.setNextDatabaseIdForInserts(1);
            // The first image can't be stored, as when storage is full.
            resolver.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> {
                throw new UncheckedIOException(new IOException("No space left on device"));
            });
            resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), new ByteArrayOutputStream());
            resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "3"), new ByteArrayOutputStream());
            imageMenu(0);
            AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
            // The preview dialog is titled with the image URL; its image loads off the main
            // thread, hence the wait.
            assertEquals(image, shadowOf(preview).getTitle().toString());
            await(() -> ((ImageView) shadowOf(preview).getView()).getDrawable() != null);

            imageMenu(1);
            // The first send gets id 1, whose stream fails, so only the toast 分享失败 appears and
            // nothing is started.
            await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadow.peekNextStartedActivity());
            // The second send gets id 2 and succeeds, starting a chooser whose send intent streams
            // a content Uri.
            imageMenu(1);
            await(() -> shadow.peekNextStartedActivity() != null);
            Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);

            // Saving takes id 3 and confirms with 已保存到相册.
            imageMenu(2);
            await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void startAsksForPermissionsThenOffersNotifications() {
        // Both permissions are granted so the start gets past its permission step to the
        // notification offer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // With notifications disabled the page shows the rtv_open offer.
        shadowOf(notifications).setNotificationsEnabled(false);
        WebViewActivity.start(app, URL, "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        decor.findViewById(R.id.rtv_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the offer opens the app's notification settings for a result.
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.getAction());

        shadowOf(notifications).setNotificationsEnabled(true);
        // Coming back with notifications enabled removes the offer from the page.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.rtv_open));
    }

    @Test
    public void backGoesBackInThePageThenWarnsThenCloses() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the page has history, back goes back in the page and the activity stays.
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());

        web.setCanGoBack(false);
        // The first back without history only shows the pressed_login_out toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.pressed_login_out), ShadowToast.getTextOfLatestToast());

        // A second back right after closes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
