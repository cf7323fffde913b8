/*
 * Stand-in for the servers the app talks to: the app's REST API (BuildConfig.API_HOST + "/rest",
 * the operation chosen by the "method" parameter), Qiniu's upload host (what UploadManager posts
 * to) and the material (image) host the pictures are loaded from. One small in-memory server on
 * 127.0.0.1 with a free port, reached as the JVM's HTTP proxy: requests arrive in proxy form
 * (absolute URI, Host header) and are dispatched by host. It checks neither appKey nor sign.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.zip.CRC32;

public class ApiServer {
    public static final String API_HOST = "api.app.example";
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().create();

    /** What a handler gives back when the request breaks a rule: sent as {"ErrorResponse": ...}. */
    static class ApiError extends RuntimeException {
        ApiError(String subMsg) { super(subMsg); }
    }

    interface Handler { Object handle(Req r); }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> responseKeys = new HashMap<>();
    final Data data = new Data();
    final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    /**
     * Called with (hxUsername, hxPassword) when register gives a user a chat account. It creates
     * the account in the chat stand-in (com.easemob.chat.EMChatManager) as seen from this
     * server's class loader; a caller whose app runs in another class loader can replace it.
     */
    public BiConsumer<String, String> chatAccountCreator =
            (name, password) -> com.easemob.chat.EMChatManager.getInstance().createAccountOnServer(name, password);

    // ---------------------------------------------------------------- life cycle

    /** Starts a fresh server on 127.0.0.1 with a free port. */
    public static ApiServer start() {
        ApiServer s = new ApiServer();
        UserApi.register(s);
        DynamicApi.register(s);
        TrystApi.register(s);
        WalletApi.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-api");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /**
     * Points the JVM's HTTP clients at this server (http.proxyHost / http.proxyPort); https too,
     * which it does not serve, so that no library's own https call leaves the machine.
     */
    public ApiServer useAsProxy() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        return this;
    }

    /**
     * Stops the server. The proxy settings are left pointing at its closed port, so a late
     * request fails on 127.0.0.1 instead of leaving the machine.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String method, String responseKey, Handler h) {
        handlers.put(method, h);
        responseKeys.put(method, responseKey);
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last SMS code sent to this phone, whatever it was for; null if none. */
    public synchronized String lastSmsCode(String phone) {
        Data.Sms s = data.sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Id of the user with this phone, 0 if none. */
    public synchronized int userId(String phone) {
        Data.User u = data.userByPhone(phone);
        return u == null ? 0 : u.id;
    }

    /** The push id a user's device registered, or null. */
    public synchronized String pushId(int userId) {
        return data.pushIds.get(userId);
    }

    /** A user as the server holds it, as JSON (password left out). */
    public synchronized JsonObject user(int id) {
        Data.User u = data.users.get(id);
        return u == null ? null : GSON.toJsonTree(u).getAsJsonObject();
    }

    /** Stored upload bytes for a key, or null. */
    public synchronized byte[] upload(String key) {
        Data.Upload u = data.uploads.get(key);
        return u == null ? null : u.bytes;
    }

    /** Everything stored of one kind ("dynamics", "comments", "praises", "demands", "orders", ...), as JSON. */
    public synchronized JsonElement dump(String what) {
        return GSON.toJsonTree(data.table(what));
    }

    /**
     * What Ping++ would tell the server once a charge is paid (its webhook): applies what the
     * charge was for (beans, balance, a tryst order, a demand pick). Returns false for an unknown
     * or already paid charge.
     */
    public synchronized boolean chargePaid(String chargeId) {
        return WalletApi.paid(this, chargeId);
    }

    /** The operator's audit of a small-Y application. */
    public synchronized boolean auditSmallY(int userId, boolean pass) {
        Data.SmallY y = data.smallYs.get(userId);
        if (y == null || !"AUDITING".equals(y.auditStatus)) return false;
        y.auditStatus = pass ? "AUDITED" : "AUDIT_FAIL";
        y.modifyTime = now();
        return true;
    }

    /** The operator publishes a release: yc.version.get offers it from then on. */
    public synchronized void publishVersion(int versionCode, String versionName, String downloadUrl, String description) {
        Data.Version v = new Data.Version();
        v.versionCode = versionCode;
        v.versionName = versionName;
        v.downloadUrl = downloadUrl;
        v.description = description;
        data.version = v;
    }

    // ---------------------------------------------------------------- HTTP

    /**
     * API host: /rest. Any other host: a POST is an upload to Qiniu (upload.qiniu.com, its backup
     * host and IPs); a GET serves uploaded bytes by key, whether asked of BuildConfig.MATERIAL_HOST
     * or of the Qiniu CDN host util/MaterialUrlUtil builds image URLs on (its ?imageView2 query,
     * a resize, is not applied).
     */
    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":") && !host.startsWith("[")) host = host.substring(0, host.indexOf(':'));
            byte[] body = readAll(ex.getRequestBody());
            if (API_HOST.equalsIgnoreCase(host)) {
                if (!"/rest".equals(uri.getPath())) { send(ex, 404, "text/plain", "no such path".getBytes()); return; }
                Map<String, String> params = parseQuery(uri.getRawQuery());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                }
                sendJson(ex, 200, rest(params));
            } else if ("POST".equals(ex.getRequestMethod())) {
                Qiniu.upload(this, ex, uri, body);
            } else {
                byte[][] found = new byte[1][];
                String[] type = new String[1];
                synchronized (this) {
                    String key = URLDecoder.decode(uri.getRawPath().substring(1), "UTF-8");
                    Data.Upload u = data.uploads.get(key);
                    if (u != null) { found[0] = u.bytes; type[0] = u.mimeType; }
                }
                if (found[0] == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, type[0], found[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Runs one REST call and gives the reply body: {"XxxResponse": {...}} or {"ErrorResponse": {...}}. */
    synchronized JsonObject rest(Map<String, String> params) {
        String method = params.get("method");
        Handler h = method == null ? null : handlers.get(method);
        JsonObject out = new JsonObject();
        if (h == null) {
            out.add("ErrorResponse", error("isv.invalid-method", "不支持的接口: " + method));
            return out;
        }
        try {
            Object result = h.handle(new Req(this, params));
            String key = responseKeys.get(method);
            JsonElement tree = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            if (key == null) return tree.getAsJsonObject();
            out.add(key, tree);
        } catch (ApiError e) {
            out.add("ErrorResponse", error("isv.business-error", e.getMessage()));
        }
        return out;
    }

    private static JsonObject error(String subCode, String subMsg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 40);
        e.addProperty("msg", "业务处理失败");
        e.addProperty("subCode", subCode);
        e.addProperty("subMsg", subMsg);
        return e;
    }

    static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- helpers shared by the APIs

    static String now() { return format(new Date()); }

    static String format(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    static Date parse(String s) {
        if (s == null) return null;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s.trim());
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static String urlSafeBase64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    static String sha1(byte[] b) {
        try {
            return urlSafeBase64(MessageDigest.getInstance("SHA-1").digest(b));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long crc32(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return c.getValue();
    }

    /** Newest-first rows, cut to the page asked for: "pages" from 0, rows newer than "refreshId" left out when it is given. */
    static <T> JsonObject page(Req r, List<T> newestFirst, java.util.function.ToIntFunction<T> id,
                               java.util.function.Function<T, Object> view, String listName) {
        int refreshId = r.num("refreshId");
        List<T> rows = new ArrayList<>();
        for (T t : newestFirst) if (refreshId <= 0 || id.applyAsInt(t) <= refreshId) rows.add(t);
        return cut(r, rows, view, listName);
    }

    /** Same paging for rows whose order is by modifyTime: rows changed after "modifyTime" are left out when it is given. */
    static <T> JsonObject pageByTime(Req r, List<T> newestFirst, java.util.function.Function<T, String> time,
                                     java.util.function.Function<T, Object> view, String listName) {
        String since = r.str("modifyTime");
        List<T> rows = new ArrayList<>();
        for (T t : newestFirst) if (since == null || time.apply(t).compareTo(since) <= 0) rows.add(t);
        return cut(r, rows, view, listName);
    }

    private static <T> JsonObject cut(Req r, List<T> rows, java.util.function.Function<T, Object> view, String listName) {
        int from = Math.max(0, r.num("pages")) * PAGE_SIZE;
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) out.add(view.apply(rows.get(i)));
        JsonObject o = new JsonObject();
        if (!out.isEmpty()) o.add(listName, GSON.toJsonTree(out)); // an empty page has no list, as the app's callers expect
        o.addProperty("hasNext", rows.size() > from + PAGE_SIZE);
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject tree(Object o) { return GSON.toJsonTree(o).getAsJsonObject(); }

    /** One request's parameters (query string plus form fields). */
    static final class Req {
        final ApiServer s;
        final Map<String, String> p;

        Req(ApiServer s, Map<String, String> p) { this.s = s; this.p = p; }

        /** The value, or null when absent, empty or the text "null". */
        String str(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        /** A text the app URL-encoded itself before sending (names, contents), decoded once more. */
        String text(String k, String what) {
            try {
                return URLDecoder.decode(need(k, what), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        String need(String k, String what) {
            String v = str(k);
            if (v == null) throw new ApiError("请输入" + what);
            return v;
        }

        int num(String k) {
            String v = str(k);
            if (v == null) return 0;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError("参数" + k + "格式不正确");
            }
        }

        double dbl(String k) {
            String v = str(k);
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError("参数" + k + "格式不正确");
            }
        }

        /** The calling user ("userId"); an error when nobody is logged in. */
        Data.User me() { return me("userId"); }

        Data.User me(String k) {
            Data.User u = s.data.users.get(num(k));
            if (u == null) throw new ApiError("请先登录");
            u.lastActive = now();
            if (str("longitude") != null && dbl("longitude") != 0) {
                u.longitude = dbl("longitude");
                u.latitude = dbl("latitude");
            }
            return u;
        }

        /** Another user named by a parameter; an error when there is none. */
        Data.User user(String k) {
            Data.User u = s.data.users.get(num(k));
            if (u == null) throw new ApiError("用户不存在");
            return u;
        }

        /** The viewer if one is logged in, else null. */
        Data.User viewer() { return s.data.users.get(num("userId")); }
    }
}
