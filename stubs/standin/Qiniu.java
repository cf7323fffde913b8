/*
 * Stand-in for Qiniu's upload host (upload.qiniu.com / up.qiniu.com, the default zone of
 * qiniu-android-sdk's UploadManager): form uploads ("/" with token, key, file) and resumable
 * uploads (mkblk, bput, mkfile). Only tokens this server handed out are accepted; the bytes are
 * kept by key and served back by ApiServer as the material host.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Qiniu {
    private Qiniu() {}

    /** A token in Qiniu's shape (access key : sign : url-safe base64 of the put policy) that only this server knows. */
    static String newToken(ApiServer s, int userId) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"material\",\"deadline\":" + deadline + "}";
        String token = "standin:" + s.digits(8) + userId + ":" + ApiServer.urlSafeBase64(policy.getBytes(StandardCharsets.UTF_8));
        s.data.uploadTokens.put(token, deadline);
        return token;
    }

    static void upload(ApiServer s, HttpExchange ex, URI uri, byte[] body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", "standin" + System.nanoTime());
        String path = uri.getPath();
        JsonObject reply;
        int status;
        synchronized (s) {
            try {
                if (path == null || path.isEmpty() || "/".equals(path)) {
                    Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    Part token = parts.get("token"), file = parts.get("file"), key = parts.get("key");
                    checkToken(s, token == null ? null : token.text());
                    if (file == null) throw new Fail(400, "file is empty");
                    if (parts.containsKey("crc32") && Long.parseLong(parts.get("crc32").text()) != ApiServer.crc32(file.bytes)) {
                        throw new Fail(406, "crc32 not match");
                    }
                    reply = store(s, key == null ? null : key.text(), file.bytes, file.type);
                } else {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    checkToken(s, auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null);
                    String[] seg = path.substring(1).split("/");
                    // Real Qiniu's path is /mkblk/<blockSize>. This stub reads only the first
                    // segment and never checks the body against the declared block size.
                    if ("mkblk".equals(seg[0])) {
                        String ctx = "blk" + s.data.next("block");
                        reply = chunk(s, ctx, new byte[0], body);
                    } else if ("bput".equals(seg[0]) && seg.length > 1 && s.data.upBlocks.containsKey(seg[1])) {
                        reply = chunk(s, seg[1], s.data.upBlocks.get(seg[1]), body);
                    } else if ("mkfile".equals(seg[0])) {
                        String key = null, mime = null;
                        for (int i = 2; i + 1 < seg.length; i += 2) {
                            String v = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                            if ("key".equals(seg[i])) key = v;
                            if ("mimeType".equals(seg[i])) mime = v;
                        }
                        ByteArrayOutputStream all = new ByteArrayOutputStream();
                        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                            byte[] b = s.data.upBlocks.remove(ctx.trim());
                            if (b == null) throw new Fail(701, "context not found");
                            all.write(b);
                        }
                        if (all.size() != Long.parseLong(seg[1])) throw new Fail(400, "size not match");
                        reply = store(s, key, all.toByteArray(), mime);
                    } else {
                        throw new Fail(404, "no such path");
                    }
                }
                status = 200;
            } catch (Fail f) {
                reply = new JsonObject();
                reply.addProperty("error", f.getMessage());
                status = f.code;
            }
        }
        ApiServer.sendJson(ex, status, reply);
    }

    private static JsonObject chunk(ApiServer s, String ctx, byte[] before, byte[] body) {
        byte[] all = new byte[before.length + body.length];
        System.arraycopy(before, 0, all, 0, before.length);
        System.arraycopy(body, 0, all, before.length, body.length);
        String next = ctx.split("_")[0] + "_" + all.length;
        s.data.upBlocks.put(next, all);
        JsonObject o = new JsonObject();
        o.addProperty("ctx", next);
        o.addProperty("checksum", ApiServer.sha1(body));
        o.addProperty("crc32", ApiServer.crc32(body));
        o.addProperty("offset", all.length);
        o.addProperty("host", "http://upload.qiniu.com");
        return o;
    }

    /**
     * Upload tokens pass only if this server issued them and their deadline has not passed. Real
     * Qiniu keeps no such list: it checks the sign part as an HMAC-SHA1 of the encoded put policy
     * under the account's secret key, and it checks the policy's scope against the bucket.
     */
    private static void checkToken(ApiServer s, String token) {
        Long deadline = token == null ? null : s.data.uploadTokens.get(token);
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) throw new Fail(401, "bad token");
    }

    private static JsonObject store(ApiServer s, String key, byte[] bytes, String type) {
        String hash = ApiServer.sha1(bytes);
        if (key == null) key = hash;
        if (s.data.uploads.containsKey(key)) throw new Fail(614, "file exists");
        Data.Upload u = new Data.Upload();
        u.key = key;
        u.bytes = bytes;
        u.size = bytes.length;
        u.hash = hash;
        u.mimeType = type == null || type.equals("application/octet-stream") ? guess(bytes) : type;
        u.createTime = ApiServer.now();
        s.data.uploads.put(key, u);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return o;
    }

    private static String guess(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Part {
        byte[] bytes;
        String type;

        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    /** multipart/form-data fields by name. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) throw new Fail(400, "not multipart");
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            int end = next - 2; // CRLF before the delimiter
            part.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                int n = line.indexOf("; name=\"");
                if (lower.startsWith("content-disposition:") && n >= 0) name = line.substring(n + 8, line.indexOf('"', n + 8));
            }
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
