// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** In-memory collections of JSON records (each top-level array of the seed is one), plus JSON helpers. */
public final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject seed;
    private final Map<String, List<JsonObject>> data = new ConcurrentHashMap<>();
    private long nextId = 10000;

    Store(String seedText) {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        seed.entrySet().stream().filter(e -> e.getValue().isJsonArray()).forEach(e -> {
            for (JsonElement r : e.getValue().getAsJsonArray())
                if (r.isJsonObject()) {
                    JsonObject o = r.getAsJsonObject().deepCopy();
                    if (!o.has("id")) o.addProperty("id", ++nextId);
                    list(e.getKey()).add(o);
                }
        });
    }

    /** The live list of a collection (created empty when first named). */
    public List<JsonObject> list(String name) {
        return data.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Stores a record, giving it an id and createTime when it has none. */
    synchronized JsonObject add(String name, JsonObject r) {
        if (!r.has("id")) r.addProperty("id", ++nextId);
        if (!r.has("createTime")) r.addProperty("createTime", now());
        list(name).add(r);
        return r;
    }

    List<JsonObject> find(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        return list(name).stream().filter(p).findFirst().orElse(null);
    }

    JsonObject last(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = find(name, p);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The seed user whose id, account or one of whose tenants' userId is key. */
    JsonObject user(String key) {
        return key == null ? null : first("users", u -> key.equals(str(u, "id")) || key.equals(str(u, "account"))
                || objs(u, "tenants").stream().anyMatch(t -> key.equals(str(t, "userId"))));
    }

    /** Whether a record's companyUserId (or other user field) names user u. */
    boolean owns(JsonObject u, JsonObject rec, String field) {
        return u != null && user(str(rec, field)) == u;
    }

    /** A project of any user, by id. */
    JsonObject project(String id) {
        for (JsonObject u : list("users"))
            for (JsonObject p : objs(u, "projects")) if (eq(p, "id", id)) return p;
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int dflt) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static boolean eq(JsonObject o, String k, Object v) {
        return v != null && String.valueOf(v).equals(str(o, k));
    }

    static boolean flag(JsonObject o, String k, boolean dflt) {
        String s = str(o, k);
        return s == null ? dflt : "true".equals(s) || "1".equals(s);
    }

    /** The objects of an array field (the live elements), empty when absent. */
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    /** A JSON object from key, value pairs; values become JSON the Gson way (JsonElements as they are). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> l) {
        JsonArray a = new JsonArray();
        for (Object x : l) a.add(tree(x));
        return a;
    }

    /** Page num (0-based) of size records. */
    static <T> List<T> page(List<T> l, int num, int size) {
        int from = Math.min(Math.max(num, 0) * Math.max(size, 1), l.size());
        return l.subList(from, Math.min(from + Math.max(size, 1), l.size()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
