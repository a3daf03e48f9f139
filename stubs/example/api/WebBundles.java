// Stand-in for the API server's web bundle versions (part of ApiServer): the newest version and bsdiff patches up to it.
package example.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves vue/version?version=V (the newest version, and a patch URL when V is older) and
 * vue/patch/V-N.patch (made by bsdiff from bundle V to bundle N). It starts with the app's own 0.0.1.
 */
public class WebBundles implements HttpHandler {
    private final Map<String, byte[]> zips = new HashMap<>();
    private String latest;

    public WebBundles() {
        try {
            publish("0.0.1", Files.readAllBytes(Paths.get("src/main/assets/vue/0.0.1.zip")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void publish(String version, byte[] zip) {
        zips.put(version, zip);
        latest = version;
    }

    /**
     * Publishes a bundle whose index.html names its version.
     */
    public void publish(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html>\n<html><body><p>Web bundle " + version + "</p></body></html>\n").getBytes(StandardCharsets.UTF_8));
        }
        publish(version, bytes.toByteArray());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/version")) {
            String version = ApiServer.params(ex).get("version");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", latest);
            data.put("update", !latest.equals(version));
            if (!latest.equals(version)) {
                data.put("fileUrl", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/api/vue/patch/" + version + "-" + latest + ".patch");
            }
            ApiServer.reply(ex, ApiServer.result(200, "ok", data));
            return;
        }
        String[] versions = path.substring(path.lastIndexOf('/') + 1).replace(".patch", "").split("-");
        byte[] patch = versions.length == 2 && zips.containsKey(versions[0]) && zips.containsKey(versions[1])
                ? bsdiff(zips.get(versions[0]), zips.get(versions[1])) : null;
        ex.sendResponseHeaders(patch == null ? 404 : 200, patch == null ? -1 : patch.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (patch != null) {
                out.write(patch);
            }
        }
    }

    /**
     * Debian's bsdiff, over temporary files.
     */
    private static byte[] bsdiff(byte[] oldZip, byte[] newZip) throws IOException {
        Path dir = Files.createTempDirectory("bundles");
        try {
            Files.write(dir.resolve("old"), oldZip);
            Files.write(dir.resolve("new"), newZip);
            Process bsdiff = new ProcessBuilder("bsdiff", "old", "new", "patch").directory(dir.toFile()).inheritIO().start();
            if (bsdiff.waitFor() != 0) {
                throw new IOException("bsdiff failed");
            }
            return Files.readAllBytes(dir.resolve("patch"));
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            for (String name : new String[]{"old", "new", "patch"}) {
                Files.deleteIfExists(dir.resolve(name));
            }
            Files.delete(dir);
        }
    }
}
