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
 * qualificationFiles: [{extendType, fileId}], photoFileId}; dictionaries of type workType and siteDynamicsType;
 * laborTeams {id, projectId, name}; laborPersonnel (workers) {id, projectId, teamId, name, tel, homeAddress,
 * typeOfWork (workType value), culture, gender, dateOfBirth, diseaseStatus, state (1 new, 2 present, 3 left),
 * safetyEducationState (0 educated), createUserName, archiveFiles, medicalFiles (file ids), archiveState
 * (pending | passed | rejected), archiveCreateUserId, approvePeopleId}; safetyEducations {projectId, teamId,
 * state (staged | submitted), createUserId, content, safetyEducationStartTime, safetyEducationEndTime,
 * list: [{id, laborPersonnelId, educationIds}]}; auditSettings {functionId, state (0 archives need an audit)};
 * dynamics (beside CoreRoutes' fields) {createUserId, substance, cover, images, videos (file ids), approveStatus
 * (1 waiting, 2 published, -1 rejected), isExamineState, approvePeopleId}.
 * Created: educationPeople, archiveAudits, dynamicsExamines, new safetyEducations and dynamics.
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

        // Safety education and archives of the workers.
        s.on("GET", APP, "/api/laborPersonnel/getTeam", c -> ok(arr(st.find("laborTeams", t -> eq(t, "projectId", c.q("projectId")))
                .stream().map(t -> obj("id", str(t, "id"), "name", str(t, "name"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/laborPersonnel/getType", c -> ok(arr(st.find("dictionaries", d -> eq(d, "type", c.q("type")))
                .stream().map(d -> obj("dicName", str(d, "dicName"), "dicValue", str(d, "dicValue"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/laborPersonnel/laborPersonnelList", this::workers);
        s.on("GET", APP, "/api/app/laborPersonnel/laborPersonnelAllList", c -> ok(arr(st.find("laborPersonnel",
                w -> eq(w, "projectId", c.q("projectId")) && eq(w, "teamId", c.q("teamId"))).stream().map(w -> obj("id", str(w, "id"),
                "name", str(w, "name"), "tel", str(w, "tel"), "homeAddress", str(w, "homeAddress"), "culture", str(w, "culture"),
                "gender", str(w, "gender"), "teamType", teamName(w), "typeOfWork", str(w, "typeOfWork"), "projectId", str(w, "projectId"),
                "safetyEducationState", num(w, "safetyEducationState", 1))).collect(Collectors.toList()))));
        s.on("POST", APP, "/api/app/laborPersonnel/addFile", c -> s.forward("POST " + APP + "/api/app/siteDynamics/addFile", c));
        s.on("POST", APP, "/api/app/laborPersonnel/addTemporaryStorage", c -> saveEducation(c, "staged"));
        s.on("POST", APP, "/api/app/laborPersonnel/addSafetyEducation", c -> saveEducation(c, "submitted"));
        s.on("POST", APP, "/api/app/laborPersonnel/addSafetyEducationByState", c -> str(c.obj(), "id") == null ? fail("记录不存在") : saveEducation(c, "submitted"));
        s.on("GET", APP, "/api/app/laborPersonnel/safetyEducationTemporaryStorageList", c -> ok(arr(st.find("safetyEducations",
                e -> eq(e, "projectId", c.q("projectId")) && eq(e, "state", "staged") && st.owns(c.user, e, "createUserId")).stream()
                .map(e -> obj("id", str(e, "id"), "teamId", str(e, "teamId"), "teamName", teamName(st.first("laborTeams", t -> eq(t, "id", str(e, "teamId")))),
                        "content", str(e, "content"), "safetyEducationStartTime", str(e, "safetyEducationStartTime"),
                        "safetyEducationEndTime", str(e, "safetyEducationEndTime"), "createTime", str(e, "createTime"), "userSize", objs(e, "list").size(),
                        "appLaborPersonnelVos", arr(objs(e, "list").stream().map(p -> obj("id", str(p, "id"), "userId", str(p, "laborPersonnelId"),
                                "baseFiles", arr(files(str(p, "educationIds"))))).collect(Collectors.toList()))))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/laborPersonnel/deleteEducation", c -> {
            for (JsonObject e : st.find("safetyEducations", e -> eq(e, "state", "staged")))
                for (JsonObject p : objs(e, "list"))
                    if (eq(p, "id", c.q("id"))) {
                        e.getAsJsonArray("list").remove(p);
                        return ok(null);
                    }
            return fail("记录不存在");
        });
        s.on("GET", APP, "/api/app/laborPersonnel/safetyEducationDetails", c -> {
            JsonObject w = st.first("laborPersonnel", x -> eq(x, "id", c.q("id")));
            return w == null ? fail("人员不存在") : ok(obj("name", str(w, "name"), "teamType", teamName(w), "laborPersonnelSafetyEducationVos", educationsOf(w)));
        });
        s.on("GET", APP, "/api/app/laborPersonnel/stateCount", c -> {
            List<JsonObject> l = st.find("laborPersonnel", w -> eq(w, "projectId", c.q("projectId")));
            return ok(obj("newEntry", l.stream().filter(w -> eq(w, "state", 1)).count(), "presence", l.stream().filter(w -> eq(w, "state", 2)).count(),
                    "departure", l.stream().filter(w -> eq(w, "state", 3)).count()));
        });
        s.on("GET", APP, "/api/app/laborPersonnel/laborPersonnelDetails", c -> {
            JsonObject w = st.first("laborPersonnel", x -> eq(x, "id", c.q("id")));
            if (w == null) return fail("人员不存在");
            return ok(obj("name", str(w, "name"), "tel", str(w, "tel"), "culture", str(w, "culture"), "teamType", teamName(w),
                    "typeOfWork", workType(str(w, "typeOfWork")), "homeAddress", str(w, "homeAddress"), "dateOfBirth", str(w, "dateOfBirth"),
                    "diseaseStatus", str(w, "diseaseStatus"), "createUserName", str(w, "createUserName"), "state", w.get("state"),
                    "appAuditState", auditState(c, w), "oneFilePerPersonFiles", arr(idsFiles(w, "archiveFiles")),
                    "medicalExaminationCard", arr(idsFiles(w, "medicalFiles")), "laborPersonnelSafetyEducationVos", educationsOf(w)));
        });
        s.on("GET", APP, "/api/sysAudit/auditState", c -> {
            JsonObject a = st.first("auditSettings", x -> eq(x, "functionId", c.q("id")));
            return ok(a == null ? 1 : num(a, "state", 1));
        });
        s.on("POST", APP, "/api/app/laborPersonnel/addOneFilePerPerson", this::addArchive);
        s.on("POST", APP, "/api/app/laborPersonnel/audit", this::auditArchive);

        // Site dynamics (their list, statePage, is the home's route in CoreRoutes).
        s.on("GET", APP, "/api/app/siteDynamics/getType", c -> ok(arr(st.find("dictionaries", d -> eq(d, "type", "siteDynamicsType"))
                .stream().map(d -> obj("dicName", str(d, "dicName"), "dicValue", str(d, "dicValue"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/siteDynamics/myReview", c -> {
            long size = st.find("dynamics", d -> CoreRoutes.projects(d).contains(c.q("projectId")) && num(d, "approveStatus", 2) == 1
                    && st.owns(c.user, d, "approvePeopleId")).size();
            return ok(obj("code", c.uid(), "size", size, "verifyAudit", size > 0));
        });
        s.on("POST", APP, "/api/app/siteDynamics/add", this::addDynamic);
        s.on("GET", APP, "/api/app/siteDynamics/details", c -> {
            JsonObject d = st.first("dynamics", x -> eq(x, "id", c.q("id")));
            if (d == null) return fail("动态不存在");
            JsonObject type = st.first("dictionaries", x -> eq(x, "type", "siteDynamicsType") && (eq(x, "dicValue", str(d, "type")) || eq(x, "dicName", str(d, "type"))));
            List<JsonObject> videos = files(str(d, "videos"));
            return ok(obj("title", str(d, "title"), "substance", str(d, "substance"), "type", type == null ? str(d, "type") : str(type, "dicName"),
                    "typeValue", type == null ? str(d, "type") : str(type, "dicValue"), "nodeTime", str(d, "nodeTime"), "releaseTime", str(d, "releaseTime"),
                    "projectIds", String.join(",", CoreRoutes.projects(d)), "projectName", CoreRoutes.projects(d).stream()
                            .map(id -> str(st.project(id), "projectName")).collect(Collectors.joining(",")),
                    "createUserName", str(d, "createUserName"), "approvePeopleId", str(d, "approvePeopleId"), "approveStatus", num(d, "approveStatus", 2),
                    "isExamineState", d.get("isExamineState"), "topping", d.get("topping"),
                    "myCover", d.has("myCover") ? d.get("myCover") : files(str(d, "cover")).stream().findFirst().orElse(null),
                    "myImages", arr(files(str(d, "images"))), "myVideos", videos.isEmpty() ? null : arr(videos)));
        });
        s.on("GET", APP, "/api/app/siteDynamics/examineDetails", c -> {
            JsonObject d = st.first("dynamics", x -> eq(x, "id", c.q("id")));
            if (d == null) return fail("动态不存在");
            List<JsonObject> l = st.find("dynamicsExamines", x -> eq(x, "dynamicsId", c.q("id"))).stream().map(x -> obj("userName", str(x, "userName"),
                    "createTime", str(x, "createTime"), "state", str(x, "state"), "opinion", str(x, "opinion"))).collect(Collectors.toList());
            if (num(d, "approveStatus", 2) == 1) l.add(obj("userName", name(str(d, "approvePeopleId")), "state", "待审核"));
            return ok(arr(l));
        });
        s.on("GET", APP, "/api/app/siteDynamics/examine", this::examineDynamic);
        s.on("GET", APP, "/api/app/siteDynamics/topping", c -> {
            JsonObject d = st.first("dynamics", x -> eq(x, "id", c.q("id")));
            if (d == null || num(d, "approveStatus", 2) != 2) return fail("动态未发布");
            d.addProperty("topping", c.qi("topping", 1));
            return ok(null);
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

    // Safety education: workers (laborPersonnel) in teams (laborTeams); educations staged or submitted.

    private String teamName(JsonObject w) {
        if (w == null) return null;
        JsonObject t = w.has("teamId") ? st.first("laborTeams", x -> eq(x, "id", str(w, "teamId"))) : w;
        return str(t, "name");
    }

    private String workType(String value) {
        JsonObject d = st.first("dictionaries", x -> eq(x, "type", "workType") && eq(x, "dicValue", value));
        return d == null ? value : str(d, "dicName");
    }

    /** Stored files of comma-joined ids, as {id, name, path}. */
    private List<JsonObject> files(String ids) {
        List<JsonObject> out = new java.util.ArrayList<>();
        if (ids != null) for (String id : ids.split(","))
            if (!id.trim().isEmpty()) {
                JsonObject f = file(id.trim(), null);
                f.remove("extendType");
                f.addProperty("id", id.trim());
                out.add(f);
            }
        return out;
    }

    private List<JsonObject> idsFiles(JsonObject w, String field) {
        List<String> ids = new java.util.ArrayList<>();
        if (w.has(field)) w.getAsJsonArray(field).forEach(e -> ids.add(e.getAsString()));
        return files(String.join(",", ids));
    }

    /** The worker's submitted educations, latest first. */
    private com.google.gson.JsonArray educationsOf(JsonObject w) {
        List<JsonObject> l = st.find("safetyEducations", e -> eq(e, "state", "submitted")
                && objs(e, "list").stream().anyMatch(p -> eq(p, "laborPersonnelId", str(w, "id"))));
        java.util.Collections.reverse(l);
        return arr(l.stream().map(e -> obj("safetyEducationStartTime", str(e, "safetyEducationStartTime"),
                "safetyEducationEndTime", str(e, "safetyEducationEndTime"), "content", str(e, "content"),
                "safetyEducationFiles", arr(objs(e, "list").stream().filter(p -> eq(p, "laborPersonnelId", str(w, "id")))
                        .flatMap(p -> files(str(p, "educationIds")).stream()).collect(Collectors.toList()))))
                .collect(Collectors.toList()));
    }

    /** The archive's audit state as the viewer sees it: 1 mine, 2 waiting for me, 3 passed, 4 none, 5 rejected. */
    private int auditState(Call c, JsonObject w) {
        String state = str(w, "archiveState");
        if ("passed".equals(state)) return 3;
        if ("rejected".equals(state)) return 5;
        if ("pending".equals(state)) {
            if (st.owns(c.user, w, "approvePeopleId")) return 2;
            if (st.owns(c.user, w, "archiveCreateUserId")) return 1;
        }
        return 4;
    }

    private Object workers(Call c) {
        String key = c.q("appKeyWord");
        List<JsonObject> l = st.find("laborPersonnel", w -> eq(w, "projectId", c.q("projectId"))
                && (c.q("teamId") == null || eq(w, "teamId", c.q("teamId")))
                && (c.q("typeOfWork") == null || eq(w, "typeOfWork", c.q("typeOfWork")))
                && (c.q("safetyEducationState") == null || eq(w, "safetyEducationState", c.q("safetyEducationState")))
                && (key == null || String.valueOf(str(w, "name")).contains(key) || String.valueOf(str(w, "tel")).contains(key)));
        return ok(obj("total", l.size(), "list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 20)).stream().map(w -> obj(
                "id", str(w, "id"), "name", str(w, "name"), "tel", str(w, "tel"), "projectId", str(w, "projectId"), "teamType", teamName(w),
                "homeAddress", str(w, "homeAddress"), "safetyEducationState", num(w, "safetyEducationState", 1), "appAuditState", auditState(c, w)))
                .collect(Collectors.toList()))));
    }

    /** EducationAddRequest {id, content, start and end time, teamId, list: [{id, laborPersonnelId, educationIds}]}. */
    private Object saveEducation(Call c, String state) {
        JsonObject b = c.obj();
        if (str(b, "teamId") == null) return fail("请选择班组");
        List<JsonObject> people = objs(b, "list");
        if (people.isEmpty()) return fail("请选择受教育人员");
        JsonObject e = str(b, "id") == null ? null : st.first("safetyEducations", x -> eq(x, "id", str(b, "id")) && eq(x, "state", "staged"));
        if (str(b, "id") != null && e == null) return fail("暂存记录不存在");
        if ("submitted".equals(state) && people.stream().anyMatch(p -> str(p, "educationIds") == null)) return fail("请提交教育材料");
        for (JsonObject p : people) if (str(p, "id") == null) p.addProperty("id", String.valueOf(st.add("educationPeople", obj("laborPersonnelId", str(p, "laborPersonnelId"))).get("id")));
        if (e == null) e = st.add("safetyEducations", obj("projectId", projectOfTeam(str(b, "teamId")), "createUserId", c.uid()));
        for (String k : new String[] {"teamId", "content", "safetyEducationStartTime", "safetyEducationEndTime"}) e.add(k, b.get(k));
        e.add("list", arr(people));
        e.addProperty("state", state);
        if ("submitted".equals(state))
            for (JsonObject p : people) {
                JsonObject w = st.first("laborPersonnel", x -> eq(x, "id", str(p, "laborPersonnelId")));
                if (w != null) w.addProperty("safetyEducationState", 0);
            }
        return ok(null);
    }

    private String projectOfTeam(String teamId) {
        return str(st.first("laborTeams", t -> eq(t, "id", teamId)), "projectId");
    }

    /** AddPersonFileRequest {id, oneFilePerPersonFileIds, personalMedicalExaminationCard, needAudit, approvePeopleId}. */
    private Object addArchive(Call c) {
        JsonObject b = c.obj();
        JsonObject w = st.first("laborPersonnel", x -> eq(x, "id", str(b, "id")));
        if (w == null) return fail("人员不存在");
        if (str(b, "oneFilePerPersonFileIds") == null) return fail("请上传一人一档材料");
        boolean audit = flag(b, "needAudit", false);
        if (audit && str(b, "approvePeopleId") == null) return fail("请选择审核人员");
        w.add("archiveFiles", arr(java.util.Arrays.asList(str(b, "oneFilePerPersonFileIds").split(","))));
        w.add("medicalFiles", arr(str(b, "personalMedicalExaminationCard") == null ? java.util.Collections.emptyList()
                : java.util.Arrays.asList(str(b, "personalMedicalExaminationCard").split(","))));
        w.addProperty("archiveCreateUserId", c.uid());
        w.addProperty("archiveState", audit ? "pending" : "passed");
        w.add("approvePeopleId", b.get("approvePeopleId"));
        return ok(null);
    }

    /** AuditPersonArchRequest {ids, approveStatus (0 on to approvePeopleId, 1 rejected, 2 passed), opinion, approvePeopleId}. */
    private Object auditArchive(Call c) {
        JsonObject b = c.obj();
        int status = num(b, "approveStatus", -1);
        if (status == 0 && str(b, "approvePeopleId") == null) return fail("请选择审核人员");
        List<JsonObject> l = new java.util.ArrayList<>();
        for (String id : String.valueOf(str(b, "ids")).split(",")) {
            JsonObject w = st.first("laborPersonnel", x -> eq(x, "id", id));
            if (w == null || !eq(w, "archiveState", "pending") || !st.owns(c.user, w, "approvePeopleId")) return fail("无审核权限");
            l.add(w);
        }
        for (JsonObject w : l) {
            st.add("archiveAudits", obj("laborPersonnelId", str(w, "id"), "companyUserId", c.uid(), "approveStatus", status,
                    "opinion", str(b, "opinion"), "approvePeopleId", str(b, "approvePeopleId")));
            if (status == 0) w.addProperty("approvePeopleId", str(b, "approvePeopleId"));
            else w.addProperty("archiveState", status == 2 ? "passed" : "rejected");
        }
        return ok(null);
    }

    // Site dynamics: stored approveStatus 1 waiting for approvePeopleId, 2 published, -1 rejected; topping 0 = pinned.

    /** A user's or project person's name. */
    private String name(String companyUserId) {
        JsonObject u = st.user(companyUserId);
        if (u != null) return str(u, "userName");
        return str(st.first("people", p -> eq(p, "companyUserId", companyUserId)), "name");
    }

    /** SiteDynamicsAddRequest: title, substance, type, nodeTime, cover, images, videos, projectIds, isExamineState, approvePeopleId, topping. */
    private Object addDynamic(Call c) {
        JsonObject b = c.obj();
        if (str(b, "projectIds") == null) return fail("请选择项目");
        if (str(b, "title") == null) return fail("请填写标题");
        if (str(b, "cover") == null) return fail("请选择封面");
        boolean examine = num(b, "isExamineState", 1) == 0;
        if (examine && str(b, "approvePeopleId") == null) return fail("请选择审核人");
        if (examine && st.owns(c.user, b, "approvePeopleId")) return fail("审批人不能选择自己");
        JsonObject d = obj("createUserId", c.uid(), "createUserName", str(c.user, "userName"), "releaseTime", Store.now(),
                "approveStatus", examine ? 1 : 2);
        for (String k : new String[] {"projectIds", "title", "substance", "type", "nodeTime", "cover", "images", "videos", "isExamineState", "approvePeopleId", "topping"})
            if (b.has(k)) d.add(k, b.get(k));
        st.add("dynamics", d);
        return ok(null);
    }

    /** examine?id&approveStatus (0 on to approvePeopleId, 1 rejected, 2 finished)&opinion. */
    private Object examineDynamic(Call c) {
        JsonObject d = st.first("dynamics", x -> eq(x, "id", c.q("id")));
        if (d == null || num(d, "approveStatus", 2) != 1 || !st.owns(c.user, d, "approvePeopleId")) return fail("无审批权限");
        int status = c.qi("approveStatus", -1);
        if (status == 0 && c.q("approvePeopleId") == null) return fail("请选择下一审批人");
        if (status < 0 || status > 2) return fail("请选择处理意见");
        st.add("dynamicsExamines", obj("dynamicsId", str(d, "id"), "companyUserId", c.uid(), "userName", str(c.user, "userName"),
                "state", status == 0 ? "通过" : status == 1 ? "驳回" : "已完成", "opinion", c.q("opinion")));
        if (status == 0) d.addProperty("approvePeopleId", c.q("approvePeopleId"));
        else d.addProperty("approveStatus", status == 2 ? 2 : -1);
        return ok(null);
    }

    /** A stored file as the beans read it: name, path (served by ScreenRoutes), and its kind. */
    private JsonObject file(String id, String kind) {
        JsonObject f = st.first("files", x -> eq(x, "id", id));
        return obj("extendType", kind, "name", str(f, "name"), "path", "http://" + APP + "/files/" + id);
    }
}
