// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.error;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.BackendStandIn.plain;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.flag;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the messages tab, mine tab (profile, qualifications, feedback, approvals), password screens,
 * person pickers and file uploads.
 *
 * <p>Seed fields read: messages {companyUserId, projectId, category (1 to read | 2 to do), done, modelId,
 * title, context, classify, sourceType, url, extras, businessId, createTime}; messageModels {id, model,
 * iconUrl}; people {projectId, companyUserId, name, tel, companyName, post}; dictionaries {type, dicName,
 * dicValue} (getMeetingType); qualificationTypes {type, qualificationsName} (one slot per type and user);
 * qualifications {companyUserId, type, qualificationsName, state (0 passed | 1 pending | -1 rejected), fileId,
 * path, name, pictureCode}; qualificationSubmissions {companyUserId, userName, state, files: [{qualificationId,
 * qualificationsName, path, pictureCode}]}; feedbacks {createUserId, createUserName, type (dicValue), describes,
 * state (1 open | 0 closed), reply, pictureFileIds, videoFileId}; files {id, name, contentType, text, purpose
 * ("qualificationSpec")}. Created: smsCodes, qualificationTrail, new messages, files.
 */
final class ScreenRoutes {
    private final BackendStandIn s;
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    ScreenRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // Messages.
        s.on("GET", APP, "/api/app/projectCenter/messageModel", this::messageModels);
        s.on("GET", APP, "/api/message/pageV2", this::messagePage);
        s.on("GET", APP, "/api/message/getMessageDetails", this::messageDetail);
        s.on("PATCH", APP, "/api/message/readMessage", this::readMessage);
        s.on("GET", APP, "/api/message/readMessageApp", this::readMessage);
        s.on("POST", APP, "/api/message/turnToRead", this::turnToRead);
        // Pickers.
        s.on("GET", APP, "/api/projects/listProjectUserCommon", c -> plain("data", arr(people(c).stream().map(p -> obj(
                "id", num(p, "id", 0), "companyUserId", longId(p), "name", str(p, "name"), "tel", str(p, "tel"),
                "companyName", str(p, "companyName"), "fature", str(p, "post"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/projects/listProjectUser", c -> both(arr(groups(people(c), "companyName").entrySet().stream()
                .map(e -> obj("name", e.getKey(), "checkNum", 0, "companyUserList", arr(e.getValue().stream().map(p -> obj(
                        "value", longId(p), "name", str(p, "name"), "tel", str(p, "tel"))).collect(Collectors.toList()))))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/meeting/getProjectUsers", c -> plain("data", arr(groups(people(c), "post").entrySet().stream()
                .map(e -> obj("postName", e.getKey(), "children", arr(e.getValue().stream().map(p -> obj(
                        "id", num(p, "id", 0), "userId", longId(p), "userName", str(p, "name"))).collect(Collectors.toList()))))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/checkUserOfRecipientVisa", c -> ok(arr(people(c).stream()
                .filter(p -> st.user(str(p, "companyUserId")) != c.user)
                .map(p -> obj("id", str(p, "companyUserId"), "userName", str(p, "name"), "companyName", str(p, "companyName")))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/meeting/getMeetingType", c -> ok(arr(st.find("dictionaries", d -> eq(d, "type", c.q("type")))
                .stream().map(d -> obj("dicName", str(d, "dicName"), "dicValue", str(d, "dicValue"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/isGetFunction", c -> ok(objs(c.user, "appFunctions").stream()
                .flatMap(g -> objs(g, "children").stream()).anyMatch(f -> eq(f, "router", "SJFX-YDGL"))));
        // Files.
        s.on("POST", APP, "/api/app/siteDynamics/addFile", this::upload);
        for (JsonObject f : st.list("files")) {
            String text = str(f, "text");
            s.serveFile(str(f, "id"), text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        }
        // Mine.
        s.on("GET", APP, "/api/app/my/getMy", this::mine);
        s.on("POST", APP, "/api/app/user/disable", this::disable);
        s.on("POST", APP, "/api/companyUser/logout", c -> {
            st.list("sessions").remove(c.session);
            return ok(null);
        });
        s.on("GET", APP, "/api/app/personManager/qualificationsList", this::myQualifications);
        s.on("GET", APP, "/api/app/personManager/getQualifications", c -> {
            JsonObject f = st.first("files", x -> eq(x, "purpose", "qualificationSpec"));
            return f == null ? fail("暂无资质规范") : ok(fileView(f));
        });
        s.on("POST", APP, "/api/app/personManager/update", this::submitQualifications);
        s.on("GET", APP, "/api/app/personManager/qualificationsExamineList", this::approvals);
        s.on("GET", APP, "/api/app/personManager/qualificationsDetails", c -> {
            JsonObject sub = st.first("qualificationSubmissions", x -> eq(x, "id", c.q("id")));
            return sub == null ? fail("资质不存在") : ok(obj("state", num(sub, "state", 1), "fileVos", fileVos(sub)));
        });
        s.on("POST", APP, "/api/app/personManager/examineDetails", c -> ok(arr(st.find("qualificationTrail",
                t -> eq(t, "submissionId", c.q("id"))).stream().map(t -> obj("userName", str(t, "userName"),
                "createTime", str(t, "createTime"), "state", str(t, "state"), "opinion", str(t, "opinion"))).collect(Collectors.toList()))));
        s.on("POST", APP, "/api/app/personManager/examine", this::examine);
        s.on("POST", APP, "/api/app/my/addSystemProblem", this::addFeedback);
        s.on("GET", APP, "/api/app/my/systemProblemList", this::feedbacks);
        s.on("GET", APP, "/api/app/my/systemProblemDetails", c -> {
            JsonObject f = st.first("feedbacks", x -> eq(x, "id", c.q("id")));
            if (f == null) return fail("反馈不存在");
            List<JsonObject> pics = files(str(f, "pictureFileIds"));
            List<JsonObject> video = files(str(f, "videoFileId"));
            return ok(obj("type", typeName(str(f, "type")), "describes", str(f, "describes"), "createUserName",
                    str(f, "createUserName"), "reply", str(f, "reply"), "createTime", str(f, "createTime"),
                    "pictureFile", arr(pics.stream().map(this::fileView).collect(Collectors.toList())),
                    "videoFile", video.isEmpty() ? null : fileView(video.get(0))));
        });
        // Password.
        s.open("POST", APP, "/api/companyUser/retrievePasswordSendSms", this::sendSms);
        s.open("POST", APP, "/api/companyUser/retrievePassword", this::retrievePassword);
        s.on("POST", APP, "/api/app/updatePwd2", this::updatePwd);
    }

    // Helpers.

    /** Data for beans read both as HttpResult and as plain beans. */
    private static JsonObject both(Object data) {
        return obj("code", 200, "msg", "ok", "success", true, "data", data);
    }

    private static String pid(Call c) {
        String p = c.q("projectId");
        return p == null || "0".equals(p) ? null : p;
    }

    /** The user a companyUserId parameter names, else the session's. */
    private JsonObject me(Call c) {
        JsonObject u = st.user(c.q("companyUserId"));
        return u != null ? u : c.user;
    }

    private static Object longId(JsonObject p) {
        String id = str(p, "companyUserId");
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return id;
        }
    }

    private List<String> projectIds(JsonObject u) {
        return objs(u, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
    }

    /** People of the projectId sent, else of all the session user's projects; one per companyUserId. */
    private List<JsonObject> people(Call c) {
        String p = pid(c);
        List<String> mine = projectIds(c.user);
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject x : st.find("people", x -> p != null ? eq(x, "projectId", p) : mine.contains(str(x, "projectId"))))
            out.putIfAbsent(String.valueOf(str(x, "companyUserId") != null ? str(x, "companyUserId") : str(x, "id")), x);
        return new ArrayList<>(out.values());
    }

    private static Map<String, List<JsonObject>> groups(List<JsonObject> people, String field) {
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        for (JsonObject p : people) g.computeIfAbsent(String.valueOf(str(p, field)), k -> new ArrayList<>()).add(p);
        return g;
    }

    /** Whether companyUserId belongs to the project (people record or a user's project). */
    private boolean inProject(String companyUserId, String projectId) {
        if (projectId == null) return true;
        JsonObject u = st.user(companyUserId);
        return st.first("people", x -> eq(x, "projectId", projectId) && (eq(x, "companyUserId", companyUserId)
                || u != null && st.user(str(x, "companyUserId")) == u)) != null || projectIds(u).contains(projectId);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime")))
                .thenComparing(o -> num(o, "id", 0)).reversed());
        return r;
    }

    private String userName(JsonObject u) {
        return str(u, "userName");
    }

    // Messages: category 1 = to read, 2 = to do; done = read / handled.

    private static String kind(JsonObject m) {
        boolean done = flag(m, "done", false);
        return num(m, "category", 0) == 2 ? (done ? "已办" : "待办") : (done ? "已阅" : "待阅");
    }

    private static String readState(JsonObject m) {
        return flag(m, "done", false) ? "已查阅" : "未查阅";
    }

    private List<JsonObject> messagesOf(JsonObject u) {
        return st.find("messages", m -> st.owns(u, m, "companyUserId"));
    }

    private JsonObject ownMessage(Call c) {
        JsonObject m = st.first("messages", x -> eq(x, "id", c.q("messageId")));
        return m != null && st.owns(c.user, m, "companyUserId") ? m : null;
    }

    /** MessageModuleBean list: each seeded module with the user's pending to-do / to-read counts. */
    private Object messageModels(Call c) {
        List<JsonObject> mine = messagesOf(me(c));
        return ok(arr(st.list("messageModels").stream().map(md -> obj("id", num(md, "id", 0), "model", str(md, "model"),
                "iconUrl", str(md, "iconUrl"),
                "toDo", mine.stream().filter(m -> eq(m, "modelId", str(md, "id")) && "待办".equals(kind(m))).count(),
                "toRead", mine.stream().filter(m -> eq(m, "modelId", str(md, "id")) && "待阅".equals(kind(m))).count()))
                .collect(Collectors.toList())));
    }

    /** MessageBean: type 0 all, 1 待阅, 2 待办, 3 已阅, 4 已办; state 1 unread, 2 read; modelId; pageNum from 0. */
    private Object messagePage(Call c) {
        String[] kinds = {null, "待阅", "待办", "已阅", "已办"};
        int type = c.qi("type", 0), state = c.qi("state", 0);
        String kind = type > 0 && type < kinds.length ? kinds[type] : null, model = c.q("modelId");
        List<JsonObject> l = newestFirst(messagesOf(me(c)).stream().filter(m -> (kind == null || kind.equals(kind(m)))
                && (state == 0 || flag(m, "done", false) == (state == 2)) && (model == null || eq(m, "modelId", model)))
                .collect(Collectors.toList()));
        List<JsonObject> out = page(l, c.qi("pageNum", 0), c.qi("pageSize", 20)).stream().map(m -> obj("id", str(m, "id"),
                "title", str(m, "title"), "context", str(m, "context"), "createTime", str(m, "createTime"), "type", kind(m),
                "sourceType", str(m, "sourceType"), "url", str(m, "url"), "classify", str(m, "classify"),
                "extras", str(m, "extras"), "state", readState(m))).collect(Collectors.toList());
        return plain("data", obj("datas", arr(out), "total", l.size(), "pageNum", c.qi("pageNum", 0)));
    }

    /** MessageDetailBean. */
    private Object messageDetail(Call c) {
        JsonObject m = ownMessage(c);
        if (m == null) return error("消息不存在");
        JsonObject p = st.project(str(m, "projectId"));
        return plain("data", obj("title", str(m, "title"), "createTime", str(m, "createTime"), "context", str(m, "context"),
                "classify", str(m, "classify"), "type", kind(m), "state", readState(m), "projectId", str(m, "projectId"),
                "projectName", p == null ? null : str(p, "projectName"), "businessId", str(m, "businessId"),
                "projectsInspectionId", str(m, "projectsInspectionId")));
    }

    /** ResultBean: a to-read message becomes read. */
    private Object readMessage(Call c) {
        JsonObject m = ownMessage(c);
        if (m == null) return error("消息不存在");
        if (num(m, "category", 0) == 1 && !flag(m, "done", false)) {
            m.addProperty("done", true);
            m.addProperty("readTime", now());
        }
        return obj("code", 200, "msg", "ok");
    }

    /** 转阅: a new to-read copy of the message for companyUserId, which must be a person of a project. */
    private Object turnToRead(Call c) {
        JsonObject m = ownMessage(c);
        String to = c.q("companyUserId");
        if (m == null) return error("消息不存在");
        if (to == null || st.first("people", x -> eq(x, "companyUserId", to)) == null && st.user(to) == null)
            return error("人员不存在");
        if (st.user(to) == c.user) return error("不能转阅给自己");
        JsonObject copy = obj("companyUserId", to, "projectId", pid(c) != null ? pid(c) : str(m, "projectId"), "category", 1,
                "done", false, "fromMessageId", str(m, "id"), "fromUserId", c.uid(), "fromUserName", userName(c.user));
        for (String k : new String[] {"modelId", "title", "context", "classify", "sourceType", "url", "extras", "businessId"})
            if (m.has(k)) copy.add(k, m.get(k));
        st.add("messages", copy);
        return obj("code", 200, "msg", "转阅成功");
    }

    // Files: multipart part "file"; bytes kept, served back at http://app.example/files/<id>.

    private Object upload(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (Call.Part p : c.parts()) if (p.fileName != null) out.add(fileView(s.keepFile(c, p)));
        return out.isEmpty() ? fail("请选择文件") : ok(arr(out));
    }

    private static String path(JsonObject f) {
        return "http://" + APP + "/files/" + str(f, "id");
    }

    private JsonObject fileView(JsonObject f) {
        return obj("id", str(f, "id"), "name", str(f, "name"), "path", path(f));
    }

    /** The file records of comma-separated ids, in order. */
    private List<JsonObject> files(String ids) {
        List<JsonObject> l = new ArrayList<>();
        if (ids != null) for (String id : ids.split(",")) {
            JsonObject f = st.first("files", x -> eq(x, "id", id.trim()));
            if (f != null) l.add(f);
        }
        return l;
    }

    // Mine.

    /** MineInfoBean: photo, name, the session tenant's company; qualifications 0 when every slot passed; auditStatus 0 when verified. */
    private Object mine(Call c) {
        JsonObject t = objs(c.user, "tenants").stream().filter(x -> eq(x, "acTenantId", str(c.session, "tenantId")))
                .findFirst().orElse(null);
        List<JsonObject> slots = slots(c.user);
        boolean passed = !slots.isEmpty() && slots.stream().allMatch(q -> num(q, "state", 1) == 0);
        return ok(obj("url", str(c.user, "photo"), "userName", userName(c.user),
                "companyName", t != null ? str(t, "companyName") : str(c.user.getAsJsonObject("company"), "name"),
                "qualifications", passed ? 0 : 1, "auditStatus", num(c.user, "verified", 0) == 1 ? 0 : 1));
    }

    /** 注销: the account loses its password (no further login) and its sessions. */
    private Object disable(Call c) {
        JsonObject u = c.user;
        u.addProperty("disabled", true);
        u.addProperty("disabledTime", now());
        u.remove("password");
        st.list("sessions").removeIf(x -> st.owns(u, x, "companyUserId"));
        return ok(null);
    }

    /** The user's qualification slots: one per seeded qualification type, created when first asked for. */
    private List<JsonObject> slots(JsonObject u) {
        for (JsonObject t : st.list("qualificationTypes"))
            if (st.first("qualifications", q -> st.owns(u, q, "companyUserId") && eq(q, "type", str(t, "type"))) == null)
                st.add("qualifications", obj("companyUserId", str(u, "id"), "type", str(t, "type"),
                        "qualificationsName", str(t, "qualificationsName")));
        return st.find("qualifications", q -> st.owns(u, q, "companyUserId"));
    }

    private Object myQualifications(Call c) {
        List<JsonObject> l = page(slots(c.user), c.qi("pageNum", 0), c.qi("pageSize", 15));
        return ok(arr(l.stream().map(q -> obj("id", str(q, "id"), "name", str(q, "name"), "path", str(q, "path"),
                "type", str(q, "type"), "qualificationsName", str(q, "qualificationsName"), "state", q.get("state"),
                "pictureCode", q.get("pictureCode"))).collect(Collectors.toList())));
    }

    /** Body [{id (slot), fileId (uploaded file), pictureCode}]: the slots take the files and one submission awaits approval. */
    private Object submitQualifications(Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return fail("请上传资质文件");
        List<JsonObject[]> pairs = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            JsonObject slot = st.first("qualifications", q -> eq(q, "id", str(r, "id")) && st.owns(c.user, q, "companyUserId"));
            JsonObject file = st.first("files", f -> eq(f, "id", str(r, "fileId")));
            if (slot == null) return fail("资质不存在: " + str(r, "id"));
            if (file == null) return fail("文件不存在: " + str(r, "fileId"));
            pairs.add(new JsonObject[] {slot, file, r});
        }
        JsonArray files = new JsonArray();
        for (JsonObject[] p : pairs) {
            p[0].addProperty("fileId", str(p[1], "id"));
            p[0].addProperty("name", str(p[1], "name"));
            p[0].addProperty("path", path(p[1]));
            p[0].add("pictureCode", p[2].get("pictureCode"));
            p[0].addProperty("state", 1);
            files.add(obj("qualificationId", str(p[0], "id"), "qualificationsName", str(p[0], "qualificationsName"),
                    "fileId", str(p[1], "id"), "path", path(p[1]), "pictureCode", p[2].get("pictureCode")));
        }
        JsonObject sub = st.add("qualificationSubmissions", obj("companyUserId", c.uid(), "userName", userName(c.user),
                "state", 1, "files", files));
        st.add("qualificationTrail", obj("submissionId", str(sub, "id"), "userName", userName(c.user), "state", "已提交"));
        return ok(null);
    }

    private JsonArray fileVos(JsonObject sub) {
        return arr(objs(sub, "files").stream().map(f -> obj("qualificationsName", str(f, "qualificationsName"),
                "path", str(f, "path"), "pictureCode", num(f, "pictureCode", 0))).collect(Collectors.toList()));
    }

    /** QualificationListBean: submissions of the project's people; state, userName (contains), myExamine 1 = mine only. */
    private Object approvals(Call c) {
        String p = pid(c), name = c.q("userName"), state = c.q("state");
        boolean mineOnly = "1".equals(c.q("myExamine"));
        List<JsonObject> l = newestFirst(st.find("qualificationSubmissions", x -> inProject(str(x, "companyUserId"), p)
                && (state == null || eq(x, "state", state)) && (name == null || String.valueOf(str(x, "userName")).contains(name))
                && (!mineOnly || st.owns(c.user, x, "companyUserId"))));
        return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(x -> obj("id", str(x, "id"),
                "userName", str(x, "userName"), "state", num(x, "state", 1), "fileVoList", fileVos(x))).collect(Collectors.toList())),
                "total", l.size()));
    }

    /** LogApproveRequest {id, approveStatus "0" pass | "1" reject, opinion}: decides a pending submission. */
    private Object examine(Call c) {
        JsonObject r = c.obj();
        JsonObject sub = st.first("qualificationSubmissions", x -> eq(x, "id", str(r, "id")));
        String status = str(r, "approveStatus");
        if (sub == null) return fail("资质不存在");
        if (num(sub, "state", 1) != 1) return fail("该资质已审批");
        if (!"0".equals(status) && !"1".equals(status)) return fail("请选择处理意见");
        if (st.owns(c.user, sub, "companyUserId")) return fail("不能审批自己的资质");
        int state = "0".equals(status) ? 0 : -1;
        sub.addProperty("state", state);
        for (JsonObject f : objs(sub, "files")) {
            JsonObject slot = st.first("qualifications", q -> eq(q, "id", str(f, "qualificationId")));
            if (slot != null && eq(slot, "fileId", str(f, "fileId"))) slot.addProperty("state", state);
        }
        st.add("qualificationTrail", obj("submissionId", str(sub, "id"), "userName", userName(c.user), "approverId", c.uid(),
                "state", state == 0 ? "通过" : "驳回", "opinion", str(r, "opinion")));
        return ok(null);
    }

    private String typeName(String value) {
        JsonObject d = st.first("dictionaries", x -> eq(x, "type", "systemProblemType") && eq(x, "dicValue", value));
        return d != null ? str(d, "dicName") : value;
    }

    /** AddFeedBackRequest {describes, type (dicValue), pictureFileIds (comma-separated), videoFileId}. */
    private Object addFeedback(Call c) {
        JsonObject r = c.obj();
        String type = str(r, "type"), text = str(r, "describes");
        if (type == null || st.first("dictionaries", x -> eq(x, "type", "systemProblemType") && eq(x, "dicValue", type)) == null)
            return fail("请选择问题分类");
        if (text == null || text.trim().isEmpty()) return fail("请输入问题描述");
        for (String ids : new String[] {str(r, "pictureFileIds"), str(r, "videoFileId")})
            if (ids != null && !ids.isEmpty() && files(ids).size() != ids.split(",").length) return fail("文件不存在: " + ids);
        st.add("feedbacks", obj("createUserId", c.uid(), "createUserName", userName(c.user), "type", type, "describes", text.trim(),
                "pictureFileIds", str(r, "pictureFileIds"), "videoFileId", str(r, "videoFileId"), "state", 1));
        return ok(null);
    }

    /** FeedBackListBean: type (dicValue), state, join 1 = the user's own; pageNum from 0. */
    private Object feedbacks(Call c) {
        String type = c.q("type"), state = c.q("state");
        boolean mine = "1".equals(c.q("join"));
        Predicate<JsonObject> keep = f -> (type == null || eq(f, "type", type)) && (state == null || eq(f, "state", state))
                && (!mine || st.owns(c.user, f, "createUserId"));
        List<JsonObject> l = newestFirst(st.find("feedbacks", keep));
        return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(f -> {
            List<JsonObject> pics = files(str(f, "pictureFileIds"));
            return obj("id", str(f, "id"), "type", typeName(str(f, "type")), "describes", str(f, "describes"),
                    "createUserName", str(f, "createUserName"), "state", num(f, "state", 1),
                    "cover", pics.isEmpty() ? null : fileView(pics.get(0)));
        }).collect(Collectors.toList())), "total", l.size()));
    }

    // Password.

    private JsonObject userByTel(String tel) {
        return tel == null ? null : st.first("users", u -> !flag(u, "disabled", false) && (eq(u, "tel", tel) || eq(u, "account", tel)));
    }

    /** CodeBean: a random 6-digit code, stored for the tel. */
    private Object sendSms(Call c) {
        String tel = c.q("tel");
        if (tel == null || !tel.matches("\\d{11}")) return error("请输入正确的手机号");
        if (userByTel(tel) == null) return error("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        st.add("smsCodes", obj("tel", tel, "smsCode", code, "used", false));
        return obj("code", 200, "msg", "验证码已发送", "smsCode", code);
    }

    /** ResultBean: tel with an unused code, newPwd AES-encrypted; becomes the user's password. */
    private Object retrievePassword(Call c) {
        String tel = c.q("tel"), pwd = Crypto.decrypt(c.q("newPwd"));
        JsonObject u = userByTel(tel);
        JsonObject code = st.last("smsCodes", x -> eq(x, "tel", tel) && !flag(x, "used", false));
        if (u == null) return error("该手机号未注册");
        if (code == null) return error("请先获取验证码");
        if (pwd == null || pwd.isEmpty()) return error("密码格式错误");
        code.addProperty("used", true);
        u.addProperty("password", pwd);
        u.addProperty("passwordTime", now());
        return obj("code", 200, "msg", "密码已重置");
    }

    /** ResultBean: userId must be the session user; oldPwd must match; both AES-encrypted. */
    private Object updatePwd(Call c) {
        JsonObject u = st.user(c.q("userId"));
        String old = Crypto.decrypt(c.q("oldPwd")), pwd = Crypto.decrypt(c.q("newPwd"));
        if (u == null || u != c.user) return error("用户不存在");
        if (old == null || !old.equals(str(u, "password"))) return error("原密码错误");
        if (pwd == null || pwd.isEmpty()) return error("密码格式错误");
        u.addProperty("password", pwd);
        u.addProperty("passwordTime", now());
        return obj("code", 200, "msg", "修改成功");
    }
}
