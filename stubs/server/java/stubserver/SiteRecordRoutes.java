// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.error;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.BackendStandIn.plain;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the quality and safety inspections (list, follow, withdraw, files, processing records,
 * handling, supervising, reporting, drafts, passed records), their statistics, the recipient visas,
 * the result files, and the payment detail and supplemental agreements of a metering period.
 *
 * <p>Seed fields read (inspections seeded with a dataType and no createTime were made when the stand-in started):
 * inspections {id, projectId, createId, responsibleUserId, state (0 draft | 1 waiting | 2 eliminated),
 * dataType ("1" sent | "2" draft), result ("需整改" | "合格"), type (施工自检 ...), category (日常排查 ...),
 * level, entry (values joined by "。"), entryIds, record, timeLimit (days), punishmentSuggestion,
 * commitTypeId, followers [companyUserId], attentions [companyUserId], images [file id], createTime};
 * inspectionRoles {projectId, companyUserId, type}: the inspection type of a person in a project;
 * inspectionEntries {level, id, text, childs: [{id, text, value, childs: [{id, text, value}]}]};
 * inspectionCommitTypes {id, dicName, value}; visas {id, projectId, directoryName, dept, remark,
 * startTime, endTime, createTime, createUserId, checkUserId (the approver now), status (doing |
 * finished | rejected)}; visaTrail {visaId, companyUserId, result, option, checkTime}; resultDirectories
 * {id, projectId, type, name}; results {id, projectId, directoryId, name, createTime}; attachments
 * {businessId (the record whose files they are), name, userName, createDate, text (CostRoutes serves it)}; meteringPays
 * {meteringId, contract: {fbfx, aqwmsgzxf, csxmf, qtxmfy, gf, sj, totalPayMoney, inContractRetentionMoney},
 * nonList: {totalNonListMeasuredMoney, totalNonListPayMoney, inContractNonListRetentionMoney}} (with the period's
 * changeMeterings {meteringId, meteringMoney} and supplemental agreements); supplementAgreements {id, meteringId, contractId, supplementAgreementName,
 * meteringMoney, payMoney, payGist, time, meteringApplyUserId}; files (served by ScreenRoutes when they
 * carry a text). Created: inspectionRecords {projectsInspectionId, companyUserId, type (处理 | 验证消除 |
 * 督办), state, context, nextUserId, images, time}, new inspections, visaTrail, supplementTrail, files.
 */
final class SiteRecordRoutes {
    private static final String PI = "/api/projectsInspection";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final BackendStandIn s;
    private final Store st;

    SiteRecordRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
        String started = now();
        for (JsonObject i : st.list("inspections")) if (!i.has("createTime") && i.has("dataType")) i.addProperty("createTime", started);
    }

    void register() {
        // Lookups the inspection screens cache or pick from.
        s.on("GET", APP, "/api/app/getUserProjectType", c -> ok(arr(objs(c.user, "projects").stream()
                .filter(p -> role(c, str(p, "id")) != null).map(p -> obj("id", str(p, "id"), "projectName",
                        str(p, "projectName"), "name", role(c, str(p, "id")))).collect(Collectors.toList()))));
        s.on("GET", APP, PI + "/getUserProjectType", c -> obj("code", 200, "msg", "ok", "value", role(c, c.q("projectId"))));
        s.on("GET", APP, "/api/app/listProjectUser", c -> ok(arr(objs(c.user, "projects").stream().map(p -> obj(
                "projectId", str(p, "id"), "companyUserInfo", companies(str(p, "id")))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/getEntry", c -> ok(arr(st.list("inspectionEntries").stream().map(e -> str(e, "level"))
                .distinct().map(l -> obj("type", l, "value", arr(entries(l)))).collect(Collectors.toList()))));
        s.on("GET", APP, PI + "/getEntry", c -> c.q("level") == null ? error("请先选择条目属性") : plain("data", arr(entries(c.q("level")))));
        s.on("GET", APP, PI + "/commitType", c -> plain("data", arr(st.list("inspectionCommitTypes"))));
        // Inspections.
        s.on("GET", APP, PI + "/page", c -> list(c, false));
        s.on("GET", APP, PI + "/draftPage", c -> list(c, true));
        s.on("GET", APP, PI + "/attention", this::follow);
        s.on("GET", APP, PI + "/repeal", this::repeal);
        s.on("PUT", APP, PI + "/listFile2", c -> {
            JsonObject i = inspection(c.q("projectsInspectionId"));
            if (i == null) return error("巡查记录不存在");
            List<JsonObject> out = new ArrayList<>();
            for (String f : ids(i, "images")) out.add(fileEntry(f));
            for (JsonObject r : records(i)) for (String f : ids(r, "images")) out.add(fileEntry(f));
            return plain("data", arr(out));
        });
        s.on("GET", APP, PI + "/listProcessingRecord", c -> {
            JsonObject i = inspection(c.q("projectsInspectionId"));
            if (i == null) return error("巡查记录不存在");
            List<JsonObject> out = new ArrayList<>();
            out.add(recordView(name(str(i, "createId")), str(i, "createTime"), "提交", str(i, "record"), "", ids(i, "images")));
            for (JsonObject r : records(i))
                out.add(recordView(name(str(r, "companyUserId")), str(r, "time"), str(r, "type"), str(r, "context"), str(r, "state"), ids(r, "images")));
            return plain("data", arr(out));
        });
        s.on("POST", APP, PI + "/processing", this::process);
        s.on("POST", APP, PI + "/supervision", this::supervise);
        s.on("PUT", APP, PI + "/addProjectsInspection", this::add);
        s.on("POST", APP, PI + "/update", this::update);
        s.on("POST", APP, PI + "/deleteDraftFiles", c -> {
            String f = c.q("fileId");
            JsonObject i = st.first("inspections", x -> eq(x, "dataType", "2") && mine(c, x, "createId") && ids(x, "images").contains(f));
            if (i == null) return error("草稿图片不存在");
            i.add("images", arr(ids(i, "images").stream().filter(x -> !x.equals(f)).collect(Collectors.toList())));
            return plain("data", null);
        });
        // Statistics: hazards (sent, not withdrawn, not passed) of a project and period.
        s.on("POST", APP, PI + "/reportByItem", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject i : hazards(c, "startTime", "endTime"))
                for (String e : String.valueOf(str(i, "entry")).split("。")) if (!e.trim().isEmpty()) counts.merge(e.trim(), 1, Integer::sum);
            List<JsonObject> l = counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(e -> obj("title", e.getKey(), "count", e.getValue())).collect(Collectors.toList());
            return plain("data", arr(page(l, c.qi("pageNum", 1) - 1, c.qi("pageSize", 10))));
        });
        s.on("GET", APP, PI + "/projectsInspectionByLevel", c -> {
            List<JsonObject> l = hazards(c, "fromDate", "toDate");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject i : l) counts.merge(String.valueOf(str(i, "level")), 1, Integer::sum);
            return plain("list", obj("total", l.size(), "data", arr(counts.entrySet().stream().map(e -> obj("name", e.getKey(),
                    "total", e.getValue(), "rate", BigDecimal.valueOf(e.getValue() * 100.0 / l.size()).setScale(2, BigDecimal.ROUND_HALF_UP) + "%"))
                    .collect(Collectors.toList()))));
        });
        // Recipient visas.
        s.on("GET", APP, "/api/app/pagerRecipientVisa", this::visas);
        s.on("GET", APP, "/api/app/auditLogOfRecipientVisa", c -> {
            JsonObject v = st.first("visas", x -> eq(x, "id", c.q("recipientVisaId")));
            if (v == null) return fail("签证不存在");
            List<JsonObject> l = st.find("visaTrail", t -> eq(t, "visaId", str(v, "id"))).stream().map(t -> obj("dept",
                    dept(str(t, "companyUserId"), str(v, "projectId")), "checkUser", name(str(t, "companyUserId")), "checkTime",
                    str(t, "checkTime"), "result", str(t, "result"), "option", str(t, "option"))).collect(Collectors.toList());
            if (eq(v, "status", "doing")) l.add(obj("dept", dept(str(v, "checkUserId"), str(v, "projectId")),
                    "checkUser", name(str(v, "checkUserId")), "result", "待审核", "option", ""));
            JsonObject p = st.project(str(v, "projectId"));
            return ok(obj("projectName", str(p, "projectName"), "directoryName", str(v, "directoryName"), "state", visaState(c, v), "list", arr(l)));
        });
        s.on("GET", APP, "/api/app/auditOfRecipientVisa", this::auditVisa);
        // Result files (their attachments are listed by the shared /api/app/queryFileList of ProjectCentreRoutes).
        s.on("GET", APP, "/api/app/listDirectory", c -> plain("data", arr(st.find("resultDirectories", d -> eq(d, "projectId", c.q("projectId"))
                && (c.q("type") == null || eq(d, "type", c.q("type")))).stream().map(d -> obj("id", str(d, "id"), "name", str(d, "name")))
                .collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/pagerResultsData", c -> {
            List<JsonObject> l = newestFirst(st.find("results", r -> eq(r, "projectId", c.q("projectId"))
                    && (c.q("directoryId") == null || eq(r, "directoryId", c.q("directoryId"))) && within(str(r, "createTime"), c.q("startTime"), c.q("endTime"))));
            return ok(obj("totalNo", l.size(), "list", arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 15)).stream().map(r -> obj(
                    "resultsDataId", str(r, "id"), "name", str(r, "name"), "createTime", str(r, "createTime"), "directoryName",
                    str(st.first("resultDirectories", d -> eq(d, "id", str(r, "directoryId"))), "name"), "file", arr(attachments(str(r, "id")))))
                    .collect(Collectors.toList()))));
        });
        // Payment detail and supplemental agreements of a metering period.
        s.on("GET", APP, "/api/app/searchPayDetail", this::payDetail);
        s.on("GET", APP, "/api/app/searchMeteringSupplementAgreementList", c -> {
            List<JsonObject> l = agreements(c.q("meteringId"), c.q("contractId"));
            return ok(obj("totalMeasurementMoney", sum(l, "meteringMoney").toPlainString(), "totalPay", sum(l, "payMoney").toPlainString(),
                    "list", arr(l.stream().map(a -> obj("id", str(a, "id"), "time", str(a, "time"), "supplementAgreementName",
                            str(a, "supplementAgreementName"), "supplementAgreementId", str(a, "id"), "meteringMoney", str(a, "meteringMoney"),
                            "payMoney", str(a, "payMoney"), "payGist", str(a, "payGist"), "meteringApplyUserId", str(a, "meteringApplyUserId"),
                            "meteringApplyUserName", name(str(a, "meteringApplyUserId")), "fileNum", String.valueOf(attachments(str(a, "id")).size())))
                            .collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/updateMeteringSupplementAgreementList", c -> {
            JsonObject a = st.first("supplementAgreements", x -> eq(x, "id", c.q("id")));
            if (a == null) return fail("补充协议计量不存在");
            BigDecimal m, p;
            try {
                m = new BigDecimal(c.q("meteringMoney"));
                p = new BigDecimal(c.q("payMoney"));
            } catch (RuntimeException e) {
                return fail("金额格式不正确");
            }
            if (p.compareTo(m) > 0) return fail("支付金额不能大于计量金额");
            st.add("supplementTrail", obj("agreementId", str(a, "id"), "companyUserId", c.uid(), "meteringMoney", str(a, "meteringMoney"),
                    "payMoney", str(a, "payMoney"), "newMeteringMoney", m.toPlainString(), "newPayMoney", p.toPlainString()));
            a.addProperty("meteringMoney", m.toPlainString());
            a.addProperty("payMoney", p.toPlainString());
            return ok(true);
        });
    }

    // People.

    private String name(String companyUserId) {
        JsonObject u = st.user(companyUserId);
        if (u != null) return str(u, "userName");
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", companyUserId));
        return p == null ? null : str(p, "name");
    }

    /** The person's company in the project, else their own company's name. */
    private String dept(String companyUserId, String projectId) {
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", companyUserId) && eq(x, "projectId", projectId));
        if (p != null) return str(p, "companyName");
        JsonObject u = st.user(companyUserId);
        return u == null ? null : str(u.getAsJsonObject("company"), "name");
    }

    /** A numeric id as a number (the beans read longs), else as it is. */
    private static Object number(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return id;
        }
    }

    private boolean mine(Call c, JsonObject rec, String field) {
        return st.owns(c.user, rec, field);
    }

    private static boolean me(Call c, String companyUserId, Store st) {
        return companyUserId != null && st.user(companyUserId) == c.user;
    }

    /** The session user's inspection type in a project. */
    private String role(Call c, String projectId) {
        JsonObject r = st.first("inspectionRoles", x -> eq(x, "projectId", projectId) && mine(c, x, "companyUserId"));
        return r == null ? null : str(r, "type");
    }

    /** ProjectUserBean.DataBean: the project's people by company. */
    private JsonArray companies(String projectId) {
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        for (JsonObject p : st.find("people", x -> eq(x, "projectId", projectId))) g.computeIfAbsent(String.valueOf(str(p, "companyName")), k -> new ArrayList<>()).add(p);
        return arr(g.entrySet().stream().map(e -> obj("name", e.getKey(), "checkNum", 0, "companyUserList", arr(e.getValue().stream()
                .map(p -> obj("value", num(p, "companyUserId", 0), "name", str(p, "name"), "tel", str(p, "tel"))).collect(Collectors.toList()))))
                .collect(Collectors.toList()));
    }

    private List<JsonObject> entries(String level) {
        return st.find("inspectionEntries", e -> eq(e, "level", level)).stream().map(e -> obj("id", str(e, "id"), "text", str(e, "text"),
                "childs", e.get("childs"))).collect(Collectors.toList());
    }

    // Inspections.

    private JsonObject inspection(String id) {
        return id == null ? null : st.first("inspections", i -> eq(i, "id", id) && !eq(i, "repealed", true));
    }

    private List<JsonObject> records(JsonObject i) {
        return st.find("inspectionRecords", r -> eq(r, "projectsInspectionId", str(i, "id")));
    }

    private static List<String> ids(JsonObject o, String field) {
        List<String> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    private static String fileUrl(String fileId) {
        return "http://" + APP + "/files/" + fileId;
    }

    private JsonObject fileEntry(String fileId) {
        JsonObject f = st.first("files", x -> eq(x, "id", fileId));
        return obj("fileName", f == null ? fileId : str(f, "name"), "fileUrl", fileUrl(fileId));
    }

    private static JsonObject recordView(String user, String time, String type, String context, String state, List<String> images) {
        return obj("userName", user, "time", time, "type", type, "processingRecord", obj("context", context, "state", state, "type", type),
                "images", arr(images.stream().map(SiteRecordRoutes::fileUrl).collect(Collectors.toList())));
    }

    /** Days past the time limit of a waiting hazard (0 when in time). */
    private static long overDate(JsonObject i) {
        int limit = num(i, "timeLimit", 0);
        if (!eq(i, "state", 1) || limit <= 0 || str(i, "createTime") == null) return 0;
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse(str(i, "createTime"), TIME).toLocalDate(), LocalDate.now());
        return Math.max(0, days - limit);
    }

    private static boolean within(String time, String from, String to) {
        String day = time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).thenComparing(o -> num(o, "id", 0)).reversed());
        return r;
    }

    private static final String[] TYPES = {"", "施工自检", "监理巡检", "业主巡查"}, SUB_TYPES = {"", "日常排查", "综合性排查", "专项排查", "危大工程巡检"};

    /** QualityBean: the sent inspections (or the session user's drafts) that pass every filter sent, one page. */
    private Object list(Call c, boolean drafts) {
        int inMy = c.qi("inMy", 0), state = c.qi("state", 0), type = c.qi("type", 0), category = c.qi("category", 0),
                sub = c.qi("categorySubType", 0), timeOut = c.qi("timeOut", 0);
        String search = c.q("search");
        Predicate<JsonObject> p = i -> !eq(i, "repealed", true) && eq(i, "dataType", drafts ? "2" : "1")
                && (!drafts || mine(c, i, "createId"))
                && (c.q("projectId") == null || eq(i, "projectId", c.q("projectId")))
                && within(str(i, "createTime"), c.q("startTime"), c.q("endTime"))
                && (inMy != 1 || mine(c, i, "responsibleUserId") && eq(i, "state", 1))
                && (inMy != 2 || records(i).stream().anyMatch(r -> mine(c, r, "companyUserId") && !eq(r, "type", "督办")))
                && (inMy != 3 || mine(c, i, "createId"))
                && (inMy != 4 || ids(i, "followers").stream().anyMatch(f -> me(c, f, st)))
                && (state != 1 || eq(i, "state", 2)) && (state != 2 || eq(i, "state", 1))
                && (type == 0 || (type < TYPES.length ? eq(i, "type", TYPES[type]) : !java.util.Arrays.asList(TYPES).contains(str(i, "type"))))
                && (category != 1 || String.valueOf(str(i, "level")).contains("质量")) && (category != 2 || String.valueOf(str(i, "level")).contains("安全"))
                && (category != 3 || eq(i, "result", "合格"))
                && (sub == 0 || sub < SUB_TYPES.length && eq(i, "category", SUB_TYPES[sub]))
                && (timeOut == 0 || (timeOut == 2 ? overDate(i) == 0 : overDate(i) > 0))
                && (search == null || (search.startsWith("ID:") ? eq(i, "id", search.substring(3))
                : (String.valueOf(str(i, "record")) + str(i, "entry")).contains(search)));
        List<JsonObject> l = newestFirst(st.find("inspections", p));
        return plain("data", obj("total", l.size(), "datas", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 20)).stream()
                .map(i -> view(c, i)).collect(Collectors.toList()))));
    }

    /** QualityBean.DataBean.DatasBean of an inspection, with the buttons the session user gets. */
    private JsonObject view(Call c, JsonObject i) {
        JsonObject p = st.project(str(i, "projectId"));
        JsonObject ct = st.first("inspectionCommitTypes", t -> eq(t, "id", str(i, "commitTypeId")));
        List<JsonObject> recs = records(i);
        boolean waiting = eq(i, "state", 1), creator = mine(c, i, "createId"), passed = eq(i, "result", "合格");
        long over = overDate(i);
        return obj("projectsInspection", obj("id", num(i, "id", 0), "projectsId", num(i, "projectId", 0), "createId", num(i, "createId", 0),
                        "responsibleUserId", num(i, "responsibleUserId", 0), "timeLimit", num(i, "timeLimit", 0), "type", str(i, "type"),
                        "category", str(i, "category"), "level", str(i, "level"), "record", str(i, "record"), "entry", str(i, "entry"),
                        "punishmentSuggestion", str(i, "punishmentSuggestion"), "commitTypeName", str(ct, "dicName"),
                        "createTime", str(i, "createTime"), "updateTime", str(i, "updateTime")),
                "images", arr(ids(i, "images").stream().map(f -> obj("id", f, "fileUrl", fileUrl(f))).collect(Collectors.toList())),
                "attentions", arr(ids(i, "attentions").stream().map(a -> obj("id", number(a), "companyUserId", number(a), "name", name(a)))
                        .collect(Collectors.toList())),
                "btns", obj("isAttention", ids(i, "followers").stream().anyMatch(f -> me(c, f, st)),
                        "undoButton", creator && waiting && recs.isEmpty(),
                        "supervisionButton", creator && waiting && !mine(c, i, "responsibleUserId"),
                        "processingButton", waiting && mine(c, i, "responsibleUserId")),
                "projectName", str(p, "projectName"), "publisher", name(str(i, "createId")), "publisherTime", str(i, "createTime"),
                "timeOutMsg", passed ? "巡检合格" : eq(i, "state", 2) ? "已消除" : over > 0 ? "已超时" : "待整改",
                "result", str(i, "result"), "responsibleUserName", name(str(i, "responsibleUserId")), "overDate", over,
                "processingRecordCount", recs.size());
    }

    private Object follow(Call c) {
        JsonObject i = inspection(c.q("projectsInspectionId"));
        if (i == null) return error("巡查记录不存在");
        List<String> f = ids(i, "followers").stream().filter(x -> !me(c, x, st)).collect(Collectors.toList());
        if (c.qi("state", 0) == 1) f.add(c.uid());
        else if (c.qi("state", 0) != 2) return error("关注状态不正确");
        i.add("followers", arr(f));
        return plain("data", null);
    }

    /** Withdraws one's own inspection that nobody has handled yet, or deletes one's own draft. */
    private Object repeal(Call c) {
        JsonObject i = inspection(c.q("projectsInspectionId"));
        if (i == null) return error("巡查记录不存在");
        if (!mine(c, i, "createId")) return error("只能撤销自己提交的记录");
        if (!records(i).isEmpty()) return error("已有处理记录，不能撤销");
        i.addProperty("repealed", true);
        i.addProperty("repealTime", now());
        return plain("data", null);
    }

    private Object process(Call c) {
        JsonObject i = inspection(c.q("projectsInspectionId"));
        if (i == null) return error("巡查记录不存在");
        if (!eq(i, "state", 1) || !mine(c, i, "responsibleUserId")) return error("当前不是您处理");
        if (c.q("context") == null) return error("请输入处理描述");
        boolean eliminated = "已消除".equals(c.q("state"));
        if (eliminated && !mine(c, i, "createId")) return error("只有发起人可以验证消除");
        if (!eliminated && !member(c.q("nextUserId"), str(i, "projectId"))) return error("请选择接收人员");
        st.add("inspectionRecords", obj("projectsInspectionId", str(i, "id"), "companyUserId", c.uid(), "type", eliminated ? "验证消除" : "处理",
                "state", c.q("state"), "context", c.q("context"), "nextUserId", c.q("nextUserId"), "images", arr(upload(c)), "time", now()));
        if (eliminated) i.addProperty("state", 2);
        else i.addProperty("responsibleUserId", c.q("nextUserId"));
        i.addProperty("updateTime", now());
        return plain("data", null);
    }

    /** Whether the person works in the project (a people record, or a user's project). */
    private boolean member(String companyUserId, String projectId) {
        JsonObject u = st.user(companyUserId);
        return companyUserId != null && (st.first("people", x -> eq(x, "projectId", projectId) && eq(x, "companyUserId", companyUserId)) != null
                || u != null && objs(u, "projects").stream().anyMatch(p -> eq(p, "id", projectId)));
    }

    private Object supervise(Call c) {
        JsonObject i = inspection(c.q("projectsInspectionId"));
        if (i == null) return error("巡查记录不存在");
        if (!eq(i, "state", 1)) return error("该隐患已消除");
        if (c.q("context") == null) return error("请输入督办内容");
        st.add("inspectionRecords", obj("projectsInspectionId", str(i, "id"), "companyUserId", c.uid(), "type", "督办",
                "context", c.q("context"), "images", arr(upload(c)), "time", now()));
        return plain("data", null);
    }

    private static final String[] FIELDS = {"category", "level", "responsibleUserId", "timeLimit", "entry", "entryIds", "result", "type",
            "record", "punishmentSuggestion", "commitTypeId"};

    /** A new inspection, passed record or draft (dataType "2"); offline uploads send no dataType and are sent ones. */
    private Object add(Call c) {
        String projectId = c.q("projectsId");
        if (projectId == null || st.project(projectId) == null) return error("请选择巡查项目");
        JsonObject i = obj("projectId", number(projectId), "createId", c.uid(), "dataType", "2".equals(c.q("dataType")) ? "2" : "1");
        for (String f : FIELDS) if (c.q(f) != null) i.addProperty(f, c.q(f));
        String missing = missing(i);
        if (missing != null) return error(missing);
        if (eq(i, "result", "合格")) i.addProperty("level", "合格");
        i.addProperty("state", eq(i, "dataType", "2") ? 0 : eq(i, "result", "合格") ? 2 : 1);
        i.add("attentions", arr(split(c.q("attentions"))));
        i.add("followers", new JsonArray());
        i.add("images", arr(upload(c)));
        st.add("inspections", i);
        return plain("data", str(i, "id"));
    }

    /** Why a sent inspection can't be stored, or null (drafts may miss anything). */
    private static String missing(JsonObject i) {
        if (eq(i, "dataType", "2")) return null;
        if (str(i, "record") == null) return "请输入巡检描述内容";
        if (eq(i, "result", "合格")) return null;
        if (str(i, "level") == null) return "请选择风险级别";
        if (num(i, "responsibleUserId", 0) == 0) return "请选择整改负责人";
        if (str(i, "entry") == null) return "请选择隐患条目";
        return null;
    }

    /** Edits one's own draft; dataType "1" sends it. */
    private Object update(Call c) {
        JsonObject i = inspection(c.q("id"));
        if (i == null || !eq(i, "dataType", "2") || !mine(c, i, "createId")) return error("草稿不存在");
        JsonObject edited = i.deepCopy();
        for (String f : FIELDS) if (c.q(f) != null) edited.addProperty(f, c.q(f));
        if (c.q("projectsId") != null) edited.add("projectId", Store.tree(number(c.q("projectsId"))));
        edited.addProperty("dataType", "1".equals(c.q("dataType")) ? "1" : "2");
        String missing = missing(edited);
        if (missing != null) return error(missing);
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) i.add(e.getKey(), e.getValue());
        if (c.q("attentions") != null) i.add("attentions", arr(split(c.q("attentions"))));
        List<String> images = ids(i, "images");
        images.addAll(upload(c));
        i.add("images", arr(images));
        if (eq(i, "dataType", "1")) {
            i.addProperty("state", 1);
            i.addProperty("createTime", now());
        }
        i.addProperty("updateTime", now());
        return plain("data", str(i, "id"));
    }

    private static List<String> split(String csv) {
        List<String> l = new ArrayList<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** The file parts of a multipart request, stored and served back at http://app.example/files/<id>. */
    private List<String> upload(Call c) {
        List<String> out = new ArrayList<>();
        for (Call.Part p : c.parts()) if (p.fileName != null) out.add(str(s.keepFile(c, p), "id"));
        return out;
    }

    /** Hazards of the projectId sent (the session user's projects when none), between the two dates sent, of the category sent. */
    private List<JsonObject> hazards(Call c, String from, String to) {
        List<String> mine = objs(c.user, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
        String category = c.q("category");
        return st.find("inspections", i -> !eq(i, "repealed", true) && eq(i, "dataType", "1") && !eq(i, "result", "合格")
                && (c.q("projectId") != null ? eq(i, "projectId", c.q("projectId")) : mine.contains(str(i, "projectId")))
                && within(str(i, "createTime"), c.q(from), c.q(to)) && (category == null || String.valueOf(str(i, "level")).contains(category)));
    }

    // Visas.

    private String visaState(Call c, JsonObject v) {
        if (eq(v, "status", "finished")) return "完成审核";
        if (eq(v, "status", "rejected")) return "已驳回";
        return me(c, str(v, "checkUserId"), st) ? "待我审核" : "审核进行中";
    }

    /** VisaListBean: one page of the project's visas of the check state sent (1 mine, 2 in progress, 3 done), and the counters. */
    private Object visas(Call c) {
        List<JsonObject> all = newestFirst(st.find("visas", v -> eq(v, "projectId", c.q("projectId"))));
        Predicate<JsonObject> mineNow = v -> eq(v, "status", "doing") && me(c, str(v, "checkUserId"), st);
        Predicate<JsonObject> doing = v -> eq(v, "status", "doing"), done = doing.negate();
        String state = c.q("checkState");
        Predicate<JsonObject> p = "1".equals(state) ? mineNow : "2".equals(state) ? doing : "3".equals(state) ? done : v -> true;
        List<JsonObject> l = all.stream().filter(p).collect(Collectors.toList());
        return ok(obj("totaNo", all.size(), "mineNo", all.stream().filter(mineNow).count(), "doingNo", all.stream().filter(doing).count(),
                "finishNo", all.stream().filter(done).count(), "pageData", arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 15)).stream()
                        .map(v -> obj("id", str(v, "id"), "state", visaState(c, v), "directoryName", str(v, "directoryName"), "dept", str(v, "dept"),
                                "remark", str(v, "remark"), "startTime", str(v, "startTime"), "endTime", str(v, "endTime"), "createTime", str(v, "createTime")))
                        .collect(Collectors.toList()))));
    }

    /** state 4 passes and ends, 3 rejects, 2 passes on to nextAuditUserId; only the approver now may audit. */
    private Object auditVisa(Call c) {
        JsonObject v = st.first("visas", x -> eq(x, "id", c.q("recipientVisaId")));
        if (v == null) return fail("签证不存在");
        if (!eq(v, "status", "doing") || !me(c, str(v, "checkUserId"), st)) return fail("当前不是您审核");
        int state = c.qi("state", 0);
        String next = c.q("nextAuditUserId");
        if (state == 2 && (me(c, next, st) || !member(next, str(v, "projectId")))) return fail("请选择下一审核人员");
        if (state != 2 && state != 3 && state != 4) return fail("审核状态不正确");
        st.add("visaTrail", obj("visaId", str(v, "id"), "companyUserId", c.uid(), "result", state == 3 ? "驳回" : "通过",
                "option", c.q("option"), "checkTime", now()));
        if (state == 2) v.addProperty("checkUserId", next);
        else v.addProperty("status", state == 3 ? "rejected" : "finished");
        return ok(obj("isSuccess", "1", "msg", state == 2 ? "已提交下一审核人" : "审核成功"));
    }

    // Attachments, payments, agreements.

    /** FileBean list of a record's attachments. */
    private List<JsonObject> attachments(String businessId) {
        return st.find("attachments", a -> businessId != null && eq(a, "businessId", businessId)).stream().map(a -> obj("name", str(a, "name"),
                "path", str(a, "path"), "userName", str(a, "userName"), "createDate", str(a, "createDate"))).collect(Collectors.toList());
    }

    private List<JsonObject> agreements(String meteringId, String contractId) {
        return st.find("supplementAgreements", a -> eq(a, "meteringId", meteringId) && (contractId == null || eq(a, "contractId", contractId)));
    }

    private static BigDecimal money(JsonObject o, String k) {
        try {
            return new BigDecimal(str(o, k));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal sum(List<JsonObject> l, String k) {
        return l.stream().map(o -> money(o, k)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** PayDetailBean: the period's contract and non-list amounts with their subtotals, its agreements' pay and change meterings, and the total. */
    private Object payDetail(Call c) {
        JsonObject m = st.first("meteringPays", x -> eq(x, "meteringId", c.q("meteringPayId")));
        if (m == null) return fail("计量支付不存在");
        JsonObject in = m.getAsJsonObject("contract").deepCopy(), non = m.getAsJsonObject("nonList").deepCopy();
        BigDecimal inSub = money(in, "totalPayMoney").subtract(money(in, "inContractRetentionMoney"));
        BigDecimal nonSub = money(non, "totalNonListPayMoney").subtract(money(non, "inContractNonListRetentionMoney"));
        BigDecimal sup = sum(agreements(c.q("meteringPayId"), null), "payMoney");
        BigDecimal change = sum(st.find("changeMeterings", x -> eq(x, "meteringId", c.q("meteringPayId"))), "meteringMoney");
        in.addProperty("inContractSubtotal", inSub.toPlainString());
        non.addProperty("inContractNonListSubtotal", nonSub.toPlainString());
        return ok(obj("contractListMeasurement", in, "contractNonListMeasurement", non,
                "supplementalAgreementMeasurement", obj("totalSupplementalAgreementPayMoney", sup.toPlainString()),
                "changeMeasurement", obj("totalChangePayMoney", change.toPlainString()),
                "tatalMoneyAll", inSub.add(nonSub).add(sup).add(change).toPlainString()));
    }
}
