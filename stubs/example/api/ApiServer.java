// Stand-in for the app's API server (https://api.example/api/, not to be had): accounts, SMS codes and tokens kept while it runs.
package example.api;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Every answer is HTTP 200 with a JSON body {code, msg, data}, as the client's BaseBean reads it.
 * Requests are handled one at a time on the server's own thread.
 */
public class ApiServer {
    private static final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    public final WebBundles bundles = new WebBundles();

    private static class Account {
        String name;
        String password;
        // Devices that have proved the mobile by an SMS code; a password login is taken only from these.
        final Set<String> devices = new HashSet<>();
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        call("sms/register", p -> accounts.containsKey(p.get("mobile")) ? result(400, "该手机号已注册", null) : sendCode(p));
        Function<Map<String, String>, Map<String, Object>> toAccount = p -> accounts.containsKey(p.get("mobile")) ? sendCode(p) : result(404, "账号不存在", null);
        call("sms/reset", toAccount);
        call("sms/login", toAccount);
        call("user/register", this::register);
        call("user/login", this::login);
        call("user/smsLogin", this::smsLogin);
        call("user/resetPassword", this::resetPassword);
        route("vue/", bundles);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer(port);
        api.server.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves baseUrl() + path. */
    public void route(String path, HttpHandler handler) {
        server.createContext("/api/" + path, handler);
    }

    /** The code last sent to this mobile and not used yet, as the phone would receive it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void call(String path, Function<Map<String, String>, Map<String, Object>> action) {
        route(path, ex -> {
            Map<String, String> p = params(ex);
            Map<String, Object> answer;
            synchronized (this) {
                answer = action.apply(p);
            }
            reply(ex, answer);
        });
    }

    /** Query, form or JSON body fields; deviceId falls back to the header the client sends. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().stream().filter(e -> !e.getValue().isJsonNull())
                    .forEach(e -> p.put(e.getKey(), e.getValue().getAsString()));
        } else {
            for (String pair : (Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + body).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        p.putIfAbsent("deviceId", Objects.toString(ex.getRequestHeaders().getFirst("deviceId"), ""));
        return p;
    }

    public static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("msg", msg);
        bean.put("data", data);
        return bean;
    }

    public static void reply(HttpExchange ex, Object json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> sendCode(Map<String, String> p) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(p.get("mobile"), code);
        System.out.println("SMS code for " + p.get("mobile") + ": " + code);
        return result(200, "验证码已发送", p.get("mobile"));
    }

    /** A right code is used up, and the device that sent it is then trusted for the account. */
    private boolean useCode(Map<String, String> p, Account account) {
        if (account == null || p.get("smsCode") == null || !smsCodes.remove(p.get("mobile"), p.get("smsCode"))) {
            return false;
        }
        account.devices.add(p.get("deviceId"));
        return true;
    }

    private Map<String, Object> register(Map<String, String> p) {
        if (accounts.containsKey(p.get("mobile"))) {
            return result(400, "该手机号已注册", null);
        }
        Account account = new Account();
        account.name = p.get("name");
        account.password = p.get("password");
        if (!useCode(p, account)) {
            return result(400, "验证码错误", null);
        }
        accounts.put(p.get("mobile"), account);
        return result(200, "注册成功", user(p.get("mobile"), account, null));
    }

    private Map<String, Object> login(Map<String, String> p) {
        Account account = accounts.get(p.get("mobile"));
        if (account == null || !account.password.equals(p.get("password"))) {
            return result(401, "手机号或密码错误", null);
        }
        if (!account.devices.contains(p.get("deviceId"))) {
            return result(403, "新设备登录，请验证短信验证码", null);
        }
        return result(200, "登录成功", user(p.get("mobile"), account, UUID.randomUUID().toString()));
    }

    private Map<String, Object> smsLogin(Map<String, String> p) {
        Account account = accounts.get(p.get("mobile"));
        if (!useCode(p, account)) {
            return result(400, "验证码错误", null);
        }
        return result(200, "登录成功", user(p.get("mobile"), account, UUID.randomUUID().toString()));
    }

    private Map<String, Object> resetPassword(Map<String, String> p) {
        Account account = accounts.get(p.get("mobile"));
        if (!useCode(p, account)) {
            return result(400, "验证码错误", null);
        }
        account.password = p.get("password");
        return result(200, "密码已重置", null);
    }

    private static Map<String, Object> user(String mobile, Account account, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("mobile", mobile);
        user.put("name", account.name);
        user.put("authorization", token);
        return user;
    }
}
