// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the work-record modules: meetings, logs, emergency drills, materials and plans, pre-job
 * education, safety disclosures and contracts. Files go through the shared upload routes
 * ({@code /api/app/siteDynamics/addFile}, {@code /api/app/meeting/addMeetingFile}): records keep the ids of the files
 * they name.
 *
 * <p>Seed fields read: dictionaries {id, type (meetingType | materialType | logFillType | logType), dicName,
 * dicValue}; meetings {projectId, name, type (dicValue), title, place, hostUserName, startMeetingTime,
 * endMeetingTime ("yyyy-MM-dd HH:mm"), createId, meetingMinutesCode (0 = minutes wanted), meetingData (file id),
 * materials (file ids, comma-separated), users: [{companyUserId, signed}], cancelled}; logTemplates {id,
 * templateName, logTypeId, fillTypeId, hasApprove, formDetail: [LogsTemplateFormBean]}; logs {projectId, title,
 * fillTypeId, logTypeId, formDetail, createId, remindPeopleIds, images, docs, videos (file ids), hasApprove
 * (0 = yes), approvePeopleId, approveStatus (1 draft | 2 waiting | 3 approved | 4 rejected), createTime};
 * drills {projectId, drillSubject, drillStartTime, participantsNum, content, directorId, images, videos};
 * materials {projectId, name, materialType (dicValue), materialNum, directorId, purchaseTime, images};
 * emergencyPlans {projectId, programmeType, programmeTypeName, uploadTime, files}; educations {projectId,
 * eduBatch, eduTime, processStatus, remarks, classes: [{className, classCount, educationCount}], images, videos,
 * createTime}; disclosures {projectId, type, disclosureTime, subProjects, disclosureName, disclosurePostion,
 * disclosureClass, disclosuredCount, remarks, files, images, videos}; contracts {projectId, code, name, type,
 * signTime, amount, source ("2" = added), relevanceUnitName, meteringSetting, createTime}; attachments {businessId
 * (a contract's id), name, path, userName, createDate}; albumVideo (top-level, 1 = the education form may pick videos from the album).
 * Created: meetings, logs, logTrail, drills, materials, educations, disclosures.
 */
final class WorkRecordRoutes {
    private static final String DAY = "yyyy-MM-dd", MINUTE = "yyyy-MM-dd HH:mm";
    private final BackendStandIn s;
    private final Store st;

    WorkRecordRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("GET", APP, "/api/app/laborPersonnel/getType", c -> ok(arr(dictionary(c.q("type")).stream()
                .map(d -> obj("dicName", str(d, "dicName"), "dicValue", str(d, "dicValue"))).collect(Collectors.toList()))));
        // Meetings.
        s.on("POST", APP, "/api/app/meeting/addMeeting", this::addMeeting);
        s.on("GET", APP, "/api/app/meeting/meetingPage", this::meetings);
        s.on("GET", APP, "/api/app/meeting/myJoinSize", c -> ok(obj("size", st.find("meetings", m -> inProject(m, pid(c))
                && attendee(m, c.uid()) != null && !signed(attendee(m, c.uid())) && state(m) < 2).size())));
        s.on("GET", APP, "/api/app/meeting/getReleaseUsers", c -> {
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject m : st.find("meetings", m -> mine(c).contains(str(m, "projectId"))))
                out.putIfAbsent(str(m, "createId"), obj("companyUserId", str(m, "createId"), "userName", name(str(m, "createId"))));
            return ok(arr(new ArrayList<>(out.values())));
        });
        s.on("GET", APP, "/api/app/meeting/meetingDetails", this::meetingDetail);
        s.on("GET", APP, "/api/app/meeting/meetingUserPage", c -> {
            JsonObject m = byId("meetings", c.q("id"));
            if (m == null) return fail("会议不存在");
            return ok(arr(page(objs(m, "users"), c.qi("pageNum", 0), c.qi("pageSize", 100)).stream().map(u -> obj(
                    "userName", name(str(u, "companyUserId")), "signIn", signed(u) ? 0 : 1)).collect(Collectors.toList())));
        });
        s.on("GET", APP, "/api/app/meeting/meetingSignIn", this::signIn);
        s.on("GET", APP, "/api/app/meeting/cancelMeeting", c -> {
            JsonObject m = byId("meetings", c.q("id"));
            if (m == null) return fail("会议不存在");
            if (!st.owns(c.user, m, "createId")) return fail("只有发起人可以取消会议");
            if (state(m) != 0) return fail("会议已开始，不能取消");
            m.addProperty("cancelled", true);
            return ok(null);
        });
        s.on("POST", APP, "/api/app/meeting/addMeetingMinutes", c -> {
            JsonObject r = c.obj(), m = byId("meetings", str(r, "id"));
            if (m == null) return fail("会议不存在");
            if (blank(str(r, "meetingMinutes"))) return fail("纪要内容不能为空");
            m.addProperty("meetingMinutes", str(r, "meetingMinutes").trim());
            m.addProperty("minutesUserId", c.uid());
            return ok(null);
        });
        s.on("POST", APP, "/api/app/meeting/updateMeetingMaterial", c -> {
            JsonObject r = c.obj(), m = byId("meetings", str(r, "meetingId"));
            if (m == null) return fail("会议不存在");
            String ids = str(r, "materialsIds");
            if (blank(ids)) return fail("请上传会议文件");
            if (files(ids).size() != ids.split(",").length) return fail("文件不存在: " + ids);
            m.addProperty("materials", ids);
            return ok(null);
        });
        // Logs.
        s.on("GET", APP, "/api/app/logsManagement/logs/fillType", c -> ok(arr(dictionary("logFillType").stream()
                .map(d -> obj("id", str(d, "id"), "dicName", str(d, "dicName"), "dicValue", str(d, "dicValue"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/logsManagement/logs/type", c -> ok(arr(dictionary("logType").stream()
                .map(d -> obj("id", str(d, "id"), "dicName", str(d, "dicName"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/logsManagement/logsTemplate/getOne", c -> {
            JsonObject t = st.first("logTemplates", x -> eq(x, "fillTypeId", c.q("fillTypeId")));
            return t == null ? fail("该填报方式暂无模板") : ok(obj("id", str(t, "id"), "templateName", str(t, "templateName"),
                    "logTypeId", str(t, "logTypeId"), "logType", dicName(str(t, "logTypeId")), "fillTypeId", str(t, "fillTypeId"),
                    "fillType", dicName(str(t, "fillTypeId")), "hasApprove", num(t, "hasApprove", 0), "formDetail", t.get("formDetail")));
        });
        s.on("GET", APP, "/api/app/logsManagement/logs/getTitle", c -> {
            JsonObject p = st.project(c.q("projectId"));
            return p == null ? fail("请先选择项目") : ok(str(p, "projectName") + LocalDate.now() + "日志");
        });
        s.on("POST", APP, "/api/app/logsManagement/addFile", this::upload);
        s.on("GET", APP, "/api/app/logsManagement/logs/page", this::logs);
        s.on("GET", APP, "/api/app/logsManagement/logs/getOne", c -> {
            JsonObject l = byId("logs", c.q("logId"));
            return l == null ? fail("日志不存在") : ok(logDetail(l));
        });
        s.on("POST", APP, "/api/app/logsManagement/logs/add", c -> saveLog(c, false));
        s.on("PUT", APP, "/api/app/logsManagement/logs/update", c -> saveLog(c, false));
        s.on("POST", APP, "/api/app/logsManagement/logs/addDraft", c -> saveLog(c, true));
        s.on("GET", APP, "/api/app/logsManagement/findReviewerAndViewerDetail", c -> ok(arr(st.find("logTrail",
                t -> eq(t, "logId", c.q("id"))).stream().map(t -> obj("userId", str(t, "userId"), "userName", name(str(t, "userId")),
                "opinion", str(t, "opinion"), "createTime", str(t, "createTime"), "state", str(t, "state"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/logsManagement/examine", this::examineLog);
        // Emergency management.
        s.on("GET", APP, "/api/app/contingencyManagement/drillList", c -> {
            String month = c.q("drillTime");
            List<JsonObject> l = newest(st.find("drills", d -> inProject(d, pid(c))
                    && (month == null || String.valueOf(str(d, "drillStartTime")).startsWith(month))), "drillStartTime");
            return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(d -> obj("id", str(d, "id"),
                    "drillSubject", str(d, "drillSubject"), "projectId", str(d, "projectId"), "projectName", projectName(str(d, "projectId")),
                    "drillStartTime", str(d, "drillStartTime"), "participantsNum", str(d, "participantsNum"), "content", str(d, "content"),
                    "directorId", str(d, "directorId"), "directorName", names(str(d, "directorId")),
                    "images", fileList(str(d, "images")), "videos", fileList(str(d, "videos")))).collect(Collectors.toList()))));
        });
        s.on("POST", APP, "/api/app/contingencyManagement/addDrill", c -> {
            JsonObject r = c.obj();
            String missing = missing(r, "projectId", "drillSubject", "drillStartTime", "participantsNum", "content", "directorId", "images");
            if (missing != null) return fail("缺少 " + missing);
            for (String k : new String[] {"images", "videos"})
                if (!blank(str(r, k)) && files(str(r, k)).size() != str(r, k).split(",").length) return fail("文件不存在: " + str(r, k));
            JsonObject d = copy(r, "projectId", "drillSubject", "drillStartTime", "participantsNum", "content", "directorId", "images", "videos");
            d.addProperty("createId", c.uid());
            st.add("drills", d);
            return ok(null);
        });
        s.on("GET", APP, "/api/app/contingencyManagement/materialList", c -> {
            String key = c.q("keyword"), day = c.q("materialTime"), type = c.q("type");
            List<JsonObject> l = newest(st.find("materials", m -> inProject(m, pid(c)) && (type == null || eq(m, "materialType", type))
                    && (key == null || String.valueOf(str(m, "name")).contains(key))
                    && (day == null || String.valueOf(str(m, "purchaseTime")).startsWith(day))), "purchaseTime");
            return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(m -> obj("id", str(m, "id"),
                    "name", str(m, "name"), "materialType", str(m, "materialType"), "materialTypeName", typeName("materialType", str(m, "materialType")),
                    "materialNum", str(m, "materialNum"), "directorId", str(m, "directorId"), "directorName", name(str(m, "directorId")),
                    "purchaseTime", str(m, "purchaseTime"), "updateTime", str(m, "updateTime"), "projectId", str(m, "projectId"),
                    "projectName", projectName(str(m, "projectId")), "images", fileList(str(m, "images")))).collect(Collectors.toList()))));
        });
        s.on("POST", APP, "/api/app/contingencyManagement/addMaterial", this::saveMaterial);
        s.on("GET", APP, "/api/app/contingencyManagement/programmeList", c -> ok(arr(st.find("emergencyPlans",
                p -> eq(p, "projectId", c.q("projectId"))).stream().map(p -> obj("id", str(p, "id"), "programmeType", str(p, "programmeType"),
                "programmeTypeName", str(p, "programmeTypeName"), "uploadTime", str(p, "uploadTime"),
                "uploadState", blank(str(p, "files")) ? 1 : 0, "images", fileList(str(p, "files")))).collect(Collectors.toList()))));
        // Pre-job education.
        s.on("POST", APP, "/api/companyUser/getSystemCurrentTime", c -> obj("code", 200, "msg", "ok",
                "data", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        s.on("POST", APP, "/api/preJobEducation/preJobEducationIndex", c -> summary(c, "educations", (p, l) -> {
            boolean month = l.stream().anyMatch(e -> String.valueOf(str(e, "createTime")).startsWith(LocalDate.now().toString().substring(0, 7)));
            return obj("monthState", month ? "本月正常" : "本月异常");
        }));
        s.on("POST", APP, "/api/preJobEducation/month", this::educationMonth);
        s.on("POST", APP, "/api/preJobEducation/list", c -> {
            List<JsonObject> l = st.find("educations", e -> eq(e, "projectId", c.q("projectId"))
                    && String.valueOf(str(e, "createTime")).startsWith(String.valueOf(c.q("date"))));
            return obj("code", 200, "msg", "ok", "count", obj("batchNum", l.size(),
                    "classNum", l.stream().mapToInt(e -> objs(e, "classes").size()).sum(),
                    "eduNum", l.stream().flatMap(e -> objs(e, "classes").stream()).mapToInt(k -> num(k, "educationCount", 0)).sum()),
                    "list", arr(l.stream().map(e -> obj("eduBatch", str(e, "eduBatch"), "eduTime", str(e, "eduTime"),
                            "processStatus", str(e, "processStatus"), "createdAt", str(e, "createTime"), "remarks", str(e, "remarks"),
                            "classes", e.get("classes"), "images", images(str(e, "images")), "videos", images(str(e, "videos"))))
                            .collect(Collectors.toList())));
        });
        s.on("POST", APP, "/api/sysconfig/getConfig/1", c -> ok(String.valueOf(num(st.seed, "albumVideo", 0))));
        s.on("PUT", APP, "/api/preJobEducation/addPreJobEducationAndroid", this::addEducation);
        // Safety technical disclosures.
        s.on("POST", APP, "/api/safetyTech/safetyTechDisclosureIndex", c -> summary(c, "disclosures", (p, l) -> {
            String month = LocalDate.now().toString().substring(0, 7);
            List<JsonObject> now = l.stream().filter(d -> String.valueOf(str(d, "disclosureTime")).startsWith(month)).collect(Collectors.toList());
            return obj("monthDisclosureTimes", now.size(), "monthDisclosurePersonCount", people(now),
                    "totalDisclosureTimes", l.size(), "totalDisclosurePersonCount", people(l));
        }));
        s.on("POST", APP, "/api/safetyTech/safetyTechDisclosureYearData", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                String prefix = c.q("year") + "-" + (m < 10 ? "0" : "") + m;
                out.add(obj("month", m, "count", st.find("disclosures", d -> eq(d, "projectId", c.q("projectId"))
                        && String.valueOf(str(d, "disclosureTime")).startsWith(prefix)).size()));
            }
            return obj("code", 200, "msg", "ok", "list", arr(out));
        });
        s.on("POST", APP, "/api/safetyTech/list", c -> {
            String from = String.valueOf(c.q("disclosureTimeStartStr")), to = String.valueOf(c.q("disclosureTimeEndStr"));
            List<JsonObject> l = newest(st.find("disclosures", d -> eq(d, "projectId", c.q("projectId"))
                    && String.valueOf(str(d, "disclosureTime")).compareTo(from) >= 0 && String.valueOf(str(d, "disclosureTime")).compareTo(to) < 0),
                    "disclosureTime");
            return obj("code", 200, "msg", "ok", "disclosureCount", l.size(), "disclosuredPersonCount", people(l),
                    "list", arr(l.stream().map(d -> obj("subProjects", str(d, "subProjects"), "disclosureTime", str(d, "disclosureTime"),
                            "disclosureName", str(d, "disclosureName"), "disclosurePostion", str(d, "disclosurePostion"),
                            "disclosureClass", str(d, "disclosureClass"), "remarks", str(d, "remarks"), "type", str(d, "type"),
                            "disclosuredCount", num(d, "disclosuredCount", 0), "fileList", images(str(d, "files")),
                            "imgList", images(str(d, "images")), "videoList", images(str(d, "videos")))).collect(Collectors.toList())));
        });
        s.on("PUT", APP, "/api/safetyTech/addSafetyTechDisclosureAndroid", this::addDisclosure);
        // Contracts.
        s.on("GET", APP, "/api/app/pagerContract", c -> {
            List<JsonObject> l = newest(st.find("contracts", k -> eq(k, "projectId", c.q("projectId"))), "createTime");
            return ok(obj("totalNo", l.size(), "list", arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 15)).stream().map(k -> obj(
                    "contractId", str(k, "id"), "code", str(k, "code"), "name", str(k, "name"), "type", str(k, "type"),
                    "signTime", str(k, "signTime"), "amout", str(k, "amount"), "createTime", str(k, "createTime"),
                    "source", str(k, "source"))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/contractDetail", c -> {
            JsonObject k = byId("contracts", c.q("contactId"));
            if (k == null) return fail("合同不存在");
            return ok(obj("id", str(k, "id"), "code", str(k, "code"), "contractName", str(k, "name"), "contractType", str(k, "type"),
                    "projectName", projectName(str(k, "projectId")), "signDate", str(k, "signTime"), "amount", str(k, "amount"),
                    "createTime", str(k, "createTime"), "relevanceUnitName", str(k, "relevanceUnitName"),
                    "meteringSetting", str(k, "meteringSetting"), "source", str(k, "source"), "file", attachments(str(k, "id"))));
        });
    }

    // Helpers.

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static boolean signed(JsonObject attendee) {
        return num(attendee, "signed", 0) == 1 || "true".equals(str(attendee, "signed"));
    }

    private static String pid(Call c) {
        String p = c.q("projectId");
        return p == null || "0".equals(p) ? null : p;
    }

    private static boolean inProject(JsonObject r, String projectId) {
        return projectId == null || eq(r, "projectId", projectId);
    }

    /** The ids of the session user's projects. */
    private List<String> mine(Call c) {
        return objs(c.user, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
    }

    private JsonObject byId(String collection, String id) {
        return id == null ? null : st.first(collection, x -> eq(x, "id", id));
    }

    private List<JsonObject> dictionary(String type) {
        return st.find("dictionaries", d -> eq(d, "type", type));
    }

    private String dicName(String id) {
        JsonObject d = byId("dictionaries", id);
        return d == null ? null : str(d, "dicName");
    }

    private String typeName(String type, String value) {
        JsonObject d = st.first("dictionaries", x -> eq(x, "type", type) && eq(x, "dicValue", value));
        return d == null ? value : str(d, "dicName");
    }

    private String projectName(String id) {
        JsonObject p = st.project(id);
        return p == null ? null : str(p, "projectName");
    }

    /** A person's name: a user's, else a project person's. */
    private String name(String companyUserId) {
        JsonObject u = st.user(companyUserId);
        if (u != null) return str(u, "userName");
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", companyUserId));
        return p == null ? null : str(p, "name");
    }

    private String names(String ids) {
        return blank(ids) ? null : java.util.Arrays.stream(ids.split(",")).map(String::trim).map(this::name).collect(Collectors.joining(","));
    }

    private static String missing(JsonObject r, String... keys) {
        for (String k : keys) if (blank(str(r, k))) return k;
        return null;
    }

    private static JsonObject copy(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (r.has(k) && !r.get(k).isJsonNull()) o.add(k, r.get(k));
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> l, String field) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).thenComparing(o -> Store.num(o, "id", 0)).reversed());
        return r;
    }

    private List<JsonObject> files(String ids) {
        List<JsonObject> l = new ArrayList<>();
        if (!blank(ids)) for (String id : ids.split(",")) {
            JsonObject f = byId("files", id.trim());
            if (f != null) l.add(f);
        }
        return l;
    }

    private static String path(JsonObject f) {
        return "http://" + APP + "/files/" + str(f, "id");
    }

    /** FileListBean of the material/drill/plan beans. */
    private JsonArray fileList(String ids) {
        return arr(files(ids).stream().map(f -> obj("id", str(f, "id"), "name", str(f, "name"), "path", path(f),
                "createTime", str(f, "createTime"), "type", str(f, "type"))).collect(Collectors.toList()));
    }

    /** ImagesBean list. */
    private JsonArray images(String ids) {
        return arr(files(ids).stream().map(f -> obj("id", str(f, "id"), "fileUrl", path(f))).collect(Collectors.toList()));
    }

    /** LogsFileData list. */
    private JsonArray logFiles(String ids) {
        return arr(files(ids).stream().map(f -> obj("id", str(f, "id"), "fileName", str(f, "name"), "fileUrl", path(f),
                "fileType", str(f, "contentType"))).collect(Collectors.toList()));
    }

    /** FileBean list of a record's attachments (as the shared attachment list, /api/app/queryFileList, gives them). */
    private JsonArray attachments(String id) {
        return arr(st.find("attachments", a -> id != null && eq(a, "businessId", id)).stream().map(a -> obj("name", str(a, "name"),
                "path", str(a, "path"), "userName", str(a, "userName"), "createDate", str(a, "createDate"))).collect(Collectors.toList()));
    }

    /** The shared upload route: keeps each file part and answers their ids, names and paths. */
    private Object upload(Call c) throws Exception {
        return s.route("POST", APP, "/api/app/siteDynamics/addFile").handle(c);
    }

    /** Uploads a multipart request's file parts; returns the stored file ids by form field name (comma-separated). */
    private Map<String, String> uploadByField(Call c) throws Exception {
        Map<String, String> out = new LinkedHashMap<>();
        Object r = upload(c);
        if (!(r instanceof JsonObject) || !((JsonObject) r).has("data")) return out;
        List<String> fields = c.parts().stream().filter(p -> p.fileName != null).map(p -> p.name).collect(Collectors.toList());
        JsonArray ids = ((JsonObject) r).getAsJsonArray("data");
        for (int i = 0; i < ids.size() && i < fields.size(); i++)
            out.merge(fields.get(i), str(ids.get(i).getAsJsonObject(), "id"), (a, b) -> a + "," + b);
        return out;
    }

    private static Date time(String v) {
        for (String f : new String[] {"yyyy-MM-dd HH:mm:ss", MINUTE, DAY})
            try {
                return new SimpleDateFormat(f).parse(v);
            } catch (ParseException | NullPointerException e) {
                // next format
            }
        return null;
    }

    /** Per-project summary lists: the session user's projects whose name holds the sent projectName/keywords. */
    private Object summary(Call c, String collection, java.util.function.BiFunction<JsonObject, List<JsonObject>, JsonObject> extra) {
        String key = c.q("projectName") != null ? c.q("projectName") : c.q("keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objs(c.user, "projects")) {
            if (key != null && !String.valueOf(str(p, "projectName")).contains(key)) continue;
            List<JsonObject> l = st.find(collection, r -> eq(r, "projectId", str(p, "id")));
            Date start = time(str(p, "startTime"));
            JsonObject row = obj("projectId", str(p, "id"), "projectName", str(p, "projectName"), "openDays",
                    start == null ? "0" : String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(str(p, "startTime")), LocalDate.now()))));
            extra.apply(p, l).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            // the project the app sent comes first
            if (eq(p, "id", c.q("projectId"))) out.add(0, row);
            else out.add(row);
        }
        return obj("code", 200, "msg", "ok", "list", arr(out));
    }

    private static int people(List<JsonObject> l) {
        return l.stream().mapToInt(d -> Store.num(d, "disclosuredCount", 0)).sum();
    }

    // Meetings: state 0 not started | 1 in progress | 2 ended | 3 cancelled, from the times and the cancel flag.

    private static int state(JsonObject m) {
        if (Store.flag(m, "cancelled", false)) return 3;
        Date now = new Date(), start = time(str(m, "startMeetingTime")), end = time(str(m, "endMeetingTime"));
        return start != null && now.before(start) ? 0 : end != null && now.after(end) ? 2 : 1;
    }

    private static JsonObject attendee(JsonObject m, String companyUserId) {
        return objs(m, "users").stream().filter(u -> eq(u, "companyUserId", companyUserId)).findFirst().orElse(null);
    }

    private String typeOf(JsonObject m) {
        return typeName("meetingType", str(m, "type"));
    }

    /** MeetingAddRequest: every field the screen checks, a file, people of the project. */
    private Object addMeeting(Call c) {
        JsonObject r = c.obj();
        String missing = missing(r, "projectId", "type", "startMeetingTime", "endMeetingTime", "name", "place", "title", "hostUserName",
                "meetingMinutesData");
        if (missing != null) return fail("缺少 " + missing);
        if (st.project(str(r, "projectId")) == null) return fail("项目不存在");
        if (st.first("dictionaries", d -> eq(d, "type", "meetingType") && eq(d, "dicValue", str(r, "type"))) == null) return fail("会议类型不存在");
        Date start = time(str(r, "startMeetingTime")), end = time(str(r, "endMeetingTime"));
        if (start == null || end == null || !end.after(start)) return fail("结束时间须晚于开始时间");
        if (files(str(r, "meetingMinutesData")).isEmpty()) return fail("会议材料不存在");
        JsonArray users = new JsonArray();
        for (JsonObject u : objs(r, "meetingUserDtos")) {
            if (name(str(u, "companyUserId")) == null) return fail("人员不存在: " + str(u, "companyUserId"));
            users.add(obj("companyUserId", str(u, "companyUserId"), "signed", 0));
        }
        if (users.size() == 0) return fail("请选择参会人员");
        JsonObject m = copy(r, "projectId", "type", "startMeetingTime", "endMeetingTime", "name", "place", "title", "hostUserName",
                "meetingMinutesData", "meetingMinutesCode").deepCopy();
        m.addProperty("createId", c.uid());
        m.add("users", users);
        st.add("meetings", m);
        return ok(null);
    }

    /** MeetListBean: join 1 = created by me or with me, 2 = the project's; meetingName, createId, times, state filter. */
    private Object meetings(Call c) {
        String name = c.q("meetingName"), creator = c.q("createId"), from = c.q("startMeetingTime"), to = c.q("endMeetingTime");
        int state = c.qi("state", -1);
        boolean join = "1".equals(c.q("join"));
        List<JsonObject> l = newest(st.find("meetings", m -> inProject(m, pid(c)) && mine(c).contains(str(m, "projectId"))
                && (!join || st.owns(c.user, m, "createId") || attendee(m, c.uid()) != null)
                && (name == null || String.valueOf(str(m, "name")).contains(name)) && (creator == null || eq(m, "createId", creator))
                && (from == null || String.valueOf(str(m, "startMeetingTime")).compareTo(from) >= 0)
                && (to == null || String.valueOf(str(m, "endMeetingTime")).compareTo(to) <= 0)
                && (state < 0 || state(m) == state)), "startMeetingTime");
        return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(m -> obj("id", str(m, "id"),
                "meetingName", str(m, "name"), "projectName", projectName(str(m, "projectId")), "meetingType", typeOf(m),
                "startMeetingTime", str(m, "startMeetingTime"), "endMeetingTime", str(m, "endMeetingTime"),
                "createName", name(str(m, "createId")), "state", state(m))).collect(Collectors.toList()))));
    }

    /** MeetInfoBean for the session user: signIn 1 = an attendee not signed in yet; signInState 0 = sign-in open (in progress). */
    private Object meetingDetail(Call c) {
        JsonObject m = byId("meetings", c.q("id"));
        if (m == null) return fail("会议不存在");
        JsonObject me = attendee(m, c.uid());
        int state = state(m);
        List<JsonObject> data = files(str(m, "meetingData") != null ? str(m, "meetingData") : str(m, "meetingMinutesData"));
        List<JsonObject> materials = files(str(m, "materials"));
        return ok(obj("meetingName", str(m, "name"), "projectName", projectName(str(m, "projectId")), "meetingType", typeOf(m),
                "startMeetingTime", str(m, "startMeetingTime"), "endMeetingTime", str(m, "endMeetingTime"), "place", str(m, "place"),
                "hostUserName", str(m, "hostUserName"), "title", str(m, "title"), "createId", str(m, "createId"), "state", state,
                "cancelCode", state == 3 ? 1 : 0, "signIn", me != null && !signed(me) ? 1 : 0, "signInState", state == 1 ? 0 : 1,
                "meetingMinutesCode", Store.num(m, "meetingMinutesCode", 1), "meetingMinutes", str(m, "meetingMinutes"),
                "meetingData", data.isEmpty() ? null : arr(data.stream().map(f -> obj("name", str(f, "name"), "path", path(f))).collect(Collectors.toList())),
                "materials", materials.isEmpty() ? null : arr(materials.stream().map(f -> obj("name", str(f, "name"), "path", path(f)))
                        .collect(Collectors.toList()))));
    }

    private Object signIn(Call c) {
        JsonObject m = byId("meetings", c.q("id"));
        if (m == null) return fail("会议不存在");
        JsonObject me = attendee(m, c.q("userId"));
        if (me == null || st.user(c.q("userId")) != c.user) return fail("您不是参会人员");
        if (signed(me)) return fail("您已签到");
        if (state(m) != 1) return fail(state(m) == 0 ? "会议未开始，暂不能签到" : "会议已结束，不能签到");
        me.addProperty("signed", 1);
        me.addProperty("signTime", Store.now());
        return ok(null);
    }

    // Logs: listType 1 mine (submitted) | 2 to approve by me | 3 all submitted | 4 my drafts.

    private Object logs(Call c) {
        String type = c.q("listType") == null ? "2" : c.q("listType"), from = c.q("startTime"), to = c.q("endTime");
        Predicate<JsonObject> kind = l -> {
            boolean draft = Store.num(l, "approveStatus", 1) == 1;
            switch (type) {
                case "1": return !draft && st.owns(c.user, l, "createId");
                case "3": return !draft;
                case "4": return draft && st.owns(c.user, l, "createId");
                default: return !draft && st.owns(c.user, l, "approvePeopleId");
            }
        };
        List<JsonObject> l = newest(st.find("logs", x -> inProject(x, pid(c)) && kind.test(x)
                && (c.q("fillTypeId") == null || eq(x, "fillTypeId", c.q("fillTypeId")))
                && (c.q("logTypeId") == null || eq(x, "logTypeId", c.q("logTypeId")))
                && (from == null || String.valueOf(str(x, "createTime")).compareTo(from) >= 0)
                && (to == null || String.valueOf(str(x, "createTime")).substring(0, 10).compareTo(to) <= 0)), "createTime");
        int waiting = st.find("logs", x -> inProject(x, pid(c)) && st.owns(c.user, x, "approvePeopleId") && Store.num(x, "approveStatus", 1) == 2).size();
        String[] states = {null, "待提交", "待审核", "完成审定", "驳回"};
        return ok(obj("total", l.size(), "pageNum", c.qi("pageNum", 0), "pageSize", c.qi("pageSize", 10), "approveNum", waiting,
                "list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)).stream().map(x -> obj("id", str(x, "id"),
                        "createId", str(x, "createId"), "createTime", str(x, "createTime"), "projectId", str(x, "projectId"),
                        "projectName", projectName(str(x, "projectId")), "title", str(x, "title"), "uploadTime", str(x, "updateTime"),
                        "logTypeId", str(x, "logTypeId"), "logType", dicName(str(x, "logTypeId")), "fillTypeId", str(x, "fillTypeId"),
                        "fillType", dicName(str(x, "fillTypeId")), "fillName", name(str(x, "createId")),
                        "approveStatus", Store.num(x, "approveStatus", 1), "approveStatusDesc", states[Math.min(4, Math.max(0, Store.num(x, "approveStatus", 0)))],
                        "approvePeopleId", str(x, "approvePeopleId"), "approvePeopleName", name(str(x, "approvePeopleId")),
                        "modify", st.owns(c.user, x, "createId") ? 0 : 1)).collect(Collectors.toList()))));
    }

    private JsonObject logDetail(JsonObject l) {
        JsonArray remind = new JsonArray();
        if (!blank(str(l, "remindPeopleIds")))
            for (String id : str(l, "remindPeopleIds").split(",")) remind.add(obj("id", id, "name", name(id.trim())));
        return obj("id", str(l, "id"), "createId", str(l, "createId"), "createTime", str(l, "createTime"), "updateTime", str(l, "updateTime"),
                "dataStatus", 0, "projectId", str(l, "projectId"), "title", str(l, "title"), "logTypeId", str(l, "logTypeId"),
                "fillTypeId", str(l, "fillTypeId"), "fillName", name(str(l, "createId")), "formDetail", l.get("formDetail"),
                "hasApprove", l.get("hasApprove"), "approveStatus", Store.num(l, "approveStatus", 1),
                "approvePeopleId", str(l, "approvePeopleId"), "approvePeopleName", name(str(l, "approvePeopleId")),
                "remindPeopleIds", str(l, "remindPeopleIds"), "remindPeople", remind, "videos", logFiles(str(l, "videos")),
                "images", logFiles(str(l, "images")), "docs", logFiles(str(l, "docs")));
    }

    /** AddLogsRequest: a draft keeps status 1; a submitted log needs its required fields and an approver when approval is wanted. */
    private Object saveLog(Call c, boolean draft) {
        JsonObject r = c.obj();
        JsonObject old = byId("logs", str(r, "id"));
        if (str(r, "id") != null && (old == null || !st.owns(c.user, old, "createId"))) return fail("日志不存在");
        if (st.project(str(r, "projectId")) == null) return fail("请先选择项目");
        JsonObject template = st.first("logTemplates", t -> eq(t, "fillTypeId", str(r, "fillTypeId")));
        if (template == null) return fail("填报方式不存在");
        if (!draft) {
            for (JsonObject f : objs(r, "formDetail"))
                if (Store.num(f, "required", 1) == 0 && blank(str(f, "value"))) return fail(str(f, "fieldPrompt"));
            if (r.get("hasApprove") == null || r.get("hasApprove").isJsonNull()) return fail("请选择审批状态");
            if (Store.num(r, "hasApprove", 1) == 0 && name(str(r, "approvePeopleId")) == null) return fail("请选择审批人");
        }
        for (String k : new String[] {"images", "docs", "videos"})
            if (!blank(str(r, k)) && files(str(r, k)).size() != str(r, k).split(",").length) return fail("文件不存在: " + str(r, k));
        JsonObject l = old != null ? old : new JsonObject();
        for (String k : new String[] {"projectId", "fillTypeId", "title", "formDetail", "remindPeopleIds", "images", "docs", "videos",
                "hasApprove", "approvePeopleId"})
            if (r.has(k)) l.add(k, r.get(k));
        l.addProperty("logTypeId", str(template, "logTypeId"));
        l.addProperty("approveStatus", draft ? 1 : Store.num(r, "hasApprove", 1) == 0 ? 2 : 3);
        l.addProperty("updateTime", Store.now());
        if (old == null) {
            l.addProperty("createId", c.uid());
            st.add("logs", l);
        }
        if (!draft) st.add("logTrail", obj("logId", str(l, "id"), "userId", c.uid(), "state", "提交"));
        return ok(null);
    }

    /** approveStatus "0" pass to the next approver, "1" reject, "2" approve and end. */
    private Object examineLog(Call c) {
        JsonObject l = byId("logs", c.q("logId"));
        String status = c.q("approveStatus"), next = c.q("approvePeopledId");
        if (l == null) return fail("日志不存在");
        if (!st.owns(c.user, l, "approvePeopleId") || Store.num(l, "approveStatus", 1) != 2) return fail("您不是该日志的审批人");
        if ("0".equals(status)) {
            if (name(next) == null) return fail("请选择下一审批人");
            if (st.user(next) == c.user) return fail("审批人不能选择自己");
            l.addProperty("approvePeopleId", next);
        } else if ("1".equals(status)) l.addProperty("approveStatus", 4);
        else if ("2".equals(status)) l.addProperty("approveStatus", 3);
        else return fail("请选择处理意见");
        st.add("logTrail", obj("logId", str(l, "id"), "userId", c.uid(), "opinion", c.q("opinion"),
                "state", "0".equals(status) ? "通过" : "1".equals(status) ? "驳回" : "审定"));
        return ok(null);
    }

    // Emergency materials.

    private Object saveMaterial(Call c) {
        JsonObject r = c.obj();
        String missing = missing(r, "projectId", "directorId", "purchaseTime", "materialNum", "name", "materialType", "images");
        if (missing != null) return fail("缺少 " + missing);
        if (st.first("dictionaries", d -> eq(d, "type", "materialType") && eq(d, "dicValue", str(r, "materialType"))) == null)
            return fail("物资类型不存在");
        if (files(str(r, "images")).size() != str(r, "images").split(",").length) return fail("文件不存在: " + str(r, "images"));
        JsonObject old = byId("materials", str(r, "id"));
        if (str(r, "id") != null && old == null) return fail("物资不存在");
        JsonObject m = old != null ? old : new JsonObject();
        for (String k : new String[] {"projectId", "directorId", "purchaseTime", "materialNum", "name", "materialType", "images"}) m.add(k, r.get(k));
        m.addProperty("updateTime", Store.now());
        if (old == null) st.add("materials", m);
        return ok(null);
    }

    // Education: the day list of a month (yyyy-MM) with each day's status.

    private Object educationMonth(Call c) {
        LocalDate first;
        try {
            first = LocalDate.parse(c.q("date") + "-01");
        } catch (RuntimeException e) {
            return obj("code", 500, "msg", "日期格式错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
            String day = d.toString();
            List<JsonObject> l = st.find("educations", e -> eq(e, "projectId", c.q("projectId")) && String.valueOf(str(e, "createTime")).startsWith(day));
            out.add(obj("createdAtYmd", day, "processStatus", l.isEmpty() ? "无记录" : str(l.get(l.size() - 1), "processStatus")));
        }
        return obj("code", 200, "msg", "ok", "list", arr(out));
    }

    /** Multipart "images" and "video" parts, query "data" = HttpAddEducationBean. */
    private Object addEducation(Call c) throws Exception {
        JsonObject r = JsonParser.parseString(String.valueOf(c.q("data"))).getAsJsonObject();
        if (st.project(str(r, "projectId")) == null) return obj("code", 500, "msg", "请选择项目");
        if (blank(str(r, "eduBatch"))) return obj("code", 500, "msg", "请输入教育批次");
        boolean going = "正常进行".equals(str(r, "processStatus"));
        Map<String, String> files = uploadByField(c);
        if (going && (objs(r, "preJobEducationClassList").isEmpty() || files.get("images") == null || files.get("video") == null))
            return obj("code", 500, "msg", "请添加教育班组、现场图片和视频");
        JsonObject e = copy(r, "projectId", "eduBatch", "processStatus", "remarks");
        e.addProperty("title", str(r, "eduBatch"));
        e.add("classes", going ? r.get("preJobEducationClassList") : new JsonArray());
        e.addProperty("images", files.get("images"));
        e.addProperty("videos", files.get("video"));
        e.addProperty("eduTime", Store.now());
        e.addProperty("createUserId", c.uid());
        st.add("educations", e);
        return obj("code", 200, "msg", "上传成功");
    }

    /** Multipart "file" (record photos), "images" (scene photos), "video" parts, query "data" = HttpAddExchangeBean. */
    private Object addDisclosure(Call c) throws Exception {
        JsonObject r = JsonParser.parseString(String.valueOf(c.q("data"))).getAsJsonObject();
        if (st.project(str(r, "projectId")) == null) return obj("code", 500, "msg", "请选择项目");
        String missing = missing(r, "type", "disclosureTime", "subProjects", "disclosureName", "disclosurePostion", "disclosureClass",
                "disclosuredCount");
        if (missing != null) return obj("code", 500, "msg", "缺少 " + missing);
        Map<String, String> files = uploadByField(c);
        if (!str(r, "type").contains("廉政") && (files.get("images") == null || files.get("video") == null))
            return obj("code", 500, "msg", "请上传现场图片和视频");
        JsonObject d = copy(r, "projectId", "type", "disclosureTime", "subProjects", "disclosureName", "disclosurePostion", "disclosureClass",
                "disclosuredCount", "remarks");
        if (str(d, "disclosureTime").length() == 10) d.addProperty("disclosureTime", str(d, "disclosureTime") + " 00:00:00");
        d.addProperty("files", files.get("file"));
        d.addProperty("images", files.get("images"));
        d.addProperty("videos", files.get("video"));
        d.addProperty("createUserId", c.uid());
        st.add("disclosures", d);
        return obj("code", 200, "msg", "上传成功");
    }
}
