package app.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import b.b.i0;

import app.storage.PrefsUtil;
import app.util.AppUtils;
import app.util.DebugUtil;
import app.util.NetworkUtils;

import c.a.g.j.b_2;

import com.google.gson.FieldNamingPolicy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import k.b0;
import k.c_2;
import k.d0;
import k.d_2;
import k.w;
import k.z;

import n.s;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Process-wide singleton. setAppContext must run before the first getClient, because the cache
 * directory and every interceptor read appContext.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    /**
     * buildOkHttpClient casts trustManagers[0] to X509TrustManager, so the first manager the
     * default algorithm returns must be an X.509 one.
     */
    public final TrustManager[] trustManagers = systemTrustManagers();

    // Trust managers backed by the platform's default trust store.
    private static TrustManager[] systemTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so if no trust store can be loaded the field initializer fails
            // and no RetrofitClient can be created.
            throw new RuntimeException(e);
        }
    }

    /**
     * Built on the first call and reused afterwards.
     */
    private d.h.d.d_2 buildGson() {
        if (gson == null) {
            d.h.d.e_2 builder = new d.h.d.e_2();
            builder.v();
            builder.u(new FieldNameStrategy());
            builder.n();
            this.gson = builder.d();
        }
        return this.gson;
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private d.h.d.d_2 gson;
    public static final String baseUrl = "https://api.example/api/";
    public static String sessionToken = "";
    public static String h5Url = "https://api.example/web/#/";
    private Context appContext;

    /**
     * Every call makes a new client and a new cache over the same "responses" directory, sized 50
     * * 1024 * 1024 = 52,428,800 bytes. A null appContext or any TLS failure surfaces as a
     * RuntimeException.
     */
    private z buildOkHttpClient() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            File cacheFile = new File(appContext.getCacheDir(),"responses");
            c_2 cache = new c_2( cacheFile,50 * 1024 * 1024);
            final SSLSocketFactory ssfFactory = sslContext.getSocketFactory();
            // Logging detail follows DebugUtil.enabled: full bodies when set, nothing otherwise.
            z.b_2 builder = new z.b_2()
                    .I(ssfFactory,(X509TrustManager) trustManagers[0])
                    .J(30L, TimeUnit.SECONDS)
                    .C(30L, TimeUnit.SECONDS)
                    .i(30L,TimeUnit.SECONDS)
                    .z(Proxy.NO_PROXY)
                    .a(new HeaderInterceptor())
                    .a(new CookieResponseInterceptor(appContext))
                    .a(new CookieRequestInterceptor(appContext))
                    .a(new CacheInterceptor(appContext))
                    .e(cache)
                    .a(new HttpLoggingInterceptor().d(DebugUtil.enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
            return builder.d();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a fresh client through getClient, so two builders never share a client or
     * its cache object. NullSafeConverterFactory is listed before the Gson-based factory.
     */
    public s.b_2 newRetrofitBuilder(String baseUrl) {
        return new s.b_2().i(getClient())
                .c(baseUrl)
                .b(new NullSafeConverterFactory())
                .b(n.w.a.a_2.g(buildGson()))
                .a(n.v.a.g_2.d());
    }

    public z getClient() {
        return this.buildOkHttpClient();
    }

    public class HeaderInterceptor implements w {
        private HeaderInterceptor() {
        }

        @Override
        @i0
        public d0 intercept(w.a_2 chain) throws IOException {
            b0 originalRequest = chain.request();
            b0.a_2 builder = originalRequest.h();
            // When connected, a response may be reused for 60 seconds. Offline, only cached
            // responses are accepted, up to 60*60*24*28 = 2,419,200 seconds (28 days) stale.
            builder.a("accept", "application/json;versions=1");
            if (NetworkUtils.isConnected(getAppContext(RetrofitClient.this))) {
                builder.a("cache-control", "public, max-age=" + 60);
            } else {
                builder.a("cache-control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
            }
            builder.a(HeaderKeys.VERSION, String.valueOf(AppUtils.getVersion(getAppContext(RetrofitClient.this))));
            builder.a(HeaderKeys.DEVICE_TYPE, "Android");
            // An empty string is sent when no device_id is stored.
            builder.a(HeaderKeys.DEVICE_ID, PrefsUtil.getString3("device_id",""));
            // Only the original request's query and body are signed, not these headers. timeStamp
            // must come from the same map as sign, since a second clock read would not match the
            // signed value.
            Map<String, Object> param = RequestSigner.signRequest(originalRequest);
            builder.a(HeaderKeys.TIMESTAMP, b_2.z0(param.get("timeStamp")));
            builder.a(HeaderKeys.SIGN, b_2.z0(param.get("sign")));
            return chain.e(builder.b());
        }
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext(RetrofitClient instance) {
        return instance.appContext;
    }

    public static class CacheInterceptor implements w {
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        /**
         * Offline requests are rebuilt with the 0-second and 365-day policy built above.
         * Connectivity is checked again after the call, so if it changes mid-call the response
         * follows the later state: max-age=0 online, or a max-stale of 2,419,200 seconds (28 days)
         * offline.
         */
        @Override
        @i0
        public d0 intercept(w.a_2 chain) throws IOException {
            d_2.a_2 builder = new d_2.a_2();
            builder.c(0, TimeUnit.SECONDS);
            builder.d(365, TimeUnit.DAYS);
            d_2 cacheControl = builder.a();

            b0 request = chain.request();
            if (!NetworkUtils.isConnected(context)) {
                request = request.h().c(cacheControl).b();
            }

            d0 originalResponse = chain.e(request);
            if (NetworkUtils.isConnected(context)) {
                int maxAge = 0;
                return originalResponse.I0().p("Pragma").i("Cache-Control", "public ,max-age=" + maxAge).c();
            } else {
                int maxStale = 60 * 60 * 24 * 28;
                return originalResponse.I0().p("Pragma").i("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).c();
            }
        }
    }

    public static class CookieRequestInterceptor implements w {
        private Context context;

        public CookieRequestInterceptor(Context context) {
            this.context = context;
        }

        /**
         * The stored "cookie" string is sent as is, and is empty when nothing has been stored yet.
         */
        @Override
        @i0
        public d0 intercept(w.a_2 chain) throws IOException {
            b0.a_2 builder = chain.request().h();
            String cookie = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("cookie", "");
            builder.a("Cookie", cookie);
            return chain.e(builder.b());
        }
    }

    public static class CookieResponseInterceptor implements w {
        private Context context;

        public CookieResponseInterceptor(Context context) {
            this.context = context;
        }

        /**
         * Merges Set-Cookie values into the stored "cookie" string by name, and a new value
         * replaces an old one with the same name. Every ';' piece counts as a pair, so attributes
         * such as " Path=/" are kept as entries too, leading space included.
         */
        @Override
        @i0
        public d0 intercept(w.a_2 chain) throws IOException {
            d0 originalResponse = chain.e(chain.request());
            if (!originalResponse.c0("Set-Cookie").isEmpty()) {
                List<String> cookieHeaders = originalResponse.c0("Set-Cookie");
                if (!TextUtils.isEmpty(cookieHeaders.toString())) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String sp_cookie = sharedPreferences.getString("cookie", "");
                    //解析现有的Cookie
                    HashMap<String, String> cookieHashMap = new HashMap();
                    if (!TextUtils.isEmpty(sp_cookie)) {
                        String[] spcookies = sp_cookie.split(";");
                        for (String ck : spcookies) {
                            if (ck.contains("=")) {
                                String[] cookie = ck.split("=");
                                // Only the text between the first and second '=' is kept, so
                                // "t=a=b" stores "t" with "a".
                                cookieHashMap.put(cookie[0], cookie[1]);
                            } else {
                                cookieHashMap.put(ck, "");
                            }
                        }
                    }
                    String[] cookieHeader = c.a.g.v.k_2.P0(";", cookieHeaders).split(";");
                    //解析新增的Cookie
                    for (String jk : cookieHeader) {
                        // A piece with more than one '=' keeps its name with an empty value, so
                        // "t=a=b" stores "t" with "".
                        String[] cookie = jk.split("=");
                        if (cookie.length == 2) {
                            cookieHashMap.put(cookie[0], cookie[1]);
                        } else {
                            cookieHashMap.put(cookie[0], "");
                        }
                    }

                    //重新保存
                    StringBuilder cookie = new StringBuilder();
                    // Entry order follows HashMap iteration and is not fixed. An empty value is
                    // written as the bare name, and every entry ends with ';', as in "a=1;flag;".
                    if (cookieHashMap.size() > 0) {
                        Set<String> keys = cookieHashMap.keySet();
                        for (String key : keys) {
                            cookie.append(key);
                            String value = cookieHashMap.get(key);
                            if (!TextUtils.isEmpty(value)) {
                                cookie.append("=");
                                cookie.append(value);
                            }
                            cookie.append(";");
                        }
                    }
                    editor.putString("cookie", cookie.toString());
                    editor.apply();
                }
            }

            return originalResponse;
        }
    }

    public static class FieldNameStrategy implements d.h.d.c_2 {
        private FieldNameStrategy() {
        }

        @Override
        public String a(Field fieldAttributes) {
            JsonFieldName jsonFieldName = fieldAttributes.getAnnotation(JsonFieldName.class);
            if (jsonFieldName != null) {
                return jsonFieldName.value();
            }
            return FieldNamingPolicy.IDENTITY.a(fieldAttributes);
        }
    }
}
