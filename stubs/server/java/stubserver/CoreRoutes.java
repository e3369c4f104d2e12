// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.GATEWAY;
import static stubserver.BackendStandIn.SITE;
import static stubserver.BackendStandIn.UPDATE;
import static stubserver.BackendStandIn.error;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.BackendStandIn.plain;
import static stubserver.BackendStandIn.result2;
import static stubserver.BackendStandIn.site;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.flag;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;
import static stubserver.Store.token;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URI;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/** Login, update check, home and service-tab routes (the start chain and main screens). */
final class CoreRoutes {
    private final BackendStandIn s;
    private final Store st;

    CoreRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.open("POST", APP, "/api/app/loginPrev", this::loginPrev);
        s.open("POST", APP, "/api/app/loginV3", this::login);
        s.open("GET", UPDATE, "/version", this::version);
        s.on("POST", APP, "/api/projectsInspection/projects", c -> plain("list", arr(objs(owner(c), "projects").stream()
                .map(p -> obj("id", num(p, "id", 0), "projectName", str(p, "projectName"), "type", str(p, "type"), "ischeck", false))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/realNameAuthentication/checkHasVerified", c -> ok(obj("verified", num(c.user, "verified", 0))));
        s.on("GET", APP, "/api/app/leaderKanban/customize/getWorkbench", c -> ok(chosen(c, "home")));
        s.on("GET", APP, "/api/app/projectCenter/getWorkbench", c -> ok(chosen(c, "service")));
        s.on("GET", APP, "/api/app/leaderKanban/customize/selectedWorkbench", this::allFunctions);
        s.on("GET", APP, "/api/app/projectCenter/selectedWorkbench", this::allFunctions);
        s.on("POST", APP, "/api/app/leaderKanban/customize/workbench", c -> choose(c, "home"));
        s.on("POST", APP, "/api/app/projectCenter/workbench", c -> choose(c, "service"));
        s.on("GET", APP, "/api/app/projectCenter/myWork", c -> ok(arr(works(c.user))));
        s.on("GET", APP, "/api/message/listMessage", this::messageCounts);
        s.on("GET", APP, "/api/projectsInspection/countEntry", c -> plain("data", obj("entry", st.find("inspections",
                i -> inProject(c, i) && st.owns(owner(c), i, "responsibleUserId") && eq(i, "state", 1)).size())));
        s.on("GET", APP, "/api/companyUser/indexInfo", this::indexInfo);
        s.on("GET", APP, "/api/app/siteDynamics/statePage", this::dynamics);
        s.on("GET", APP, "/api/app/projectCenter/projectInfo", this::projectInfo);
        s.on("GET", APP, "/api/projects/listProjectsAnnouncement", c -> plain("data", arr(newestFirst(st.find("notices", n -> eq(n, "projectId", c.q("projectId")))))));
        s.on("GET", APP, "/api/app/projectCenter/newestProgress", c -> {
            List<JsonObject> l = newestFirst(st.find("progress", p -> eq(p, "projectId", c.q("projectId"))));
            return plain("data", l.isEmpty() ? null : l.get(0));
        });
        s.on("GET", APP, "/api/projects/operateProject", this::operate);
        s.on("GET", APP, "/api/projects/lastOperateProject", c -> {
            JsonObject u = owner(c), op = st.last("operations", o -> st.owns(u, o, "companyUserId"));
            JsonObject p = op == null ? null : st.project(str(op, "projectId"));
            return ok(p == null ? null : obj("id", num(p, "id", 0), "name", str(p, "projectName")));
        });
        s.on("GET", APP, "/api/projects/recentOperateProject", c -> {
            List<JsonObject> ops = st.find("operations", o -> st.owns(c.user, o, "companyUserId"));
            Collections.reverse(ops);
            JsonArray recent = arr(ops.stream().map(o -> str(o, "projectId")).distinct().map(st::project).filter(p -> p != null)
                    .map(p -> obj("id", num(p, "id", 0), "projectName", str(p, "projectName"), "type", str(p, "type"), "ischeck", false))
                    .collect(Collectors.toList()));
            return obj("code", 200, "msg", "ok", "list", recent, "data", recent);
        });
        s.on("POST", APP, "/api/home/button/add", c -> {
            String id = str(c.obj(), "buttonId");
            if (id == null) return fail("buttonId 为空");
            st.add("clicks", obj("companyUserId", c.uid(), "buttonId", id));
            return ok(null);
        });
        // A project's own function tree (projectId) when it has one, else the shared ones (no projectId).
        s.on("GET", APP, "/api/app/projectCenter/indexList", c -> {
            List<JsonObject> own = st.find("projectFunctions", f -> eq(f, "projectId", c.q("projectId")));
            return ok(arr(own.isEmpty() ? st.find("projectFunctions", f -> str(f, "projectId") == null) : own));
        });
        s.on("POST", APP, "/api/appAddr/getByIdAndTenantId", c -> {
            String tenant = str(c.obj(), "tenantId") != null ? str(c.obj(), "tenantId") : c.header("tenantId"), app = str(c.obj(), "appCode");
            return ok(arr(st.find("appAddrs", a -> eq(a, "tenantId", tenant) && (app == null || app.isEmpty()
                    ? str(a, "appCode") == null : eq(a, "appCode", app)))));
        });
        for (JsonObject a : st.find("appAddrs", a -> str(a, "appCode") == null)) {
            URI u = URI.create(str(a, "apiAddr"));
            s.open("POST", u.getHost(), u.getPath().replaceAll("/{2,}", "/"), this::accessToken);
        }
        s.open("POST", GATEWAY, "/panel/data/get", c -> {
            JsonObject b = c.obj(), p = st.first("panels", x -> eq(x, "panelId", str(b, "panelId")) && eq(x, "moduleId", str(b, "moduleId")));
            return result2(p == null || p.get("data") == null ? new JsonObject() : p.get("data"));
        });
        s.open("POST", SITE, "/app/login/sso", this::siteLogin);
    }

    // Sessions.

    private boolean passwordOk(JsonObject u, String encrypted) {
        return u != null && str(u, "password") != null && str(u, "password").equals(Crypto.decrypt(encrypted));
    }

    private Object loginPrev(Call c) {
        JsonObject b = c.obj(), u = st.user(str(b, "username"));
        if (u == null || !eq(u, "account", str(b, "username"))) return obj("code", "500", "msg", "用户不存在");
        if (!passwordOk(u, str(b, "password"))) return obj("code", "500", "msg", "用户名或密码错误");
        List<JsonObject> ts = objs(u, "tenants");
        if (ts.stream().anyMatch(t -> eq(t, "userId", str(b, "userId")))) ts.removeIf(t -> !eq(t, "userId", str(b, "userId")));
        return obj("code", "200", "msg", "ok", "data", arr(ts.stream().map(t -> obj("userName", str(u, "userName"),
                "companyName", str(t, "companyName"), "state", num(t, "state", 0), "acTenantId", str(t, "acTenantId"),
                "userId", str(t, "userId"))).collect(Collectors.toList())));
    }

    private Object login(Call c) {
        JsonObject u = st.user(c.q("username"));
        if (u == null || !eq(u, "account", c.q("username")) || !passwordOk(u, c.q("password")))
            return error("用户名或密码错误");
        List<JsonObject> ts = objs(u, "tenants");
        JsonObject t = ts.stream().filter(x -> eq(x, "userId", c.q("userId"))).findFirst().orElse(ts.isEmpty() ? null : ts.get(0));
        String id = t != null && str(t, "userId") != null ? str(t, "userId") : str(u, "id"), cookie = token(), access = token();
        st.add("sessions", obj("cookie", cookie, "accessToken", access, "companyUserId", id, "account", str(u, "account"),
                "tenantId", str(t, "acTenantId"), "appCode", c.q("appCode"), "type", c.q("type")));
        c.setCookie("JSESSIONID_APP=" + cookie + "; Path=/");
        JsonObject company = u.has("company") ? u.getAsJsonObject("company").deepCopy() : new JsonObject();
        if (t != null && str(t, "companyName") != null) company.addProperty("name", str(t, "companyName"));
        JsonObject copy = u.deepCopy();
        children(copy).stream().filter(f -> !f.has("nativeOrNot")).forEach(f -> f.addProperty("nativeOrNot", true));
        return obj("code", 200, "msg", "登录成功", "accessToken", access,
                "user", obj("id", id, "userName", str(u, "userName"), "account", str(u, "account"), "tel", str(u, "tel"), "acCompanyUserId", str(u, "id")),
                "company", company, "projectId", 0, "projectName", "", "leader", flag(u, "leader", false), "newUser", flag(u, "newUser", false),
                "appFunctions", copy.has("appFunctions") ? copy.get("appFunctions") : new JsonArray(), "appBoardAuth", u.has("appBoardAuth") ? u.get("appBoardAuth") : new JsonArray());
    }

    /** The user a companyUserId parameter names, else the session's. */
    private JsonObject owner(Call c) {
        JsonObject u = st.user(c.q("companyUserId"));
        return u != null ? u : c.user;
    }

    private Object version(Call c) {
        JsonObject v = st.seed.getAsJsonObject("version");
        if (v == null) return obj("code", 0, "updateType", false);
        return obj("code", 0, "updateType", compareVersions(str(v, "versionCode"), c.q("versionCode")) > 0,
                "appPath", str(v, "appPath"), "version", str(v, "version"), "updateContent", str(v, "updateContent"),
                "forceUpdate", v.get("forceUpdate"));
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Function lists: the seed's appFunctions; the user's choice per scope ("home" | "service").

    private List<JsonObject> children(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : objs(u, "appFunctions")) l.addAll(objs(g, "children"));
        return l;
    }

    private List<String> chosenIds(Call c, String scope) {
        JsonObject rec = st.last("workbench", w -> st.owns(c.user, w, "companyUserId") && eq(w, "scope", scope));
        JsonElement ids = rec != null ? rec.get("ids") : c.user.get(scope + "Functions");
        List<String> l = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) l.add(e.getAsString());
        else children(c.user).stream().filter(f -> flag(f, "isShow", true)).limit(4).forEach(f -> l.add(str(f, "id")));
        return l;
    }

    /** MainFuncBean list: the chosen functions; nums = the user's works under that router. */
    private JsonArray chosen(Call c, String scope) {
        List<JsonObject> all = children(c.user), works = works(c.user), out = new ArrayList<>();
        for (String id : chosenIds(c, scope))
            all.stream().filter(f -> eq(f, "id", id)).findFirst().ifPresent(f -> out.add(obj("id", id, "name", str(f, "name"),
                    "iconUrl", str(f, "iconUrl"), "permission", "1", "router", str(f, "router"),
                    "nativeOrNot", flag(f, "nativeOrNot", true), "nonNativeAddr", str(f, "nonNativeAddr"),
                    "nums", String.valueOf(works.stream().filter(w -> str(f, "router") != null
                            && String.valueOf(str(w, "route")).startsWith(str(f, "router"))).count()))));
        return arr(out);
    }

    /** AllFuncBean: every group of the user's functions with its children. */
    private Object allFunctions(Call c) {
        List<JsonObject> groups = objs(c.user, "appFunctions"), out = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject g = groups.get(i);
            String gid = str(g, "id") != null ? str(g, "id") : String.valueOf(i + 1);
            out.add(obj("id", gid, "name", str(g, "name"), "type", "0", "isShow", "1", "isPermission", "1",
                    "iconUrl", str(g, "iconUrl"), "router", str(g, "router"), "children", arr(objs(g, "children").stream()
                            .map(f -> obj("id", num(f, "id", 0), "name", str(f, "name"), "iconUrl", String.valueOf(str(f, "iconUrl")),
                                    "router", String.valueOf(str(f, "router")), "type", 1, "isShow", flag(f, "isShow", true) ? 1 : 0,
                                    "isPermission", 1, "pid", gid, "children", new JsonArray(),
                                    "nativeOrNot", flag(f, "nativeOrNot", true), "nonNativeAddr", str(f, "nonNativeAddr")))
                            .collect(Collectors.toList()))));
        }
        return ok(arr(out));
    }

    /** Body: the chosen function ids in order. */
    private Object choose(Call c, String scope) {
        JsonElement body = c.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return fail("最少需要添加1个应用");
        List<String> known = children(c.user).stream().map(f -> str(f, "id")).collect(Collectors.toList());
        for (JsonElement e : body.getAsJsonArray()) if (!known.contains(e.getAsString())) return fail("功能不存在: " + e.getAsString());
        st.list("workbench").removeIf(w -> st.owns(c.user, w, "companyUserId") && eq(w, "scope", scope));
        st.add("workbench", obj("companyUserId", c.uid(), "scope", scope, "ids", body));
        return ok(null);
    }

    // Home data.

    /** LeaderWorkBean list: the user's work items with their project names. */
    private List<JsonObject> works(JsonObject u) {
        return st.find("works", w -> st.owns(u, w, "companyUserId")).stream().map(w -> {
            JsonObject o = w.deepCopy(), p = st.project(str(w, "projectId"));
            o.addProperty("projectId", String.valueOf(str(w, "projectId")));
            if (!o.has("projectName")) o.addProperty("projectName", p == null ? "" : str(p, "projectName"));
            if (!o.has("nativeOrNot")) o.addProperty("nativeOrNot", true);
            return o;
        }).collect(Collectors.toList());
    }

    private boolean inProject(Call c, JsonObject rec) {
        return c.q("projectId") == null || eq(rec, "projectId", c.q("projectId"));
    }

    private List<JsonObject> messages(Call c, int category, boolean done) {
        JsonObject u = owner(c);
        return st.find("messages", m -> st.owns(u, m, "companyUserId") && inProject(c, m)
                && num(m, "category", 0) == category && flag(m, "done", false) == done);
    }

    /** MsgNumBean: pending to-do and to-read counts. */
    private Object messageCounts(Call c) {
        return plain("data", obj("todoSize", messages(c, 2, false).size(), "toBeReadSize", messages(c, 1, false).size()));
    }

    /** IndexTitleInfoBean: counts about the user. */
    private Object indexInfo(Call c) {
        JsonObject u = owner(c);
        String month = now().substring(0, 7);
        return obj("code", 200, "msg", "ok", "userName", str(u, "userName"), "photo", str(u, "photo"), "acUserId", str(u, "id"),
                "companyNum", String.valueOf(objs(u, "tenants").size()), "projectNum", String.valueOf(objs(u, "projects").size()),
                "processingRuningNum", String.valueOf(messages(c, 2, false).size()),
                "endMattersNum", String.valueOf(messages(c, 2, true).size()),
                "monthProcessingRecordNum", String.valueOf(messages(c, 2, true).stream()
                        .filter(m -> String.valueOf(str(m, "createTime")).startsWith(month)).count()),
                "monthLoginNum", String.valueOf(st.find("sessions", x -> st.owns(u, x, "companyUserId")
                        && String.valueOf(str(x, "createTime")).startsWith(month)).size()),
                "timestamp", System.currentTimeMillis());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
        return r;
    }

    /**
     * SiteDynamicsListBean: the project's (or all the user's projects') dynamics, newest first, paged from 0.
     * Filters: topping; approveStatus (stored 1 waiting, 2 published, -1 rejected; without it and without
     * mySiteDynamics=0 only published ones); mySiteDynamics=0 the user's own; myExamine those waiting for the
     * user; type; node time within startTime..endTime; userName in the publisher's name.
     */
    private Object dynamics(Call c) {
        List<String> mine = objs(c.user, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
        String status = c.q("approveStatus") != null ? c.q("approveStatus") : "0".equals(c.q("mySiteDynamics")) ? null : "2";
        List<JsonObject> l = st.find("dynamics", d -> (c.q("projectId") != null ? projects(d).contains(c.q("projectId")) : projects(d).stream().anyMatch(mine::contains))
                && (c.q("topping") == null || eq(d, "topping", c.q("topping")))
                && (status == null || status.equals(String.valueOf(num(d, "approveStatus", 2))))
                && (!"0".equals(c.q("mySiteDynamics")) || st.owns(c.user, d, "createUserId"))
                && (c.q("myExamine") == null || st.owns(c.user, d, "approvePeopleId"))
                && (c.q("type") == null || c.q("type").equals(str(d, "type")) || c.q("type").equals(dynamicType(str(d, "type"), "dicValue")))
                && (c.q("startTime") == null || String.valueOf(str(d, "nodeTime")).compareTo(c.q("startTime")) >= 0)
                && (c.q("endTime") == null || String.valueOf(str(d, "nodeTime")).compareTo(c.q("endTime")) <= 0)
                && (c.q("userName") == null || String.valueOf(str(d, "createUserName")).contains(c.q("userName"))));
        Collections.reverse(l);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : page(l, c.qi("pageNum", 0), c.qi("pageSize", 15))) {
            JsonObject r = d.deepCopy();
            int state = num(d, "approveStatus", 2);
            r.addProperty("approveStatus", state == 2 ? "通过" : state == -1 ? "驳回" : "待审核");
            r.addProperty("type", dynamicType(str(d, "type"), "dicName"));
            JsonObject p = st.project(projects(d).get(0));
            if (p != null) r.addProperty("projectName", str(p, "projectName"));
            rows.add(r);
        }
        return ok(obj("list", arr(rows), "total", l.size()));
    }

    /** The projects of a dynamic: projectIds (comma-joined) or projectId. */
    static List<String> projects(JsonObject d) {
        String ids = str(d, "projectIds") != null ? str(d, "projectIds") : str(d, "projectId");
        return java.util.Arrays.asList(String.valueOf(ids).split(","));
    }

    /** A field of the dynamics type (dictionary siteDynamicsType) a stored type names by value or name; else the type. */
    private String dynamicType(String type, String field) {
        JsonObject t = st.first("dictionaries", x -> eq(x, "type", "siteDynamicsType") && (eq(x, "dicValue", type) || eq(x, "dicName", type)));
        return t == null ? type : str(t, field);
    }

    /** IndexProjectInfoBean2: the project with head counts from people and educations. */
    private Object projectInfo(Call c) {
        JsonObject p = st.project(c.q("projectId"));
        if (p == null) return error("项目不存在");
        List<JsonObject> people = st.find("people", x -> eq(x, "projectId", str(p, "id")));
        long managers = people.stream().filter(x -> eq(x, "role", "manager")).count();
        String start = str(p, "startTime");
        long days = start == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(start.substring(0, 10)), LocalDate.now()));
        return plain("data", obj("name", str(p, "projectName"), "state", str(p, "state"), "address", str(p, "address"),
                "type", str(p, "type"), "currentStage", str(p, "currentStage"), "startTime", start, "endTime", str(p, "endTime"),
                "days", String.valueOf(days), "totalNum", String.valueOf(people.size()), "managerNum", String.valueOf(managers),
                "laborNum", String.valueOf(people.size() - managers),
                "educationNum", String.valueOf(st.find("educations", x -> eq(x, "projectId", str(p, "id"))).size()),
                "mobilizationNum", String.valueOf(people.stream().filter(x -> flag(x, "mobilized", false)).count())));
    }

    private Object operate(Call c) {
        JsonObject p = st.project(c.q("projectId"));
        if (p == null) return fail("项目不存在");
        st.add("operations", obj("companyUserId", c.uid(), "projectId", str(p, "id")));
        return ok(null);
    }

    // Token and single sign-on calls, checked by their AES signature.

    /** TokenBean {data: {tenantId, expiredIn, redirectUrl, accountName (tel), signature}} → TokenReturnBean. */
    private Object accessToken(Call c) {
        JsonObject d = c.obj().getAsJsonObject("data");
        String tel = str(d, "accountName"), plainSig = Crypto.decrypt(str(d, "signature"));
        JsonObject u = st.first("users", x -> tel != null && eq(x, "tel", tel));
        if (u == null || plainSig == null || !plainSig.contains("accountName=" + tel)) return fail("签名错误");
        JsonObject t = objs(u, "tenants").stream().filter(x -> eq(x, "acTenantId", str(d, "tenantId"))).findFirst().orElse(null);
        String access = token(), userId = t != null ? str(t, "userId") : str(u, "id");
        st.add("tokens", obj("accessToken", access, "userId", userId, "tenantId", str(d, "tenantId")));
        return ok(obj("accessToken", access, "userId", userId));
    }

    /** Body {data: {projectName, expireIn, signature, accountName}} → SiteResult<SiteLoginModel>: the project and its representative. */
    private Object siteLogin(Call c) {
        JsonObject d = c.obj().getAsJsonObject("data");
        String account = str(d, "accountName"), plainSig = Crypto.decrypt(str(d, "signature"));
        JsonObject u = st.user(account);
        if (u == null || plainSig == null || !plainSig.contains("accountName=" + account))
            return obj("code", "500", "success", false, "description", "签名错误");
        JsonObject p = objs(u, "projects").stream().filter(x -> eq(x, "projectName", str(d, "projectName"))).findFirst().orElse(null);
        if (p == null) return obj("code", "500", "success", false, "description", "项目不存在");
        String siteToken = token();
        st.add("siteSessions", obj("smartSiteToken", siteToken, "account", account, "projectId", str(p, "id")));
        // The site's representative (siteParticipants {projectId, name, phone, isRepresentative, isDel}), shown on offline cameras.
        JsonObject rep = st.first("siteParticipants", x -> eq(x, "projectId", str(p, "id")) && flag(x, "isRepresentative", false) && !flag(x, "isDel", false));
        return site(obj("smartSiteToken", siteToken, "projectInfo", obj("projectId", str(p, "id"), "phone", str(rep, "phone"), "name", str(rep, "name"))));
    }
}
