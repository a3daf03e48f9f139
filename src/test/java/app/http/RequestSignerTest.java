/*
 * Checks that RequestSigner.signRequest turns a GET query into a map of URL-decoded parameters
 * sorted by key, plus timeStamp and sign.
 */
package app.http;

import static org.junit.Assert.*;

import cn.hutool.crypto.SecureUtil;

import java.util.Map;

import okhttp3.Request;

import org.junit.Test;

public class RequestSignerTest {

    /**
     * Builds the expected signature: the uppercase hex MD5 of the joined pairs with
     * RequestSigner.signSalt appended.
     */
    private static String sign(String joined) {
        return SecureUtil.md5(joined + RequestSigner.signSalt).toUpperCase();
    }

    @Test
    public void signsSortedDecodedQueryWithoutEmptyValues() {
        // A bare flag has no value, and a repeated key signs all its values.
        Request get = new Request.Builder().url("http://127.0.0.1/x?b=x%20y&e=&a=1&c=p%3Dq&flag&a=2").build();
        Map<String, Object> p = RequestSigner.signRequest(get);
        Object ts = p.get("timeStamp");
        // The key e= is dropped because its value is empty, which is why only a, b and c remain
        // before sign and timeStamp.
        assertEquals("[a, b, c, sign, timeStamp]", p.keySet().toString());
        assertEquals("p=q", p.get("c"));
        // The two values of a are joined as 1,2, and the decoded values x y and p=q are signed as
        // they are.
        assertEquals(sign("a=1,2&b=x y&c=p=q&timeStamp=" + ts), p.get("sign"));
    }
}
