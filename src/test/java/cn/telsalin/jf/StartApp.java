/*
 * Starts a local API server on a free port, points the app at it through the api.baseUrl system
 * property, publishes web bundle 0.0.2 there, and launches SplashActivity under Robolectric with
 * native graphics. It steps the main looper in small slices until some visible text appears, the
 * splash finishes, or the round limit runs out, gathering texts with collectTexts on each round.
 * It then prints the web bundle URL the app settled on and the texts it found. Last, it draws the
 * decor view into a bitmap, writes it to target/screen.png and stops the server.
 */
package cn.telsalin.jf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.http.RetrofitClient;

import cn.telsalin.jf.ui.SplashActivity;

import example.api.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not part of the test run): the API stand-in on 127.0.0.1 with a newer web bundle,
 * and the launcher activity under Robolectric; prints what the screen shows and saves it to target/screen.png.
 * <pre>mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer api = ApiServer.start(0);
        System.setProperty("api.baseUrl", api.baseUrl());
        api.bundles.publish("0.0.2");
        System.out.println("API server: " + api.baseUrl());
        // Granted up front so the splash does not stop at a permission request before reaching its
        // screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = splash.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Stops at the first round that finds any text, once the splash is finishing, or after
        // 1000 rounds, which is 10 s of looper time and at least 5 s of real sleep.
        for (int i = 0; i < 1000 && texts.isEmpty() && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives work on other threads, such as replies from the API server,
            // time to land between looper slices.
            Thread.sleep(5);
            // Cleared each round so the list holds only the latest pass over the view tree.
            texts.clear();
            collectTexts(screen, texts);
        }
        System.out.println("Web bundle: " + RetrofitClient.webUrl);
        System.out.println("Screen of " + splash.getClass().getSimpleName() + (splash.isFinishing() ? " (finished)" : "") + ":");
        texts.forEach(text -> System.out.println("  " + text));
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        api.stop();
    }

    /**
     * Walks the tree depth-first and adds the text of each shown, non-empty TextView in child
     * order; a view that is not shown is skipped together with its whole subtree.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
