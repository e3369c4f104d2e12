// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.flag;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the person manager, duty (resumption) and absence screens, compensatory leave, safety
 * education and one-file-per-person archives, and site dynamics.
 *
 * <p>Seed fields read: units {projectId, participateId, participateName, type (建设 | 监理 | 施工), companyId,
 * companyName}: the participating companies of a project; people (beside ScreenRoutes' fields) {companyId,
 * postId, post, jobTitle, workYears, hasClaim (meets the post's qualification), education,
 * qualificationFiles: [{extendType, fileId}], photoFileId}.
 */
final class PersonnelRoutes {
    private final BackendStandIn s;
    private final Store st;

    PersonnelRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // Person manager.
        s.on("GET", APP, "/api/app/personManager/list", this::personList);
        s.on("GET", APP, "/api/app/personManager/listPostCheck", c -> {
            Map<String, JsonObject> posts = new LinkedHashMap<>();
            for (JsonObject p : peopleOfType(c)) posts.putIfAbsent(str(p, "postId"), obj("postId", str(p, "postId"), "postName", str(p, "post")));
            return ok(arr(posts.values()));
        });
        s.on("GET", APP, "/api/app/personManager/listCompanyList", c -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject u : units(c.q("projectId"), c.q("type")))
                groups.computeIfAbsent(str(u, "participateId"), k -> obj("participantsId", num(u, "participateId", 0),
                        "participantsName", str(u, "participateName"), "companyVos", new com.google.gson.JsonArray()))
                        .getAsJsonArray("companyVos").add(obj("companyId", str(u, "companyId"), "companyName", str(u, "companyName")));
            return ok(arr(groups.values()));
        });
        s.on("GET", APP, "/api/app/personManager/detail", c -> {
            JsonObject p = st.first("people", x -> eq(x, "id", c.q("id")) && eq(x, "projectId", c.q("projectId")));
            if (p == null) return fail("人员不存在");
            JsonObject r = ok(obj("education", str(p, "education"),
                    "qualificationFile", arr(objs(p, "qualificationFiles").stream().map(f -> file(str(f, "fileId"), str(f, "extendType")))
                            .collect(Collectors.toList())),
                    "identificationPhoto", arr(str(p, "photoFileId") == null ? java.util.Collections.emptyList()
                            : java.util.Collections.singletonList(file(str(p, "photoFileId"), "身份证照片")))));
            r.addProperty("tips", flag(p, "hasClaim", false) ? "" : str(p, "name") + "未满足" + str(p, "post") + "岗位的资质要求");
            return r;
        });
    }

    // Person manager: people of the project whose company takes part as the given type (建设, 监理, 施工).

    private List<JsonObject> units(String projectId, String type) {
        return st.find("units", u -> eq(u, "projectId", projectId) && (type == null || eq(u, "type", type)));
    }

    private List<JsonObject> peopleOfType(Call c) {
        List<String> companies = units(c.q("projectId"), c.q("type")).stream().map(u -> str(u, "companyId")).collect(Collectors.toList());
        return st.find("people", p -> eq(p, "projectId", c.q("projectId")) && companies.contains(str(p, "companyId")));
    }

    private Object personList(Call c) {
        List<JsonObject> l = peopleOfType(c).stream()
                .filter(p -> c.q("postId") == null || eq(p, "postId", c.q("postId")))
                .filter(p -> c.q("companyId") == null || eq(p, "companyId", c.q("companyId")))
                .filter(p -> c.q("userName") == null || String.valueOf(str(p, "name")).contains(c.q("userName")))
                .filter(p -> c.q("hasClaim") == null || flag(p, "hasClaim", false) == Boolean.parseBoolean(c.q("hasClaim")))
                .collect(Collectors.toList());
        int size = c.qi("pageSize", 20), num = c.qi("pageNum", 0);
        List<JsonObject> rows = page(l, num, size).stream().map(p -> obj("id", num(p, "id", 0), "detailNeedId", str(p, "companyUserId"),
                "projectId", str(p, "projectId"), "postId", str(p, "postId"), "postName", str(p, "post"), "jobTitle", str(p, "jobTitle"),
                "workYears", p.get("workYears"), "hasClaim", flag(p, "hasClaim", false), "tel", str(p, "tel"), "userName", str(p, "name"),
                "state", "1")).collect(Collectors.toList());
        JsonObject r = ok(obj("datas", arr(rows), "pageNum", num, "pageSize", size, "totalNum", l.size(),
                "pages", (l.size() + size - 1) / size, "firstNum", num * size));
        long unmet = l.stream().filter(p -> !flag(p, "hasClaim", false)).count();
        if (unmet > 0) r.addProperty("remarks", unmet + " 人未满足岗位资质要求");
        return r;
    }

    /** A stored file as the beans read it: name, path (served by ScreenRoutes), and its kind. */
    private JsonObject file(String id, String kind) {
        JsonObject f = st.first("files", x -> eq(x, "id", id));
        return obj("extendType", kind, "name", str(f, "name"), "path", "http://" + APP + "/files/" + id);
    }
}
