package app.http;

import c.a.i.g_2;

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

import k.b0;
import k.i0.i.f_2;
import k.x;

import l.c_2;

public class RequestSigner {
    public static String signSalt = "YOUR_SIGN_SECRET";
    private static final String bodyKey = "_body";

    /**
     * Keys sort in natural String order in the TreeMap, and the body, when read, is one "_body"
     * entry. A fresh timeStamp is set here, and that value is the one that gets signed.
     */
    public static SortedMap<String, Object> buildParams(b0 request) {
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        sortedMap.putAll(parseQuery(request));
        sortedMap.put("timeStamp", System.currentTimeMillis());
        if (f_2.e(request.g())) {
            Optional.ofNullable(readBody(request)).ifPresent(sortedMap::putAll);
        }
        // Null, JSONNull and "" values are dropped, so keys with empty values never reach the
        // signature.
        sortedMap.values().removeIf(v -> v instanceof JSONNull || v == null || v.equals(""));
        return sortedMap;
    }

    /**
     * On IOException the body text stays null, and buildParams then drops the "_body" entry.
     * Without a content type, UTF-8 is used.
     */
    public static Map<String, Object> readBody(final b0 request) {
        String s = null;
        try {
            c_2 requestBuffer = new c_2();
            request.a().h(requestBuffer);
            Charset charset = StandardCharsets.UTF_8;
            x contentType = request.a().b();
            if (contentType != null) {
                charset = contentType.b(StandardCharsets.UTF_8);
            }
            s = requestBuffer.clone().Q(charset);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return c.a.g.q.j_2.c(new HashMap<>(1)).put(bodyKey, s).build();
    }

    // Sign = hash of the sorted "key=value" pairs joined by '&' with the salt appended, upper-cased.
    public static Map<String, Object> signMap(Map<String, Object> map) {
        map.put("timeStamp", System.currentTimeMillis());
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        // Mutates and returns the given map. "sign" is added only after hashing, but a map signed
        // before still holds its old "sign", which then goes into the new hash. For example, {b=2,
        // a=1} hashes "a=1&b=2&timeStamp=<millis>" followed by signSalt.
        map.put("sign", g_2.q0(Arrays.stream(keys).map(key -> key + "=" + (!map.containsKey(key) ? "" : map.get(key))).collect(Collectors.joining("&")) + signSalt).toUpperCase());
        return map;
    }

    public static Map<String, Object> signRequest(b0 request) {
        Map<String, Object> builder = buildParams(request);
        Object[] keys = builder.keySet().toArray();
        Arrays.sort(keys);
        // Same scheme as signMap, applied to what buildParams returns.
        builder.put("sign", g_2.q0(Arrays.stream(keys).map(key -> key + "=" + (!builder.containsKey(key) ? "" : builder.get(key))).collect(Collectors.joining("&")) + signSalt).toUpperCase());
        return builder;
    }

    public static Map<String, String> parseQuery(b0 request) {
        if (c.a.g.v.k_2.C0(request.k().F())) {
            // The whole query is decoded before splitting, and each pair splits at its first '=',
            // so "a=b=c" gives key "a" and value "b=c".
            return Arrays.stream(URLDecoder.decode(request.k().F(), StandardCharsets.UTF_8).split("&")).collect(
                    Collectors.toMap(s -> s.substring(0, s.indexOf("="))
                            , s -> s.substring(s.indexOf("=") + 1)));
        }
        return new HashMap<>(4);
    }
}
