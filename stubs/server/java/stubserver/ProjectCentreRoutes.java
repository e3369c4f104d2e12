// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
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
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the project centre (pm: evaluations, project data, cost, collaboration, results, progress,
 * people, quality-safety pages), plans and progress (plan) and pricing.
 *
 * <p>Seed fields read (every record has a projectId): evaluationDirectories {id, name}; evaluations {id,
 * directoryId, name, createTime}; attachments {businessId, name, path, userName, createDate}; dataCatalogues
 * {id, name}; dataFiles {catalogue, fileName, fileUrl, createTime}; contracts {id, contractName, code};
 * contractPayments {contractId, issueNumber, currentPeriodPay, checkStatus, createId, receiverId};
 * contractChanges {contractId, changeDate, changeName, changeAmount, checkState, createId, receiverId};
 * recipientVisas {directoryName, currentStatus, checkStatus}; receipts {type (1 received | 2 sent), postType,
 * postName, readState, urgencyDegree, createTime}; projectMeetings {name, startMeetingTime, state (1 not started
 * | 2 on | 3 ended, minutes wanted | 4 minutes in)}; engineeringLogs {recordDate, filled: [log kind]};
 * resultMaterials {directoryName, informationName, recentlyUserName, viewTime, updateTime, files: [{name,
 * path}]}; milestones {id, name, completionCriteria, plannedStartTime, plannedEndTime, state (dicValue),
 * actualStartTime, actualEndTime, imgIds, fileIds}; planFiles {fileName, uploadName, updateTime, url};
 * progress (beside CoreRoutes' fields) {id, problemsAndSolutions, state (progressState dicValue), status (1
 * staged | 2 submitted), createId, approvers: [{postId, userId, result (1 passed | 0 rejected), opinion,
 * time}]}; progressAuditPosts {postId, postName}; people (beside ScreenRoutes' fields) {companyId,
 * companyType, postId, educated}; units {participateId, participateName, type, companyId, companyName};
 * attendance {companyUserId, date, workCard, clockOutCard}; leaves {peopleId, postName, startLeaveTime,
 * endLeaveTime, leaveDays, state (-1 waiting | 0 rejected | 1 passed | 3 withdrawn), reviewers: [{userId,
 * auditState}]}; absences {participantName, unit, startTime, endTime, userIds, penaltyState, createId,
 * reviewerId, penaltyAmount, paid}; materialTests {kind (report | check | trial), state}; keyNodes {id, type,
 * keyNodeName, status (1 checked), startTime, finishTime}; educations {processStatus, createTime};
 * tertiaryEducations {companyUserId, teamName, laborPersonnelName, educationContent,
 * safetyEducationStartTime, safetyEducationEndTime}; bigDangers {itemId, name, illustrate, files};
 * emergencyPlans {programmeTypeName, files (file ids)}; drills {drillSubject, drillStartTime,
 * participantsNum, content, directorId, images}; materials {name, materialNum, unitName, directorId};
 * disclosures {type, disclosureTime, subProjects, disclosureName, disclosuredCount}; inspections (beside
 * CoreRoutes' fields) {record, rectifyRequire, timeLimit, party, createTime}; pricingTypes {id, name, itemId,
 * dataStatus, needDate}; pricings {id, companyId, reviewType, name, deptName, status (pricingStatus dicValue),
 * dealUserId, createId, startTime, endTime, createTime}; pricingFiles {pricingId, type (price_initial |
 * price_check | price_archived), name, path, userName, createTime}; dictionaries {type (milepostState |
 * progressState | progressAuditState | pricingStatus), dicName, dicValue}; files {id, name, text}: a path
 * "/&lt;id&gt;" is served on the file host (files.example). Created: milestones, progress, pricings,
 * pricingFiles, files (uploads, served back at http://app.example/files/&lt;id&gt;).
 */
final class ProjectCentreRoutes {
    static final String FILES = "files.example";
    private static final String PC = "/api/app/projectCenter/", PLAN = "/api/app/projectPlan/", PROGRESS = "/api/app/projectProgress/",
            PRICE = "/api/reviewPriceNew/";
    private final BackendStandIn s;
    private final Store st;
    private final Set<String> uploads = new HashSet<>();

    ProjectCentreRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        for (JsonObject f : st.list("files")) {
            byte[] b = String.valueOf(str(f, "text")).getBytes(StandardCharsets.UTF_8);
            if (str(f, "text") != null) s.open("GET", FILES, "/" + str(f, "id"), c -> b);
        }
        registerPm();
        registerPeopleAndSafety();
        registerPlan();
        registerPricing();
    }

    // Check evaluation, project data, cost, collaboration, results, progress pages.

    private void registerPm() {
        s.on("GET", APP, "/api/app/listEvaluationDirectory", c -> plain("data", arr(project(c, "evaluationDirectories").stream()
                .map(d -> obj("id", str(d, "id"), "name", str(d, "name"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/pagerEvaluationData", c -> {
            List<JsonObject> l = newestFirst(project(c, "evaluations").stream().filter(e -> (c.q("directoryId") == null
                    || eq(e, "directoryId", c.q("directoryId"))) && inRange(str(e, "createTime"), c)).collect(Collectors.toList()));
            return ok(obj("totalNo", l.size(), "pageNum", c.qi("pageNo", 0), "list", arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 10)).stream()
                    .map(e -> obj("name", str(e, "name"), "resultsDataId", str(e, "id"), "DirectoryName", name("evaluationDirectories", str(e, "directoryId")),
                            "fileCount", attachments(str(e, "id")).size(), "createTime", str(e, "createTime"))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/queryFileList", c -> ok(obj("list", arr(attachments(c.q("id"))))));
        s.on("GET", APP, "/api/fileManage/catalogueList", c -> plain("data", arr(project(c, "dataCatalogues").stream()
                .map(d -> obj("id", str(d, "id"), "name", str(d, "name"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/fileManage/list", c -> {
            List<JsonObject> l = newestFirst(project(c, "dataFiles").stream().filter(f -> (c.q("catalogue") == null
                    || eq(f, "catalogue", c.q("catalogue"))) && inRange(str(f, "createTime"), c)).collect(Collectors.toList()));
            return ok(obj("total", l.size(), "pageNum", c.qi("pageNum", 0), "pageSize", c.qi("pageSize", 10), "list",
                    arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)).stream().map(f -> obj("id", str(f, "id"), "fileName", str(f, "fileName"),
                            "fileUrl", str(f, "fileUrl"), "projectId", str(f, "projectId"), "catalogue", str(f, "catalogue"),
                            "createTime", str(f, "createTime"), "projectName", projectName(str(f, "projectId")),
                            "catalogueStr", name("dataCatalogues", str(f, "catalogue")))).collect(Collectors.toList()))));
        });
        // Cost.
        s.on("GET", APP, PC + "totalContractPayment", c -> ok(arr(mineOrAll(c, project(c, "contractPayments")))));
        s.on("GET", APP, PC + "totalProjectCenterChangeRequest", c -> ok(arr(mineOrAll(c, project(c, "contractChanges")))));
        s.on("GET", APP, PC + "listProjectCenterRecipientVisa", c -> ok(arr(project(c, "recipientVisas"))));
        // Collaboration.
        s.on("GET", APP, PC + "totalProjectReceiptAndRelease", c -> ok(arr(newestFirst(project(c, "receipts").stream()
                .filter(r -> eq(r, "type", c.q("type"))).collect(Collectors.toList())))));
        s.on("GET", APP, PC + "totalProjectMeeting", c -> {
            List<JsonObject> l = project(c, "projectMeetings");
            String[] states = {"", "未开始", "进行中", "已结束（待补充纪要）", "已结束"};
            return ok(obj("notStartCount", l.stream().filter(m -> num(m, "state", 0) == 1).count(),
                    "needMeetingMinutesCount", l.stream().filter(m -> num(m, "state", 0) == 3).count(), "totalMeetingCount", l.size(),
                    "meetings", arr(l.stream().map(m -> obj("id", str(m, "id"), "name", str(m, "name"), "startMeetingTime",
                            str(m, "startMeetingTime"), "state", num(m, "state", 1), "stateCN", states[Math.max(0, Math.min(4, num(m, "state", 1)))]))
                            .collect(Collectors.toList()))));
        });
        s.on("GET", APP, PC + "totalProjectEngineeringLog", c -> ok(arr(project(c, "engineeringLogs").stream().map(l -> {
            String filled = String.valueOf(l.get("filled"));
            return obj("recordDate", str(l, "recordDate"), "listNameBooeanlVo", arr(java.util.Arrays.asList(
                    obj("name", "施工日志", "index", filled.contains("施工日志")), obj("name", "监理日志", "index", filled.contains("监理日志")))));
        }).collect(Collectors.toList()))));
        // Results: 1 recently viewed, 2 recently updated, 3 all.
        s.on("GET", APP, PC + "resultData", c -> {
            String key = "1".equals(c.q("type")) ? "viewTime" : "2".equals(c.q("type")) ? "updateTime" : null;
            List<JsonObject> l = project(c, "resultMaterials").stream().filter(r -> key == null || str(r, key) != null)
                    .sorted(Comparator.comparing((JsonObject r) -> String.valueOf(key == null ? "" : str(r, key))).reversed()).collect(Collectors.toList());
            return ok(arr(l.stream().map(r -> obj("id", str(r, "id"), "directoryName", str(r, "directoryName"), "informationName",
                    str(r, "informationName"), "recentlyUserName", str(r, "recentlyUserName"), "fileList", r.get("files"))).collect(Collectors.toList())));
        });
        // Progress pages.
        s.on("GET", APP, PC + "totalProjectsMilepost", c -> ok(arr(project(c, "milestones").stream().map(m -> {
            JsonObject v = milestone(m);
            v.addProperty("state", num(m, "state", 1));
            v.addProperty("stateCN", dicName("milepostState", str(m, "state")));
            return v;
        }).collect(Collectors.toList()))));
        s.on("GET", APP, PC + "totalProjectProgress", c -> {
            JsonObject out = new JsonObject();
            for (String t : new String[] {"1", "2"}) {
                JsonObject p = newestFirst(project(c, "progress").stream().filter(x -> eq(x, "dateType", t) && eq(x, "status", "2"))
                        .collect(Collectors.toList())).stream().findFirst().orElse(null);
                if (p != null) out.add("1".equals(t) ? "week" : "month", obj("id", str(p, "id"), "dateType", num(p, "dateType", 1),
                        "startTime", str(p, "startTime"), "endTime", str(p, "endTime"), "currentCyclePlan", str(p, "currentCyclePlan"),
                        "completion", str(p, "completion")));
            }
            return ok(out);
        });
        s.on("GET", APP, PC + "listConstructionPlanDocument", c -> ok(arr(project(c, "planFiles").stream().map(f -> obj("name",
                str(f, "fileName"), "path", str(f, "url"), "createTime", str(f, "updateTime"), "userName", str(f, "uploadName")))
                .collect(Collectors.toList()))));
    }

    // People and quality-safety pages.

    private void registerPeopleAndSafety() {
        s.on("GET", APP, PC + "projectUserInfo", c -> {
            List<JsonObject> p = project(c, "people");
            return ok(obj("projectNumTotal", p.size(), "manageNum", p.stream().filter(x -> eq(x, "role", "manager")).count(),
                    "laborNum", p.stream().filter(x -> !eq(x, "role", "manager")).count(),
                    "educationNum", p.stream().filter(x -> flag(x, "educated", false)).count(),
                    "access", p.stream().filter(x -> flag(x, "mobilized", false)).count()));
        });
        s.on("GET", APP, PC + "personnelScreening", c -> ok(arr(project(c, "people").stream()
                .filter(p -> c.q("companyId") == null || c.q("companyId").equals(companyId(p))).map(p -> obj("userId", str(p, "companyUserId"),
                        "type", str(p, "companyType"), "username", str(p, "name"), "postId", num(p, "id", 0), "postName", str(p, "post"),
                        "companyName", str(p, "companyName"), "tel", str(p, "tel"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/listCompanyByProject", c -> {
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject p : project(c, "people"))
                out.putIfAbsent(companyId(p), obj("id", companyId(p), "name", str(p, "companyName"), "type", str(p, "companyType")));
            return ok(arr(new ArrayList<>(out.values())));
        });
        s.on("GET", APP, PC + "personnelAttendance", this::attendanceByPost);
        s.on("GET", APP, PC + "checkDetails", c -> {
            List<JsonObject> l = project(c, "attendance").stream().filter(a -> eq(a, "companyUserId", c.q("userId"))
                    && between(str(a, "date"), c.q("startDate"), c.q("endDate"))).sorted(Comparator.comparing(a -> str(a, "date")))
                    .collect(Collectors.toList());
            long odd = l.stream().filter(a -> !eq(a, "workCard", "已签到") || !eq(a, "clockOutCard", "已签退")).count();
            return ok(obj("days", workDays(c.q("startDate"), c.q("endDate")), "result", odd == 0 ? "正常" : odd + "次异常",
                    "list", arr(l.stream().map(a -> obj("date", str(a, "date"), "workCard", str(a, "workCard"), "clockOutCard",
                            str(a, "clockOutCard"))).collect(Collectors.toList()))));
        });
        // Leave and absence: type 1 the user's own, 2 waiting for the user's audit, 3 all.
        s.on("GET", APP, PC + "leaveManagement", c -> ok(arr(project(c, "leaves").stream().filter(l -> "1".equals(c.q("type"))
                ? st.owns(c.user, l, "peopleId") : !"2".equals(c.q("type")) || eq(l, "state", "-1") && objs(l, "reviewers").stream()
                .anyMatch(r -> st.owns(c.user, r, "userId") && eq(r, "auditState", "2"))).map(l -> {
            JsonObject waiting = objs(l, "reviewers").stream().filter(r -> eq(r, "auditState", "2")).findFirst().orElse(null);
            return obj("id", str(l, "id"), "startLeaveTime", str(l, "startLeaveTime"), "endLeaveTime", str(l, "endLeaveTime"),
                    "leaveDays", str(l, "leaveDays"), "postId", str(l, "postId"), "postName", str(l, "postName"),
                    "state", eq(l, "state", "-1") ? "待审核" : eq(l, "state", "0") ? "未通过" : eq(l, "state", "3") ? "已撤回" : "已通过",
                    "reviewerUserName", waiting == null ? null : personName(str(waiting, "userId")));
        }).collect(Collectors.toList()))));
        s.on("GET", APP, PC + "absenceManagement", c -> ok(arr(project(c, "absences").stream().filter(a -> "1".equals(c.q("type"))
                ? st.owns(c.user, a, "createId") : !"2".equals(c.q("type")) || st.owns(c.user, a, "reviewerId")
                && String.valueOf(str(a, "penaltyState")).contains("审核")).map(a -> obj("id", str(a, "id"), "startTime", str(a, "startTime"),
                "endTime", str(a, "endTime"), "userCount", String.valueOf(objsOrStrings(a, "userIds")), "penaltyState", str(a, "penaltyState"),
                "participantName", str(a, "participantName"), "reviewerUserName", personName(str(a, "reviewerId")))).collect(Collectors.toList()))));
        s.on("GET", APP, PC + "absencePenaltyLedger", c -> {
            Map<String, List<JsonObject>> units = group(project(c, "absences"), a -> str(a, "unit"));
            return ok(arr(units.entrySet().stream().map(e -> obj("constructionUnit", e.getKey(), "numberPerformance", e.getValue().size(),
                    "penaltyAmount", e.getValue().stream().mapToInt(a -> num(a, "penaltyAmount", 0)).sum(),
                    "unpaidAmount", e.getValue().stream().filter(a -> !flag(a, "paid", false)).mapToInt(a -> num(a, "penaltyAmount", 0)).sum()))
                    .collect(Collectors.toList())));
        });
        // Quality and safety.
        s.on("GET", APP, PC + "materialManagement", c -> {
            List<JsonObject> l = project(c, "materialTests");
            Function<String, JsonObject> counts = kind -> {
                JsonObject o = new JsonObject();
                for (String state : kind.equals("report") ? new String[] {"notDetected", "notUpload", "qualified", "detecting", "uploaded"}
                        : kind.equals("check") ? new String[] {"fail", "approved", "detecting"} : new String[] {"fail", "wait", "approved"})
                    o.addProperty(state, l.stream().filter(t -> eq(t, "kind", kind) && eq(t, "state", state)).count());
                return o;
            };
            return ok(obj("report", counts.apply("report"), "check", counts.apply("check"), "trial", counts.apply("trial")));
        });
        s.on("GET", APP, PC + "getKeyNode", c -> {
            List<JsonObject> l = project(c, "keyNodes");
            long checked = l.stream().filter(k -> num(k, "status", 0) == 1).count();
            return ok(obj("count", l.size(), "check", checked, "noCheck", l.size() - checked, "returnList", arr(l.stream().map(k -> obj("id",
                    str(k, "id"), "type", str(k, "type"), "status", num(k, "status", 0), "keyNodeName", str(k, "keyNodeName"),
                    "startTime", str(k, "startTime"), "finishTime", str(k, "finishTime"))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, PC + "preJobEducation", c -> {
            String month = String.valueOf(c.q("date"));
            List<JsonObject> l = project(c, "educations").stream().filter(e -> String.valueOf(str(e, "createTime")).startsWith(month))
                    .collect(Collectors.toList());
            long days = l.stream().map(e -> str(e, "createTime").substring(0, 10)).distinct().count();
            return ok(obj("normal", l.stream().filter(e -> eq(e, "processStatus", "正常进行")).count(),
                    "abnormal", l.stream().filter(e -> !eq(e, "processStatus", "正常进行")).count(),
                    "noRecord", Math.max(0, workDays(month + "-01", endOfMonth(month)) - days),
                    "list", arr(l.stream().map(e -> obj("createdAtYmd", str(e, "createTime").substring(0, 10), "processStatus",
                            str(e, "processStatus"))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, PC + "tertiaryEducation", c -> {
            List<String> labor = project(c, "people").stream().filter(p -> !eq(p, "role", "manager")).map(p -> str(p, "companyUserId"))
                    .collect(Collectors.toList());
            List<JsonObject> l = project(c, "tertiaryEducations");
            long educated = labor.stream().filter(u -> l.stream().anyMatch(e -> eq(e, "companyUserId", u))).count();
            return ok(obj("allLaborPersonnel", labor.size(), "educationPersonnel", educated, "noEducationPersonnel", labor.size() - educated,
                    "educationDetailsHistoryVos", arr(l)));
        });
        s.on("GET", APP, PC + "bigDangerous", c -> ok(arr(project(c, "bigDangers").stream().map(d -> obj("itemId", str(d, "itemId"),
                "name", str(d, "name"), "illustrate", str(d, "illustrate"), "num", objs(d, "files").size(), "fileList", d.get("files")))
                .collect(Collectors.toList()))));
        s.on("GET", APP, PC + "projectMaterials", c -> ok(arr(group(project(c, "materials"), m -> str(m, "unitName") != null ? str(m, "unitName")
                : companyOf(str(m, "directorId"))).entrySet().stream().map(e -> obj("name", e.getKey(), "num", e.getValue().size()))
                .collect(Collectors.toList()))));
        s.on("GET", APP, PC + "contingencyManagementProgramme", c -> ok(arr(group(project(c, "emergencyPlans"), p -> str(p, "programmeTypeName"))
                .entrySet().stream().map(e -> obj("id", str(e.getValue().get(0), "id"), "programmeTypeName", e.getKey(), "num", e.getValue().size(),
                        "images", arr(e.getValue().stream().flatMap(p -> fileViews(str(p, "files")).stream()).collect(Collectors.toList()))))
                .collect(Collectors.toList()))));
        s.on("GET", APP, PC + "contingencyDrill", c -> ok(arr(newestFirst(project(c, "drills"), "drillStartTime").stream().map(d -> obj(
                "id", str(d, "id"), "projectName", projectName(str(d, "projectId")), "drillSubject", str(d, "drillSubject"),
                "drillStartTime", str(d, "drillStartTime"), "participantsNum", str(d, "participantsNum"), "content", str(d, "content"),
                "directorId", str(d, "directorId"), "directorName", personName(str(d, "directorId")), "projectId", num(d, "projectId", 0),
                "images", arr(fileViews(str(d, "images"))))).collect(Collectors.toList()))));
        s.on("GET", APP, PC + "safetyTech", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                String month = c.q("date") + String.format("-%02d", m);
                out.add(obj("month", m, "count", project(c, "disclosures").stream()
                        .filter(d -> String.valueOf(str(d, "disclosureTime")).startsWith(month)).count()));
            }
            return ok(arr(out));
        });
        s.on("GET", APP, PC + "safetyTechList", c -> {
            List<JsonObject> l = newestFirst(project(c, "disclosures").stream().filter(d -> String.valueOf(str(d, "disclosureTime"))
                    .startsWith(String.valueOf(c.q("date")))).collect(Collectors.toList()), "disclosureTime");
            return ok(obj("disclosureCount", l.size(), "disclosuredPersonCount", l.stream().mapToInt(d -> num(d, "disclosuredCount", 0)).sum(),
                    "list", arr(l.stream().map(d -> obj("id", str(d, "id"), "type", str(d, "type"), "disclosureTime", str(d, "disclosureTime"),
                            "subProjects", str(d, "subProjects"), "disclosureName", str(d, "disclosureName"), "disclosuredCount",
                            num(d, "disclosuredCount", 0), "imgList", arr(fileViews(str(d, "images")).stream().map(f -> obj("fileUrl",
                                    str(f, "path"))).collect(Collectors.toList())))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, PC + "projectsInspection", c -> ok(arr(project(c, "inspections").stream().filter(i -> num(i, "state", 0) == 1)
                .map(i -> obj("id", str(i, "id"), "content", str(i, "record"), "outMsg", str(i, "rectifyRequire"), "timeLimit",
                        num(i, "timeLimit", 0))).collect(Collectors.toList()))));
        s.on("GET", APP, PC + "inspectionToday", c -> {
            List<JsonObject> l = project(c, "inspections").stream().filter(i -> String.valueOf(str(i, "createTime"))
                    .startsWith(LocalDate.now().toString())).collect(Collectors.toList());
            return ok(obj("supervisorInspectionNum", l.stream().filter(i -> eq(i, "party", "监理")).count(), "supervisorEntryNum",
                    l.stream().filter(i -> eq(i, "party", "监理") && num(i, "state", 0) == 1).count(),
                    "constructionInspectionNum", l.stream().filter(i -> eq(i, "party", "施工")).count(), "constructionEntryNum",
                    l.stream().filter(i -> eq(i, "party", "施工") && num(i, "state", 0) == 1).count()));
        });
        s.on("GET", APP, PC + "inspectionCount", c -> {
            List<JsonObject> l = project(c, "inspections").stream().filter(i -> between(day(str(i, "createTime")), c.q("startTime"), c.q("endTime")))
                    .collect(Collectors.toList());
            Function<String, JsonObject> party = name -> obj("name", name, "inspectionNum", l.stream().filter(i -> eq(i, "party", name)).count(),
                    "entryNum", l.stream().filter(i -> eq(i, "party", name) && str(i, "record") != null).count(),
                    "unDeal", l.stream().filter(i -> eq(i, "party", name) && num(i, "state", 0) == 1).count());
            long passed = l.stream().filter(i -> num(i, "state", 0) != 1).count();
            return ok(obj("inspectionNum", l.size(), "dailyNum", String.valueOf(l.stream().map(i -> day(str(i, "createTime"))).distinct().count()),
                    "entryNum", l.stream().filter(i -> str(i, "record") != null).count(), "passRate", l.isEmpty() ? "0" : String.valueOf(passed * 100 / l.size()),
                    "supervisor", party.apply("监理"), "construction", party.apply("施工"), "owner", party.apply("业主")));
        });
    }

    /** RykqItemBean per post: people of the post, days in the range, attended days, leave days, recorded absences. */
    private Object attendanceByPost(Call c) {
        String from = c.q("startDate"), to = c.q("endDate");
        List<JsonObject> att = project(c, "attendance").stream().filter(a -> between(str(a, "date"), from, to)).collect(Collectors.toList());
        return ok(arr(group(project(c, "people"), p -> str(p, "post")).entrySet().stream().map(e -> {
            List<String> ids = e.getValue().stream().map(p -> str(p, "companyUserId")).collect(Collectors.toList());
            List<JsonObject> mine = att.stream().filter(a -> ids.contains(str(a, "companyUserId"))).collect(Collectors.toList());
            double leave = project(c, "leaves").stream().filter(l -> ids.contains(str(l, "peopleId")) && eq(l, "state", "1")
                    && between(str(l, "startLeaveTime"), from, to)).mapToDouble(l -> Double.parseDouble(String.valueOf(str(l, "leaveDays")))).sum();
            return obj("postName", e.getKey(), "num", String.valueOf(ids.size()), "participate",
                    String.valueOf(mine.stream().map(a -> str(a, "companyUserId")).distinct().count()),
                    "shouldDays", String.valueOf(workDays(from, to)), "realDays", String.valueOf(mine.stream().filter(a -> !eq(a, "workCard", "未签到")).count()),
                    "leave", String.valueOf(leave), "absence", String.valueOf(mine.stream().filter(a -> eq(a, "workCard", "未签到")).count()));
        }).collect(Collectors.toList())));
    }

    // Plan: milestones, plan files, progress with its audits.

    private void registerPlan() {
        s.on("GET", APP, PLAN + "milepostState", c -> ok(dictionary("milepostState")));
        s.on("GET", APP, PLAN + "milepostPage", c -> {
            List<JsonObject> l = project(c, "milestones");
            return ok(obj("total", l.size(), "pageNo", c.qi("pageNum", 0), "pageSize", c.qi("pageSize", 10), "list", arr(page(l,
                    c.qi("pageNum", 0), c.qi("pageSize", 10)).stream().map(m -> {
                        JsonObject v = milestone(m);
                        v.addProperty("state", dicName("milepostState", str(m, "state")));
                        return v;
                    }).collect(Collectors.toList()))));
        });
        s.on("POST", APP, PLAN + "milepostAdd", c -> saveMilestone(c, null));
        s.on("POST", APP, PLAN + "milepostUpdate", c -> {
            JsonObject m = st.first("milestones", x -> eq(x, "id", str(c.obj(), "id")));
            return m == null ? fail("里程碑不存在") : saveMilestone(c, m);
        });
        s.on("POST", APP, "/api/app/meeting/addMeetingFile", c -> {
            List<JsonObject> files = upload(c, "file");
            return files.isEmpty() ? fail("请选择文件") : ok(arr(files));
        });
        s.on("GET", APP, PLAN + "planPage", c -> ok(obj("pageNum", c.qi("pageNum", 0), "pageSize", c.qi("pageSize", 10), "list",
                arr(page(project(c, "planFiles"), c.qi("pageNum", 0), c.qi("pageSize", 10)).stream().map(f -> obj("fileName",
                        str(f, "fileName"), "uploadName", str(f, "uploadName"), "updateTime", str(f, "updateTime"), "url", str(f, "url")))
                        .collect(Collectors.toList())))));
        s.on("GET", APP, PROGRESS + "progressState", c -> ok(dictionary("progressState")));
        s.on("GET", APP, PROGRESS + "progressAuditState", c -> ok(dictionary("progressAuditState")));
        s.on("GET", APP, PROGRESS + "progressPage", c -> {
            List<JsonObject> l = newestFirst(project(c, "progress").stream().filter(p -> (c.q("dateType") == null || eq(p, "dateType", c.q("dateType")))
                    && (c.q("auditState") == null || c.q("auditState").equals(auditState(p)))).collect(Collectors.toList()));
            return ok(obj("pageNum", c.qi("pageNum", 0), "pageSize", c.qi("pageSize", 10), "list", arr(page(l, c.qi("pageNum", 0),
                    c.qi("pageSize", 10)).stream().map(p -> obj("auditId", str(p, "id"), "auditState", auditState(p), "canModify",
                    st.owns(c.user, p, "createId"), "createId", str(p, "createId"), "dateType", eq(p, "dateType", "1") ? "周进度" : "月进度",
                    "endTime", str(p, "endTime"), "id", str(p, "id"), "projectId", str(p, "projectId"), "projectName", projectName(str(p, "projectId")),
                    "startTime", str(p, "startTime"), "state", dicName("progressState", str(p, "state")), "stateCode", str(p, "state"),
                    "createTime", str(p, "createTime"))).collect(Collectors.toList()))));
        });
        s.on("GET", APP, PROGRESS + "progressView", c -> {
            JsonObject p = progress(c.q("id"));
            if (p == null) return fail("进度不存在");
            JsonObject waiting = waitingApprover(p);
            return ok(obj("id", str(p, "id"), "projectName", projectName(str(p, "projectId")), "projectId", str(p, "projectId"),
                    "dateType", str(p, "dateType"), "startTime", str(p, "startTime"), "endTime", str(p, "endTime"),
                    "currentCyclePlan", str(p, "currentCyclePlan"), "completion", str(p, "completion"), "nextCyclePlan", str(p, "nextCyclePlan"),
                    "problemsAndSolutions", str(p, "problemsAndSolutions"), "state", str(p, "state"), "stateMsg", dicName("progressState", str(p, "state")),
                    "dateTypeMsg", eq(p, "dateType", "1") ? "周" : "月", "auditUser", waiting == null ? null : str(waiting, "userId"),
                    "auditState", auditState(p)));
        });
        s.on("GET", APP, PROGRESS + "progressAuditList", c -> {
            JsonObject p = progress(c.q("progressId"));
            return ok(arr(project(c, "progressAuditPosts").stream().map(post -> {
                JsonObject chosen = p == null ? null : objs(p, "approvers").stream().filter(a -> eq(a, "postId", str(post, "postId"))).findFirst().orElse(null);
                return obj("postId", str(post, "postId"), "postName", str(post, "postName"), "userId", str(chosen, "userId"),
                        "userVos", arr(project(c, "people").stream().filter(x -> eq(x, "postId", str(post, "postId"))).map(x -> obj("userId",
                                str(x, "companyUserId"), "userName", str(x, "name"))).collect(Collectors.toList())));
            }).collect(Collectors.toList())));
        });
        s.on("POST", APP, PROGRESS + "progressAdd", c -> saveProgress(c, null));
        s.on("POST", APP, PROGRESS + "progressUpdate", c -> {
            JsonObject p = progress(str(c.obj(), "id"));
            if (p == null) return fail("进度不存在");
            if (!st.owns(c.user, p, "createId") || !"1".equals(auditState(p)) && !"5".equals(auditState(p))) return fail("该进度不能修改");
            return saveProgress(c, p);
        });
        s.on("GET", APP, PROGRESS + "auditHistory", c -> {
            JsonObject p = progress(c.q("id"));
            if (p == null) return fail("进度不存在");
            return ok(arr(objs(p, "approvers").stream().map(a -> obj("operator", personName(str(a, "userId")), "postName",
                    postName(str(p, "projectId"), str(a, "postId")), "auditState", eq(a, "result", "1") ? "通过" : eq(a, "result", "0") ? "不通过" : "待审核",
                    "auditTime", str(a, "time"), "remark", str(a, "opinion"))).collect(Collectors.toList())));
        });
        s.on("POST", APP, PROGRESS + "audit", c -> {
            JsonObject b = c.obj(), p = progress(str(b, "id"));
            if (p == null) return fail("进度不存在");
            JsonObject waiting = waitingApprover(p);
            if (waiting == null || !st.owns(c.user, waiting, "userId")) return fail("当前无需您审核");
            if (!"1".equals(str(b, "state")) && !"0".equals(str(b, "state"))) return fail("请选择审核结果");
            waiting.addProperty("result", str(b, "state"));
            waiting.addProperty("opinion", str(b, "content"));
            waiting.addProperty("time", now());
            return ok(null);
        });
    }

    private Object saveMilestone(Call c, JsonObject m) {
        JsonObject b = c.obj();
        for (String k : new String[] {"projectId", "name", "standard", "state", "startTime", "endTime"})
            if (str(b, k) == null || str(b, k).trim().isEmpty()) return fail("请填写必填项");
        if (!"1".equals(str(b, "state")) && str(b, "realStartTime") == null) return fail("请选择实际开始时间");
        if ("3".equals(str(b, "state")) && str(b, "realEndTime") == null) return fail("请选择实际结束时间");
        JsonObject v = m != null ? m : st.add("milestones", obj("projectId", str(b, "projectId"), "createId", c.uid()));
        v.addProperty("name", str(b, "name"));
        v.addProperty("completionCriteria", str(b, "standard"));
        v.addProperty("state", str(b, "state"));
        v.addProperty("plannedStartTime", str(b, "startTime"));
        v.addProperty("plannedEndTime", str(b, "endTime"));
        v.addProperty("actualStartTime", "1".equals(str(b, "state")) ? null : str(b, "realStartTime"));
        v.addProperty("actualEndTime", "3".equals(str(b, "state")) ? str(b, "realEndTime") : null);
        v.add("imgIds", b.has("imgId") ? b.get("imgId") : new JsonArray());
        v.add("fileIds", b.has("fileId") ? b.get("fileId") : new JsonArray());
        return ok(null);
    }

    /** AddProgressRequest: status 1 stages; 2 submits, which needs the fields and one approver per audit post. */
    private Object saveProgress(Call c, JsonObject p) {
        JsonObject b = c.obj();
        boolean submit = "2".equals(str(b, "status"));
        if (submit) {
            for (String k : new String[] {"dateType", "startTime", "endTime", "currentCyclePlan", "completion", "problemsAndSolutions",
                    "nextCyclePlan", "state"})
                if (str(b, k) == null || str(b, k).trim().isEmpty()) return fail("请完善进度信息");
            for (JsonObject post : st.find("progressAuditPosts", x -> eq(x, "projectId", str(b, "projectId"))))
                if (objs(b, "postId").stream().noneMatch(a -> eq(a, "postId", str(post, "postId")) && str(a, "userId") != null
                        && !str(a, "userId").isEmpty())) return fail("请选择审核人员");
        }
        JsonObject v = p != null ? p : st.add("progress", obj("projectId", str(b, "projectId"), "createId", c.uid()));
        for (String k : new String[] {"dateType", "startTime", "endTime", "currentCyclePlan", "completion", "problemsAndSolutions",
                "nextCyclePlan", "state", "status"})
            v.addProperty(k, str(b, k));
        JsonArray approvers = new JsonArray();
        for (JsonObject a : objs(b, "postId")) approvers.add(obj("postId", str(a, "postId"), "userId", str(a, "userId")));
        v.add("approvers", approvers);
        return ok(null);
    }

    private JsonObject progress(String id) {
        return id == null ? null : st.first("progress", x -> eq(x, "id", id));
    }

    /** 1 to submit, 2 waiting, 3 in audit (some passed), 4 passed, 5 rejected. */
    private static String auditState(JsonObject p) {
        if (!eq(p, "status", "2")) return "1";
        List<JsonObject> a = objs(p, "approvers");
        if (a.stream().anyMatch(x -> eq(x, "result", "0"))) return "5";
        long passed = a.stream().filter(x -> eq(x, "result", "1")).count();
        return passed == a.size() ? "4" : passed == 0 ? "2" : "3";
    }

    private static JsonObject waitingApprover(JsonObject p) {
        String state = auditState(p);
        return "2".equals(state) || "3".equals(state) ? objs(p, "approvers").stream().filter(a -> str(a, "result") == null).findFirst().orElse(null) : null;
    }

    private JsonObject milestone(JsonObject m) {
        return obj("id", str(m, "id"), "name", str(m, "name"), "plannedStartTime", str(m, "plannedStartTime"), "plannedEndTime",
                str(m, "plannedEndTime"), "completionCriteria", str(m, "completionCriteria"), "actualStartTime", str(m, "actualStartTime"),
                "actualEndTime", str(m, "actualEndTime"), "fileList", arr(fileViews(ids(m, "fileIds"))), "imgList", arr(fileViews(ids(m, "imgIds"))));
    }

    // Pricing.

    private void registerPricing() {
        s.on("GET", APP, PRICE + "listStatus", c -> ok(arr(st.find("dictionaries", d -> eq(d, "type", "pricingStatus")).stream()
                .map(d -> obj("id", num(d, "dicValue", 0), "status", str(d, "dicName"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/moduleItemDetail/listReview", c -> ok(arr(st.list("pricingTypes"))));
        s.on("GET", APP, "/api/app/personManager/listCompanyList", c -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject u : project(c, "units").stream().filter(u -> c.q("type") == null || eq(u, "type", c.q("type"))).collect(Collectors.toList()))
                groups.computeIfAbsent(str(u, "participateId"), k -> obj("participantsId", num(u, "participateId", 0), "participantsName",
                        str(u, "participateName"), "companyVos", new JsonArray())).getAsJsonArray("companyVos")
                        .add(obj("companyId", str(u, "companyId"), "companyName", str(u, "companyName")));
            return ok(arr(new ArrayList<>(groups.values())));
        });
        s.on("GET", APP, PRICE + "search", c -> {
            List<JsonObject> l = newestFirst(project(c, "pricings").stream().filter(p -> (c.q("companyId") == null || eq(p, "companyId", c.q("companyId")))
                    && contains(p, "deptName", c.q("deptName")) && contains(p, "name", c.q("name")) && (c.q("status") == null || eq(p, "status", c.q("status")))
                    && inRange(str(p, "createTime"), c)).collect(Collectors.toList()));
            return ok(obj("total", l.size(), "pageNum", c.qi("pageNum", 0), "list", arr(page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)).stream()
                    .map(this::pricingView).collect(Collectors.toList()))));
        });
        s.on("POST", APP, PRICE + "add", c -> {
            JsonObject b = c.obj(), type = st.first("pricingTypes", t -> eq(t, "id", str(b, "reviewType")));
            if (st.project(str(b, "projectId")) == null) return fail("请选择项目");
            if (st.first("units", u -> eq(u, "projectId", str(b, "projectId")) && eq(u, "companyId", str(b, "companyId"))) == null) return fail("请选择发起单位");
            if (type == null) return fail("请选择核价类别");
            if (str(b, "name") == null || str(b, "deptName") == null) return fail("请输入核价主题");
            if (flag(type, "needDate", false) && (str(b, "startTime") == null || str(b, "endTime") == null)) return fail("请选择开始时间");
            JsonObject reviewer = st.first("people", x -> eq(x, "projectId", str(b, "projectId")) && eq(x, "companyType", "监理"));
            JsonObject p = b.deepCopy();
            p.addProperty("status", "5");
            p.addProperty("dealUserId", str(reviewer, "companyUserId"));
            p.addProperty("createId", c.uid());
            return ok(str(st.add("pricings", p), "id"));
        });
        s.on("DELETE", APP, PRICE + "delete", c -> {
            JsonObject p = st.first("pricings", x -> eq(x, "id", c.q("id")));
            if (p == null) return fail("核价不存在");
            if (!st.owns(c.user, p, "createId") || !eq(p, "status", "1")) return fail("只能删除自己待提交的核价");
            st.list("pricings").remove(p);
            return ok(null);
        });
        s.on("GET", APP, PRICE + "getUrl", c -> {
            JsonObject p = st.first("pricings", x -> eq(x, "id", c.q("id")));
            return p == null ? fail("核价不存在") : ok(obj("processUrl", "http://pcs.example/#/pricing/detail?id=" + str(p, "id")
                    + "&status=" + str(p, "status"), "notifyUrl", "http://pcs.example/#/pricing/list"));
        });
        s.on("GET", APP, PRICE + "viewFiles", c -> ok(arr(st.find("pricingFiles", f -> eq(f, "pricingId", c.q("id")) && eq(f, "type", c.q("type")))
                .stream().map(f -> obj("name", str(f, "name"), "path", str(f, "path"), "createTime", str(f, "createTime"), "userName",
                        str(f, "userName"), "type", str(f, "type"))).collect(Collectors.toList()))));
        s.on("POST", APP, PRICE + "addArchiveFile", c -> {
            JsonObject p = st.first("pricings", x -> eq(x, "id", c.q("id")));
            if (p == null) return fail("核价不存在");
            List<JsonObject> files = upload(c, "files");
            if (files.isEmpty()) return fail("请选择文件");
            for (JsonObject f : files)
                st.add("pricingFiles", obj("pricingId", str(p, "id"), "type", "price_archived", "name", str(f, "name"), "path",
                        str(f, "path"), "userName", str(c.user, "userName")));
            p.addProperty("status", "9");
            return ok(null);
        });
    }

    private JsonObject pricingView(JsonObject p) {
        JsonObject unit = st.first("units", u -> eq(u, "projectId", str(p, "projectId")) && eq(u, "companyId", str(p, "companyId")));
        return obj("id", str(p, "id"), "projectName", projectName(str(p, "projectId")), "createTime", str(p, "createTime"), "companyId",
                str(p, "companyId"), "companyName", str(unit, "companyName"), "reviewType", str(p, "reviewType"), "reviewTypeCN",
                str(st.first("pricingTypes", t -> eq(t, "id", str(p, "reviewType"))), "name"), "name", str(p, "name"), "deptName",
                str(p, "deptName"), "status", str(p, "status"), "statusCN", dicName("pricingStatus", str(p, "status")),
                "dealUser", str(p, "dealUserId") == null ? null : personName(str(p, "dealUserId")));
    }

    // Helpers.

    /** The records of a collection in the projectId sent. */
    private List<JsonObject> project(Call c, String collection) {
        return st.find(collection, r -> eq(r, "projectId", c.q("projectId")));
    }

    /** type 1: those the user started, 2: those sent to the user, else all (of the contractId sent, if any). */
    private List<JsonObject> mineOrAll(Call c, List<JsonObject> l) {
        return l.stream().filter(r -> (c.q("contractId") == null || eq(r, "contractId", c.q("contractId")))
                && ("1".equals(c.q("type")) ? st.owns(c.user, r, "createId") : !"2".equals(c.q("type")) || st.owns(c.user, r, "receiverId")))
                .collect(Collectors.toList());
    }

    private List<JsonObject> attachments(String businessId) {
        return st.find("attachments", a -> businessId != null && eq(a, "businessId", businessId)).stream().map(a -> obj("name", str(a, "name"),
                "path", str(a, "path"), "userName", str(a, "userName"), "createDate", str(a, "createDate"))).collect(Collectors.toList());
    }

    private List<JsonObject> dictionary(String type) {
        return st.find("dictionaries", d -> eq(d, "type", type)).stream().map(d -> obj("msg", str(d, "dicName"), "code", str(d, "dicValue")))
                .collect(Collectors.toList());
    }

    private String dicName(String type, String value) {
        return str(st.first("dictionaries", d -> eq(d, "type", type) && eq(d, "dicValue", value)), "dicName");
    }

    private String name(String collection, String id) {
        return str(st.first(collection, x -> eq(x, "id", id)), "name");
    }

    private String projectName(String id) {
        return str(st.project(id), "projectName");
    }

    private String personName(String companyUserId) {
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", companyUserId));
        return p != null ? str(p, "name") : str(st.user(companyUserId), "userName");
    }

    private String companyOf(String companyUserId) {
        return str(st.first("people", x -> eq(x, "companyUserId", companyUserId)), "companyName");
    }

    private String postName(String projectId, String postId) {
        return str(st.first("progressAuditPosts", x -> eq(x, "projectId", projectId) && eq(x, "postId", postId)), "postName");
    }

    private String companyId(JsonObject person) {
        return str(person, "companyId") != null ? str(person, "companyId") : str(person, "projectId") + "-" + str(person, "companyName");
    }

    /** File ids (array or comma-separated) as {id, name, path} of the files collection. */
    private List<JsonObject> fileViews(String ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids != null) for (String id : ids.replaceAll("[\\[\\]\"]", "").split(",")) {
            JsonObject f = st.first("files", x -> eq(x, "id", id.trim()));
            if (f != null) out.add(obj("id", str(f, "id"), "folderId", str(f, "type"), "name", str(f, "name"), "path", path(f)));
        }
        return out;
    }

    private static String ids(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonArray() ? e.toString() : e.getAsString();
    }

    private String path(JsonObject f) {
        return uploads.contains(str(f, "id")) ? "http://" + APP + "/files/" + str(f, "id") : "/" + str(f, "id");
    }

    private static int objsOrStrings(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().size() : 0;
    }

    private static boolean contains(JsonObject o, String k, String part) {
        return part == null || String.valueOf(str(o, k)).contains(part);
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? time : time.substring(0, 10);
    }

    /** Whether the date (yyyy-MM-dd...) falls within the startTime and endTime sent, each optional. */
    private static boolean inRange(String time, Call c) {
        return between(day(time), c.q("startTime"), c.q("endTime"));
    }

    private static boolean between(String date, String from, String to) {
        return date != null && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    /** Monday to Friday from one date to another, both included. */
    private static int workDays(String from, String to) {
        if (from == null || to == null) return 0;
        int n = 0;
        for (LocalDate d = LocalDate.parse(from); !d.isAfter(LocalDate.parse(to)); d = d.plusDays(1))
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        return n;
    }

    private static String endOfMonth(String month) {
        LocalDate first = LocalDate.parse(month + "-01");
        return first.withDayOfMonth(first.lengthOfMonth()).toString();
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> l, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        for (JsonObject o : l) g.computeIfAbsent(String.valueOf(key.apply(o)), k -> new ArrayList<>()).add(o);
        return g;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        return newestFirst(l, "createTime");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l, String field) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).reversed());
        return r;
    }

    /** Multipart file parts of the given name: stored in files, bytes served back at http://app.example/files/&lt;id&gt;. */
    private List<JsonObject> upload(Call c, String part) {
        List<JsonObject> out = new ArrayList<>();
        for (Call.Part p : c.parts()) if (p.fileName != null && part.equals(p.name)) {
            JsonObject f = s.keepFile(c, p);
            uploads.add(str(f, "id"));
            out.add(obj("id", str(f, "id"), "name", str(f, "name"), "path", path(f)));
        }
        return out;
    }
}
