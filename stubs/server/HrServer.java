// Stand-in for the HR backend (which can't be had here): a small HTTP server on 127.0.0.1 that
// routes POST/GET /<path> to the handlers registered in Endpoints, computing replies from the Store.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

public final class HrServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private HrServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Endpoints.register(routes);
        http.createContext("/", this::serve);
    }

    public static HrServer start(int port) throws IOException { return start(port, Store.DEFAULT_DATA); }

    public static HrServer start(int port, Path dataFile) throws IOException {
        HrServer s = new HrServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), Store.load(dataFile));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    public void stop() { http.stop(0); }

    /** Adds or replaces a route at run time (e.g. from a test). */
    public HrServer route(String path, Handler handler) {
        synchronized (routes) { routes.put(path, handler); }
        return this;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Handler handler;
            // a route "name/*" serves every path below name (e.g. the blob store), given as "RequestPath"
            boolean below = false;
            synchronized (routes) { handler = routes.get(path); }
            if (handler == null && path.indexOf('/') > 0) synchronized (routes) { handler = routes.get(path.substring(0, path.indexOf('/')) + "/*"); below = handler != null; }
            if (handler == null) { sendJson(ex, 404, Endpoints.status(false, "Unknown endpoint: /" + path)); return; }
            JsonObject req;
            try {
                req = parseRequest(ex);
            } catch (RuntimeException e) {
                sendJson(ex, 400, Endpoints.status(false, "Bad request: " + e.getMessage()));
                return;
            }
            if (below) req.addProperty("RequestPath", path);
            Object out;
            try {
                out = handler.handle(req, ex.getRequestHeaders(), store);
            } catch (Exception e) {
                System.err.println("HR stand-in: /" + path + " failed: " + e);
                e.printStackTrace();
                sendJson(ex, 500, Endpoints.status(false, "Server error: " + e));
                return;
            }
            if (out instanceof Handler.Bytes b) send(ex, 200, b.contentType(), b.data());
            else sendJson(ex, 200, out instanceof JsonElement j ? j : GSON.toJsonTree(out));
        }
    }

    /** Body JSON (decrypted from {"str": ...} if so), plus any query parameters not already in it. */
    private static JsonObject parseRequest(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        if (json.isJsonObject()) {
            JsonElement str = Store.field(json.getAsJsonObject(), "str");
            if (str != null && str.isJsonPrimitive() && str.getAsJsonPrimitive().isString())
                json = JsonParser.parseString(Crypto.decrypt(str.getAsString()));
        }
        JsonObject req;
        if (json.isJsonObject()) req = json.getAsJsonObject();
        else { req = new JsonObject(); req.add("body", json); }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!req.has(k)) req.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return req;
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }
}
