// Stands in for the app's HTTP API server: JSON routes per path, wrapped answers, file upload/download.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        AuthRoutes.register(s);
        IdentityRoutes.register(s);
        DictionaryRoutes.register(s);
        DemandRoutes.register(s);
        OrderRoutes.register(s);
        FactoryRoutes.register(s);
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on http://localhost:" + s.getPort() + "/");
    }

    /** A path that needs a signed-in user (401 otherwise). */
    public void post(String path, Route route) {
        routes.put(path, route);
    }

    /** A path open to anyone; the user is null when not signed in. */
    public void open(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String lastCode(String phone) {
        return state.codes.get(phone);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] raw = ex.getRequestBody().readAllBytes();
        byte[] file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
        if (file != null) {
            send(ex, 200, URLConnection.guessContentTypeFromName(path), file);
            return;
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Object data = path.equals("file/upload") ? upload(ex, raw) : dispatch(path, raw, ex.getRequestHeaders().getFirst("Authorization"));
            answer.addProperty("code", 200);
            answer.addProperty("message", "成功");
            answer.add("data", State.GSON.toJsonTree(data));
        } catch (Refusal r) {
            status = r.status;
            answer.addProperty("code", status);
            answer.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.addProperty("code", status);
            answer.addProperty("message", "服务器错误");
        }
        send(ex, status, "application/json; charset=utf-8", State.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(String path, byte[] raw, String token) {
        Route route = routes.get(path);
        if (route == null) throw new Refusal(404, "接口不存在");
        User user = state.userByToken(token);
        if (user == null && !open.contains(path)) throw new Refusal(401, "登录已过期");
        JsonElement json;
        try {
            json = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new Refusal(400, "请求格式错误");
        }
        JsonElement body = json != null && json.isJsonObject() ? json.getAsJsonObject().get("body") : null;
        return route.handle(body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user);
    }

    private String upload(HttpExchange ex, byte[] raw) {
        if (raw.length == 0) throw new Refusal(400, "文件为空");
        String name = ex.getRequestHeaders().getFirst("File-Name");
        String stored = (files.size() + 1) + "_" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(stored, raw);
        return "http://localhost:" + getPort() + "/files/" + stored;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
