package com.dorvorix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app calls in the envelope the app reads ({status, message, data |
 * model | models}), from an in-memory {@link Store} seeded by stubs/server/data.json.
 * Start it with {@link #start(int)} (0 picks a free port) or {@code main(port)}.
 */
public class StubServer {

    /** One endpoint: answers a request with the envelope to send back. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** What a handler sees of a request. */
    public static class Request {
        public final String path;
        public final Map<String, String> query;
        public final JsonElement body;
        public final byte[] rawBody;
        public final JsonObject user;
        final Map<String, String> responseHeaders = new HashMap<>();

        Request(String path, Map<String, String> query, byte[] rawBody, JsonObject user) {
            this.path = path;
            this.query = query;
            this.rawBody = rawBody;
            this.body = parse(rawBody);
            this.user = user;
        }

        private static JsonElement parse(byte[] raw) {
            try {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }

        /** A field of the JSON body, or of the query string when the body has none. */
        public String param(String name) {
            if (body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement value = body.getAsJsonObject().get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public void setHeader(String name, String value) {
            responseHeaders.put(name, value);
        }
    }

    private static final Gson GSON = new Gson();

    private final Store store;
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        UserEndpoints.register(this);
        PassiveCheckEndpoints.register(this);
        NotifyEndpoints.register(this);
        UploadEndpoints.register(this);
        SelfPickEndpoints.register(this);
        PackingCarEndpoints.register(this);
        ExternalOrderEndpoints.register(this);
        ReverseOrderEndpoints.register(this);
        OrderDispatchV2Endpoints.register(this);
        REGoodsCollectPackageEndpoints.register(this);
        REGoodsCheckEndpoints.register(this);
        OrderCheckEndpoints.register(this);
        REGoodsExpressEndpoints.register(this);
        FeedbackProgressEndpoints.register(this);
        ErrorReportEndpoints.register(this);
        DispatchEndpoints.register(this);
    }

    public static StubServer start(int port) throws IOException {
        String dataFile = System.getProperty("stubserver.data", "stubs/server/data.json");
        StubServer stubServer = new StubServer(port, Store.load(Paths.get(dataFile)));
        stubServer.server.start();
        return stubServer;
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + stubServer.getBaseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    /** The paths of the requests served so far, oldest first. */
    public List<String> getRequestLog() {
        return requestLog;
    }

    /** The handler registered for a path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /**
     * Registers a handler for a path such as "/user/login.do", or for every path one segment
     * below a path that ends in "/" (such as "/app/transportOrder/details/").
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Serves stored files (such as uploaded pictures) under a path prefix: the source gives the
     * bytes for the rest of the path, or null when there is no such file (404).
     */
    public void serveFiles(String prefix, String contentType, Function<String, byte[]> source) {
        server.createContext(prefix, exchange -> {
            String path = exchange.getRequestURI().getPath();
            requestLog.add(path);
            byte[] bytes;
            synchronized (store) {
                bytes = source.apply(path.substring(prefix.length()));
            }
            if (bytes == null) {
                send(exchange, 404, GSON.toJson(fail("no such file: " + path)));
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Starts a session for the user and returns the cookie value that names it. */
    String openSession(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user);
        return "JSESSIONID=" + id;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requestLog.add(path);
            Request request = new Request(path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    readAll(exchange.getRequestBody()), sessionUser(exchange.getRequestHeaders().getFirst("Cookie")));
            Handler handler = routes.get(path);
            if (handler == null) {
                // A route ending in "/" answers the paths one segment below it (an id in the path).
                handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            JsonObject answer;
            int code = 200;
            if (handler == null) {
                code = 404;
                answer = fail("no such endpoint: " + path);
            } else {
                synchronized (store) {
                    answer = handler.handle(request);
                }
            }
            request.responseHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
            send(exchange, code, GSON.toJson(answer));
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(fail(String.valueOf(e))));
        }
    }

    private JsonObject sessionUser(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            String cookie = part.trim();
            if (cookie.startsWith("JSESSIONID=")) {
                return sessions.get(cookie.substring("JSESSIONID=".length()));
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A successful envelope with the value under the given key ("data", "model" or "models"). */
    public static JsonObject ok(String key, Object value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 1);
        envelope.addProperty("message", "");
        envelope.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return envelope;
    }

    /** A failed envelope: status 0 with the message the app shows. */
    public static JsonObject fail(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 0);
        envelope.addProperty("message", message);
        return envelope;
    }
}
