// Stand-in for the app's HTTP services (cloud API, pay gateway, account SDK user and pay centre, growing
// service, log/analytics and res hosts, OBS uploads): one local HTTP server on 127.0.0.1 that routes by
// path, keeps in memory what the app sends and answers from it. Nothing is ever marked paid by the server
// itself: only a test's own call to payOrder() does that.
package standin.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()}: it binds 127.0.0.1 on a free port, sets the system property
 * {@code cloud.api.host} to {@code 127.0.0.1:PORT} (the app's one setting that sends every service
 * there) and returns the base URL. Calling it again returns the same URL.
 */
public final class ApiStandIn {
    /** The system property the app reads where its base URLs are chosen. */
    public static final String HOST_PROPERTY = "cloud.api.host";
    /** Seed account: user name and password of the one test account. */
    public static final String DEMO_USER = "demo";
    public static final String DEMO_PASSWORD = "demo1234";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Envelope codes the app's callers check. */
    static final int OK = 200, BAD_INPUT = 1001, WRONG_PASSWORD = 1005, TOKEN_EXPIRED = 1121,
            NOT_FOUND = 404, NOT_PAID = 402, AD_LIMIT = 351, PROMO_REJECTED = 374,
            NOT_A_USER = 2102, NOT_ROOM_OWNER = 2109;

    private static HttpServer server;
    private static String baseUrl;
    static final State state = new State();
    private static final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Handler> routes = new HashMap<>();

    static {
        AccountRoutes.register(routes);
        DeviceRoutes.register(routes);
        RoomRoutes.register(routes);
        PayRoutes.register(routes);
        MiscRoutes.register(routes);
    }

    private ApiStandIn() {
    }

    /** Starts the server once (port 0 = any free port) and returns its base URL, e.g. http://127.0.0.1:41234/ */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not bind", e);
            }
            server.createContext("/", ApiStandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it, so a daemon
            // thread starts it: the server never keeps a run or a test JVM alive.
            Thread starter = new Thread(server::start, "api-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty(HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        }
        return baseUrl;
    }

    /** What the server received, oldest first. */
    public static List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received on one path (without leading slash), e.g. "rcmnq/feedbacklog". */
    public static List<Received> received(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    /**
     * A test's own payment: marks the order (by any of its ids: orderno, orderId, unified id,
     * appOrderId) paid and gives its owner the product's VIP time. Returns false for an unknown order.
     */
    public static boolean payOrder(String orderId) {
        return state.pay(orderId);
    }

    /** The last SMS code "sent" to a phone number, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Ends every session, so the next call carrying a token gets the expired-token code. */
    public static void expireTokens() {
        synchronized (state) {
            state.sessions.clear();
        }
    }

    /** One request as the server saw it. */
    public static final class Received {
        public final String method, path, query, body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " /" + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /** A route: reads the request, returns the envelope's data (or a {@link Raw} reply). */
    interface Handler {
        Object handle(Req r);
    }

    /** A reply sent as is, not wrapped in the envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error the app handles: sent as the envelope with this code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Builds a JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return m("code", code, "message", message, "data", data);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
        String query = ex.getRequestURI().getRawQuery();
        byte[] bodyBytes = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        boolean text = contentType == null || contentType.contains("json") || contentType.contains("text")
                || contentType.contains("form") || contentType.contains("xml");
        String body = text ? new String(bodyBytes, StandardCharsets.UTF_8) : "<" + bodyBytes.length + " bytes>";
        received.add(new Received(method, path, query, body));

        Object reply;
        try {
            Req req = new Req(method, path, query, text ? body : "", bodyBytes, ex);
            Handler h = routes.get(path);
            if (h == null && path.startsWith("rcmnq/medal/")) h = routes.get("rcmnq/medal/{id}");
            if (h == null) h = MiscRoutes.fallback(req);
            if (h == null) {
                reply = new Raw(404, "application/json; charset=utf-8",
                        GSON.toJson(envelope(NOT_FOUND, "no such endpoint: /" + path, null)).getBytes(StandardCharsets.UTF_8));
            } else {
                Object data;
                synchronized (state) {
                    data = h.handle(req);
                }
                reply = data instanceof Raw ? data : envelope(OK, "success", data);
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = new Raw(500, "application/json; charset=utf-8",
                    GSON.toJson(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply : Raw.json(reply);
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(method);
        ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (!head && raw.bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A parsed request: query, JSON body and form fields merged into one set of parameters. */
    static final class Req {
        final String method, path, query;
        final byte[] bytes;
        final JsonObject params = new JsonObject();
        final HttpExchange ex;

        Req(String method, String path, String query, String body, byte[] bytes, HttpExchange ex) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.ex = ex;
            addPairs(query);
            String b = body.trim();
            if (b.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: no body parameters
                }
            } else if (b.contains("=") && !b.startsWith("<")) {
                addPairs(b);
            }
        }

        private void addPairs(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** The first non-empty value among the given keys (compared without case), or "". */
        String s(String... keys) {
            for (String k : keys) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    if (!e.getKey().equalsIgnoreCase(k) || e.getValue().isJsonNull()) continue;
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    if (!v.isEmpty()) return v;
                }
            }
            return "";
        }

        int i(int dflt, String... keys) {
            String v = s(keys);
            try {
                return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        JsonElement el(String... keys) {
            for (String k : keys) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
                }
            }
            return null;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** A required parameter: an empty one is the "empty field" error. */
        String need(String what, String... keys) {
            String v = s(keys);
            if (v.isEmpty()) throw new ApiError(BAD_INPUT, what + " is empty");
            return v;
        }

        /** The signed-in user: by token when one is sent (an unknown token is the expired-token error), else by uid. */
        State.User user() {
            String token = s("token", "accessToken", "access_token");
            if (token.isEmpty()) token = header("token");
            if (token.isEmpty()) token = header("Authorization").replaceFirst("^Bearer ", "");
            State st = state;
            if (!token.isEmpty()) {
                State.User u = st.users.get(st.sessions.get(token));
                if (u == null) throw new ApiError(TOKEN_EXPIRED, "login expired, please sign in again");
                return u;
            }
            State.User u = st.users.get(s("uid", "useruid", "userId", "extUniqueId"));
            if (u == null) u = st.users.get(st.lastUid);
            if (u == null) throw new ApiError(TOKEN_EXPIRED, "not signed in");
            return u;
        }
    }
}
