/*
 * Runs an in-process HTTP server on the JDK's com.sun.net.httpserver that stands in for the app's
 * remote API, keeping its data in a Store loaded from seed.json and its uploads in a temporary
 * directory. POST requests go through api(), which finds the handler registered for the path via
 * on(), runs it while holding the Store lock, and wraps either its result or a Fail's code and
 * message in a JSON envelope. Local paths in responses become absolute URLs through abs(), and
 * rel() turns them back into paths in request bodies. Ctx parses each request's JSON or multipart
 * body and finds the caller from the User-Ticket header. GET serves stored files, simple H5 pages,
 * placeholder QR images and an OAuth token endpoint, while PUT under /cos/ stores an upload.
 */
package ishowstub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement for the app's remote API server (stubs/). HTTP plumbing: POST {path} with a JSON (or multipart) body is
 * routed to the handlers of UserApi, VideoApi, ContentApi, CoinApi and MiscApi and answered in the envelope
 * {errorCode, message, timestamp, data} with HTTP 200; GET serves media, uploads, H5 pages, QR images and the WeChat
 * OAuth token; PUT /cos/{bucket}/{path} stores an upload. Start: {@code Server.start(port)} or main(port).
 */
public class Server {
    public interface H { Object handle(Ctx c) throws Exception; }

    public static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final Pattern LOCAL = Pattern.compile("^/(media|files|cos|h5|qr)/");
    final Map<String, H> routes = new HashMap<>();
    final Path dir, files;
    final Store st;
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();

    /** Starts a server with a fresh copy of the seed on port (0 = a free port). */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ishow replacement server: http://localhost:" + s.port());
    }

    Server(int port) throws IOException {
        dir = Path.of(System.getProperty("ishow.server.dir", Files.exists(Path.of("stubs/server/seed.json")) ? "stubs/server" : "."));
        files = Files.createTempDirectory("ishow-server");
        st = new Store(dir.resolve("seed.json"));
        UserApi.register(this);
        VideoApi.register(this);
        ContentApi.register(this);
        CoinApi.register(this);
        MiscApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login/bind verify code sent to mobile (null if none); no SMS exists, so tests read it here. */
    public String lastVerifyCode(String mobile) {
        synchronized (st) { return st.lastCode.get(mobile); }
    }

    void on(String path, H h) { routes.put(path, h); }

    void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port() : host);
            byte[] in = x.getRequestBody().readAllBytes();
            switch (x.getRequestMethod()) {
                case "POST" -> reply(x, 200, "application/json; charset=utf-8", api(x, path.substring(1), in, base).getBytes(UTF_8));
                case "PUT" -> {
                    if (!path.startsWith("/cos/")) reply(x, 404, "text/plain", new byte[0]);
                    else {
                        save(path, in);
                        reply(x, 200, "text/plain", new byte[0]);
                    }
                }
                default -> get(x, path, base);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }

    String api(HttpExchange x, String path, byte[] in, String base) {
        int code = 0;
        String msg = "ok";
        JsonElement data = null;
        try {
            H h = routes.get(path);
            if (h == null) throw new Fail(404, "unknown api " + path);
            synchronized (st) {
                Object r = h.handle(new Ctx(this, x, in, base));
                data = r instanceof JsonElement ? ((JsonElement) r).deepCopy() : Store.GSON.toJsonTree(r);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = String.valueOf(e);
        }
        return Store.o("errorCode", code, "message", msg, "timestamp", Store.now(), "data", abs(data, base)).toString();
    }

    /** Local paths handed out become absolute URLs on the host the request came to. */
    static JsonElement abs(JsonElement e, String base) {
        if (e == null) return null;
        if (e.isJsonObject()) for (var m : e.getAsJsonObject().entrySet()) m.setValue(abs(m.getValue(), base));
        else if (e.isJsonArray()) for (int j = 0; j < e.getAsJsonArray().size(); j++) e.getAsJsonArray().set(j, abs(e.getAsJsonArray().get(j), base));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) { // also paths inside JSON held in a string (crew member lists)
            String v = e.getAsString();
            return new JsonPrimitive(LOCAL.matcher(v).find() ? base + v : v.replaceAll("\"(/(media|files|cos|h5|qr)/)", "\"" + Matcher.quoteReplacement(base) + "$1"));
        }
        return e;
    }

    /** The reverse for request bodies: URLs on this host become local paths again. */
    static JsonElement rel(JsonElement e, String base) {
        if (e.isJsonObject()) for (var m : e.getAsJsonObject().entrySet()) m.setValue(rel(m.getValue(), base));
        else if (e.isJsonArray()) for (int j = 0; j < e.getAsJsonArray().size(); j++) e.getAsJsonArray().set(j, rel(e.getAsJsonArray().get(j), base));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(e.getAsString().replace(base + "/", "/"));
        return e;
    }

    /** Stores an upload under its URL path ("/files/..", "/cos/..") and remembers its size. */
    void save(String urlPath, byte[] data) throws IOException {
        Path p = file(urlPath);
        Files.createDirectories(p.getParent());
        Files.write(p, data);
        synchronized (st) { st.uploads.put(urlPath, (long) data.length); }
    }

    Path file(String urlPath) {
        boolean media = urlPath.startsWith("/media/");
        Path root = media ? dir.resolve("media").toAbsolutePath() : files, p = root.resolve(urlPath.substring(media ? 7 : 1)).normalize();
        if (!p.startsWith(root)) throw new Fail(403, "bad path");
        return p;
    }

    void get(HttpExchange x, String path, String base) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        // Unlike WeChat's OAuth endpoint, which checks appid, secret and that the code was issued
        // and not yet used, this stub ignores every parameter but code. It turns any non-empty
        // code into tokens and ids built from that code, and only an empty or absent code gives
        // errcode 40029.
        if (path.equals("/sns/oauth2/access_token")) {
            String code = q.getOrDefault("code", "");
            JsonObject r = code.isEmpty() ? Store.o("errcode", 40029, "errmsg", "invalid code")
                    : Store.o("access_token", "at_" + code, "expires_in", 7200, "refresh_token", "rt_" + code, "openid", "wxo_" + code,
                    "scope", "snsapi_userinfo", "unionid", "wxu_" + code);
            reply(x, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
        } else if (path.startsWith("/h5/")) {
            String name = path.substring(4).replace(".html", "");
            String title = Store.s(st.config.getAsJsonObject("h5Titles"), name);
            reply(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (title.isEmpty() ? name : title)
                    + "</title></head><body><h1>" + (title.isEmpty() ? name : title) + "</h1><p>" + q + "</p></body></html>").getBytes(UTF_8));
        } else if (path.matches("/qr/(user|voucher)/[^/]+\\.png")) { // a QR image is a plain placeholder here
            reply(x, 200, "image/png", Files.readAllBytes(file("/media/banner.png")));
        } else if (LOCAL.matcher(path).find() && Files.isRegularFile(file(path))) {
            String n = path.toLowerCase();
            reply(x, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", Files.readAllBytes(file(path)));
        } else reply(x, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    /** One API request: its body, the caller (from User-Ticket) and the paging helpers. */
    public static class Ctx {
        final Server srv;
        final Store st;
        final HttpExchange x;
        final String base;
        JsonObject b = new JsonObject();
        final Map<String, byte[]> parts = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final JsonObject me;

        Ctx(Server srv, HttpExchange x, byte[] in, String base) {
            this.srv = srv;
            this.st = srv.st;
            this.x = x;
            this.base = base;
            String type = h("Content-Type");
            if (type.startsWith("multipart/")) multipart(in, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, UTF_8));
                if (e.isJsonObject()) b = rel(e, base).getAsJsonObject();
            }
            me = st.user(st.tickets.getOrDefault(h("User-Ticket"), ""));
        }

        String h(String k) {
            String v = x.getRequestHeaders().getFirst(k);
            return v == null ? "" : v;
        }

        /** The first non-empty body field among keys (numbers and booleans as text). */
        String s(String... keys) {
            for (String k : keys) if (!Store.s(b, k).isEmpty()) return Store.s(b, k);
            return "";
        }

        int i(String k) { return Store.i(b, k); }

        int page() { return Math.max(1, i("pageNo")); }

        JsonObject auth() {
            if (me == null) throw new Fail(1000002, "请先登录");
            return me;
        }

        String meId() { return me == null ? "" : Store.uid(me); }

        JsonObject paged(List<JsonObject> all) { return paged(all, 20); }

        /** data{list, hasMore, isHasMore, total} for page pageNo (1-based; string or number). */
        JsonObject paged(List<JsonObject> all, int size) {
            int from = Math.min(all.size(), (page() - 1) * size), to = Math.min(all.size(), from + size);
            return Store.o("list", new ArrayList<>(all.subList(from, to)), "hasMore", to < all.size(), "isHasMore", to < all.size(), "total", all.size());
        }

        static JsonObject list(List<JsonObject> l) { return Store.o("list", l); }

        String text(String part) { return parts.containsKey(part) ? new String(parts.get(part), UTF_8).trim() : ""; }

        void multipart(byte[] in, String boundary) {
            byte[] all = new byte[in.length + 2], delim = ("\r\n--" + boundary).getBytes(ISO_8859_1);
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(in, 0, all, 2, in.length);
            int p = indexOf(all, delim, 0);
            while (p >= 0 && p + delim.length + 1 < all.length && all[p + delim.length] != '-') {
                int head = p + delim.length + 2, body = indexOf(all, "\r\n\r\n".getBytes(ISO_8859_1), head) + 4, next = indexOf(all, delim, body);
                if (body < 4 || next < 0) break;
                String headers = new String(all, head, body - 4 - head, UTF_8);
                Matcher n = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (n.find()) {
                    parts.put(n.group(1), Arrays.copyOfRange(all, body, next));
                    if (f.find()) fileNames.put(n.group(1), f.group(1));
                }
                p = next;
            }
        }

        static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int j = from; j <= a.length - b.length; j++) {
                for (int k = 0; k < b.length; k++) if (a[j + k] != b[k]) continue outer;
                return j;
            }
            return -1;
        }
    }
}
