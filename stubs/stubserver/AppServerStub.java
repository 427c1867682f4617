// Stand-in for the app's own servers, which can't be had: the cloud config
// (https://cloud.example/v3/api/ccf), the update check (https://api.update.example/v3/api/appVersion/check),
// the ad policy (https://policy.example/v3/api/tactic), the promotion upload
// (http://upload.example/ads/oceanengine/ads) and the APK downloads. One JDK HTTP server on
// 127.0.0.1 that serves these paths from the files of a folder and computes its answers from the
// request. The app reaches it when the system property fastkey.server holds the base URL that
// start() returns (see http.HttpClientConfig).
//
// Files of the folder:
//   cloud_config.json  the "data" object of the cloud config answer (CloudCfgPojo: {"funcs":{...}})
//   policy.json        {"sign": n, "data": {versionKey: {"rules": {...}, "policies": {...}}}}
//   version.json       {"versionCode": n, "versionName": "...", "apk": "download/x.apk",
//                       "description": [...], "markets": [...]}
//   download/...       APK files, served under /download/...
//   uploads.log        written by the stub: one line per promotion upload it received
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServerStub {
    private static final Map<String, HttpServer> SERVERS = new HashMap<>();

    private final File root;

    private AppServerStub(File root) {
        this.root = root;
    }

    /**
     * Starts a server on 127.0.0.1 (any free port) serving the given folder and returns its base
     * URL, e.g. "http://127.0.0.1:41234".
     */
    public static synchronized String start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AppServerStub stub = new AppServerStub(folder);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SERVERS.put(base, server);
        return base;
    }

    /** Stops the server start() returned this base URL for. */
    public static synchronized void stop(String baseUrl) {
        HttpServer server = SERVERS.remove(baseUrl);
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = readAll(ex.getRequestBody());
            switch (path) {
                case "/v3/api/ccf":
                    sendJson(ex, cloudConfig());
                    break;
                case "/v3/api/tactic":
                    sendJson(ex, policy(body));
                    break;
                case "/v3/api/appVersion/check":
                    sendJson(ex, versionCheck(ex, body));
                    break;
                case "/ads/oceanengine/ads":
                    sendJson(ex, upload(ex.getRequestURI().getRawQuery()));
                    break;
                default:
                    sendFile(ex, path);
            }
        } catch (Exception e) {
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, msg.length);
            ex.getResponseBody().write(msg);
        } finally {
            ex.close();
        }
    }

    private JSONObject cloudConfig() throws Exception {
        File file = new File(root, "cloud_config.json");
        if (!file.isFile()) {
            return status(404, "no cloud config");
        }
        return status(200, "ok").put("data", new JSONObject(readFile(file)));
    }

    /** Answers 200 with the policy unless the posted sign already equals the file's sign. */
    private JSONObject policy(String body) throws Exception {
        File file = new File(root, "policy.json");
        if (!file.isFile()) {
            return status(404, "no policy");
        }
        JSONObject policy = new JSONObject(readFile(file));
        long postedSign = body.isEmpty() ? 0 : new JSONObject(body).optLong("sign", 0);
        if (policy.optLong("sign") == postedSign && postedSign != 0) {
            return status(304, "policy not modified");
        }
        return status(200, "ok").put("data", policy);
    }

    /** Compares the versionCode in the posted baseArgs with the configured latest version. */
    private JSONObject versionCheck(HttpExchange ex, String body) throws Exception {
        File file = new File(root, "version.json");
        if (!file.isFile()) {
            return status(404, "no version info");
        }
        JSONObject latest = new JSONObject(readFile(file));
        JSONObject args = decodeBaseArgs(new JSONObject(body).optString("baseArgs"));
        int posted = args.optInt("versionCode", 0);
        if (posted >= latest.optInt("versionCode")) {
            return status(201, "already latest");
        }
        String apk = latest.optString("apk");
        JSONObject data = new JSONObject();
        data.put("appCd", args.optString("pkg"));
        data.put("versionCode", latest.optInt("versionCode"));
        data.put("versionName", latest.optString("versionName"));
        data.put("appUrl", latest.has("appUrl") ? latest.optString("appUrl")
                : "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + apk);
        File apkFile = new File(root, apk);
        data.put("appMd5", apkFile.isFile() ? md5(apkFile) : "");
        data.put("description", latest.optJSONArray("description") != null
                ? latest.optJSONArray("description") : new JSONArray());
        if (latest.optJSONArray("markets") != null) {
            data.put("markets", latest.optJSONArray("markets"));
        }
        return status(200, "ok").put("data", data);
    }

    /** Records the upload; a device id already recorded is answered with 6100. */
    private synchronized JSONObject upload(String query) throws Exception {
        if (query == null || query.isEmpty()) {
            return status(400, "empty upload");
        }
        String id = query.split("&")[0];
        File log = new File(root, "uploads.log");
        boolean seen = log.isFile() && ("\n" + readFile(log)).contains("\n" + id + "&");
        try (FileWriter w = new FileWriter(log, true)) {
            w.write(query + "\n");
        }
        return seen ? status(6100, "already uploaded") : status(200, "ok").put("data", id);
    }

    private void sendFile(HttpExchange ex, String path) throws IOException {
        File file = new File(root, path);
        boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static JSONObject decodeBaseArgs(String baseArgs) throws Exception {
        if (baseArgs.isEmpty()) {
            return new JSONObject();
        }
        byte[] json = Base64.getUrlDecoder().decode(baseArgs.trim());
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }

    private static JSONObject status(int status, String msg) throws Exception {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static void sendJson(HttpExchange ex, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(Files.readAllBytes(file.toPath()));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
