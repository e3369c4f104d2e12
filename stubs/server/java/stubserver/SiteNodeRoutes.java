// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.SITE;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the smart-site platform (host of the company's smartSiteUrl, path /app/..., signed in by
 * login/sso, then header smartSiteToken), the leaders' board page bridge, dangerous-works documents
 * and key nodes.
 *
 * <p>Seed collections read (the site's project is the app project that login/sso named):
 * siteDevices {deviceId, deviceNo, deviceSn, deviceName, deviceType (4 environmental, 1 crane, 2 lift,
 * 3 platform), deviceFactory, projectId, dataState (1 normal, 2 abnormal, else offline), dataTime,
 * createTime, updateTime, isDelete, readings: [{type, actual, threshold, unit}]}; siteDeviceTasks {deviceNo,
 * projectId, name, operaterNo, workStatus, operCount, ratedWeight, realtimeWeight, actionTime};
 * siteWorkTypes {code, name}; siteMembers {memberId, projectId, account, name, memberType (管理人员 |
 * 劳务人员), workType, workTypeCode, companyName, companyTypeName, className, status, joinDate, and the
 * roster card's fields}; siteAttendance {projectId, account, attendanceTime, type (1 in, 2 out)};
 * siteParticipants {id, projectId, name, phone, post, isRepresentative, isDel}; siteMeetings {meetingId, id
 * (meeting code), projectId, projectName, createUserName, createTime, chairUrl, chairPassword, guestUrl,
 * guestPassword, invitees: [{memberId, memberName, memberPhone, status (1 sent), messageStatusId}]};
 * siteCameras {id, projectId, projectName, cameraName, status (1 online, 2 offline), isControl,
 * isDynamicPlayUrl, playUrl, coverUrl, ...}; dangerItems {id, projectId, name}; dangerDocs {projectId,
 * controlItemId, fileName, fileUrl, writeTime, uploadTime, operatorId, operator}; keyNodes {id, projectId,
 * type, keyNodeName, startTime, finishTime, status (0 待核查验收, 1 未核查验收, 2 已核查验收, 3 顺延),
 * needUp, warning, needAudit, auditId, engineeringPart, subItemScope, keyNodeExplain, projectKeyNode,
 * remark, supportFile, checkFile, auditList}; boardInspections {projectId, inspectionType, level, dealState
 * (1 dealt)}; technicalDisclosures {projectId, title}; bigContracts {acUserId, contractName, amount, partyB,
 * signDate}; people (board attendance: role, mobilized, companyName).
 *
 * <p>Created: siteMeetings and their invitees, siteSms (sent messages), siteCameraControls (pan/tilt
 * trail), siteParticipants, files (uploads, served at /files/id), keyNodeTrail.
 */
final class SiteNodeRoutes {
    static final String INFO = "info.example";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private final BackendStandIn s;
    private final Store st;

    SiteNodeRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    /** A site route: the call and the site session (smartSiteToken) it came with. */
    private interface SiteRoute {
        Object handle(Call c, JsonObject session) throws Exception;
    }

    void register() {
        // Environmental monitoring and special equipment.
        site("POST", "deviceTipsAndData/selectProjectDevice", (c, ses) -> list(st.find("siteDevices", d -> mine(d, ses)
                && eq(d, "deviceType", str(data(c), "deviceType"))).stream().map(this::device).collect(Collectors.toList())));
        site("POST", "deviceTipsAndData/sProjectDetailDevice", (c, ses) -> {
            JsonObject d = st.first("siteDevices", x -> mine(x, ses) && eq(x, "deviceNo", str(data(c), "deviceNo")));
            return d == null ? siteFail("设备不存在") : list(objs(d, "readings"));
        });
        site("POST", "deviceTipsAndData/sProjectDetailMen", (c, ses) -> list(newest(st.find("siteDeviceTasks",
                t -> mine(t, ses) && eq(t, "deviceNo", str(data(c), "deviceNo"))), "actionTime")));
        // Labour real-name.
        site("GET", "member/workTypeList", (c, ses) -> list(st.list("siteWorkTypes")));
        site("POST", "member/index", (c, ses) -> BackendStandIn.site(counts(ses)));
        site("POST", "member/detail", (c, ses) -> {
            JsonObject d = counts(ses);
            Map<String, Integer> types = new LinkedHashMap<>();
            for (JsonObject m : members(ses, null)) types.merge(String.valueOf(str(m, "companyTypeName")), 1, Integer::sum);
            d.add("companyTypeList", arr(types.entrySet().stream().map(e -> obj("companyTypeName", e.getKey(), "num", e.getValue()))
                    .collect(Collectors.toList())));
            return BackendStandIn.site(d);
        });
        site("POST", "member/memberTypeCount", (c, ses) -> {
            List<String> today = todayAccounts(ses);
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject m : members(ses, str(data(c), "companyName"))) groups.computeIfAbsent(str(m, "memberType"), k -> new ArrayList<>()).add(m);
            return list(groups.entrySet().stream().map(e -> {
                long in = e.getValue().stream().filter(m -> today.contains(str(m, "account"))).count();
                return obj("memberType", e.getKey(), "sum", e.getValue().size(), "attendanceNum", in, "notAttendanceNum", e.getValue().size() - in);
            }).collect(Collectors.toList()));
        });
        site("POST", "member/attendanceList", this::attendanceList);
        site("POST", "member/pageRoster", (c, ses) -> {
            String name = str(data(c), "name");
            List<JsonObject> l = members(ses, null).stream().filter(m -> name == null || String.valueOf(str(m, "name")).contains(name))
                    .map(m -> obj("memberId", num(m, "memberId", 0), "account", str(m, "account"), "name", str(m, "name"),
                            "companyName", str(m, "companyName"), "memberType", str(m, "memberType"), "workType", str(m, "workType"),
                            "status", str(m, "status"), "image", str(m, "image"), "projectId", num(m, "projectId", 0),
                            "joinedDate", days(str(m, "joinDate")), "attendanceDate", attendanceDays(ses, str(m, "account"))))
                    .collect(Collectors.toList());
            return paged(c, l);
        });
        site("POST", "member/detailRoster", (c, ses) -> {
            JsonObject m = st.first("siteMembers", x -> mine(x, ses) && eq(x, "memberId", str(data(c), "memberId")));
            if (m == null) return siteFail("人员不存在");
            JsonObject r = m.deepCopy();
            r.addProperty("joinDays", days(str(m, "joinDate")));
            return BackendStandIn.site(r);
        });
        site("POST", "member/attendanceDetail", this::attendanceDetail);
        // Video meeting.
        site("POST", "meeting/isScene", (c, ses) -> BackendStandIn.site(st.first("siteParticipants", p -> mine(p, ses)
                && !flag(p, "isDel", false) && eq(p, "phone", str(st.user(str(ses, "account")), "tel"))) != null));
        site("POST", "meeting/mtpPage", (c, ses) -> paged(c, participants(ses)));
        site("POST", "meeting/save", (c, ses) -> saveParticipant(c, ses, null));
        site("POST", "meeting/edit", (c, ses) -> {
            JsonObject p = st.first("siteParticipants", x -> mine(x, ses) && eq(x, "id", str(data(c), "id")) && !flag(x, "isDel", false));
            return p == null ? siteFail("人员不存在") : saveParticipant(c, ses, p);
        });
        site("POST", "meeting/del", (c, ses) -> {
            JsonObject p = st.first("siteParticipants", x -> mine(x, ses) && eq(x, "id", str(data(c), "id")) && !flag(x, "isDel", false));
            if (p == null) return siteFail("人员不存在");
            p.addProperty("isDel", 1);
            p.addProperty("updateTime", now());
            return BackendStandIn.site(null);
        });
        site("POST", "meeting/invite", this::invite);
        site("POST", "meeting/page", (c, ses) -> paged(c, newest(st.find("siteMeetings", m -> mine(m, ses)), "createTime").stream()
                .map(m -> {
                    boolean all = objs(m, "invitees").stream().allMatch(i -> num(i, "status", 0) == 1);
                    return obj("meetingId", num(m, "meetingId", 0), "createTime", str(m, "createTime"), "createUserName", str(m, "createUserName"),
                            "projectName", str(m, "projectName"), "smsSendState", all ? "发送成功" : "发送失败", "joinedName",
                            objs(m, "invitees").stream().map(i -> str(i, "memberName")).collect(Collectors.joining("、")));
                }).collect(Collectors.toList())));
        site("POST", "meeting/getDetail", (c, ses) -> {
            JsonElement id = c.obj().get("data");
            JsonObject m = id == null || id.isJsonNull() ? null : st.first("siteMeetings", x -> mine(x, ses) && eq(x, "meetingId", id.getAsString()));
            return m == null ? siteFail("会议不存在") : BackendStandIn.site(meetingView(m));
        });
        site("POST", "meeting/appResendMessage", (c, ses) -> {
            JsonObject d = data(c);
            JsonObject m = st.first("siteMeetings", x -> mine(x, ses) && eq(x, "meetingId", str(d, "meetingId")));
            JsonObject i = m == null ? null : objs(m, "invitees").stream().filter(x -> eq(x, "messageStatusId", str(d, "meetingStatusId"))).findFirst().orElse(null);
            if (i == null) return siteFail("短信记录不存在");
            return sms(m, i) ? BackendStandIn.site(null) : siteFail("短信发送失败");
        });
        // Video surveillance.
        site("POST", "camera/getList", (c, ses) -> {
            int status = num(data(c), "status", 0);
            return paged(c, cameras(ses, c).stream().filter(x -> status == 0 || num(x, "status", 0) == status).collect(Collectors.toList()));
        });
        site("POST", "camera/getTotal", (c, ses) -> {
            List<JsonObject> l = cameras(ses, c);
            return BackendStandIn.site(obj("total", l.size(), "normal", count(l, 1), "abnormal", count(l, 2), "offline",
                    l.size() - count(l, 1) - count(l, 2)));
        });
        site("POST", "camera/getPlayUrl", (c, ses) -> {
            JsonObject cam = camera(c, ses);
            if (cam == null) return siteFail("设备不存在");
            if (num(cam, "status", 0) != 1) return siteFail("设备离线");
            String url = "http://" + str(ses, "host") + "/live/" + str(cam, "id") + ".m3u8?token=" + token();
            st.add("sitePlayUrls", obj("cameraId", str(cam, "id"), "url", url));
            return BackendStandIn.site(url);
        });
        site("POST", "camera/control", (c, ses) -> {
            JsonObject cam = camera(c, ses), d = data(c);
            if (cam == null) return siteFail("设备不存在");
            if (num(cam, "isControl", 0) != 1) return siteFail("该设备不支持云台控制");
            String cmd = str(d, "command");
            boolean start = num(d, "direction", 0) == 1;
            if (cmd == null) return siteFail("缺少控制指令");
            if (start) cam.addProperty("moving", cmd);
            else cam.remove("moving");
            st.add("siteCameraControls", obj("cameraId", str(cam, "id"), "command", cmd, "direction", start ? 1 : 0, "account", str(ses, "account")));
            return BackendStandIn.site(null);
        });

        // Leaders' board page bridge (WebActivity's AndroidWebView).
        s.on("GET", APP, "/api/leaderKanban/duties/projectCurrentDayAttendance", c -> {
            List<JsonObject> people = boardPeople(c, null);
            List<JsonObject> managers = people.stream().filter(p -> eq(p, "role", "manager")).collect(Collectors.toList());
            List<JsonObject> labor = people.stream().filter(p -> !eq(p, "role", "manager")).collect(Collectors.toList());
            return ok(obj("managerTotal", String.valueOf(managers.size()), "managerArrive", String.valueOf(arrived(managers)),
                    "managerAttendancePercentage", percent(arrived(managers), managers.size()), "laborTotal", String.valueOf(labor.size()),
                    "laborArrive", String.valueOf(arrived(labor)), "laborAttendancePercentage", percent(arrived(labor), labor.size())));
        });
        s.on("GET", APP, "/api/app/leaderKanban/duties/projectAttendanceLeaderBoard", c -> {
            Map<String, List<JsonObject>> byCompany = new LinkedHashMap<>();
            for (JsonObject p : boardPeople(c, c.q("projectId"))) byCompany.computeIfAbsent(str(p, "companyName"), k -> new ArrayList<>()).add(p);
            return ok(obj("dateType", c.q("dateType"), "list", arr(byCompany.entrySet().stream().map(e -> obj("companyName", e.getKey(),
                    "total", e.getValue().size(), "arrive", arrived(e.getValue()), "percentage", percent(arrived(e.getValue()), e.getValue().size())))
                    .sorted(Comparator.comparing((JsonObject o) -> -num(o, "arrive", 0))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/leaderKanban/inspection/projectInspectionCount", c -> {
            Map<String, Integer> byLevel = new LinkedHashMap<>();
            for (JsonObject i : inspections(c)) byLevel.merge(String.valueOf(str(i, "level")), 1, Integer::sum);
            return ok(obj("dateType", c.q("dateType"), "inspectionType", c.q("inspectionType"), "list", arr(byLevel.entrySet().stream()
                    .map(e -> obj("level", e.getKey(), "num", e.getValue())).collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/leaderKanban/inspection/projectInspectionOverview", c -> {
            List<JsonObject> l = inspections(c).stream().filter(i -> c.q("levelType") == null || eq(i, "level", c.q("levelType"))).collect(Collectors.toList());
            long dealt = l.stream().filter(i -> num(i, "dealState", 0) == 1).count();
            return ok(obj("dateType", c.q("dateType"), "total", l.size(), "dealt", dealt, "undealt", l.size() - dealt));
        });
        s.on("GET", APP, "/api/app/leaderKanban/inspection/projectInspectionDealRanking", c -> {
            Map<String, List<JsonObject>> byProject = new LinkedHashMap<>();
            for (JsonObject i : inspections(c)) byProject.computeIfAbsent(str(i, "projectId"), k -> new ArrayList<>()).add(i);
            String deal = c.q("dealType");
            List<JsonObject> rows = byProject.entrySet().stream().map(e -> {
                long n = e.getValue().stream().filter(i -> deal == null || eq(i, "dealState", deal)).count();
                JsonObject p = st.project(e.getKey());
                return obj("projectId", e.getKey(), "projectName", p == null ? null : str(p, "projectName"), "num", n);
            }).sorted(Comparator.comparing((JsonObject o) -> "asc".equals(c.q("order")) ? num(o, "num", 0) : -num(o, "num", 0)))
                    .collect(Collectors.toList());
            return ok(arr(rows));
        });
        s.on("GET", APP, "/api/app/leaderKanban/education/technicalCount", c -> ok(obj("projectId", c.q("projectId"), "technicalNum",
                st.find("technicalDisclosures", t -> inBoard(c, t, c.q("projectId"))).size())));
        s.on("GET", INFO, "/api/external/bigContractDetails", c -> {
            List<JsonObject> l = st.find("bigContracts", x -> eq(x, "acUserId", c.q("acUserId")));
            return ok(obj("count", l.size(), "amount", l.stream().mapToLong(x -> Long.parseLong(str(x, "amount"))).sum(), "list", arr(l)));
        });

        // Dangerous works documents.
        s.on("GET", APP, "/api/bigDangerous/app/controlItemList", c -> ok(arr(st.find("dangerItems", i -> eq(i, "projectId", c.q("projectId")))
                .stream().map(i -> obj("id", str(i, "id"), "name", str(i, "name"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/bigDangerous/app/manageList", this::dangerList);

        // Key nodes.
        s.on("GET", APP, "/api/app/keyNode/search", this::keyNodes);
        s.on("GET", APP, "/api/app/keyNode/find", c -> {
            JsonObject n = keyNode(c, c.q("id"));
            return n == null ? fail("关键节点不存在") : ok(n);
        });
        s.on("POST", APP, "/api/app/keyNode/bindData", this::bindKeyNode);
        s.on("POST", APP, "/api/app/keyNode/audit", this::auditKeyNode);
        s.on("POST", APP, "/api/app/realNameAuthentication/uploadFile", c -> s.route("POST", APP, "/api/app/siteDynamics/addFile").handle(c));
    }

    // Site helpers.

    private void site(String method, String path, SiteRoute r) {
        s.open(method, SITE, "/app/" + path, c -> {
            String t = c.header("smartSiteToken");
            JsonObject ses = t == null ? null : st.first("siteSessions", x -> eq(x, "smartSiteToken", t));
            if (ses == null) return siteFail("用户未登录");
            ses.addProperty("host", c.rawHost);
            return r.handle(c, ses);
        });
    }

    static JsonObject siteFail(String msg) {
        return obj("code", "500", "success", false, "description", msg);
    }

    private static JsonObject list(List<?> l) {
        JsonObject r = BackendStandIn.site(arr(l));
        r.addProperty("total", l.size());
        return r;
    }

    /** pageNumber from 1 and pageSize; fetchAll alone does not lift the paging. */
    private static JsonObject paged(Call c, List<JsonObject> l) {
        JsonObject b = c.obj();
        int size = num(b, "pageSize", 20), number = num(b, "pageNumber", 1);
        JsonObject r = BackendStandIn.site(arr(page(l, number - 1, size)));
        r.addProperty("total", l.size());
        r.addProperty("pageNumber", number);
        r.addProperty("pageSize", size);
        r.addProperty("pages", (l.size() + size - 1) / size);
        return r;
    }

    private static JsonObject data(Call c) {
        JsonElement d = c.obj().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    /** Whether a site record belongs to the session's project. */
    private static boolean mine(JsonObject rec, JsonObject ses) {
        return eq(rec, "projectId", str(ses, "projectId"));
    }

    private static List<JsonObject> newest(List<JsonObject> l, String field) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).reversed());
        return r;
    }

    private JsonObject device(JsonObject d) {
        JsonObject r = d.deepCopy();
        r.remove("readings");
        JsonObject p = st.project(str(d, "projectId"));
        r.addProperty("projectName", p == null ? null : str(p, "projectName"));
        return r;
    }

    private static String today() {
        return LocalDateTime.now().format(DAY);
    }

    private static int days(String date) {
        return date == null ? 0 : (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(date.substring(0, 10)), java.time.LocalDate.now());
    }

    /** The project's roster, of companies whose name contains companyName when given. */
    private List<JsonObject> members(JsonObject ses, String companyName) {
        return st.find("siteMembers", m -> mine(m, ses) && (companyName == null || String.valueOf(str(m, "companyName")).contains(companyName)));
    }

    private List<String> todayAccounts(JsonObject ses) {
        return st.find("siteAttendance", a -> mine(a, ses) && String.valueOf(str(a, "attendanceTime")).startsWith(today()))
                .stream().map(a -> str(a, "account")).distinct().collect(Collectors.toList());
    }

    private int attendanceDays(JsonObject ses, String account) {
        return (int) st.find("siteAttendance", a -> mine(a, ses) && eq(a, "account", account)).stream()
                .map(a -> String.valueOf(str(a, "attendanceTime")).substring(0, 10)).distinct().count();
    }

    /** LaborerIndexModel / OverViewDetailModel counts: roster by member type, today's attendance. */
    private JsonObject counts(JsonObject ses) {
        List<JsonObject> all = members(ses, null);
        List<String> in = todayAccounts(ses);
        Predicate<JsonObject> manager = m -> eq(m, "memberType", "管理人员");
        long managers = all.stream().filter(manager).count();
        long managersIn = all.stream().filter(m -> manager.test(m) && in.contains(str(m, "account"))).count();
        long timesToday = st.find("siteAttendance", a -> mine(a, ses) && String.valueOf(str(a, "attendanceTime")).startsWith(today())).size();
        return obj("sum", all.size(), "adminPeopleNum", managers, "labourPeopleNum", all.size() - managers, "managerSum", managers,
                "basicSum", all.size() - managers, "attendanceSum", in.size(), "managerAttendance", managersIn,
                "basicAttendance", in.size() - managersIn, "timesSum", timesToday);
    }

    /** RecordFilterModel under data: workType and memberType codes, type 1 in / 2 out, companyName, date range. */
    private Object attendanceList(Call c, JsonObject ses) {
        JsonObject f = data(c);
        String start = str(f, "startTime"), end = str(f, "endTime"), company = str(f, "companyName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newest(st.find("siteAttendance", x -> mine(x, ses)), "attendanceTime")) {
            JsonObject m = st.first("siteMembers", x -> mine(x, ses) && eq(x, "account", str(a, "account")));
            String time = String.valueOf(str(a, "attendanceTime"));
            if (m == null || f.has("type") && !eq(a, "type", str(f, "type"))
                    || f.has("workType") && !eq(m, "workTypeCode", str(f, "workType"))
                    || f.has("memberType") && !str(m, "memberType").equals(num(f, "memberType", 0) == 1 ? "管理人员" : "劳务人员")
                    || company != null && !String.valueOf(str(m, "companyName")).contains(company)
                    || start != null && time.compareTo(start) < 0 || end != null && time.substring(0, 10).compareTo(end.substring(0, 10)) > 0)
                continue;
            rows.add(obj("account", str(a, "account"), "name", str(m, "name"), "attendanceTime", time,
                    "attendanceType", num(a, "type", 1) == 1 ? "入场" : "出场", "companyName", str(m, "companyName"),
                    "memberType", str(m, "memberType"), "workType", str(m, "workType"), "projectId", num(a, "projectId", 0)));
        }
        return paged(c, rows);
    }

    /** RecordListModel per day of the account: first in, last out, minutes between. */
    private Object attendanceDetail(Call c, JsonObject ses) {
        String account = str(data(c), "account");
        if (st.first("siteMembers", m -> mine(m, ses) && eq(m, "account", account)) == null) return siteFail("人员不存在");
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject a : newest(st.find("siteAttendance", x -> mine(x, ses) && eq(x, "account", account)), "attendanceTime"))
            byDay.computeIfAbsent(str(a, "attendanceTime").substring(0, 10), k -> new ArrayList<>()).add(a);
        DateTimeFormatter full = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> rows = byDay.entrySet().stream().map(e -> {
            String in = e.getValue().stream().filter(a -> num(a, "type", 1) == 1).map(a -> str(a, "attendanceTime")).min(String::compareTo).orElse(null);
            String out = e.getValue().stream().filter(a -> num(a, "type", 1) == 2).map(a -> str(a, "attendanceTime")).max(String::compareTo).orElse(null);
            long minutes = in == null || out == null ? 0 : java.time.Duration.between(LocalDateTime.parse(in, full), LocalDateTime.parse(out, full)).toMinutes();
            return obj("dateTime", e.getKey(), "start", in == null ? "" : in.substring(11), "end", out == null ? "" : out.substring(11), "attendanceMinutes", minutes);
        }).collect(Collectors.toList());
        return paged(c, rows);
    }

    private List<JsonObject> participants(JsonObject ses) {
        return st.find("siteParticipants", p -> mine(p, ses) && !flag(p, "isDel", false));
    }

    /** meeting/save and meeting/edit: {data: {id, name, phone, post}}. */
    private Object saveParticipant(Call c, JsonObject ses, JsonObject editing) {
        JsonObject d = data(c);
        for (String k : new String[] {"name", "phone", "post"})
            if (str(d, k) == null || str(d, k).trim().isEmpty()) return siteFail("请填写" + ("name".equals(k) ? "姓名" : "phone".equals(k) ? "手机号" : "岗位"));
        String phone = str(d, "phone").trim();
        if (participants(ses).stream().anyMatch(x -> x != editing && eq(x, "phone", phone))) return siteFail("该手机号已存在");
        JsonObject p = editing != null ? editing : st.add("siteParticipants", obj("projectId", num(ses, "projectId", 0), "projectName", str(d, "projectName"),
                "isRepresentative", 0, "isDel", 0));
        p.addProperty("name", str(d, "name").trim());
        p.addProperty("phone", phone);
        p.addProperty("post", str(d, "post").trim());
        p.addProperty("updateTime", now());
        return BackendStandIn.site(null);
    }

    /** Sends (again) the invitation SMS of one invitee: it reaches 11-digit numbers only. */
    private boolean sms(JsonObject meeting, JsonObject invitee) {
        boolean sent = String.valueOf(str(invitee, "memberPhone")).matches("1\\d{10}");
        invitee.addProperty("status", sent ? 1 : 0);
        st.add("siteSms", obj("meetingId", str(meeting, "meetingId"), "messageStatusId", str(invitee, "messageStatusId"),
                "phone", str(invitee, "memberPhone"), "text", "会议邀请：" + str(meeting, "guestUrl") + " 密码 " + str(meeting, "guestPassword"),
                "sent", sent));
        return sent;
    }

    /** {data: {memberIdList, projectId, projectName}}: a new meeting with its invitees and their SMS. */
    private Object invite(Call c, JsonObject ses) {
        JsonObject d = data(c);
        List<JsonObject> who = new ArrayList<>();
        if (d.has("memberIdList")) for (JsonElement id : d.getAsJsonArray("memberIdList")) {
            JsonObject p = st.first("siteParticipants", x -> mine(x, ses) && !flag(x, "isDel", false) && eq(x, "id", id.getAsString()));
            if (p == null) return siteFail("参会人员不存在: " + id);
            who.add(p);
        }
        if (who.isEmpty()) return siteFail("请选择邀请人员");
        int meetingId = 500 + st.list("siteMeetings").size() + 1;
        String code = "MT-" + meetingId, host = str(ses, "host");
        JsonObject u = st.user(str(ses, "account"));
        JsonArray invitees = new JsonArray();
        JsonObject m = st.add("siteMeetings", obj("meetingId", meetingId, "id", code, "projectId", num(ses, "projectId", 0),
                "projectName", str(d, "projectName"), "createUserName", str(u, "userName"), "chairUrl", "http://" + host + "/meet/" + code + "?role=chair",
                "chairPassword", pin(), "guestUrl", "http://" + host + "/meet/" + code, "guestPassword", pin(), "invitees", invitees));
        for (JsonObject p : who) {
            JsonObject i = obj("memberId", num(p, "id", 0), "memberName", str(p, "name"), "memberPhone", str(p, "phone"),
                    "messageStatusId", 7000 + st.list("siteSms").size() + 1, "meetingId", meetingId, "createTime", now());
            invitees.add(i);
            sms(m, i);
        }
        JsonObject v = meetingView(m);
        v.remove("inviteUserList");
        return BackendStandIn.site(v);
    }

    private static String pin() {
        return String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
    }

    private static JsonObject meetingView(JsonObject m) {
        return obj("meetingId", num(m, "meetingId", 0), "id", str(m, "id"), "chairUrl", str(m, "chairUrl"), "chairPassword", str(m, "chairPassword"),
                "charWelinkUrl", str(m, "chairUrl"), "guestUrl", str(m, "guestUrl"), "guestPassword", str(m, "guestPassword"),
                "guestWelinkUrl", str(m, "guestUrl"), "isExpire", false, "success", true, "resultMsg", "ok", "inviteUserList", arr(objs(m, "invitees")));
    }

    /** The session project's cameras (the app names its project by name here). */
    private List<JsonObject> cameras(JsonObject ses, Call c) {
        String name = str(data(c), "projectName");
        return st.find("siteCameras", x -> mine(x, ses) && !flag(x, "isDelete", false) && (name == null || eq(x, "projectName", name)));
    }

    private JsonObject camera(Call c, JsonObject ses) {
        return st.first("siteCameras", x -> mine(x, ses) && eq(x, "id", str(data(c), "id")));
    }

    private static long count(List<JsonObject> l, int status) {
        return l.stream().filter(x -> num(x, "status", 0) == status).count();
    }

    // Board helpers.

    /** The people of projectId, else of all the session user's projects. */
    private List<JsonObject> boardPeople(Call c, String projectId) {
        List<String> mine = objs(c.user, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
        return st.find("people", p -> projectId != null ? eq(p, "projectId", projectId) : mine.contains(str(p, "projectId")));
    }

    private static long arrived(List<JsonObject> people) {
        return people.stream().filter(p -> flag(p, "mobilized", false)).count();
    }

    private static String percent(long part, long whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100.0 / whole));
    }

    private boolean inBoard(Call c, JsonObject rec, String projectId) {
        return projectId != null ? eq(rec, "projectId", projectId)
                : objs(c.user, "projects").stream().anyMatch(p -> eq(rec, "projectId", str(p, "id")));
    }

    private List<JsonObject> inspections(Call c) {
        return st.find("boardInspections", i -> inBoard(c, i, c.q("projectId"))
                && (c.q("inspectionType") == null || eq(i, "inspectionType", c.q("inspectionType"))));
    }

    // Dangerous works.

    /** Groups the project's documents by control item; fileName, controlItemId, operator, writeTime from, uploadTime to. */
    private Object dangerList(Call c) {
        String name = c.q("fileName"), item = c.q("controlItemId"), operator = c.q("operator"), from = c.q("writeTime"), to = c.q("uploadTime");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject i : st.find("dangerItems", x -> eq(x, "projectId", c.q("projectId")) && (item == null || eq(x, "id", item)))) {
            List<JsonObject> docs = st.find("dangerDocs", d -> eq(d, "controlItemId", str(i, "id"))
                    && (name == null || String.valueOf(str(d, "fileName")).contains(name)) && (operator == null || eq(d, "operatorId", operator))
                    && (from == null || String.valueOf(str(d, "writeTime")).compareTo(from) >= 0)
                    && (to == null || String.valueOf(str(d, "uploadTime")).compareTo(to) <= 0));
            if (docs.isEmpty()) continue;
            groups.add(obj("name", str(i, "name"), "num", String.valueOf(docs.size()), "list", arr(docs.stream().map(d -> obj("fileName", str(d, "fileName"),
                    "fileUrl", str(d, "fileUrl"), "writeTime", str(d, "writeTime"), "uploadTime", str(d, "uploadTime"), "operator", str(d, "operator")))
                    .collect(Collectors.toList()))));
        }
        return ok(obj("list", arr(page(groups, c.qi("pageNum", 0), c.qi("pageSize", 20))), "total", groups.size()));
    }

    // Key nodes.

    private JsonObject keyNode(Call c, String id) {
        return st.first("keyNodes", n -> eq(n, "id", id) && inBoard(c, n, null));
    }

    /** KeyNodeListBean: projectId, type (name or category contains), status, startTime/endTime (month or day prefix); pageNum from 0. */
    private Object keyNodes(Call c) {
        String text = c.q("type"), from = c.q("startTime"), to = c.q("endTime"), status = c.q("status");
        List<JsonObject> l = st.find("keyNodes", n -> eq(n, "projectId", c.q("projectId"))
                && (text == null || String.valueOf(str(n, "keyNodeName")).contains(text) || String.valueOf(str(n, "type")).contains(text))
                && (status == null || eq(n, "status", status))
                && (from == null || String.valueOf(str(n, "startTime")).compareTo(from) >= 0)
                && (to == null || String.valueOf(str(n, "startTime")).substring(0, Math.min(to.length(), 10)).compareTo(to) <= 0));
        return ok(obj("list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(n -> obj("id", str(n, "id"), "type", str(n, "type"),
                "keyNodeName", str(n, "keyNodeName"), "startTime", str(n, "startTime"), "finishTime", str(n, "finishTime"), "status", num(n, "status", 0),
                "needUp", flag(n, "needUp", false), "warning", flag(n, "warning", false))).collect(Collectors.toList())), "total", l.size()));
    }

    private void trail(JsonObject n, JsonObject u, String state, String opinion) {
        if (!n.has("auditList")) n.add("auditList", new JsonArray());
        n.getAsJsonArray("auditList").add(obj("userName", str(u, "userName"), "createTime", now(), "state", state, "opinion", opinion));
        st.add("keyNodeTrail", obj("keyNodeId", str(n, "id"), "userId", str(u, "id"), "state", state, "opinion", opinion));
    }

    /** KeyNodeAddRequest {id, auditId, fileList [{id, type}]}: the check form's files; to the auditor, or done. */
    private Object bindKeyNode(Call c) {
        JsonObject r = c.obj(), n = keyNode(c, str(r, "id"));
        if (n == null) return fail("关键节点不存在");
        if (!flag(n, "needUp", false) || num(n, "status", 0) != 1 && num(n, "status", 0) != 3) return fail("该节点无需上传核查条件");
        JsonArray files = new JsonArray();
        for (JsonObject f : objs(r, "fileList")) {
            JsonObject file = st.first("files", x -> eq(x, "id", str(f, "id")));
            if (file == null) return fail("文件不存在: " + str(f, "id"));
            files.add(obj("id", str(file, "id"), "name", str(file, "name"), "path", "http://" + APP + "/files/" + str(file, "id"), "type", str(f, "type")));
        }
        if (files.size() == 0) return fail("请上传验收表");
        String auditor = str(r, "auditId");
        boolean audit = flag(n, "needAudit", false);
        if (audit && (auditor == null || auditor.isEmpty() || st.user(auditor) == null && st.first("people", p -> eq(p, "companyUserId", auditor)) == null))
            return fail("请选择审核人");
        n.add("checkFile", files);
        n.addProperty("needUp", false);
        n.addProperty("warning", false);
        trail(n, c.user, "已提交", null);
        if (audit) {
            n.addProperty("auditId", auditor);
            n.addProperty("status", 0);
        } else finish(n);
        return ok(null);
    }

    private static void finish(JsonObject n) {
        n.addProperty("status", 2);
        n.addProperty("finishTime", now());
        n.remove("auditId");
    }

    /** {id, auditStatus (0 pass to auditId, 1 reject, 2 end), opinion, auditId}: only the node's current auditor decides. */
    private Object auditKeyNode(Call c) {
        JsonObject r = c.obj(), n = keyNode(c, str(r, "id"));
        if (n == null) return fail("关键节点不存在");
        if (num(n, "status", 0) != 0 || !eq(n, "auditId", c.uid())) return fail("无审批权限");
        String status = str(r, "auditStatus"), opinion = "null".equals(str(r, "opinion")) ? null : str(r, "opinion"), next = str(r, "auditId");
        if ("0".equals(status)) {
            if (next == null || "null".equals(next) || next.equals(c.uid())) return fail("请选择下一审批人");
            n.addProperty("auditId", next);
            trail(n, c.user, "通过", opinion);
        } else if ("1".equals(status)) {
            n.addProperty("status", 1);
            n.addProperty("needUp", true);
            n.remove("auditId");
            trail(n, c.user, "驳回", opinion);
        } else if ("2".equals(status)) {
            finish(n);
            trail(n, c.user, "已完成", opinion);
        } else return fail("请选择处理意见");
        return ok(null);
    }
}
