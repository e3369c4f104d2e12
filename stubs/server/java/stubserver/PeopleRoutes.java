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
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of attendance (daily clock-in, duty clock-in, Party-A sign-in, face check), leave, real-name
 * certification and the epidemic report (host api.example).
 *
 * <p>Seed fields read: checkRules {projectId, checkPosition, latitude, longitude, checkRang (m),
 * faceCheckType (1 photo | 2-5 face check), startTime, endTime (HH:mm, the daily clock-in window, shut when it
 * starts after its end; none: all day)}; faces {companyUserId, photo} (the face check compares the photo sent with it, see BackendStandIn.isFace);
 * checks {companyUserId, projectId, checkType (1 on | 2 off),
 * checkTime, checkPosition, fileUrl}; dutyRoster {projectId, companyUserId}; signIns {companyUserId,
 * projectId, checkTime, address, imgUrl}; people {projectId, companyUserId, name, tel, companyName, post};
 * leaveTypes {id, name}; leavePosts {projectId, postId, postName, auditPosts: [postId], weekLimit (days),
 * describe, comments}; leaves {projectId, peopleId, peopleName, postId, postName, leaveInstanceType,
 * startLeaveTime, startLeaveTimeState (0 am | 1 pm), endLeaveTime, endLeaveTimeState, leaveDays,
 * leaveDescribe, state (-1 waiting | 0 rejected | 1 passed | 3 withdrawn), reviewers: [{userId, postId,
 * auditState (2 waiting | 0 | 1)}], files: [fileId], followPeoples}; compensatoryLeaves (PersonnelRoutes'; a
 * leave they cover is a compensatory one); certifications {companyUserId,
 * idCardNumber, auditStatus (2 waiting | 0 rejected | 1 passed), files: [{id, name, path, type}],
 * history: [{operator, operatorStatus, operatorTime, opinion}]}; epidemicProjects {projectName, projectId,
 * groupName, name, phone, isMultiplex}; epidemicReports {projectId, ... the report as the app sends it};
 * cities [{id, cityName, children: [{id, cityName, children: [{id, cityName}]}]}].
 * Created: checks, dutyChecks, signIns, faceChecks, leaves, certifications, verifyCodes, epidemicReports,
 * files (served back at http://app.example/files/&lt;id&gt;). A passed or rejected certification sets the
 * user's verified (1 | 3); a submitted one sets 2.
 */
final class PeopleRoutes {
    private static final String EPIDEMIC = "api.example";
    private final BackendStandIn s;
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    PeopleRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // Daily attendance.
        s.on("GET", APP, "/api/app/checkCurrentTime", this::currentCheck);
        s.on("GET", APP, "/api/app/dailyCheck", c -> plain("data", obj("checkDeailVoList", arr(today(checks(c), "checkTime")
                .stream().map(this::checkView).collect(Collectors.toList())))));
        s.on("GET", APP, "/api/check/getCurrentClockTypeByProjectId", c -> {
            JsonObject r = rule(c.q("projectId"));
            return r == null ? fail("项目未设置考勤规则") : ok(obj("faceCheckType", num(r, "faceCheckType", 1)));
        });
        s.on("POST", APP, "/api/app/addCheckV3", this::addCheck);
        s.on("GET", APP, "/api/check/list", this::month);
        for (String p : new String[] {"detectLiveFace", "highLiveDetection", "compareFace", "analyzeFace"})
            s.on("POST", APP, "/api/app/" + p, this::faceCheck);
        // Duty attendance.
        s.on("GET", APP, "/api/app/judgeClockIn", c -> ok(obj("flag", st.first("dutyRoster",
                r -> eq(r, "projectId", c.q("projectId")) && st.owns(c.user, r, "companyUserId")) != null)));
        s.on("GET", APP, "/api/app/queryCheckRecordForApp", c -> ok(arr(today(duties(c), "checkTime").stream()
                .map(d -> obj("id", str(d, "id"), "checkTime", str(d, "checkTime"), "checkPosition", str(d, "checkPosition"),
                        "path", str(d, "fileUrl"))).collect(Collectors.toList()))));
        s.on("POST", APP, "/api/app/addCheckApp", this::addDutyCheck);
        // Party-A sign-in.
        s.on("GET", APP, "/api/app/getCurrentProjectInfo", c -> {
            JsonObject p = st.project(c.q("projectId")), r = rule(c.q("projectId"));
            if (p == null) return fail("项目不存在");
            return ok(obj("canCheck", String.valueOf(inRange(r, c.q("latitude"), c.q("longitude"))),
                    "currentCheckCount", String.valueOf(today(signIns(c), "checkTime").size()), "projectName", str(p, "projectName")));
        });
        s.on("GET", APP, "/api/app/getCheckInfoByDate", c -> ok(obj("checkList", arr(onDay(signIns(c), c.q("time"))))));
        s.on("GET", APP, "/api/app/projectCheckDetail", this::signInMonth);
        s.on("POST", APP, "/api/app/projectCheck", this::signIn);
        // Leave.
        s.on("GET", APP, "/api/appLeave/leaveInstanceType", c -> ok(arr(st.list("leaveTypes"))));
        s.on("GET", APP, "/api/appLeave/getPostInfo", c -> ok(arr(myPosts(c).stream()
                .map(p -> obj("postId", num(p, "postId", 0), "postName", str(p, "postName"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/appLeave/getLeaveBaseInfo", this::leaveBaseInfo);
        s.on("GET", APP, "/api/appLeave/listAuditPerson", this::auditPersons);
        s.on("GET", APP, "/api/appLeave/countLeaveDays", c -> {
            double d = leaveDays(c.q("startTime"), c.q("startTimeState"), c.q("endTime"), c.q("endTimeState"));
            return ok(obj("day", days(Math.max(d, 0))));
        });
        s.on("GET", APP, "/api/appLeave/canLeave", this::canLeave);
        s.on("POST", APP, "/api/appLeave/addLeaveInstance", this::addLeave);
        s.on("GET", APP, "/api/appLeave/listLeaveHistory", this::leaveHistory);
        s.on("GET", APP, "/api/appLeave/getLeaveDetail", this::leaveDetail);
        s.on("POST", APP, "/api/appLeave/audit", this::auditLeave);
        s.on("POST", APP, "/api/appLeave/withdrawal", c -> {
            JsonObject l = st.first("leaves", x -> eq(x, "id", c.q("id")));
            if (l == null || !st.owns(c.user, l, "peopleId")) return fail("请假记录不存在");
            if (!eq(l, "state", "-1")) return fail("该请假已处理，不能撤回");
            l.addProperty("state", "3");
            return ok(obj("success", true));
        });
        // The proof photos go up through MonitorRiskRoutes' /api/app/uploadFile.
        // Real-name certification.
        String rn = "/api/app/realNameAuthentication/";
        s.on("GET", APP, rn + "listVerify", this::certificationList);
        s.on("GET", APP, rn + "verifyDetail", c -> {
            JsonObject r = st.first("certifications", x -> eq(x, "id", c.q("id")));
            return r == null ? fail("认证记录不存在") : ok(certification(r, st.user(str(r, "companyUserId"))));
        });
        s.on("POST", APP, rn + "verifyAudit", this::auditCertification);
        s.on("GET", APP, rn + "findVerifiedInfo", c -> ok(certification(st.first("certifications",
                r -> st.owns(c.user, r, "companyUserId")), c.user)));
        s.on("GET", APP, rn + "getCode", c -> {
            if (!eq(c.user, "tel", c.q("tel"))) return fail("请输入本人手机号");
            st.add("verifyCodes", obj("tel", c.q("tel"), "code", String.format("%04d", random.nextInt(10000)), "used", false));
            return ok(obj("size", 4));
        });
        // uploadFile (the photos and files) is SiteNodeRoutes' route.
        s.on("POST", APP, rn + "updateRealName", this::updateCertification);
        // Epidemic report.
        s.on("POST", EPIDEMIC, "/app/project/getProject", c -> {
            JsonObject p = st.first("epidemicProjects", x -> eq(x, "projectName", str(data(c), "projectName")));
            return p == null ? epidemic(false, "项目未登记防疫信息", null) : epidemic(true, "ok", p);
        });
        s.on("POST", EPIDEMIC, "/app/Epidemic/findOne", c -> {
            JsonObject r = st.last("epidemicReports", x -> eq(x, "projectId", str(data(c), "projectId")));
            return r == null ? epidemic(false, "暂无填报记录", null) : epidemic(true, "ok", r);
        });
        s.on("POST", EPIDEMIC, "/app/Epidemic/save", c -> {
            JsonObject d = data(c);
            if (st.first("epidemicProjects", p -> eq(p, "projectId", str(d, "projectId"))) == null)
                return epidemic(false, "项目未登记防疫信息", null);
            d.remove("id");
            d.addProperty("companyUserId", c.uid());
            st.add("epidemicReports", d);
            return epidemic(true, "保存成功", null);
        });
        s.on("POST", EPIDEMIC, "/app/Epidemic/queryCitiesCodeTree", c -> epidemic(true, "ok", arr(st.list("cities"))));
        s.on("POST", EPIDEMIC, "/file/fileUpload", c -> {
            List<JsonObject> files = parts(c, new HashMap<>());
            return files.isEmpty() ? epidemic(false, "请选择文件", null) : epidemic(true, "ok", path(files.get(0)));
        });
    }

    // Attendance.

    private JsonObject rule(String projectId) {
        return st.first("checkRules", r -> eq(r, "projectId", projectId));
    }

    /** Whether the position lies within the rule's range (haversine distance in metres). */
    private static boolean inRange(JsonObject rule, String lat, String lng) {
        try {
            double a = Math.toRadians(Double.parseDouble(lat)), b = Math.toRadians(Double.parseDouble(str(rule, "latitude")));
            double dLng = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble(str(rule, "longitude")));
            double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h)) <= num(rule, "checkRang", 0);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether now (HH:mm) lies within the rule's daily clock-in window; a rule without one is open all day. */
    private static boolean inTime(JsonObject rule) {
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")), from = str(rule, "startTime"), to = str(rule, "endTime");
        return (from == null || from.compareTo(now) <= 0) && (to == null || now.compareTo(to) <= 0);
    }

    private List<JsonObject> checks(Call c) {
        return st.find("checks", x -> eq(x, "projectId", c.q("projectId")) && st.owns(c.user, x, "companyUserId"));
    }

    private List<JsonObject> duties(Call c) {
        return st.find("dutyChecks", x -> eq(x, "projectId", c.q("projectId")) && st.owns(c.user, x, "companyUserId"));
    }

    private List<JsonObject> signIns(Call c) {
        return st.find("signIns", x -> eq(x, "projectId", c.q("projectId")) && st.owns(c.user, x, "companyUserId"));
    }

    private static List<JsonObject> today(List<JsonObject> l, String timeField) {
        String day = LocalDate.now().toString();
        return l.stream().filter(x -> String.valueOf(str(x, timeField)).startsWith(day)).collect(Collectors.toList());
    }

    private JsonObject checkView(JsonObject x) {
        return obj("id", str(x, "id"), "checkTypeName", eq(x, "checkType", 1) ? "上班打卡" : "下班打卡", "checkTime", str(x, "checkTime"),
                "checkPosition", str(x, "checkPosition"), "fileUrl", str(x, "fileUrl"));
    }

    /** KaoqinStatusBean / HttpResult&lt;Map&gt;: value 1 (on duty next), 2 (off duty next), 3 (done, or out of the window); attendance in range. */
    private Object currentCheck(Call c) {
        JsonObject r = rule(c.q("projectId"));
        if (r == null) return error("项目未设置考勤规则");
        List<JsonObject> done = today(checks(c), "checkTime");
        boolean on = done.stream().anyMatch(x -> eq(x, "checkType", 1)), off = done.stream().anyMatch(x -> eq(x, "checkType", 2)), open = inTime(r);
        String value = !open ? "3" : !on ? "1" : !off ? "2" : "3";
        return obj("code", 200, "msg", "ok", "success", true, "data", obj("value", value,
                "mean", !open ? "未到打卡时间" : value.equals("1") ? "上班打卡" : value.equals("2") ? "下班打卡" : "今日打卡已完成",
                "attendance", String.valueOf(inRange(r, c.q("latitude"), c.q("longitude"))),
                "projectInfo", obj("checkPosition", str(r, "checkPosition"), "checkRang", num(r, "checkRang", 0),
                        "latitude", r.get("latitude"), "longitude", r.get("longitude"))));
    }

    /** Multipart photo "file"; query data = AES(JSON {projectId, checkPosition, longitude, latitude, checkType, version, source}). */
    private Object addCheck(Call c) {
        String plainText = Crypto.decrypt(c.q("data"));
        if (plainText == null) return error("数据校验失败");
        JsonObject d = JsonParser.parseString(plainText).getAsJsonObject();
        JsonObject r = rule(str(d, "projectId"));
        if (r == null) return error("项目未设置考勤规则");
        if (!inRange(r, str(d, "latitude"), str(d, "longitude"))) return error("不在考勤范围内");
        if (!inTime(r)) return error("未到打卡时间");
        int type = num(d, "checkType", 0);
        List<JsonObject> done = today(st.find("checks", x -> eq(x, "projectId", str(d, "projectId"))
                && st.owns(c.user, x, "companyUserId")), "checkTime");
        if (type != 1 && type != 2) return error("打卡类型错误");
        if (type == 1 && !done.isEmpty()) return error("今日已上班打卡");
        if (type == 2 && done.stream().noneMatch(x -> eq(x, "checkType", 1))) return error("请先上班打卡");
        List<JsonObject> files = parts(c, new HashMap<>());
        if (files.isEmpty()) return error("请拍照打卡");
        st.list("checks").removeIf(x -> done.contains(x) && eq(x, "checkType", type));
        st.add("checks", obj("companyUserId", c.uid(), "projectId", str(d, "projectId"), "checkType", type,
                "checkTime", now(), "checkPosition", str(d, "checkPosition"), "longitude", str(d, "longitude"),
                "latitude", str(d, "latitude"), "source", str(d, "source"), "version", str(d, "version"), "fileUrl", path(files.get(0))));
        return obj("code", 200, "msg", type == 1 ? "上班打卡成功" : "下班打卡成功");
    }

    /** KaoQinHistoryBean: each day of the month (up to today) with its records and state. */
    private Object month(Call c) {
        YearMonth m;
        try {
            m = YearMonth.parse(c.q("monthDate"));
        } catch (RuntimeException e) {
            return error("月份格式错误");
        }
        List<JsonObject> mine = checks(c), days = new ArrayList<>();
        for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            String day = d.toString();
            List<JsonObject> l = mine.stream().filter(x -> String.valueOf(str(x, "checkTime")).startsWith(day)).collect(Collectors.toList());
            boolean on = l.stream().anyMatch(x -> eq(x, "checkType", 1)), off = l.stream().anyMatch(x -> eq(x, "checkType", 2));
            days.add(obj("checkdate", day, "checkState", on && off ? 4 : on ? 2 : off ? 1 : 0, "check", !l.isEmpty(),
                    "checkDeailVoList", arr(l.stream().map(this::checkView).collect(Collectors.toList()))));
        }
        return obj("code", 200, "msg", "ok", "list", arr(days));
    }

    /** The face-check service of the platform: passes the photo when it is the face the user registered. */
    private Object faceCheck(Call c) {
        Map<String, String> fields = new HashMap<>();
        List<JsonObject> files = parts(c, fields);
        boolean face = !files.isEmpty() && s.isFace(c.uid(), str(files.get(0), "id"));
        st.add("faceChecks", obj("companyUserId", c.uid(), "projectId", fields.get("projectId"), "model", c.path, "passed", face));
        return obj("code", "200", "msg", face ? "人脸识别成功" : "与本人人脸不符", "success", true, "data", obj("successFlag", face ? "1" : "0"));
    }

    /** Multipart photo "file"; query projectId, checkPosition, longitude, latitude, checkType, remarks, id (re-check). */
    private Object addDutyCheck(Call c) {
        if (st.first("dutyRoster", r -> eq(r, "projectId", c.q("projectId")) && st.owns(c.user, r, "companyUserId")) == null)
            return error("今日无值班安排");
        if (c.q("checkPosition") == null) return error("请先定位");
        List<JsonObject> files = parts(c, new HashMap<>());
        if (files.isEmpty()) return error("请拍照打卡");
        JsonObject old = c.q("id") == null ? null : st.first("dutyChecks", x -> eq(x, "id", c.q("id")) && st.owns(c.user, x, "companyUserId"));
        JsonObject rec = old != null ? old : st.add("dutyChecks", obj("companyUserId", c.uid(), "projectId", c.q("projectId")));
        for (String k : new String[] {"checkPosition", "longitude", "latitude", "checkType", "remarks"}) rec.addProperty(k, c.q(k));
        rec.addProperty("checkTime", now());
        rec.addProperty("fileUrl", path(files.get(0)));
        return obj("code", 200, "msg", "打卡成功");
    }

    private List<JsonObject> onDay(List<JsonObject> l, String day) {
        return l.stream().filter(x -> day != null && String.valueOf(str(x, "checkTime")).startsWith(day))
                .map(x -> obj("checkTime", str(x, "checkTime"), "address", str(x, "address"), "imgUrl", str(x, "imgUrl")))
                .collect(Collectors.toList());
    }

    private Object signInMonth(Call c) {
        YearMonth m;
        try {
            m = YearMonth.parse(c.q("month"));
        } catch (RuntimeException e) {
            return fail("月份格式错误");
        }
        List<JsonObject> mine = signIns(c), days = new ArrayList<>();
        for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()); d = d.plusDays(1)) {
            List<JsonObject> l = onDay(mine, d.toString());
            days.add(obj("checkDate", d.toString(), "checkCount", l.size(), "checkList", arr(l)));
        }
        return ok(arr(days));
    }

    /** Multipart photo "file" and text parts projectId, longitude, latitude, address. */
    private Object signIn(Call c) {
        Map<String, String> f = new HashMap<>();
        List<JsonObject> files = parts(c, f);
        JsonObject r = rule(f.get("projectId"));
        if (r == null) return fail("项目未设置签到范围");
        if (!inRange(r, f.get("latitude"), f.get("longitude"))) return fail("当前位置不在项目签到范围内");
        if (files.isEmpty()) return fail("请拍照签到");
        st.add("signIns", obj("companyUserId", c.uid(), "projectId", f.get("projectId"), "checkTime", now(),
                "address", f.get("address"), "longitude", f.get("longitude"), "latitude", f.get("latitude"), "imgUrl", path(files.get(0))));
        return ok(null);
    }

    // Leave.

    private List<JsonObject> myPosts(Call c) {
        List<String> names = st.find("people", p -> eq(p, "projectId", c.q("projectId")) && st.owns(c.user, p, "companyUserId"))
                .stream().map(p -> str(p, "post")).collect(Collectors.toList());
        return st.find("leavePosts", p -> eq(p, "projectId", c.q("projectId")) && names.contains(str(p, "postName")));
    }

    private JsonObject post(String projectId, String postId) {
        return st.first("leavePosts", p -> eq(p, "projectId", projectId) && eq(p, "postId", postId));
    }

    /** Days between two half-day points: whole days, less the morning before a pm start and the afternoon after an am end. */
    private static double leaveDays(String start, String startState, String end, String endState) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)) + 1
                    - ("1".equals(startState) ? 0.5 : 0) - ("0".equals(endState) ? 0.5 : 0);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String days(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Days of the person's waiting or passed leaves in this project that start in day's week (and were asked before leave, if given). */
    private double weekDays(String userId, String projectId, LocalDate day, JsonObject leave) {
        WeekFields w = WeekFields.of(Locale.CHINA);
        return st.find("leaves", l -> eq(l, "projectId", projectId) && eq(l, "peopleId", userId)
                && (eq(l, "state", "-1") || eq(l, "state", "1")) && (leave == null
                || String.valueOf(str(l, "createTime")).compareTo(String.valueOf(str(leave, "createTime"))) < 0)).stream().filter(l -> {
                    LocalDate d = LocalDate.parse(str(l, "startLeaveTime"));
                    return d.get(w.weekOfWeekBasedYear()) == day.get(w.weekOfWeekBasedYear()) && d.getYear() == day.getYear();
                }).mapToDouble(l -> Double.parseDouble(str(l, "leaveDays"))).sum();
    }

    private Object leaveBaseInfo(Call c) {
        JsonObject p = post(c.q("projectId"), c.q("postId"));
        if (p == null) return fail("岗位不存在");
        double used = weekDays(c.uid(), c.q("projectId"), LocalDate.now(), null), limit = num(p, "weekLimit", 0);
        boolean over = limit > 0 && used >= limit;
        return ok(obj("companyName", str(c.user.getAsJsonObject("company"), "name"), "describe", str(p, "describe"),
                "commentsOfProjectDepartment", str(p, "comments"), "weekCountLeaveDay", days(used),
                "usedLeaveDayPercent", String.valueOf(limit > 0 ? Math.round(used * 100 / limit) : 0),
                "tips", over ? "本周已请假" + days(used) + "天，已达每周" + days(limit) + "天的限额" : null, "leaveOverrun", over));
    }

    /** LeaveAuditBean list: the posts that approve this post's leave, each with the project people who hold it. */
    private Object auditPersons(Call c) {
        JsonObject p = post(c.q("projectId"), c.q("postId"));
        if (p == null) return fail("岗位不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : p.has("auditPosts") ? p.getAsJsonArray("auditPosts") : new JsonArray()) {
            JsonObject a = post(c.q("projectId"), id.getAsString());
            if (a == null) continue;
            out.add(obj("postId", num(a, "postId", 0), "postName", str(a, "postName"), "audit", arr(st.find("people",
                    x -> eq(x, "projectId", c.q("projectId")) && eq(x, "post", str(a, "postName"))).stream()
                    .map(x -> obj("userId", str(x, "companyUserId"), "userName", str(x, "name"))).collect(Collectors.toList()))));
        }
        return ok(arr(out));
    }

    /** Whether record l (from start&lt;kind&gt;Time and its State to end&lt;kind&gt;Time and its State) meets the span. */
    private static boolean overlaps(JsonObject l, String kind, String start, String startState, String end, String endState) {
        String a = start + startState, b = end + endState;
        return a.compareTo(str(l, "end" + kind + "Time") + str(l, "end" + kind + "TimeState")) <= 0
                && b.compareTo(str(l, "start" + kind + "Time") + str(l, "start" + kind + "TimeState")) >= 0;
    }

    /** 1 when a compensatory leave (补假) of the person in this project covers part of the span, else 0. */
    private int compensatory(String userId, String projectId, String start, String startState, String end, String endState) {
        return st.find("compensatoryLeaves", v -> eq(v, "leaverId", userId) && eq(v, "projectId", projectId)).stream()
                .anyMatch(v -> overlaps(v, "", start, startState, end, endState)) ? 1 : 0;
    }

    private Object canLeave(Call c) {
        JsonObject p = post(c.q("projectId"), c.q("postId"));
        if (p == null) return fail("岗位不存在");
        boolean clash = st.find("leaves", l -> st.owns(c.user, l, "peopleId") && (eq(l, "state", "-1") || eq(l, "state", "1")))
                .stream().anyMatch(l -> overlaps(l, "Leave", c.q("startLeaveTime"), c.q("startLeaveTimeState"), c.q("endLeaveTime"), c.q("endLeaveTimeState")));
        double total = weekDays(c.uid(), c.q("projectId"), LocalDate.now(), null) + Double.parseDouble(c.q("leaveDays") == null ? "0" : c.q("leaveDays"));
        boolean over = num(p, "weekLimit", 0) > 0 && total > num(p, "weekLimit", 0);
        return ok(obj("canLeave", !clash, "tips", clash ? "所选时间已有请假" : over ? "本周请假将超出每周" + str(p, "weekLimit") + "天的限额" : null,
                "overState", over ? 1 : 0, "compensatoryLeaveState", compensatory(c.uid(), c.q("projectId"), c.q("startLeaveTime"),
                        c.q("startLeaveTimeState"), c.q("endLeaveTime"), c.q("endLeaveTimeState"))));
    }

    /** ApplyLeaveRequest body; each reviewer gets a waiting audit. */
    private Object addLeave(Call c) {
        JsonObject b = c.obj();
        JsonObject p = post(str(b, "projectId"), str(b, "postId"));
        if (p == null) return fail("岗位不存在");
        JsonObject type = st.first("leaveTypes", t -> eq(t, "id", str(b, "leaveInstanceType")));
        if (type == null) return fail("请选择请假类别");
        double d = leaveDays(str(b, "startLeaveTime"), str(b, "startLeaveTimeState"), str(b, "endLeaveTime"), str(b, "endLeaveTimeState"));
        if (d <= 0) return fail("结束时间必须大于开始时间");
        List<JsonObject> reviewers = objs(b, "leaveReviewerVos");
        if (reviewers.isEmpty() && p.has("auditPosts") && p.getAsJsonArray("auditPosts").size() > 0) return fail("请选择审核人员");
        JsonArray rs = new JsonArray(), files = new JsonArray();
        for (JsonObject r : reviewers) rs.add(obj("userId", str(r, "userId"), "postId", str(r, "postId"), "auditState", "2"));
        for (JsonObject f : objs(b, "fileLists")) files.add(str(f, "fileId"));
        st.add("leaves", obj("projectId", str(b, "projectId"), "peopleId", c.uid(), "peopleName", str(c.user, "userName"),
                "postId", str(p, "postId"), "postName", str(p, "postName"), "leaveInstanceType", str(type, "id"),
                "startLeaveTime", str(b, "startLeaveTime"), "startLeaveTimeState", str(b, "startLeaveTimeState"),
                "endLeaveTime", str(b, "endLeaveTime"), "endLeaveTimeState", str(b, "endLeaveTimeState"), "leaveDays", days(d),
                "leaveDescribe", str(b, "leaveDescribe"), "followPeoples", str(b, "followPeoples"),
                "state", reviewers.isEmpty() ? "1" : "-1", "reviewers", rs, "files", files));
        return ok(null);
    }

    private String personName(String projectId, String userId) {
        JsonObject x = st.first("people", p -> eq(p, "companyUserId", userId) && (projectId == null || eq(p, "projectId", projectId)));
        if (x != null) return str(x, "name");
        JsonObject u = st.user(userId);
        return u == null ? "" : str(u, "userName");
    }

    private JsonObject leaveRow(JsonObject l, String state) {
        JsonObject type = st.first("leaveTypes", t -> eq(t, "id", str(l, "leaveInstanceType")));
        return obj("id", str(l, "id"), "state", state, "proposer", str(l, "peopleName"),
                "approver", objs(l, "reviewers").stream().map(r -> personName(str(l, "projectId"), str(r, "userId"))).collect(Collectors.joining(",")),
                "leaveDays", str(l, "leaveDays"), "leaveType", type == null ? "" : str(type, "name"),
                "startTime", str(l, "startLeaveTime"), "startLeaveTimeState", str(l, "startLeaveTimeState"),
                "endTime", str(l, "endLeaveTime"), "endLeaveTimeState", str(l, "endLeaveTimeState"), "createTime", str(l, "createTime"));
    }

    private JsonObject myReview(Call c, JsonObject l) {
        return objs(l, "reviewers").stream().filter(r -> st.owns(c.user, r, "userId")).findFirst().orElse(null);
    }

    /** LeaveRecordListBean: type 1 my applications (waiting = -1), type 2 those I review (waiting for me = 2); paged from 0. */
    private Object leaveHistory(Call c) {
        List<JsonObject> mine = st.find("leaves", l -> eq(l, "projectId", c.q("projectId")) && st.owns(c.user, l, "peopleId"));
        List<JsonObject> toMe = st.find("leaves", l -> eq(l, "projectId", c.q("projectId")) && myReview(c, l) != null);
        mine.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        toMe.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        Predicate<JsonObject> waitingForMe = l -> eq(l, "state", "-1") && eq(myReview(c, l), "auditState", "2");
        int pageNum = c.qi("pageNum", 0), size = c.qi("pageSize", 10);
        JsonObject out = obj("mySubmitNum", mine.stream().filter(l -> eq(l, "state", "-1")).count(),
                "myAuditNum", toMe.stream().filter(waitingForMe).count());
        if (c.qi("type", 1) == 1)
            out.add("mySubmit", arr(page(mine, pageNum, size).stream().map(l -> leaveRow(l, str(l, "state"))).collect(Collectors.toList())));
        else
            out.add("myAudit", arr(page(toMe, pageNum, size).stream().map(l -> leaveRow(l, waitingForMe.test(l) ? "2"
                    : eq(l, "state", "-1") ? str(myReview(c, l), "auditState") : str(l, "state"))).collect(Collectors.toList())));
        return ok(out);
    }

    private Object leaveDetail(Call c) {
        JsonObject l = st.first("leaves", x -> eq(x, "id", c.q("id")));
        if (l == null) return fail("请假记录不存在");
        JsonObject p = st.project(str(l, "projectId")), post = post(str(l, "projectId"), str(l, "postId"));
        JsonObject type = st.first("leaveTypes", t -> eq(t, "id", str(l, "leaveInstanceType")));
        JsonObject person = st.first("people", x -> eq(x, "projectId", str(l, "projectId")) && eq(x, "companyUserId", str(l, "peopleId")));
        List<JsonObject> follow = new ArrayList<>();
        if (str(l, "followPeoples") != null)
            for (String id : str(l, "followPeoples").split(",")) if (!id.isEmpty()) follow.add(obj("userName", personName(str(l, "projectId"), id)));
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement id : l.has("files") ? l.getAsJsonArray("files") : new JsonArray()) {
            JsonObject f = st.first("files", x -> eq(x, "id", id.getAsString()));
            if (f != null) files.add(obj("fileUrl", path(f)));
        }
        // Over the post's weekly limit with the leaves of its week asked before it.
        int limit = num(post, "weekLimit", 0);
        boolean over = limit > 0 && weekDays(str(l, "peopleId"), str(l, "projectId"), LocalDate.parse(str(l, "startLeaveTime")), l)
                + Double.parseDouble(str(l, "leaveDays")) > limit;
        return ok(obj("projectsName", p == null ? "" : str(p, "projectName"), "companyName", person == null ? "" : str(person, "companyName"),
                "peopleId", str(l, "peopleId"), "peopleName", str(l, "peopleName"), "postName", str(l, "postName"),
                "leaveTypeName", type == null ? "" : str(type, "name"), "leaveStartTime", str(l, "startLeaveTime"),
                "startLeaveTimeState", str(l, "startLeaveTimeState"), "leaveEndTime", str(l, "endLeaveTime"),
                "endLeaveTimeState", str(l, "endLeaveTimeState"), "leaveDays", str(l, "leaveDays"), "leaveReason", str(l, "leaveDescribe"),
                "leaveCreateTime", str(l, "createTime"), "describe", post == null ? null : str(post, "describe"),
                "commentsOfProjectDepartment", post == null ? null : str(post, "comments"), "state", str(l, "state"),
                "tips", over ? "本周请假超出每周" + limit + "天的限额" : null, "leaveOverrun", over, "overState", over ? 1 : 0,
                "compensatoryLeaveState", compensatory(str(l, "peopleId"), str(l, "projectId"), str(l, "startLeaveTime"),
                        str(l, "startLeaveTimeState"), str(l, "endLeaveTime"), str(l, "endLeaveTimeState")),
                "attentionUserList", arr(follow), "leaveFiles", arr(files),
                "auditList", arr(objs(l, "reviewers").stream().map(r -> {
                    JsonObject rp = post(str(l, "projectId"), str(r, "postId"));
                    return obj("postName", rp == null ? "" : str(rp, "postName"), "userName", personName(str(l, "projectId"), str(r, "userId")),
                            "auditState", str(r, "auditState"));
                }).collect(Collectors.toList()))));
    }

    /** id, state (1 pass | 0 reject): the session user's waiting audit; any reject rejects, all passes pass. */
    private Object auditLeave(Call c) {
        JsonObject l = st.first("leaves", x -> eq(x, "id", c.q("id")));
        JsonObject mine = l == null ? null : myReview(c, l);
        if (mine == null || !eq(l, "state", "-1") || !eq(mine, "auditState", "2")) return ok(obj("success", false));
        if (!"0".equals(c.q("state")) && !"1".equals(c.q("state"))) return fail("审核意见错误");
        mine.addProperty("auditState", c.q("state"));
        mine.addProperty("auditTime", now());
        List<JsonObject> rs = objs(l, "reviewers");
        if (rs.stream().anyMatch(r -> eq(r, "auditState", "0"))) l.addProperty("state", "0");
        else if (rs.stream().allMatch(r -> eq(r, "auditState", "1"))) l.addProperty("state", "1");
        return ok(obj("success", true));
    }

    // Certification.

    private JsonArray projectList(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.find("people", x -> eq(x, "companyUserId", userId) && str(x, "post") != null)) {
            JsonObject project = st.project(str(p, "projectId"));
            out.add(obj("projectName", project == null ? "" : str(project, "projectName"), "postList", arr(java.util.Collections.singletonList(
                    obj("postName", str(p, "post"))))));
        }
        return arr(out);
    }

    /** BaseInfoBean of a record (or, with none, of the user with nothing filled in). */
    private JsonObject certification(JsonObject r, JsonObject u) {
        String userId = r != null ? str(r, "companyUserId") : str(u, "id");
        JsonObject person = st.first("people", x -> eq(x, "companyUserId", userId));
        return obj("userName", u != null ? str(u, "userName") : person == null ? "" : str(person, "name"),
                "tel", u != null ? str(u, "tel") : person == null ? "" : str(person, "tel"),
                "companyName", person != null ? str(person, "companyName") : u == null ? "" : str(u.getAsJsonObject("company"), "name"),
                "idCardNumber", r == null ? null : str(r, "idCardNumber"), "auditStatus", r == null ? 3 : num(r, "auditStatus", 2),
                "projectList", projectList(userId), "fileList", r == null ? new JsonArray() : r.get("files"),
                "operatorHistory", r == null ? null : r.get("history"));
    }

    private Object certificationList(Call c) {
        List<String> members = st.find("people", p -> eq(p, "projectId", c.q("projectId"))).stream()
                .map(p -> str(p, "companyUserId")).collect(Collectors.toList());
        String name = c.q("userName");
        List<JsonObject> l = st.find("certifications", r -> members.contains(str(r, "companyUserId"))
                && (c.q("auditStatus") == null || eq(r, "auditStatus", c.q("auditStatus")))
                && (name == null || String.valueOf(personName(c.q("projectId"), str(r, "companyUserId"))).contains(name)));
        return ok(obj("datas", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 15)).stream().map(r -> {
            JsonObject view = certification(r, st.user(str(r, "companyUserId")));
            return obj("id", str(r, "id"), "userName", str(view, "userName"), "companyName", str(view, "companyName"),
                    "tel", str(view, "tel"), "auditStatus", num(r, "auditStatus", 2), "projectList", view.get("projectList"));
        }).collect(Collectors.toList()))));
    }

    private static String statusName(int status) {
        return status == 1 ? "审核通过" : status == 0 ? "审核不通过" : "待审核";
    }

    private void setVerified(String userId, int verified) {
        JsonObject u = st.user(userId);
        if (u != null) u.addProperty("verified", verified);
    }

    /** ApproveRequest {id, operatorStatus (1 | 0), opinion}. */
    private Object auditCertification(Call c) {
        JsonObject b = c.obj(), r = st.first("certifications", x -> eq(x, "id", str(b, "id")));
        if (r == null) return fail("认证记录不存在");
        if (num(r, "auditStatus", 2) != 2) return fail("该认证已审批");
        int status = num(b, "operatorStatus", -1);
        if (status != 0 && status != 1) return fail("请选择处理意见");
        r.addProperty("auditStatus", status);
        history(r).add(obj("operator", str(c.user, "userName"), "operatorStatus", statusName(status), "operatorTime", now(), "opinion", str(b, "opinion")));
        setVerified(str(r, "companyUserId"), status == 1 ? 1 : 3);
        return ok(obj("code", "200"));
    }

    private static JsonArray history(JsonObject r) {
        if (!r.has("history") || !r.get("history").isJsonArray()) r.add("history", new JsonArray());
        return r.getAsJsonArray("history");
    }

    /** CertificationRequest {code (SMS), idCardNumber, fileList: [{id, type}]}: the user's record waits for audit again. */
    private Object updateCertification(Call c) {
        JsonObject b = c.obj();
        JsonObject code = st.last("verifyCodes", x -> eq(x, "tel", str(c.user, "tel")) && !Store.flag(x, "used", false));
        if (code == null || !eq(code, "code", str(b, "code"))) return fail("验证码错误");
        JsonArray files = new JsonArray();
        for (JsonObject f : objs(b, "fileList")) {
            JsonObject stored = st.first("files", x -> eq(x, "id", str(f, "id")));
            if (stored != null) files.add(obj("id", str(stored, "id"), "name", str(stored, "name"), "path", path(stored), "type", str(f, "type")));
        }
        boolean photo = false;
        for (JsonElement f : files) photo |= eq(f.getAsJsonObject(), "type", "identificationPhoto");
        if (!photo) return fail("请拍正脸照片");
        code.addProperty("used", true);
        JsonObject r = st.first("certifications", x -> st.owns(c.user, x, "companyUserId"));
        if (r == null) r = st.add("certifications", obj("companyUserId", c.uid()));
        r.addProperty("idCardNumber", str(b, "idCardNumber"));
        r.addProperty("auditStatus", 2);
        r.add("files", files);
        history(r).add(obj("operator", str(c.user, "userName"), "operatorStatus", statusName(2), "operatorTime", now()));
        setVerified(c.uid(), 2);
        c.user.addProperty("newUser", false);
        return ok(null);
    }

    // Epidemic report (body {data: {...}}, answers {success, description, data}).

    private static JsonObject data(Call c) {
        JsonElement d = c.obj().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject epidemic(boolean success, String description, Object data) {
        return obj("success", success, "description", description, "data", data);
    }

    // Files: multipart parts; file parts are stored and served back at http://app.example/files/<id>.

    private static String path(JsonObject f) {
        return "http://" + APP + "/files/" + str(f, "id");
    }

    /** Stores the file parts of a multipart body (returned in order) and puts its text parts into fields. */
    private List<JsonObject> parts(Call c, Map<String, String> fields) {
        List<JsonObject> out = new ArrayList<>();
        for (Call.Part p : c.parts())
            if (p.fileName != null) out.add(s.keepFile(c, p));
            else fields.put(p.name, p.text());
        return out;
    }
}
