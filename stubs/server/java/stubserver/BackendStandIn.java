// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The backend stand-in: one local HTTP server for every plain-http host the app names. The JVM proxy
 * properties send each request here in absolute form; it dispatches on host and path (duplicate
 * slashes folded) and answers from an in-memory store seeded from a JSON file.
 *
 * <p>Seed shape (every top-level array is a collection of records, given an id when they have none;
 * fields are optional unless a route needs them):
 * <pre>
 * { "aesKey": "16 chars, sets app.aes.key when that property is unset",
 *   "version": {versionCode, version, appPath, updateContent, forceUpdate},   update check
 *   "users": [{ id, account (11-digit phone), password (plain), userName, tel, photo,
 *       verified (int, 1 = verified), leader, newUser, appBoardAuth: [{children: [{router, isShow, isPermission}]}],
 *       company: {id, name, type, smartSiteUrl},       smartSiteUrl's host is the smart-site platform
 *       tenants: [{acTenantId, companyName, state (int, 1 = private tenant), userId}],
 *       appFunctions: [{id, name, children: [{id (long), name, router, iconUrl, isShow, nativeOrNot (default true), nonNativeAddr}]}],
 *       homeFunctions: [function ids], serviceFunctions: [function ids],   default home / service-tab choice
 *       projects: [{id (int), projectName, type, state ("1" = finished), address, currentStage, startTime, endTime}],
 *       appBoardAuth: [{children: [{router (M-XMGL ...), isShow, isPermission}]}] }],   leader boards (first group) 
 *   "people":   [{projectId, name, role ("manager" | other), mobilized (bool)}],   project head counts
 *   "educations": [{projectId, ...}],
 *   "messages": [{companyUserId, projectId, category (1 to read | 2 to do), done (bool), title, context, classify}],
 *   "inspections": [{projectId, responsibleUserId, state (1 = hidden danger waiting)}],
 *   "works":    [{companyUserId, projectId, moduleName, event, status, route, folderId, nativeOrNot, nonNativeAddr}],
 *   "notices":  [{projectId, title, context, createTime}],
 *   "dynamics": [{projectId, title, type, nodeTime, releaseTime, createUserName, topping (0|1), myCover: {path}}],
 *   "progress": [{projectId, dateType (1 week | 2 month), startTime, endTime, currentCyclePlan, completion, nextCyclePlan, createTime}],
 *   "projectFunctions": [{id, name, type, router, isPermission, isShow, iconUrl, pid, isShowHome, children: [...]}],
 *   "projectRelations": [{businessProjectId, source, targetSource, projectId, targetProjectId}],   listTargetProjectBySource
 *   "appAddrs": [{tenantId, appCode, apiAddr}],   without appCode: apiAddr (e.g. http://system.example/api/token/get) is served
 *       as the token call; with one: the page address of that board (e.g. LDKB, the leaders' board)
 *   "panels":   [{panelId, moduleId, data: {indicator: {indexValue}}}] }
 * </pre>
 * Records the app's calls create land in further collections: sessions, workbench, operations,
 * clicks, tokens, siteSessions.
 */
public final class BackendStandIn {
    /** A route: returns the response body (JSON value, or a String sent as is). */
    public interface Route {
        Object handle(Call c) throws Exception;
    }

    static final String APP = "app.example", UPDATE = "update.example", GATEWAY = "gateway.example", SITE = "site";
    final Store store;
    final Set<String> siteHosts = new HashSet<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final HttpServer server;
    /** Every request as "METHOD host path", for tests to see what the app called. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The bytes of the seeded and uploaded files by id. */
    final Map<String, byte[]> fileBytes = new HashMap<>();

    private BackendStandIn(String seedText, int port) throws IOException {
        store = new Store(seedText);
        String key = str(store.seed, "aesKey");
        if (key != null && System.getProperty("app.aes.key") == null) System.setProperty("app.aes.key", key);
        for (JsonObject u : store.list("users")) {
            String site = str(u.getAsJsonObject("company"), "smartSiteUrl");
            if (site != null) siteHosts.add(URI.create(site.trim()).getHost());
        }
        new CoreRoutes(this).register();
        new ScreenRoutes(this).register();
        new ProjectViewRoutes(this).register();
        new MonitorRiskRoutes(this).register();
        new ProjectCentreRoutes(this).register();
        new SiteNodeRoutes(this).register();
        new WorkRecordRoutes(this).register();
        new CostRoutes(this).register();
        new PeopleRoutes(this).register();
        new SiteRecordRoutes(this).register();
        new PersonnelRoutes(this).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on an ephemeral port of 127.0.0.1 and routes this JVM's plain-http traffic to it. */
    public static BackendStandIn start(String seedJsonText) {
        return start(seedJsonText, 0);
    }

    static BackendStandIn start(String seedJsonText, int port) {
        try {
            BackendStandIn s = new BackendStandIn(seedJsonText, port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            System.setProperty("http.nonProxyHosts", "");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts with a seed file, serves the images in the files.example folder beside it on that host, and keeps each face's photo there as its file. */
    public static BackendStandIn start(Path seed, int port) throws IOException {
        BackendStandIn s = start(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), port);
        Path dir = seed.resolveSibling(ProjectCentreRoutes.FILES);
        s.serveFolder(dir);
        for (JsonObject f : s.store.list("faces")) s.serveFile(str(f, "id"), Files.readAllBytes(dir.resolve(str(f, "photo"))));
        return s;
    }

    /** Serves each file under dir at http://files.example/&lt;its path under dir&gt;, with its image type. */
    private void serveFolder(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                byte[] b = Files.readAllBytes(f);
                String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
                open("GET", ProjectCentreRoutes.FILES, "/" + dir.relativize(f), c -> {
                    c.ex.getResponseHeaders().set("Content-Type", type);
                    return b;
                });
            }
        }
    }

    /** args[0] = seed file, optional args[1] = port. Prints the port and serves until killed. */
    public static void main(String[] args) throws Exception {
        BackendStandIn s = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.port());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live records of a collection, for tests to read what was stored (once a route that is storing is done). */
    public List<JsonObject> records(String collection) {
        synchronized (store) {
            return store.list(collection);
        }
    }

    /** Adds a route that needs a session (JSESSIONID_APP cookie of a login). */
    public void on(String method, String host, String path, Route r) {
        routes.put(method + " " + host + path, r);
    }

    /** A registered route, for a route that hands its call on to another. */
    Route route(String method, String host, String path) {
        return routes.get(method + " " + host + path);
    }

    /** Keeps a file's bytes (none: not found) and serves them at http://app.example/files/&lt;id&gt;. */
    void serveFile(String id, byte[] data) {
        if (data != null) fileBytes.put(id, data);
        open("GET", APP, "/files/" + id, c -> {
            byte[] b = fileBytes.get(id);
            if (b == null) {
                c.status = 404;
                return error("文件不存在");
            }
            return b;
        });
    }

    /** Stores a file part in files {name, type (the query's), companyUserId, size, contentType} and serves its bytes. */
    JsonObject keepFile(Call c, Call.Part p) {
        JsonObject f = store.add("files", obj("name", p.fileName, "type", c.q("type"), "companyUserId", c.uid(),
                "size", p.data.length, "contentType", p.contentType));
        serveFile(str(f, "id"), p.data);
        return f;
    }

    /** Whether a kept file holds the face the user registered (faces {companyUserId, photo}: its image, kept under the face's id by start(Path, int)). */
    boolean isFace(String userId, String fileId) {
        JsonObject face = store.first("faces", f -> Store.eq(f, "companyUserId", userId));
        return face != null && java.util.Arrays.equals(fileBytes.get(fileId), fileBytes.get(str(face, "id")));
    }

    /** Adds a route that needs no session. */
    public void open(String method, String host, String path, Route r) {
        on(method, host, path, r);
        open.add(method + " " + host + path);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        Call c = null;
        try {
            c = new Call(ex, this);
            synchronized (store) {
                out = dispatch(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null) c.status = 500;
            out = obj("code", 500, "msg", String.valueOf(e));
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : Store.GSON.toJson(Store.tree(out))).getBytes(StandardCharsets.UTF_8);
        if (!ex.getResponseHeaders().containsKey("Content-Type")) ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(c == null ? 500 : c.status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private Object dispatch(Call c) throws Exception {
        String key = c.method + " " + c.host + c.path;
        calls.add(key);
        Route r = routes.get(key);
        if (r == null && c.host.equals(UPDATE) && c.path.contains("version")) r = routes.get(key = "GET " + UPDATE + "/version");
        if (r == null) {
            System.err.println("backend stand-in: no route " + c.method + " " + c.rawHost + c.path);
            c.status = 404;
            return obj("code", 404, "msg", "no route");
        }
        String cookie = c.cookie();
        c.session = cookie == null ? null : store.first("sessions", s -> cookie.equals(str(s, "cookie")));
        c.user = c.session == null ? null : store.user(str(c.session, "companyUserId"));
        if (c.user == null && !open.contains(key)) return obj("code", 401, "msg", "未登录");
        return r.handle(c);
    }

    // Envelopes the app's beans read.

    /** HttpResult: code "200" as a string, success, data. */
    static JsonObject ok(Object data) {
        return obj("code", "200", "msg", "ok", "success", true, "data", data);
    }

    static JsonObject fail(String msg) {
        return obj("code", "500", "msg", msg, "success", false);
    }

    /** Plain beans: code 200 as a number, msg, and one payload field (data or list). */
    static JsonObject plain(String field, Object value) {
        return obj("code", 200, "msg", "ok", field, value);
    }

    /** Plain-bean failure. */
    static JsonObject error(String msg) {
        return obj("code", 500, "msg", msg);
    }

    /** HttpResult2 / databord beans: success, description (errorMessage), data. */
    static JsonObject result2(Object data) {
        return obj("success", true, "description", "ok", "data", data);
    }

    /** SiteResult: code "200", success, description, data. */
    static JsonObject site(Object data) {
        return obj("code", "200", "success", true, "description", "ok", "data", data);
    }

    /** One request: method, host (site hosts become "site", update hosts "update.example"), path, parameters, body. */
    public static final class Call {
        public final String method, rawHost, host, path, body;
        /** The body's bytes as sent (multipart file parts are binary). */
        public final byte[] raw;
        public final Map<String, String> q = new HashMap<>();
        public JsonObject session, user;
        public final HttpExchange ex;
        int status = 200;

        Call(HttpExchange ex, BackendStandIn s) throws IOException {
            this.ex = ex;
            URI uri = ex.getRequestURI();
            String h = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            rawHost = h.replaceAll(":\\d+$", "").toLowerCase();
            host = s.siteHosts.contains(rawHost) ? SITE : rawHost.startsWith("update.") ? UPDATE : rawHost;
            method = ex.getRequestMethod().toUpperCase();
            String p = String.valueOf(uri.getRawPath()).replaceAll("/{2,}", "/");
            path = p.startsWith("/") ? p : "/" + p;
            try (InputStream in = ex.getRequestBody()) {
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                raw = buf.toByteArray();
                body = new String(raw, StandardCharsets.UTF_8);
            }
            parse(uri.getRawQuery());
            if (String.valueOf(header("Content-Type")).contains("form-urlencoded")) parse(body);
        }

        private void parse(String query) throws IOException {
            if (query != null) for (String kv : query.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** A parameter (query or form), null when absent or empty. */
        public String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        public int qi(String k, int dflt) {
            try {
                return Integer.parseInt(q(k));
            } catch (RuntimeException e) {
                return dflt;
            }
        }

        public String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }

        /** One part of a multipart body: its field name, file name (null for a text field), content type and bytes. */
        public static final class Part {
            public final String name, fileName, contentType;
            public final byte[] data;

            Part(String name, String fileName, String contentType, byte[] data) {
                this.name = name;
                this.fileName = fileName;
                this.contentType = contentType;
                this.data = data;
            }

            public String text() {
                return new String(data, StandardCharsets.UTF_8);
            }
        }

        /** The parts of a multipart body in their order; none when the body is no multipart. */
        public List<Part> parts() {
            List<Part> out = new ArrayList<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (!b.find()) return out;
            // ISO-8859-1 maps each byte to one char, so file parts keep their bytes.
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head), content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers),
                        type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
                out.add(new Part(name.find() ? utf8(name.group(1)) : null, file.find() ? utf8(file.group(1)) : null,
                        type.find() ? type.group(1).trim() : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return out;
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        /** The body as an object (empty when it is none). */
        public JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The JSESSIONID_APP value among the Cookie headers (the app sends each stored Set-Cookie line). */
        String cookie() {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all != null) for (String line : all)
                for (String part : line.split(";")) {
                    String t = part.trim();
                    if (t.startsWith("JSESSIONID_APP=")) return t.substring(15);
                }
            return null;
        }

        /** The session user's company user id. */
        public String uid() {
            return str(session, "companyUserId");
        }

        public void setCookie(String value) {
            ex.getResponseHeaders().add("Set-Cookie", value);
        }
    }
}
