/*
 * Computes the signature that HeaderInterceptor sends with each request. buildParams gathers the
 * decoded query pairs and a fresh millisecond timestamp. For methods that may carry a body, it
 * also adds the raw body under "_body". It then drops null, JSONNull and empty values. signRequest
 * hashes these entries in sorted key order with the salt and adds "sign", and signMap does the
 * same for a caller's own map. The body is one string entry, so it is signed as sent rather than
 * field by field.
 */
package app.http;

import cn.hutool.crypto.SecureUtil;

import cn.hutool.core.net.URLDecoder;
import cn.hutool.json.JSONNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.internal.http.HttpMethod;
import okhttp3.MediaType;

import okio.Buffer;

public class RequestSigner {
    public static String signSalt = "YOUR_SIGN_SECRET";
    private static final String bodyKey = "_body";

    /**
     * The TreeMap keeps keys in String order, so "_body" sorts before "a". timeStamp is put after
     * the query, so a query key with that name is overwritten by the current time.
     */
    public static SortedMap<String, Object> buildParams(Request request) {
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        sortedMap.putAll(parseQuery(request));
        sortedMap.put("timeStamp", System.currentTimeMillis());
        if (HttpMethod.permitsRequestBody(request.method())) {
            Optional.ofNullable(readBody(request)).ifPresent(sortedMap::putAll);
        }
        // Removal runs last, so a failed body read (null) leaves no "_body" key, and an empty
        // query value such as "a=" is not signed.
        sortedMap.values().removeIf(v -> v instanceof JSONNull || v == null || v.equals(""));
        return sortedMap;
    }

    public static Map<String, Object> readBody(final Request request) {
        String s = null;
        try {
            Buffer requestBuffer = new Buffer();
            request.body().writeTo(requestBuffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = request.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            s = requestBuffer.clone().readString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cn.hutool.core.map.MapUtil.builder(new HashMap<String, Object>(1)).put(bodyKey, s).build();
    }

    // Sign = hash of the sorted "key=value" pairs joined by '&' with the salt appended, upper-cased.
    public static Map<String, Object> signMap(Map<String, Object> map) {
        // Mutates and returns the given map, so the map must be modifiable. Arrays.sort needs keys
        // that compare with each other, such as all Strings.
        map.put("timeStamp", System.currentTimeMillis());
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        map.put("sign", SecureUtil.md5(Arrays.stream(keys).map(key -> key + "=" + (!map.containsKey(key) ? "" : map.get(key))).collect(Collectors.joining("&")) + signSalt).toUpperCase());
        return map;
    }

    public static Map<String, Object> signRequest(Request request) {
        Map<String, Object> builder = buildParams(request);
        Object[] keys = builder.keySet().toArray();
        Arrays.sort(keys);
        // Example: a POST to ?a=1 with body {"x":1} at time 1000 hashes
        // "_body={"x":1}&a=1&timeStamp=1000" followed by signSalt, and the hex MD5 is upper-cased.
        // The returned map keeps the timestamp that was signed.
        builder.put("sign", SecureUtil.md5(Arrays.stream(keys).map(key -> key + "=" + (!builder.containsKey(key) ? "" : builder.get(key))).collect(Collectors.joining("&")) + signSalt).toUpperCase());
        return builder;
    }

    public static Map<String, String> parseQuery(Request request) {
        if (cn.hutool.core.util.StrUtil.isNotBlank(request.url().encodedQuery())) {
            // Each pair splits at its first '=' before it is decoded, so "a=b%3Dc" gives key "a" and
            // value "b=c". A pair without '=' has an empty value, and a repeated key joins its
            // values with ','.
            return Arrays.stream(request.url().encodedQuery().split("&")).collect(
                    Collectors.toMap(s -> URLDecoder.decode(s.split("=", 2)[0], StandardCharsets.UTF_8)
                            , s -> s.contains("=") ? URLDecoder.decode(s.substring(s.indexOf("=") + 1), StandardCharsets.UTF_8) : ""
                            , (a, b) -> a + "," + b));
        }
        // A missing or blank query gives an empty, modifiable map.
        return new HashMap<>(4);
    }
}
