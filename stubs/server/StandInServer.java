// Stand-in for the app's backend, which can't be had here: a small in-memory server written from the
// app's own requests (see README). It answers under /api/<path> with {"code":..,"msg":..,"data":..}.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class StandInServer {

    /** Codes the app shows as a toast of msg (NetCodeUtils' default branch). */
    static final String FAIL = "10001";

    final Store store;
    final ObjectStorage objects = new ObjectStorage();
    final Messages messages;
    private final Map<String, Function<Map<String, String>, Reply>> routes = new HashMap<>();
    private HttpServer http;

    public StandInServer(Store store) {
        this.store = store;
        routes.put("wx/config", p -> Reply.ok(store.config.getString("wechat")));
        new Accounts(this).register(routes);
        new Feeds(this).register(routes);
        new Certifications(this).register(routes);
        new ProfileSetup(this).register(routes);
        new Discover(this).register(routes);
        messages = new Messages(this);
        messages.register(routes);
        new Safety(this).register(routes);
        new Settings(this).register(routes);
        new Profiles(this).register(routes);
        new Regions().register(routes);
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public Store store() {
        return store;
    }

    public ObjectStorage objects() {
        return objects;
    }

    public Messages messages() {
        return messages;
    }

    /** The object storage endpoint (the app's app.oss.endpoint setting). */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiHost() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().startsWith("/api/")) {
            objects.handle(ex);
            return;
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "").replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        Function<Map<String, String>, Reply> route = routes.get(path);
        Reply reply;
        synchronized (store) {
            reply = route == null ? new Reply("404", "no such endpoint: " + path, null) : route.apply(params);
        }
        log(path + " " + params.keySet() + " -> " + reply.code);
        byte[] body = reply.json().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty() || text.startsWith("{")) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    /** The member that a request's token names, or null. */
    Store.Member signedIn(Map<String, String> p) {
        return store.byToken(p.get("token"));
    }

    /** Answers for the member that the request's token names; 10110 (sign in again) for none. */
    Reply signedIn(Map<String, String> p, Function<Store.Member, Reply> then) {
        Store.Member me = signedIn(p);
        return me == null || me.closed ? Reply.fail("10110", "Please log in again") : then.apply(me);
    }

    static final class Reply {
        final String code;
        final String msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply("200", "ok", data);
        }

        static Reply fail(String code, String msg) {
            return new Reply(code, msg, "");
        }

        /** A body sent as it is, for an outside service with a reply of its own (translation). */
        static Reply raw(Object body) {
            return new Reply(null, null, body);
        }

        String json() {
            if (code == null) {
                return JSON.toJSONString(data);
            }
            JSONObject o = new JSONObject(true);
            o.put("code", code);
            o.put("msg", msg);
            o.put("data", data);
            return JSON.toJSONString(o);
        }
    }

    /** java server.StandInServer [port] [seed.json]: starts the stand-in alone. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        StandInServer server = new StandInServer(Store.load(new String(Files.readAllBytes(Paths.get(seed)),
                StandardCharsets.UTF_8))).start(port);
        log("listening on " + server.apiHost());
    }
}
