/*
 * Builds the app's HTTP stack around a lazily created singleton. The singleton holds the context
 * and a TLS client that uses the platform trust store, a 50 MiB response cache and 30-second
 * timeouts. Its interceptors add version, device and signature headers, replay and store cookies
 * in the "config" preferences, and rewrite cache headers. newRetrofitBuilder joins that client
 * with a converter that turns empty bodies into null, a Gson converter that honours
 * @JsonFieldName, and an RxJava2 call adapter. setAppContext must run before any client is built,
 * because the cache directory and every interceptor read that context.
 */
package app.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage.PrefsUtil;
import app.util.AppUtils;
import app.util.DebugUtil;
import app.util.NetworkUtils;

import cn.hutool.core.convert.Convert;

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

import okhttp3.Request;
import okhttp3.Cache;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    private static RetrofitClient instance;
    /**
     * Filled per instance from the default factory. The first entry is cast to X509TrustManager
     * when the socket factory is set.
     */
    public final TrustManager[] trustManagers = systemTrustManagers();

    // Trust managers backed by the platform's default trust store.
    private static TrustManager[] systemTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Built once per instance on first use. serializeNulls writes null fields as JSON null, and
     * disabling HTML escaping keeps characters such as '<' and '=' literal in the output.
     */
    private com.google.gson.Gson buildGson() {
        if (gson == null) {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            builder.setFieldNamingStrategy(new FieldNameStrategy());
            builder.disableHtmlEscaping();
            this.gson = builder.create();
        }
        return this.gson;
    }

    /**
     * Creates the shared instance under a class lock and checks again inside the lock, so two
     * racing first calls create only one instance.
     */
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

    private com.google.gson.Gson gson;
    public static final String baseUrl = "https://api.example/api/";
    public static String sessionToken = "";
    public static String h5Url = "https://api.example/web/#/";
    /**
     * Takes h5Url's value when the class initialises. Later assignments to h5Url do not change it.
     */
    public static String webUrl = h5Url;
    public static String indexUrl;
    private Context appContext;

    private OkHttpClient buildOkHttpClient() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            File cacheFile = new File(appContext.getCacheDir(),"responses");
            // The cache holds 50 * 1024 * 1024 = 52,428,800 bytes in a "responses" folder under
            // the app cache directory.
            Cache cache = new Cache( cacheFile,50 * 1024 * 1024);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Application interceptors run in the order they are added: HeaderInterceptor, cookie
            // storing, cookie sending, cache rewriting, then logging. Logging therefore sees every
            // header the others added, and it shows bodies only while DebugUtil.enabled is set.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory,(X509TrustManager) trustManagers[0])
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .connectTimeout(30L,TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new CookieResponseInterceptor(appContext))
                    .addInterceptor(new CookieRequestInterceptor(appContext))
                    .addInterceptor(new CacheInterceptor(appContext))
                    .cache(cache)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(DebugUtil.enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
            return builder.build();
        } catch (Exception e) {
            // Any failure, including a null appContext when the cache directory is read, is
            // rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public Retrofit.Builder newRetrofitBuilder(String baseUrl) {
        // NullSafeConverterFactory is added before Gson, so Retrofit asks it first. It passes
        // non-empty bodies on to the Gson converter registered after it.
        return new Retrofit.Builder().client(getClient())
                .baseUrl(baseUrl)
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
    }

    /**
     * Each call builds a fresh client with its own Cache object, and nothing here keeps the
     * result.
     */
    public OkHttpClient getClient() {
        return this.buildOkHttpClient();
    }

    /**
     * A non-static inner class, so it can read the enclosing instance's appContext. The private
     * constructor lets only RetrofitClient create it.
     */
    public class HeaderInterceptor implements Interceptor {
        private HeaderInterceptor() {
        }

        @Override
        @NonNull
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.addHeader("accept", "application/json;versions=1");
            if (NetworkUtils.isConnected(appContext)) {
                // Online requests accept cached copies up to 60 seconds old. Offline requests use
                // only the cache and accept entries stale by up to 60*60*24*28 = 2,419,200 seconds
                // (28 days). addHeader appends, so any Cache-Control value already on the request
                // stays alongside the new one.
                builder.addHeader("cache-control", "public, max-age=" + 60);
            } else {
                builder.addHeader("cache-control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
            }
            builder.addHeader(HeaderKeys.VERSION, String.valueOf(AppUtils.getVersion(appContext)));
            builder.addHeader(HeaderKeys.DEVICE_TYPE, "Android");
            builder.addHeader(HeaderKeys.DEVICE_ID, PrefsUtil.getString("device_id",""));
            // Signs the original request, so the headers added here are not part of the signature.
            // The timestamp header comes from the same map as the sign, so the server receives the
            // exact time that was hashed.
            Map<String, Object> param = RequestSigner.signRequest(originalRequest);
            builder.addHeader(HeaderKeys.TIMESTAMP, Convert.toStr(param.get("timeStamp")));
            builder.addHeader(HeaderKeys.SIGN, Convert.toStr(param.get("sign")));
            return chain.proceed(builder.build());
        }
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Runs after HeaderInterceptor. When offline, cacheControl replaces the request's
     * Cache-Control header, so max-age=0 with max-stale of 365 days overrides the value added
     * earlier.
     */
    public static class CacheInterceptor implements Interceptor {
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public Response intercept(Interceptor.Chain chain) throws IOException {
            CacheControl.Builder builder = new CacheControl.Builder();
            builder.maxAge(0, TimeUnit.SECONDS);
            builder.maxStale(365, TimeUnit.DAYS);
            CacheControl cacheControl = builder.build();

            Request request = chain.request();
            if (!NetworkUtils.isConnected(context)) {
                request = request.newBuilder().cacheControl(cacheControl).build();
            }

            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isConnected(context)) {
                int maxAge = 0;
                return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public ,max-age=" + maxAge).build();
            } else {
                int maxStale = 60 * 60 * 24 * 28;
                return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
            }
        }
    }

    /**
     * Runs after CookieResponseInterceptor on the way out, so it sends the cookies stored so far.
     * Cookies from this call's response are stored only when that response passes back through
     * CookieResponseInterceptor.
     */
    public static class CookieRequestInterceptor implements Interceptor {
        private Context context;

        public CookieRequestInterceptor(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String cookie = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("cookie", "");
            // The stored "name=value;" string is sent unchanged as a single Cookie header.
            builder.addHeader("Cookie", cookie);
            return chain.proceed(builder.build());
        }
    }

    public static class CookieResponseInterceptor implements Interceptor {
        private Context context;

        public CookieResponseInterceptor(Context context) {
            this.context = context;
        }

        /**
         * Merges Set-Cookie values into the stored "cookie" string by name, and a new value
         * replaces an old one with the same name. Attributes such as Path are not stored, and an
         * expired cookie is removed.
         */
        @Override
        @NonNull
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                List<String> cookieHeaders = originalResponse.headers("Set-Cookie");
                // The class lock stops concurrent responses from interleaving their read, merge
                // and write of the stored string.
                if (!TextUtils.isEmpty(cookieHeaders.toString())) synchronized (CookieResponseInterceptor.class) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String sp_cookie = sharedPreferences.getString("cookie", "");
                    //解析现有的Cookie
                    HashMap<String, String> cookieHashMap = new HashMap();
                    if (!TextUtils.isEmpty(sp_cookie)) {
                        // The stored form is "a=1;b=2;". split drops the trailing empty piece, and
                        // a piece without '=' is kept as a name with an empty value.
                        String[] spcookies = sp_cookie.split(";");
                        for (String ck : spcookies) {
                            if (ck.contains("=")) {
                                String[] cookie = ck.split("=", 2);
                                // Split at the first '=' only, so "t=a=b" stores "t" with "a=b".
                                cookieHashMap.put(cookie[0], cookie[1]);
                            } else {
                                cookieHashMap.put(ck, "");
                            }
                        }
                    }
                    //解析新增的Cookie
                    for (String header : cookieHeaders) {
                        // Cookie.parse returns null for a header it cannot parse or whose domain
                        // does not match the request URL, and such headers are skipped.
                        Cookie cookie = Cookie.parse(chain.request().url(), header);
                        if (cookie == null) {
                            continue;
                        }
                        // Example: with "a=1;b=2;" stored, Set-Cookie headers "b=3; Path=/" and
                        // "a=x; Max-Age=0" leave only b=3, which is written back as "b=3;". A
                        // cookie with no expiry gets a far-future expiresAt, so it is kept.
                        if (cookie.expiresAt() < System.currentTimeMillis()) {
                            cookieHashMap.remove(cookie.name());
                        } else {
                            cookieHashMap.put(cookie.name(), cookie.value());
                        }
                    }

                    //重新保存
                    StringBuilder cookie = new StringBuilder();
                    if (cookieHashMap.size() > 0) {
                        Set<String> keys = cookieHashMap.keySet();
                        // Output order follows HashMap iteration, not the stored or received
                        // order. A name with an empty value is written without '='.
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
                    // The whole stored string is replaced, and apply() saves it in the background.
                    editor.putString("cookie", cookie.toString());
                    editor.apply();
                }
            }

            return originalResponse;
        }
    }

    public static class FieldNameStrategy implements com.google.gson.FieldNamingStrategy {
        private FieldNameStrategy() {
        }

        @Override
        public String translateName(Field field) {
            JsonFieldName jsonFieldName = field.getAnnotation(JsonFieldName.class);
            if (jsonFieldName != null) {
                return jsonFieldName.value();
            }
            return FieldNamingPolicy.IDENTITY.translateName(field);
        }
    }
}
