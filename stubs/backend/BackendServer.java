// Stand-in for the app's backend HTTP server: in memory, on 127.0.0.1 with a free port, answering in the app's envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import core.crypto.KeyConfig;

/**
 * The backend stand-in. Every answer is the envelope {"code", "message", "detail", "data"}: code 0
 * with the handler's data, or the code and message of the {@link ApiException} it threw. Requests
 * are form-encoded or multipart POSTs; a "__data" field (the app's PayloadCodec: Base64 of the
 * payload cipher over JSON) is decoded and its keys join the parameters.
 *
 * One handler a path: {@link #on(String, Handler)}. Area endpoints are registered the same way
 * (see {@link CoreEndpoints#register}).
 *
 * Tests: {@code BackendServer server = BackendServer.start();} then point the app at
 * {@link #baseUrl()} through the boot-URL setting ({@code app.api.ApiHolder.bootBaseUrls}, or the
 * system property "app.bootUrls"); {@link #stop()} at the end. From a shell: {@code main}.
 */
public final class BackendServer {

    /** Answers one path; returns the envelope's data (null for none). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failure answered in the envelope with this code and message. */
    public static final class ApiException extends RuntimeException {
        public final int code;
        public final String detail;

        public ApiException(int code, String message) {
            this(code, message, "");
        }

        public ApiException(int code, String message, String detail) {
            super(message);
            this.code = code;
            this.detail = detail;
        }
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its path, parameters (form fields and decoded __data) and file parts. */
    public final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiException(400, "参数错误: " + name);
            }
        }

        public long longParam(String name, long fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiException(400, "参数错误: " + name);
            }
        }

        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiException(400, "缺少参数: " + name);
            return v;
        }

        /** The signed-in user of the request's sid, or an ApiException with code 401. */
        public Store.User user() {
            Store.User user = store.userBySid(params.get("sid"));
            if (user == null) throw new ApiException(Store.CODE_SESSION_INVALID, "登录已失效，请重新登录");
            store.expireVip(user);
            return user;
        }

        public String baseUrl() {
            return BackendServer.this.baseUrl();
        }

        public Store store() {
            return store;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** The IM server's address hello hands out (connection_info.tcp); set it when one runs. */
    public volatile String imHost = "127.0.0.1";
    public volatile int imPort = Integer.getInteger("im.port", 0);

    /** Delivers a text from one user to another as a one-to-one chat message. */
    public interface ChatSink {
        void sendText(long fromUserId, long toUserId, String text);
    }

    /** Set by the IM server when one runs (greetings reach the other user through it); null: none runs. */
    public volatile ChatSink chatSink;
    /** Places a call (video or voice) from one user to another; set by the IM server when one runs. */
    public interface CallSink {
        /** The call message's id. */
        long placeCall(long fromUserId, long toUserId, boolean video);
    }

    /** Set by the IM server when one runs (a match's peer calls through it); null: none runs. */
    public volatile CallSink callSink;
    /** The other user of an IM chat: (chat id, user id) -> peer id, or null when unknown; set by the IM server when one runs. */
    public volatile java.util.function.BiFunction<Long, Long, Long> chatPeer;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        CoreEndpoints.register(this);
        SocialEndpoints.register(this);
        MessengerEndpoints.register(this);
        ShopEndpoints.register(this);
        ProfileEndpoints.register(this);
        PlaygroundEndpoints.register(this);
        WealthEndpoints.register(this);
        FeedEndpoints.register(this);
        AuthEndpoints.register(this);
        RelationEndpoints.register(this);
        AccountEndpoints.register(this);
        AppEndpoints.register(this);
        PartyEndpoints.register(this);
    }

    /** Starts on 127.0.0.1 with a free port, the core endpoints registered. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the boot URL the app is pointed at and the API and content host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Registers the handler of a path ("user/sms_code"); a later one replaces it. */
    public BackendServer on(String path, Handler handler) {
        handlers.put(trim(path), handler);
        return this;
    }

    /** The handler of a path, so that a test can wrap it. */
    public Handler handler(String path) {
        return handlers.get(trim(path));
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = trim(exchange.getRequestURI().getPath());
        try {
            if (path.startsWith(Store.FILES_PREFIX)) {
                serveFile(exchange, path.substring(Store.FILES_PREFIX.length()));
                return;
            }
            if (path.equals("help/about_us")) {
                // The "about us" web page of the content host (this server), opened from the settings.
                byte[] page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body><h1>关于我们</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"not found: " + path + "\",\"detail\":\"\",\"data\":null}");
                return;
            }
            Request request = new Request(path);
            readQuery(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            String data = request.params.remove("__data");
            if (data != null && !data.isEmpty()) {
                decodePayload(data, request.params);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object result = handler.handle(request);
                envelope.put("code", 0);
                envelope.put("message", "ok");
                envelope.put("detail", "");
                envelope.put("data", result);
            } catch (ApiException e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("detail", e.detail);
                envelope.put("data", null);
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\",\"detail\":\"\",\"data\":null}");
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Store.StoredFile file = store.file(name);
        if (file == null) {
            send(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (lower.startsWith("multipart/")) {
            int at = lower.indexOf("boundary=");
            if (at < 0) throw new ApiException(400, "multipart without boundary");
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            Multipart.parse(body, boundary, request);
        } else if (lower.startsWith("application/json")) {
            JsonObject obj = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            obj.entrySet().forEach(e -> request.params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        }
    }

    /** Decodes the app's "__data" payload (Base64, then the payload cipher, then JSON). */
    static void decodePayload(String data, Map<String, String> into) {
        byte[] plain;
        try {
            plain = h.a.r.d.e.n.u.dd(KeyConfig.getKey(), Base64.getDecoder().decode(data));
        } catch (RuntimeException e) {
            throw new ApiException(400, "bad __data");
        }
        JsonObject obj = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        obj.entrySet().forEach(e -> into.put(e.getKey(),
                e.getValue().isJsonNull() ? null : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped; prints its base URL. Port from args[0], else free. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** A minimal multipart/form-data reader. */
    static final class Multipart {
        static void parse(byte[] body, String boundary, Request request) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delimiter, headerEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) contentType = line.substring(13).trim();
                }
                if (name != null) {
                    if (fileName != null) {
                        request.files.put(name, new Part(name, fileName, contentType, content));
                    } else {
                        request.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            String marker = key + "=\"";
            int i = headers.indexOf("; " + marker);
            if (i < 0) return null;
            i += 2 + marker.length();
            int j = headers.indexOf('"', i);
            return j < 0 ? null : headers.substring(i, j);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
