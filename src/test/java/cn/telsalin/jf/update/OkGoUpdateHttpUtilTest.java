/*
 * Runs OkGoUpdateHttpUtil's asyncGet, asyncPost and download against an in-process HttpServer that
 * each test starts on a free loopback port. Each handler answers from fixed data, so whole bodies
 * can be compared: /echo reflects the method, raw query and request body, /missing gives a
 * bodiless 404, and /file serves FILE. Both callbacks write into the shared result field, and
 * await pumps the main looper until that field is non-null, so a test must reset result before its
 * next request.
 */
package cn.telsalin.jf.update;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkGoUpdateHttpUtil against a local server, GET and POST on the client App gave RetrofitClient;
 * the callbacks arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class OkGoUpdateHttpUtilTest {
    /**
     * "patch bytes " has twelve characters, so 10,000 copies make the 120,000 bytes that the last
     * progress event must report.
     */
    private static final byte[] FILE = "patch bytes ".repeat(10_000).getBytes(UTF_8);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final OkGoUpdateHttpUtil util = new OkGoUpdateHttpUtil();
    private final List<String> events = new ArrayList<>();
    /**
     * Set by either callback; null means no answer yet, which is what await polls for.
     */
    private String result;
    private HttpServer server;
    private String base;

    private final HttpManager.Callback callback = new HttpManager.Callback() {
        @Override
        public void onResponse(String body) {
            result = body;
        }

        @Override
        public void onError(String error) {
            result = "error " + error;
        }
    };

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        // A length of -1 tells HttpServer to send no body, as the 404 needs; any other body goes
        // out with its exact length instead of chunked.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply has three space-separated parts: an absent query prints as "null", and an
        // empty body leaves a trailing space.
        server.createContext("/echo", ex -> reply(ex, 200, (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery()
                + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8)));
        server.createContext("/missing", ex -> reply(ex, 404, new byte[0]));
        server.createContext("/file", ex -> reply(ex, 200, FILE));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String await() throws InterruptedException {
        // Robolectric does not run the main looper by itself, so it is idled every 5 ms; after 30
        // seconds the loop gives up and returns null, failing the assertion instead of hanging.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); result == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result;
    }

    @Test
    public void getAndPostAnswerTheBody() throws Exception {
        Map<String, String> params = Collections.singletonMap("name", "a b");
        util.asyncGet(base + "/echo", params, callback);
        // GET puts the params in the query, with the space encoded as %20, and sends no body,
        // hence the trailing space.
        assertEquals("GET name=a%20b ", await());

        // Without this reset, await would return the GET answer at once.
        result = null;
        util.asyncPost(base + "/echo", params, callback);
        // POST carries the same encoded params in its body and has no query, so the middle part
        // reads "null".
        assertEquals("POST null name=a%20b", await());
    }

    @Test
    public void failingRequestAnswersOnError() throws Exception {
        util.asyncGet(base + "/missing", Collections.emptyMap(), callback);
        // The 404 reaches onError with a fixed message, not the status code.
        assertEquals("error 异常", await());
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        util.download(base + "/file", tmp.getRoot().getPath(), "1-2.patch", new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                events.add(progress + " of " + total);
            }

            @Override
            public void onError(String error) {
                result = "error " + error;
            }

            @Override
            public void onResponse(File file) {
                result = file.getPath();
            }

            @Override
            public void onBefore() {
                events.add("before");
            }
        });

        File file = new File(tmp.getRoot(), "1-2.patch");
        assertEquals(file.getPath(), await());
        assertArrayEquals(FILE, Files.readAllBytes(file.toPath()));
        assertEquals("before", events.get(0));
        // The final progress event reports completion as 1.0 against the full 120,000 bytes.
        assertEquals("1.0 of 120000", events.get(events.size() - 1));
    }
}
