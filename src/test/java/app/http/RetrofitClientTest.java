/*
 * Runs RetrofitClient's OkHttpClient and Retrofit builder against a local HttpServer. The server
 * records each request's headers, answers with JSON only for paths ending in json, and sends
 * whatever Set-Cookie values the test has queued. One test checks the added headers, the
 * body-and-query signature and how cookies carry over between calls. Another turns the shadowed
 * network off to force a cached answer, and the third checks that an empty body becomes a null
 * bean. The received list grows by one entry for each request that reaches the server.
 */
package app.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.storage.PrefsUtil;
import app.util.AppUtils;

import cn.hutool.crypto.SecureUtil;
import cn.telsalin.jf.data.bean.BaseBean;
import cn.telsalin.jf.data.bean.UserBean;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    /**
     * Paths resolve against url, so these calls hit /api/json and /api/empty.
     */
    interface Api {
        @GET("json")
        Call<BaseBean<UserBean>> json();

        @GET("empty")
        Call<BaseBean<UserBean>> empty();
    }

    /**
     * Headers of every request the server saw, in arrival order.
     */
    private final List<Headers> received = new ArrayList<>();
    /**
     * Set-Cookie values added to each response until the test changes them.
     */
    private final List<String> cookies = new ArrayList<>();
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            received.add(ex.getRequestHeaders());
            String path = ex.getRequestURI().getPath();
            // Only paths ending in json get a body, so /api/empty answers with nothing.
            byte[] body = path.endsWith("json")
                    ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"mobile\":\"13800000000\"}}".getBytes(StandardCharsets.UTF_8)
                    : new byte[0];
            if (!cookies.isEmpty()) {
                ex.getResponseHeaders().put("Set-Cookie", new ArrayList<>(cookies));
            }
            // A length of -1 tells HttpServer that no body follows, whereas 0 would start a
            // chunked body.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Reads the whole body so the exchange finishes before the next call is made.
     */
    private Response call(OkHttpClient client, Request request) throws IOException {
        Response response = client.newCall(request).execute();
        response.body().string();
        return response;
    }

    @Test
    public void sendsSignedHeadersAndKeepsCookies() throws IOException {
        // The device id stored here is expected back in the deviceId header.
        PrefsUtil.putString("device_id", "dev-1");
        OkHttpClient client = RetrofitClient.getInstance().getClient();
        cookies.addAll(Arrays.asList("sid=1; Path=/; HttpOnly", "u=a", "t=x"));
        call(client, new Request.Builder().url(url + "login?a=1")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"k\":2}")).build());
        Headers h = received.get(0);
        assertEquals("application/json;versions=1", h.getFirst("accept"));
        assertEquals(String.valueOf(AppUtils.getVersion(RuntimeEnvironment.getApplication())), h.getFirst("version"));
        assertEquals("Android", h.getFirst("device-type"));
        assertEquals("dev-1", h.getFirst("deviceId"));
        // A POST signs its JSON body under the key _body, which sorts before a and timeStamp. The
        // timeStamp is taken from the header the server received.
        String signed = "_body={\"k\":2}&a=1&timeStamp=" + h.getFirst("timeStamp") + RequestSigner.signSalt;
        assertEquals(SecureUtil.md5(signed).toUpperCase(), h.getFirst("sign"));

        cookies.clear();
        // sid is replaced and t is expired with Max-Age=0. These changes only show on the request
        // after next.
        cookies.addAll(Arrays.asList("sid=2", "t=; Max-Age=0"));
        call(client, new Request.Builder().url(url + "next").build());
        // The Cookie header is split on ; and compared as a set, so the order of the cookies
        // doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList("sid=1", "u=a", "t=x")), new HashSet<>(Arrays.asList(received.get(1).getFirst("Cookie").split(";"))));
        call(client, new Request.Builder().url(url + "last").build());
        assertEquals(new HashSet<>(Arrays.asList("sid=2", "u=a")), new HashSet<>(Arrays.asList(received.get(2).getFirst("Cookie").split(";"))));
    }

    @Test
    public void offlineAnswersFromCache() throws IOException {
        OkHttpClient client = RetrofitClient.getInstance().getClient();
        Request request = new Request.Builder().url(url + "json").build();
        // The server sends no Cache-Control, so this header is written by the client. It lets the
        // answer be stored even though it is stale at once.
        assertEquals("public ,max-age=0", call(client, request).header("Cache-Control"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network makes the client ask for the cached copy only.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Response cached = call(client, request);
        // The server still has only one request, so the second answer came from the cache.
        assertEquals(1, received.size());
        assertNotNull(cached.cacheResponse());
        // max-stale=2419200 seconds is 28 days, which lets the max-age=0 entry be served.
        assertEquals("public, only-if-cached, max-stale=2419200", cached.header("Cache-Control"));
    }

    @Test
    public void nullSafeConverter() throws IOException {
        // The converter on this builder turns an empty body into null instead of failing.
        Api api = RetrofitClient.getInstance().newRetrofitBuilder(url).build().create(Api.class);
        assertNull(api.empty().execute().body());
        BaseBean<UserBean> bean = api.json().execute().body();
        assertEquals(200, bean.code());
        assertEquals("ok", bean.msg());
        assertEquals("13800000000", bean.data().getMobile());
    }
}
