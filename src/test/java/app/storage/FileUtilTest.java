/*
 * Exercises FileUtil's asset copy, HTTP download, URI-to-path lookup, screenshot path naming and
 * recursive delete inside a Robolectric application. Before each test the FileUtil singleton is
 * cleared by reflection. A local HttpServer serves a full file, a file cut off mid-transfer and an
 * empty response. Copy results arrive through StatusCallback on the main looper, so the copy
 * helper keeps idling that looper until one comes. The download helper only waits on a blocking
 * queue and never idles the looper.
 */
package app.storage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.base.AppContext;
import app.base.ResultCallback;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FileUtil fileUtil;
    private HttpServer server;
    /**
     * What /f.zip serves. It is changed mid-test to show that a later download keeps the file
     * first written.
     */
    private String served = "v1";

    @Before
    public void setUp() throws Exception {
        // The singleton keeps the first context it gets; each test has an application of its own.
        Field instance = FileUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next getInstance build a fresh instance with
        // this test's context.
        instance.set(null, null);
        fileUtil = FileUtil.getInstance(AppContext.getContext());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.zip", ex -> {
            // The content length equals the string length, which matches the byte count for these
            // ASCII values.
            ex.sendResponseHeaders(200, served.length());
            ex.getResponseBody().write(served.getBytes());
            ex.close();
        });
        server.createContext("/cut.zip", ex -> {
            // The connection drops before the end of the file.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("v".getBytes());
            ex.getResponseBody().flush();
            // The response is chunked (length 0) and the handler throws before finishing it, so
            // the client gets one byte and then a broken stream.
            throw new IOException("cut");
        });
        server.createContext("/empty.zip", ex -> {
            // A length of -1 sends headers only, with no body at all.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Returns the first result the copy reports.
     */
    private String copy(String assetPath, String sdPath) throws InterruptedException {
        List<String> results = new ArrayList<>();
        fileUtil.copyAssetsAsync(assetPath, sdPath).setCallback(new FileUtil.StatusCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onError(String exception) {
                results.add("error " + exception);
            }
        });
        // Idles the main looper in 5 ms steps for up to 30 seconds. If nothing arrives,
        // results.get(0) throws IndexOutOfBoundsException.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); results.isEmpty() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return results.get(0);
    }

    private String download(String name, File dir) throws InterruptedException {
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        fileUtil.downloadFile(url, dir.getPath(), "0.0.2.zip", new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                results.add("ok");
            }

            @Override
            public void onError(String message) {
                results.add("error " + message);
            }
        });
        // Returns null if no callback comes within 30 seconds.
        return results.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void copiesAssetsFolder() throws Exception {
        // Copies assets/vue into vueZip under the files dir, and the byte compare checks one known
        // asset.
        assertEquals("ok", copy("vue", "vueZip"));
        byte[] asset = app.getAssets().open("vue/0.0.1.zip").readAllBytes();
        assertArrayEquals(asset, Files.readAllBytes(new File(app.getFilesDir(), "vueZip/0.0.1.zip").toPath()));
        // An asset folder that doesn't exist reports an error.
        assertTrue(copy("missing", "x").startsWith("error"));
        // A file in the folder that can't be written fails the whole copy.
        new File(app.getFilesDir(), "blocked/0.0.1.zip").mkdirs();
        // mkdirs above made blocked/0.0.1.zip a directory, so the copy can't write it as a file.
        assertTrue(copy("vue", "blocked").startsWith("error"));
    }

    @Test
    public void downloadsOnceAndReportsErrors() throws Exception {
        File dir = new File(app.getFilesDir(), "vueZip");
        // The truncated transfer fails, and the later check that the file holds v1 shows that it
        // left no file behind.
        assertTrue(download("cut.zip", dir).startsWith("error"));
        assertEquals("ok", download("f.zip", dir));
        served = "v2";
        // A second download of the same name reports ok, yet the file keeps v1.
        assertEquals("ok", download("f.zip", dir));
        assertEquals("v1", new String(Files.readAllBytes(new File(dir, "0.0.2.zip").toPath())));
        // An empty response is reported with the app's own message that the update file could not
        // be parsed.
        assertEquals("error 更新文件解析有误", download("empty.zip", dir));
        // A path with no handler gets the server's 404, which is reported with a
        // FileNotFoundException message.
        assertTrue(download("missing.zip", dir).startsWith("error java.io.FileNotFoundException"));
    }

    @Test
    public void pathsFromUrisAndForScreenshots() throws Exception {
        Uri uri = Uri.parse("content://com.example.docs/file/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_display_name"));
        cursor.setResults(new Object[][]{{"a.pdf"}});
        shadowOf(app.getContentResolver()).setCursor(uri, cursor);
        // A content URI whose cursor holds only a display name yields no path, and the cursor is
        // still closed afterwards.
        assertNull(FileUtil.getPathFromUri(app, uri));
        assertTrue(cursor.isClosed());

        String first = FileUtil.getScreenshotFilePath(app);
        // A 2 ms pause is enough for the next call to return a different path.
        Thread.sleep(2);
        assertNotEquals(first, FileUtil.getScreenshotFilePath(app));
    }

    @Test
    public void deletesDirectoryTree() throws Exception {
        File dir = new File(app.getFilesDir(), "vue/0.0.1");
        new File(dir, "js").mkdirs();
        Files.write(new File(dir, "js/app.js").toPath(), new byte[1]);
        Files.write(new File(dir, "index.html").toPath(), new byte[1]);
        // Deletes the nested files and the folder itself. A second call on the missing folder
        // returns false.
        assertTrue(FileUtil.deleteDirectory(dir.getPath()));
        assertFalse(dir.exists());
        assertFalse(FileUtil.deleteDirectory(dir.getPath()));
    }
}
