// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.error;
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

import com.google.gson.JsonElement;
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
 * <p>Seed fields read: units (shared with ProjectCentreRoutes) {projectId, participateId, participateName, type
 * (建设 | 监理 | 施工), companyId (numeric for the duty screens), companyName}: the participating companies of a project; people (beside ScreenRoutes' fields) {companyId,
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
 * Duties: dutyPosts {projectId, companyId, postId, postName, rules}; people's absentWeekdays (1 Monday .. 7) and checkTime
 * (HH:mm:ss, the time of their daily check), with PeopleRoutes' waiting or passed leaves that cover the day;
 * penaltyAuditPosts {projectId, postId, postName, minMoney}; dutyAbsences {id, projectId, companyId, week, startTime,
 * endTime, people, sheet} (see below); compensatoryLeaves (their type is one of PeopleRoutes' leaveTypes).
 * Created: educationPeople, archiveAudits, dynamicsExamines, proofIds, new safetyEducations, dynamics, sheets, proofs,
 * messages to confirm a proof and compensatoryLeaves.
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
        // listCompanyList (the companies of a participant type) is ProjectCentreRoutes' route.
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
        // the work types (getType, dictionary workType) are WorkRecordRoutes' route.
        s.on("GET", APP, "/api/app/laborPersonnel/laborPersonnelList", this::workers);
        s.on("GET", APP, "/api/app/laborPersonnel/laborPersonnelAllList", c -> ok(arr(st.find("laborPersonnel",
                w -> eq(w, "projectId", c.q("projectId")) && eq(w, "teamId", c.q("teamId"))).stream().map(w -> obj("id", str(w, "id"),
                "name", str(w, "name"), "tel", str(w, "tel"), "homeAddress", str(w, "homeAddress"), "culture", str(w, "culture"),
                "gender", str(w, "gender"), "teamType", teamName(w), "typeOfWork", str(w, "typeOfWork"), "projectId", str(w, "projectId"),
                "safetyEducationState", num(w, "safetyEducationState", 1))).collect(Collectors.toList()))));
        s.on("POST", APP, "/api/app/laborPersonnel/addFile", c -> s.route("POST", APP, "/api/app/siteDynamics/addFile").handle(c));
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
        s.on("POST", APP, "/api/app/siteDynamics/update", this::addDynamic);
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

        // Duties (resumption): units' posts, and each post's people checked day by day.
        s.on("GET", APP, "/api/duties/userDuties", c -> {
            JsonObject p = st.project(c.q("projectId"));
            if (p == null) return error("请先选择项目");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject u : units(c.q("projectId"), null))
                groups.computeIfAbsent(str(u, "participateId"), k -> obj("participateId", num(u, "participateId", 0),
                        "participateName", str(u, "participateName"), "dutiesList", new com.google.gson.JsonArray()))
                        .getAsJsonArray("dutiesList").add(obj("companyId", Long.parseLong(str(u, "companyId")), "companyName", str(u, "companyName"),
                        "participateId", num(u, "participateId", 0), "participateName", str(u, "participateName"),
                        "postList", arr(posts(c.q("projectId"), str(u, "companyId")).stream().map(x -> obj("postName", str(x, "postName"),
                                "postDesc", str(x, "rules"))).collect(Collectors.toList()))));
            return BackendStandIn.plain("list", arr(java.util.Collections.singletonList(obj("projectName", str(p, "projectName"),
                    "participateList", arr(groups.values())))));
        });
        s.on("GET", APP, "/api/app/getPostList", c -> obj("code", 200, "msg", "ok", "companys", new com.google.gson.JsonArray(),
                "posts", arr(posts(c.q("projectId"), c.q("companyId")).stream().map(x -> obj("postId", num(x, "postId", 0),
                        "postName", str(x, "postName"), "rules", str(x, "rules"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/appAbsence/getAttendanceWeek", c -> {
            java.time.LocalDate d = java.time.LocalDate.parse(c.q("dateTime")).with(java.time.DayOfWeek.MONDAY);
            return ok(obj("startDate", d.toString(), "endDate", d.plusDays(6).toString()));
        });
        s.on("GET", APP, "/api/app/postCheckList", c -> {
            JsonObject post = st.first("dutyPosts", x -> eq(x, "companyId", c.q("companyId")) && eq(x, "postId", c.q("postId")));
            return obj("code", 200, "msg", "ok", "rule", str(post, "rules"), "postCheckResult", "", "timestamp", System.currentTimeMillis(),
                    "list", arr(checks(c)));
        });
        s.on("GET", APP, "/api/app/postDemandResultVo", c -> {
            JsonObject post = st.first("dutyPosts", x -> eq(x, "companyId", c.q("companyId")) && eq(x, "postId", c.q("postId")));
            long absent = checks(c).stream().filter(x -> !eq(x, "checkResult", "正常")).count();
            return obj("code", 200, "msg", "ok", "rule", str(post, "rules"), "abnormal", absent == 0, "frequency", absent,
                    "timestamp", System.currentTimeMillis());
        });

        // Absences and their penalty sheets (one sheet per absence, kept on it).
        s.on("GET", APP, "/api/appAbsence/findParticipantsAndCompany", c -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject u : units(c.q("projectId"), null))
                groups.computeIfAbsent(str(u, "participateId"), k -> obj("participantsId", num(u, "participateId", 0),
                        "participantsName", str(u, "participateName"), "companyVos", new com.google.gson.JsonArray()))
                        .getAsJsonArray("companyVos").add(obj("companyId", Long.parseLong(str(u, "companyId")), "companyName", str(u, "companyName")));
            return ok(arr(groups.values()));
        });
        s.on("GET", APP, "/api/appAbsence/getStatistics", c -> ok(arr(pageOf(c, absences(c, a -> !a.has("sheet"))))));
        s.on("GET", APP, "/api/appAbsence/getAllAbsence", c -> {
            String state = c.q("state");
            return ok(obj("datas", arr(pageOf(c, absences(c, a -> state == null || ("-3".equals(state) ? !a.has("sheet")
                    : a.has("sheet") && eq(a.getAsJsonObject("sheet"), "penaltyState", state)))))));
        });
        s.on("GET", APP, "/api/appAbsence/myAuditAbsence", c -> ok(arr(pageOf(c, absences(c, a -> a.has("sheet")
                && objs(a.getAsJsonObject("sheet"), "reviewers").stream().anyMatch(r -> st.owns(c.user, r, "userId")))))));
        s.on("GET", APP, "/api/appAbsence/mySubmitAbsence", c -> ok(arr(pageOf(c, absences(c, a -> a.has("sheet")
                && st.owns(c.user, a.getAsJsonObject("sheet"), "submitUserId"))))));
        s.on("GET", APP, "/api/appAbsence/myExamine", c -> ok(arr(pageOf(c, absences(c, a -> a.has("sheet")
                && !objs(a.getAsJsonObject("sheet"), "proofs").isEmpty()
                && objs(a.getAsJsonObject("sheet"), "reviewers").stream().anyMatch(r -> st.owns(c.user, r, "userId")))).stream().map(r -> {
            JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", str(r, "id")));
            List<JsonObject> proofs = objs(a.getAsJsonObject("sheet"), "proofs");
            JsonObject last = proofs.get(proofs.size() - 1);
            return obj("id", str(a, "id"), "proveId", str(last, "id"), "companyName", str(r, "companyName"), "projectName", projectName(a),
                    "startTime", str(a, "startTime"), "endTime", str(a, "endTime"), "fineTotalMoney", r.get("fineTotalMoney"),
                    "pastMoney", paid(a), "payMoney", last.get("payMoney"), "remarks", str(last, "remarks"), "state", num(last, "state", 2),
                    "times", str(last, "times"));
        }).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/appAbsence/getDetailStatistics", c -> {
            JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", c.q("id")));
            return a == null ? fail("缺勤记录不存在") : ok(arr(objs(a, "people").stream().map(p -> obj("userId", p.get("userId"),
                    "userName", str(p, "userName"), "postId", p.get("postId"), "postName", str(p, "postName"), "absenceDays", p.get("absenceDays"),
                    "arriveDays", p.get("arriveDays"), "isPenalty", p.get("isPenalty"), "penaltyType", p.get("isPenalty"),
                    "penaltyMoney", p.has("penaltyMoney") ? p.get("penaltyMoney") : -1,
                    "penaltySuggestions", p.has("penaltySuggestions") ? p.get("penaltySuggestions") : "")).collect(Collectors.toList())));
        });
        s.on("GET", APP, "/api/appAbsence/getsss", c -> {
            double money = Double.parseDouble(c.q("money") == null ? "0" : c.q("money"));
            return ok(arr(st.find("penaltyAuditPosts", x -> eq(x, "projectId", c.q("projectId")) && money >= num(x, "minMoney", 0)).stream()
                    .map(x -> obj("postId", num(x, "postId", 0), "postName", str(x, "postName"), "userVos", arr(st.find("people",
                            p -> eq(p, "projectId", c.q("projectId")) && eq(p, "postId", str(x, "postId"))).stream()
                            .map(p -> obj("userId", Long.parseLong(str(p, "companyUserId")), "userName", str(p, "name"))).collect(Collectors.toList()))))
                    .collect(Collectors.toList())));
        });
        s.on("POST", APP, "/api/appAbsence/uploadFile", c -> {
            JsonObject f = uploaded(c).get(0);
            return ok(obj("id", str(f, "id"), "fileName", str(f, "name"), "fileUrl", str(f, "path"), "uploadTime", Store.now(),
                    "peopleId", c.uid(), "peopleName", str(c.user, "userName")));
        });
        s.on("POST", APP, "/api/appAbsence/uploadFileForNotInvestigate", c -> ok(arr(uploaded(c).stream()
                .map(f -> obj("id", str(f, "id"), "path", str(f, "path"))).collect(Collectors.toList()))));
        s.on("POST", APP, "/api/appAbsence/addPenaltySheet", this::addPenaltySheet);
        s.on("GET", APP, "/api/appAbsence/absenceDetail", c -> {
            JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", c.q("id")));
            return a == null || !a.has("sheet") ? fail("尚未发起处罚") : ok(absenceDetail(a));
        });
        s.on("POST", APP, "/api/appAbsence/auditAbsence", c -> {
            JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", c.q("id")));
            JsonObject sheet = a == null ? null : a.getAsJsonObject("sheet");
            JsonObject me = sheet == null ? null : objs(sheet, "reviewers").stream().filter(r -> st.owns(c.user, r, "userId")).findFirst().orElse(null);
            if (me == null || num(sheet, "penaltyState", -9) != 0) return fail("无审核权限");
            boolean pass = "1".equals(c.q("examineState"));
            me.addProperty("examineState", c.q("examineState"));
            me.addProperty("createTime", Store.now());
            sheet.addProperty("auditTime", Store.now());
            sheet.addProperty("penaltyState", !pass ? -1 : Double.parseDouble(str(sheet, "fineTotalMoney")) > 0 ? 1 : 2);
            return ok(obj("result", true));
        });
        s.on("POST", APP, "/api/appAbsence/addPenaltyProve", this::addProof);
        s.on("GET", APP, "/api/appAbsence/findUpdate", c -> {
            JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", c.q("id")));
            if (a == null || !a.has("sheet")) return fail("尚未发起处罚");
            List<JsonObject> l = objs(a.getAsJsonObject("sheet"), "proofs").stream().map(this::proof).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return ok(arr(l));
        });
        s.on("GET", APP, "/api/appAbsence/findProveById", c -> {
            for (JsonObject a : st.list("dutyAbsences"))
                for (JsonObject pv : objs(a.getAsJsonObject("sheet"), "proofs")) if (eq(pv, "id", c.q("id"))) return ok(proof(pv));
            return fail("证明不存在");
        });
        s.on("GET", APP, "/api/appAbsence/examinePenaltyProve", this::examineProof);

        // Compensatory leave.
        s.on("GET", APP, "/api/compensatoryVacation/search", c -> {
            List<String> mine = objs(c.user, "projects").stream().map(p -> str(p, "id")).collect(Collectors.toList());
            List<JsonObject> l = st.find("compensatoryLeaves", v -> mine.contains(str(v, "projectId"))
                    && (c.q("leaverName") == null || String.valueOf(name(str(v, "leaverId"))).contains(c.q("leaverName"))));
            java.util.Collections.reverse(l);
            int size = c.qi("pageSize", 20), num = c.qi("pageNum", 0);
            return ok(obj("datas", arr(page(l, num, size).stream().map(v -> obj("id", str(v, "id"), "leaverName", name(str(v, "leaverId")),
                    "postName", postName(v), "startTime", str(v, "startTime"), "startTimeState", v.get("startTimeState"), "endTime", str(v, "endTime"),
                    "endTimeState", v.get("endTimeState"), "createTime", str(v, "createTime"))).collect(Collectors.toList())),
                    "firstNum", num * size, "pageNum", num, "pageSize", size, "pages", (l.size() + size - 1) / size, "totalNum", l.size()));
        });
        s.on("GET", APP, "/api/compensatoryVacation/projectUserList", c -> ok(arr(st.find("people", p -> eq(p, "projectId", c.q("projectId")))
                .stream().map(p -> obj("id", Long.parseLong(str(p, "companyUserId")), "name", str(p, "name"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/compensatoryVacation/postList", c -> ok(arr(st.find("people", p -> eq(p, "projectId", c.q("projectId"))
                && eq(p, "companyUserId", c.q("userId")) && str(p, "postId") != null).stream()
                .map(p -> obj("id", Long.parseLong(str(p, "postId")), "name", str(p, "post"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/compensatoryVacation/getCompanyInfo", c -> ok(arr(st.find("people", p -> eq(p, "companyUserId", c.q("leaverId"))
                && str(p, "companyId") != null).stream().map(p -> obj("id", Long.parseLong(str(p, "companyId")), "name", str(p, "companyName")))
                .distinct().collect(Collectors.toList()))));
        // the leave types (leaveInstanceType) and a leave's days (countLeaveDays) are PeopleRoutes' routes.
        s.on("POST", APP, "/api/compensatoryVacation/uploadFile", c -> ok(arr(uploaded(c).stream().map(f -> obj("id", str(f, "id"),
                "name", str(f, "name"), "path", str(f, "path"), "createId", Long.parseLong(c.uid()), "createTime", Store.now(), "dataStatus", 1,
                "extension", str(f, "name").contains(".") ? str(f, "name").substring(str(f, "name").lastIndexOf('.') + 1) : null))
                .collect(Collectors.toList()))));
        s.on("POST", APP, "/api/compensatoryVacation/insert", this::addLeave);
        s.on("GET", APP, "/api/compensatoryVacation/detail", c -> {
            JsonObject v = st.first("compensatoryLeaves", x -> eq(x, "id", c.q("id")));
            if (v == null) return fail("补假记录不存在");
            JsonObject type = st.first("leaveTypes", t -> eq(t, "id", str(v, "compensatoryLeaveType")));
            List<String> fileIds = new java.util.ArrayList<>();
            if (v.has("files")) v.getAsJsonArray("files").forEach(e -> fileIds.add(e.getAsString()));
            return ok(obj("leaverName", name(str(v, "leaverId")), "postName", postName(v), "companyName",
                    str(st.first("units", u -> eq(u, "companyId", str(v, "companyId"))), "companyName"), "projectId", num(v, "projectId", 0),
                    "projectName", str(st.project(str(v, "projectId")), "projectName"), "compensatoryLeaveDays", str(v, "compensatoryLeaveDays"),
                    "compensatoryLeaveType", str(v, "compensatoryLeaveType"), "compensatoryLeaveTypeName", str(type, "name"),
                    "startTime", str(v, "startTime"), "startTimeState", v.get("startTimeState"), "endTime", str(v, "endTime"),
                    "endTimeState", v.get("endTimeState"), "createTime", str(v, "createTime"),
                    "fileList", arr(files(String.join(",", fileIds)))));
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
            if (status == 0) w.addProperty("approvePeopleId", str(b, "approvePeopleId"));
            else w.addProperty("archiveState", status == 2 ? "passed" : "rejected");
            st.add("archiveAudits", obj("laborPersonnelId", str(w, "id"), "companyUserId", c.uid(), "approveStatus", status,
                    "opinion", str(b, "opinion"), "approvePeopleId", str(b, "approvePeopleId")));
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

    /** SiteDynamicsAddRequest: title, substance, type, nodeTime, cover, images, videos, projectIds, isExamineState, approvePeopleId, topping;
     *  update also sends the id of the stored dynamic, which takes what is sent. */
    private Object addDynamic(Call c) {
        JsonObject b = c.obj(), d = c.path.endsWith("/update") ? st.first("dynamics", x -> eq(x, "id", str(b, "id")))
                : obj("createUserId", c.uid(), "createUserName", str(c.user, "userName"));
        if (d == null) return fail("动态不存在");
        if (str(b, "projectIds") == null) return fail("请选择项目");
        if (str(b, "title") == null) return fail("请填写标题");
        if (str(b, "cover") == null) return fail("请选择封面");
        boolean examine = num(b, "isExamineState", 1) == 0;
        if (examine && str(b, "approvePeopleId") == null) return fail("请选择审核人");
        if (examine && st.owns(c.user, b, "approvePeopleId")) return fail("审批人不能选择自己");
        d.addProperty("releaseTime", Store.now());
        d.addProperty("approveStatus", examine ? 1 : 2);
        for (String k : new String[] {"projectIds", "title", "substance", "type", "nodeTime", "cover", "images", "videos", "isExamineState", "approvePeopleId", "topping"})
            if (b.has(k)) d.add(k, b.get(k));
        if (!d.has("id")) st.add("dynamics", d);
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

    // Duties: posts of a company (dutyPosts), people on them; a person is absent on their absentWeekdays.

    private List<JsonObject> posts(String projectId, String companyId) {
        return st.find("dutyPosts", x -> eq(x, "projectId", projectId) && eq(x, "companyId", companyId));
    }

    /** ResumptionCheckPostBean rows: the post's people, day by day from startDate to endDate (not after today). */
    private List<JsonObject> checks(Call c) {
        List<JsonObject> out = new java.util.ArrayList<>();
        if (c.q("startDate") == null || c.q("endDate") == null) return out;
        java.time.LocalDate end = java.time.LocalDate.parse(c.q("endDate"));
        if (end.isAfter(java.time.LocalDate.now())) end = java.time.LocalDate.now();
        for (java.time.LocalDate d = java.time.LocalDate.parse(c.q("startDate")); !d.isAfter(end); d = d.plusDays(1))
            for (JsonObject p : st.find("people", x -> eq(x, "companyId", c.q("companyId")) && eq(x, "postId", c.q("postId")))) {
                int weekday = d.getDayOfWeek().getValue();
                boolean absent = false;
                if (p.has("absentWeekdays")) for (JsonElement w : p.getAsJsonArray("absentWeekdays")) absent |= w.getAsInt() == weekday;
                String day = d.toString(), time = str(p, "checkTime") == null ? day : day + " " + str(p, "checkTime");
                List<JsonObject> leaves = st.find("leaves", l -> eq(l, "projectId", str(p, "projectId")) && eq(l, "peopleId", str(p, "companyUserId"))
                        && (eq(l, "state", "-1") || eq(l, "state", "1")) && String.valueOf(str(l, "startLeaveTime")).compareTo(day) <= 0
                        && String.valueOf(str(l, "endLeaveTime")).compareTo(day) >= 0);
                out.add(obj("userId", Long.parseLong(str(p, "companyUserId")), "userName", str(p, "name"), "postId", num(p, "postId", 0),
                        "postName", str(p, "post"), "checkDate", time, "checkResult", absent ? "缺勤" : "正常",
                        "checkRecord", absent ? "" : time, "AskForLeave", !leaves.isEmpty(),
                        "leaveallDay", leaves.stream().mapToDouble(l -> Double.parseDouble(str(l, "leaveDays"))).sum(), "leaveInstanceId", "",
                        "leaveInstanceList", arr(leaves.stream().map(l -> obj("startLeaveTime", str(l, "startLeaveTime"),
                                "startLeaveTimeState", num(l, "startLeaveTimeState", 0), "endLeaveTime", str(l, "endLeaveTime"),
                                "endLeaveTimeState", num(l, "endLeaveTimeState", 1), "leaveDays", l.get("leaveDays")))
                                .collect(Collectors.toList())),
                        "qdFileUrl", "", "qtFileUrl", ""));
            }
        return out;
    }

    // Duty absences (dutyAbsences): {id, projectId, companyId, week, startTime, endTime, people: [Absent, with the proposed
    // penaltyMoney and penaltySuggestions]}, with sheet {penaltyState (Deal), submitUserId, reviewers, people, fineTotalMoney,
    // paymentTime, followPeoples, proofs: [{id, state (2 waiting, 1 confirmed, 0 rejected), payMoney, payMoneyTime, remarks,
    // times, files}]} once a penalty is started; the detail's files are the latest proof's.

    private String projectName(JsonObject a) {
        return str(st.project(str(a, "projectId")), "projectName");
    }

    private String companyName(JsonObject a) {
        return str(st.first("units", u -> eq(u, "companyId", str(a, "companyId"))), "companyName");
    }

    private double paid(JsonObject a) {
        return objs(a.getAsJsonObject("sheet"), "proofs").stream().filter(p -> num(p, "state", 2) == 1)
                .mapToDouble(p -> Double.parseDouble(str(p, "payMoney"))).sum();
    }

    /** Statistics rows of the project's absences that pass the test, filtered by company and leave dates. */
    private List<JsonObject> absences(Call c, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> l = st.find("dutyAbsences", a -> eq(a, "projectId", c.q("projectId")) && test.test(a)
                && (c.q("companyId") == null || eq(a, "companyId", c.q("companyId")))
                && (c.q("startLeaveTime") == null || String.valueOf(str(a, "endTime")).compareTo(c.q("startLeaveTime")) >= 0)
                && (c.q("endLeaveTime") == null || String.valueOf(str(a, "startTime")).compareTo(c.q("endLeaveTime")) <= 0));
        return l.stream().map(a -> {
            JsonObject sheet = a.getAsJsonObject("sheet");
            int state = sheet == null ? -2 : num(sheet, "penaltyState", 0);
            String text = sheet == null ? "待处罚" : state == 5 ? "待确认" : state == 1 ? "处罚中" : state == 2 ? "不处罚" : state == 3 ? "处罚完毕"
                    : state == -1 ? "审核未通过" : "待审核";
            List<JsonObject> people = objs(a, "people");
            return obj("id", str(a, "id"), "companyId", Long.parseLong(str(a, "companyId")), "companyName", companyName(a), "week", num(a, "week", 0),
                    "startTime", str(a, "startTime"), "endTime", str(a, "endTime"), "createTime", str(sheet != null ? sheet : a, "createTime"),
                    "dealState", state, "state", text, "isPenalty", people.stream().anyMatch(p -> num(p, "isPenalty", 0) == 1) ? 1 : 0,
                    "fineTotalMoney", sheet == null ? 0 : sheet.get("fineTotalMoney"),
                    "pendingPeople", arr(people.stream().map(p -> obj("postName", str(p, "postName"), "absenceDays", p.get("absenceDays"),
                            "arriveDays", p.get("arriveDays"))).collect(Collectors.toList())));
        }).collect(Collectors.toList());
    }

    private List<JsonObject> pageOf(Call c, List<JsonObject> l) {
        return page(l, c.qi("pageNum", 0), c.qi("pageSize", 20));
    }

    /** The stored files of a multipart upload, as ScreenRoutes' upload answers them. */
    private List<JsonObject> uploaded(Call c) throws Exception {
        Object r = s.route("POST", APP, "/api/app/siteDynamics/addFile").handle(c);
        if (!(r instanceof JsonObject) || !((JsonObject) r).has("data")) throw new IllegalArgumentException("请选择文件");
        return objs((JsonObject) r, "data");
    }

    private JsonObject imgFile(String id) {
        JsonObject f = file(id, null);
        return obj("id", id, "name", str(f, "name"), "path", str(f, "path"), "createId", 0, "dataStatus", 1);
    }

    private JsonObject proof(JsonObject pv) {
        List<String> ids = new java.util.ArrayList<>();
        if (pv.has("files")) pv.getAsJsonArray("files").forEach(e -> ids.add(e.getAsString()));
        return obj("id", str(pv, "id"), "payMoney", pv.get("payMoney"), "payMoneyTime", str(pv, "payMoneyTime"), "remarks", str(pv, "remarks"),
                "times", str(pv, "times"), "state", num(pv, "state", 2), "penaltyProveFiles", arr(ids.stream().map(id -> {
                    JsonObject f = file(id, null);
                    return obj("id", id, "fileName", str(f, "name"), "fileUrl", str(f, "path"), "penaltyProveId", str(pv, "id"), "peopleId", 0,
                            "peopleName", "", "uploadTime", str(pv, "uploadTime"));
                }).collect(Collectors.toList())));
    }

    /** AbsenceDetail of an absence with its sheet. */
    private JsonObject absenceDetail(JsonObject a) {
        JsonObject sh = a.getAsJsonObject("sheet");
        List<JsonObject> proofs = objs(sh, "proofs");
        JsonObject last = proofs.isEmpty() ? new JsonObject() : proofs.get(proofs.size() - 1);
        JsonObject unit = st.first("units", u -> eq(u, "companyId", str(a, "companyId")));
        List<JsonObject> follows = new java.util.ArrayList<>();
        for (String id : String.valueOf(str(sh, "followPeoples")).split(","))
            if (!id.isEmpty()) follows.add(obj("id", Long.parseLong(id), "userName", name(id), "companyId", 0, "createId", 0, "dataStatus", 1,
                    "password", "", "status", 1, "tel", "", "tenantId", "", "type", 0, "createTime", ""));
        return obj("id", str(a, "id"), "projectId", num(a, "projectId", 0), "projectName", projectName(a),
                "companyId", Long.parseLong(str(a, "companyId")), "companyName", companyName(a),
                "participantsId", num(unit, "participateId", 0), "participantsName", str(unit, "participateName"),
                "startTime", str(a, "startTime"), "endTime", str(a, "endTime"), "penaltyState", num(sh, "penaltyState", 0),
                "fineTotalMoney", sh.get("fineTotalMoney"), "paymentTime", String.valueOf(str(sh, "paymentTime") == null ? "" : str(sh, "paymentTime")),
                "payMoney", paid(a), "payMoneyTime", str(last, "payMoneyTime"), "remarks", str(last, "remarks"), "updateFileTime", str(last, "uploadTime"),
                "auditTime", str(sh, "auditTime"), "createTime", str(sh, "createTime"), "submitPersonName", str(sh, "submitPersonName"),
                "explains", str(sh, "explains"), "followPeoples", str(sh, "followPeoples"), "followPeopleList", arr(follows),
                "fileList", proof(last).get("penaltyProveFiles"),
                "penaltyReviewers", arr(objs(sh, "reviewers").stream().map(r -> obj("userId", r.get("userId"), "userName", str(r, "userName"),
                        "postId", r.get("postId"), "postName", str(r, "postName"), "examineState", str(r, "examineState"),
                        "createTime", str(r, "createTime"))).collect(Collectors.toList())),
                "penaltyPeoplePojos", arr(objs(sh, "people").stream().map(p -> {
                    List<String> ids = new java.util.ArrayList<>();
                    if (p.has("files")) p.getAsJsonArray("files").forEach(e -> ids.add(e.getAsString()));
                    return obj("userId", p.get("userId"), "userName", str(p, "userName"), "postId", p.get("postId"), "postName", str(p, "postName"),
                            "absenceDays", str(p, "absenceDays"), "arriveDays", str(p, "arriveDays"), "penaltyMoney", p.get("penaltyMoney"),
                            "penaltySuggestions", str(p, "penaltySuggestions"), "penaltyType", p.get("penaltyType"),
                            "baseFiles", arr(ids.stream().map(this::imgFile).collect(Collectors.toList())));
                }).collect(Collectors.toList())));
    }

    /** addPenaltySheet body: absenceId, penaltyPeoplePojos, fineTotalMoney, paymentTime, penaltyReviewers, followPeoples, explains. */
    private Object addPenaltySheet(Call c) {
        JsonObject b = c.obj();
        JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", str(b, "absenceId")));
        if (a == null) return fail("缺勤记录不存在");
        if (a.has("sheet")) return fail("该缺勤已发起处罚");
        List<JsonObject> reviewers = objs(b, "penaltyReviewers");
        if (reviewers.isEmpty()) return fail("请选择审核人员");
        List<JsonObject> people = objs(b, "penaltyPeoplePojos");
        if (people.isEmpty()) return fail("缺少处罚人员");
        JsonObject sheet = obj("penaltyState", 0, "submitUserId", c.uid(), "submitPersonName", str(c.user, "userName"), "createTime", Store.now(),
                "fineTotalMoney", b.get("fineTotalMoney"), "paymentTime", str(b, "paymentTime"), "followPeoples", str(b, "followPeoples"),
                "explains", str(b, "explains"),
                "reviewers", arr(reviewers.stream().map(r -> obj("userId", r.get("userId"), "userName", str(r, "userName"), "postId", r.get("postId"),
                        "postName", str(st.first("penaltyAuditPosts", x -> eq(x, "postId", str(r, "postId"))), "postName")))
                        .collect(Collectors.toList())),
                "people", arr(people.stream().map(p -> {
                    JsonObject q = obj("userId", p.get("userId"), "userName", str(p, "userName"), "postId", p.get("postId"), "postName", str(p, "postName"),
                            "absenceDays", p.get("absenceDays"), "arriveDays", p.get("arriveDays"), "penaltyMoney", p.get("penaltyMoney"),
                            "penaltySuggestions", str(p, "penaltySuggestions"), "penaltyType", p.get("penaltyType"));
                    q.add("files", arr(objs(p, "baseFiles").stream().map(f -> str(f, "id")).collect(Collectors.toList())));
                    return q;
                }).collect(Collectors.toList())));
        a.add("sheet", sheet);
        return ok(null);
    }

    /** addPenaltyProve body: penaltySheetId, payMoney, payMoneyTime, fileLists, remarks; the reviewers get a message to confirm it. */
    private Object addProof(Call c) {
        JsonObject b = c.obj();
        JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", str(b, "penaltySheetId")));
        JsonObject sheet = a == null ? null : a.getAsJsonObject("sheet");
        if (sheet == null || !st.owns(c.user, sheet, "submitUserId") || num(sheet, "penaltyState", 0) != 1) return fail("当前状态不能上传证明");
        List<JsonObject> files = objs(b, "fileLists");
        if (files.isEmpty()) return fail("请上传证明材料");
        if (!sheet.has("proofs")) sheet.add("proofs", new com.google.gson.JsonArray());
        JsonObject pv = obj("id", "pv" + st.add("proofIds", new JsonObject()).get("id").getAsString(), "state", 2, "payMoney", b.get("payMoney"),
                "payMoneyTime", str(b, "payMoneyTime"), "remarks", str(b, "remarks"), "uploadTime", Store.now(),
                "times", "第" + (sheet.getAsJsonArray("proofs").size() + 1) + "次",
                "files", arr(files.stream().map(f -> str(f, "id")).collect(Collectors.toList())));
        sheet.getAsJsonArray("proofs").add(pv);
        for (JsonObject r : objs(sheet, "reviewers"))
            st.add("messages", obj("companyUserId", str(r, "userId"), "projectId", num(a, "projectId", 0), "category", 2, "done", false, "modelId", 3,
                    "title", "处罚证明待确认", "context", companyName(a) + "第 " + str(a, "week") + " 周缺勤处罚已上传缴款证明",
                    "classify", "penaltySheet-5", "businessId", str(a, "id")));
        sheet.addProperty("penaltyState", 5);
        return ok(str(pv, "id"));
    }

    /** examinePenaltyProve?id (the sheet)&examineState (1 confirmed, 0 rejected)&examineRemarks: the latest waiting proof. */
    private Object examineProof(Call c) {
        JsonObject a = st.first("dutyAbsences", x -> eq(x, "id", c.q("id")));
        JsonObject sheet = a == null ? null : a.getAsJsonObject("sheet");
        if (sheet == null || objs(sheet, "reviewers").stream().noneMatch(r -> st.owns(c.user, r, "userId"))) return fail("无确认权限");
        JsonObject pv = objs(sheet, "proofs").stream().filter(x -> num(x, "state", 2) == 2).reduce((x, y) -> y).orElse(null);
        if (pv == null) return fail("没有待确认的证明");
        boolean ok = "1".equals(c.q("examineState"));
        pv.addProperty("state", ok ? 1 : 0);
        pv.addProperty("examineRemarks", c.q("examineRemarks"));
        sheet.addProperty("penaltyState", ok && paid(a) >= Double.parseDouble(str(sheet, "fineTotalMoney")) ? 3 : 1);
        for (JsonObject m : st.find("messages", m -> eq(m, "classify", "penaltySheet-5") && eq(m, "businessId", str(a, "id")) && st.owns(c.user, m, "companyUserId")))
            m.addProperty("done", true);
        return ok(obj("result", true));
    }

    // Compensatory leave: compensatoryLeaves {projectId, leaverId, postId, companyId, compensatoryLeaveType, compensatoryLeaveDays,
    // startTime, startTimeState, endTime, endTimeState, files}.

    private String postName(JsonObject v) {
        return str(st.first("people", p -> eq(p, "companyUserId", str(v, "leaverId")) && eq(p, "postId", str(v, "postId"))), "post");
    }

    /** insert body: leaverId, postId, projectId, compensatoryLeaveType, compensatoryLeaveDays, start and end time and state, fileList. */
    private Object addLeave(Call c) {
        JsonObject b = c.obj();
        if (str(b, "leaverId") == null) return fail("请选择补假人员");
        if (str(b, "compensatoryLeaveType") == null) return fail("请选择补假类型");
        if (String.valueOf(str(b, "startTime")).compareTo(String.valueOf(str(b, "endTime"))) > 0) return fail("结束时间不能早于开始时间");
        List<JsonObject> files = objs(b, "fileList");
        if (files.isEmpty()) return fail("请选择申请单");
        JsonObject person = st.first("people", p -> eq(p, "projectId", str(b, "projectId")) && eq(p, "companyUserId", str(b, "leaverId")));
        JsonObject v = obj("projectId", str(b, "projectId"), "leaverId", b.get("leaverId"), "postId", b.get("postId"),
                "companyId", str(person, "companyId"), "createUserId", c.uid());
        for (String k : new String[] {"compensatoryLeaveType", "compensatoryLeaveDays", "startTime", "startTimeState", "endTime", "endTimeState"})
            v.add(k, b.get(k));
        v.add("files", arr(files.stream().map(f -> str(f, "id")).collect(Collectors.toList())));
        st.add("compensatoryLeaves", v);
        return ok(null);
    }

    /** A stored file as the beans read it: name, path (served by ScreenRoutes), and its kind. */
    private JsonObject file(String id, String kind) {
        JsonObject f = st.first("files", x -> eq(x, "id", id));
        return obj("extendType", kind, "name", str(f, "name"), "path", "http://" + APP + "/files/" + id);
    }
}
