// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.BackendStandIn.result2;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.flag;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of material inspection (monitor: material requests, sample checks, field trials), risk control
 * (patrols, duty lists), the monthly overview, and the app's single-file upload.
 *
 * <p>Seed fields read: people {projectId, companyUserId, name, tel, companyName, post, monitorRole ("10"
 * builder, "6" supervisor, "5" sampler, "7" sender, "8" lab receiver, "11" lab head), seeCardId (witness), idCard};
 * faces {companyUserId, photo} (the registered face's image under files.example/, served at /files/&lt;its id&gt;); materialModes {projectId, modeId, modeName,
 * produceSpec, standards, produceUnit}; cities {id, cityName, children: [...]} (three levels);
 * materialReports {projectId, modeId, modeName, produceSpec, version, reportDate, reportResult (0 waiting |
 * 1 passed | 2 rejected), modeStatus (2 to leave the site | 3 left), detectionPersonnelIds, otherPersonnelIds,
 * fileLists: [{id, type}], createId, ...the form's fields}; checkParts {projectId, id, name};
 * detectionForms {modeId, fields: [{JsonName, Name, ControlTtype, Seq}]}; materialChecks {projectId,
 * sampleId (a material report), modeId, modeName, code, addType (1 | 2 draft), status (0 waiting | 1 passed |
 * 2 rejected), sendModeStatus (1 to send | 2 sending | 3 sent), acceptModeStatus (5 received), modeType
 * (2 re-sample | 3 change), checkStatus, reportnum, seeId, fileLists, createId, reportDate}; checkReports
 * {reportnum, conclusionCode (Y | N), checkConclusion, fileId} (the lab's reports); trialUnits {projectId,
 * trialCodeName, buildUnit, constructionUnit, designUnit, inspectionUnit, projectName, supervisionUnit};
 * trials {projectId, code, processStatus (1 waiting | 2 rejected | 3 passed), entrustConfirmStatus,
 * resultStatus (1 to enter | 2 entered), status (1 waiting | 2 passed | 3 rejected), testResultConfirmStatus,
 * detectionOfParts (a check part id), inspectionUnitPeople (a witness), ...}; trialResults {trialId,
 * detectionOfParts, steelGrades, diameter, testValue, list: [{id, type}]}; riskTypes {id, name};
 * riskControls {projectId, controlId, controlName, typeId, typeName, createName}; riskPatrols {projectId,
 * controlId, hasRisk, riskLevel, patrolRecord, createId, dealWith (1 done | 2 to rectify), operateId,
 * timeLimit, needDemonstrate, images, createTime}; duties {projectId, entry, content, planFinishTime, status
 * (2 open | 3 to verify | 1 done), operateId, verifierId, uploadFiles: [{name, fileType, mustPass, fileList}]};
 * inspections {projectId, type (1 quality | 2 safety), state (1 open | 2 removed), monthsAgo, day};
 * educations {projectId, kind ("pre" pre-job | "safe" safety talk), checked, monthsAgo, day}.
 * checkLogs {itemId (a check), action, modeName, checkStatus, acceptStatus, reportDate} (its history).
 * Created: files (uploads), checkLogs, checkPaths, requestTrail, trialTrail, new records of the above.
 */
final class MonitorRiskRoutes {
    private static final String MR = "/api/appMaterialReportController/", MC = "/api/materialcheckCode", MD = "/api/materialcheckDetail/",
            AT = "/api/appTrial/";
    private final BackendStandIn s;
    private final Store st;

    MonitorRiskRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.on("POST", APP, "/api/app/uploadFile", this::upload);
        s.on("DELETE", APP, "/api/baseFile/deleteFile", c -> st.list("files").removeIf(f -> eq(f, "id", c.q("id"))) ? ok(null) : fail("文件不存在"));
        monitorPeople();
        requests();
        checks();
        trials();
        risk();
        duties();
        monthly();
    }

    // Uploads: one multipart file part → UploadFileEntity {id, path}; the bytes are served back at path.

    private Object upload(Call c) {
        for (Call.Part p : c.parts()) if (p.fileName != null) {
            JsonObject f = s.keepFile(c, p);
            f.addProperty("path", "/files/" + str(f, "id"));
            return ok(obj("id", str(f, "id"), "path", str(f, "path")));
        }
        return fail("请选择文件");
    }

    /** The stored file of an id (seeded or uploaded), as FileListEntity {id, name, path, type}. */
    private JsonObject file(String id, String type) {
        JsonObject f = st.first("files", x -> eq(x, "id", id));
        return obj("id", id, "name", f == null ? null : str(f, "name"), "path", f == null ? null : "/files/" + id, "type", type);
    }

    private JsonArray files(JsonObject rec, String field) {
        return arr(objs(rec, field).stream().map(x -> file(str(x, "id"), str(x, "type"))).collect(Collectors.toList()));
    }

    /** Adds the sent files ({id, type} objects) to a record's list. */
    private static void addFiles(JsonObject rec, String field, JsonElement sent) {
        if (!rec.has(field) || !rec.get(field).isJsonArray()) rec.add(field, new JsonArray());
        if (sent != null && sent.isJsonArray()) rec.getAsJsonArray(field).addAll(sent.getAsJsonArray());
    }

    // Shared helpers: people of the project, paging of BasePageEntity.

    private JsonObject person(String projectId, String userId) {
        return st.first("people", p -> eq(p, "projectId", projectId) && eq(p, "companyUserId", userId));
    }

    private List<JsonObject> people(String projectId, Predicate<JsonObject> p) {
        return st.find("people", x -> eq(x, "projectId", projectId) && p.test(x));
    }

    private String name(String userId) {
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", userId));
        return p == null ? null : str(p, "name");
    }

    /** BasePageEntity: datas, pageNum (1-based), totalNum, pages; the app sends pageNum from 0. */
    private static JsonObject page(Call c, List<JsonObject> l) {
        int size = Math.max(c.qi("pageSize", 20), 1), num = c.qi("pageNum", 0);
        return obj("datas", arr(Store.page(l, num, size)), "pageNum", num + 1, "totalNum", l.size(), "pages", (l.size() + size - 1) / size);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "createTime"))).reversed());
        return l;
    }

    /** Whether a record's date field falls within startDate..endDate (yyyy-MM-dd, either may be absent). */
    private static boolean within(JsonObject r, String field, String start, String end) {
        String d = String.valueOf(str(r, field));
        d = d.length() >= 10 ? d.substring(0, 10) : d;
        return (start == null || d.compareTo(start) >= 0) && (end == null || d.compareTo(end) <= 0);
    }

    private static boolean matches(Call c, JsonObject r, String... fields) {
        for (String f : fields) if (c.q(f) != null && !eq(r, f, c.q(f))) return false;
        return true;
    }

    // Monitor: role, pickers.

    private void monitorPeople() {
        s.on("GET", APP, "/api/app/getCurrentUserRoleInfo", c -> {
            JsonObject p = person(c.q("projectId"), c.uid());
            return p == null || str(p, "monitorRole") == null ? fail("您不是该项目的检测人员") : ok(str(p, "monitorRole"));
        });
        s.on("GET", APP, MR + "getPersonalInformation", c -> {
            String pid = c.q("projectId");
            return ok(obj("deputy", deputy(pid, p -> eq(p, "post", "甲方代表")), "manager", deputy(pid, p -> eq(p, "post", "项目经理")),
                    "monitor", deputy(pid, p -> eq(p, "monitorRole", "5")), "supervision", deputy(pid, p -> eq(p, "post", "总监理工程师")),
                    "technical", deputy(pid, p -> eq(p, "post", "技术负责人"))));
        });
        s.on("GET", APP, MR + "getDetectionPersonalInformation", c -> ok(arr(people(c.q("projectId"), p -> eq(p, "monitorRole", "5")).stream()
                .map(p -> obj("id", str(p, "companyUserId"), "name", str(p, "name"), "tel", str(p, "tel"))).collect(Collectors.toList()))));
        s.on("GET", APP, AT + "queryseePeople", c -> ok(arr(people(c.q("projectId"), p -> str(p, "seeCardId") != null).stream()
                .map(p -> obj("id", str(p, "companyUserId"), "seeName", str(p, "name"), "seePhone", str(p, "tel"), "seeCardId", str(p, "seeCardId")))
                .collect(Collectors.toList()))));
        s.on("GET", APP, MR + "getUserInfoByProjectIdAndPostName", c -> {
            List<JsonObject> l = people(c.q("projectId"), p -> eq(p, "monitorRole", "7"));
            if (l.isEmpty()) return fail("项目暂无送样人员");
            JsonObject p = l.get(0);
            return ok(obj("id", Long.parseLong(str(p, "companyUserId")), "name", str(p, "name"), "tel", str(p, "tel"), "idCardNumber", str(p, "idCard")));
        });
        s.on("GET", APP, MR + "getmaterialList", c -> ok(arr(st.find("materialModes", m -> c.q("projectId") == null || eq(m, "projectId", c.q("projectId"))))));
        s.on("GET", APP, "/api/app/materialtype/searchTypePart", c -> ok(page(c, st.find("checkParts", p -> eq(p, "projectId", c.q("itemId"))))));
        s.open("POST", BackendStandIn.SITE, "/app/Epidemic/queryCitiesCodeTree", c -> result2(arr(st.list("cities"))));
        s.on("POST", APP, "/api/checkNewlyIncreased/newFaceRecog", c -> {
            // The photo is compared with the face the user registered.
            Object up = upload(c);
            JsonObject data = ((JsonObject) up).getAsJsonObject("data");
            if (data == null) return up;
            return ok(obj("boolean", s.isFace(c.uid(), str(data, "id")), "file", file(str(data, "id"), "FILE_190")));
        });
    }

    private JsonObject deputy(String projectId, Predicate<JsonObject> p) {
        List<JsonObject> l = people(projectId, p);
        if (l.isEmpty()) return null;
        JsonObject x = l.get(0);
        return obj("companyUserId", str(x, "companyUserId"), "userName", str(x, "name"), "postName", str(x, "post"), "cooperationName", str(x, "companyName"));
    }

    // Material requests (报验).

    private void requests() {
        s.on("GET", APP, MR + "searchInspectionRecord", c -> ok(page(c, newestFirst(st.find("materialReports", r -> eq(r, "projectId", c.q("projectId"))
                && matches(c, r, "modeId", "version", "reportResult") && within(r, "createTime", c.q("startDate"), c.q("endDate")))))));
        s.on("GET", APP, MR + "getMaterialsApprovalDetail", c -> {
            JsonObject r = st.first("materialReports", x -> eq(x, "id", c.q("reportId")));
            if (r == null) return fail("报验记录不存在");
            JsonObject out = r.deepCopy();
            out.add("filesMap", obj("fileLists", files(r, "fileLists")));
            out.add("detectionPersonnelIds", idsNames(r, "detectionPersonnelIds"));
            out.add("otherPersonnelIds", idsNames(r, "otherPersonnelIds"));
            String pid = str(r, "projectId");
            out.addProperty("partyAiteSRepresentativesName", nameOf(deputy(pid, p -> eq(p, "post", "甲方代表"))));
            out.addProperty("majordomoPersonnelsName", nameOf(deputy(pid, p -> eq(p, "post", "总监理工程师"))));
            out.addProperty("projectManagersName", nameOf(deputy(pid, p -> eq(p, "post", "项目经理"))));
            out.addProperty("technicalDirectorsName", nameOf(deputy(pid, p -> eq(p, "post", "技术负责人"))));
            return ok(out);
        });
        s.on("POST", APP, MR + "addMaterialsApproval", c -> {
            JsonObject b = c.obj();
            if (str(b, "modeId") == null || str(b, "projectId") == null) return fail("请选择材料");
            b.remove("id");
            int n = st.find("materialReports", r -> eq(r, "projectId", str(b, "projectId")) && eq(r, "modeId", str(b, "modeId"))).size();
            b.addProperty("version", "第" + (n + 1) + "批");
            b.addProperty("reportResult", "0");
            b.addProperty("modeStatus", "0");
            b.addProperty("createId", c.uid());
            st.add("materialReports", b);
            st.add("requestTrail", obj("reportId", str(b, "id"), "companyUserId", c.uid(), "action", "add"));
            return ok("提交成功");
        });
        s.on("PUT", APP, MR + "editMaterialsApproval", c -> {
            JsonObject b = c.obj(), r = st.first("materialReports", x -> eq(x, "id", str(b, "id")));
            if (r == null) return fail("报验记录不存在");
            if (eq(r, "reportResult", "1")) return fail("已通过的报验不能修改");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue());
            r.addProperty("reportResult", "0");
            st.add("requestTrail", obj("reportId", str(r, "id"), "companyUserId", c.uid(), "action", "edit"));
            return ok(null);
        });
        s.on("PUT", APP, MR + "auditMaterials", c -> {
            JsonObject b = c.obj(), r = st.first("materialReports", x -> eq(x, "id", str(b, "id")));
            if (r == null) return fail("报验记录不存在");
            if (!eq(person(str(r, "projectId"), c.uid()), "monitorRole", "6")) return fail("仅监理可审核");
            if (!eq(r, "reportResult", "0")) return fail("该报验已审核");
            r.addProperty("reportResult", str(b, "reportResult"));
            r.addProperty("modeStatus", "1".equals(str(b, "reportResult")) ? "1" : "0");
            r.addProperty("auditDescribe", str(b, "auditDescribe"));
            st.add("requestTrail", obj("reportId", str(r, "id"), "companyUserId", c.uid(), "action", "audit", "reportResult", str(b, "reportResult")));
            return ok(null);
        });
        s.on("PUT", APP, MR + "addLeaveProve", c -> {
            JsonObject b = c.obj(), r = st.first("materialReports", x -> eq(x, "id", str(b, "id")));
            if (r == null) return fail("报验记录不存在");
            if (!eq(r, "modeStatus", "2")) return fail("该材料无需离场");
            addFiles(r, "fileLists", b.get("fileLists"));
            r.addProperty("leaveRemark", str(b, "leaveRemark"));
            r.addProperty("modeStatus", "3");
            st.add("requestTrail", obj("reportId", str(r, "id"), "companyUserId", c.uid(), "action", "leave"));
            return ok(null);
        });
    }

    private JsonArray idsNames(JsonObject r, String field) {
        JsonArray out = new JsonArray();
        JsonElement ids = r.get(field);
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray())
            out.add(obj("Id", id.getAsString(), "userName", name(id.getAsString())));
        return out;
    }

    private static String nameOf(JsonObject deputy) {
        return deputy == null ? null : str(deputy, "userName");
    }

    // Sample checks (检测).

    private JsonObject check(String id) {
        return st.first("materialChecks", x -> eq(x, "id", id));
    }

    private void checkLog(Call c, JsonObject k, String action, String remark) {
        st.add("checkLogs", obj("itemId", str(k, "id"), "companyUserId", c.uid(), "action", action, "remark", remark,
                "modeName", str(k, "modeName"), "checkStatus", str(k, "checkStatus"), "acceptStatus", str(k, "acceptModeStatus"),
                "reportDate", now().substring(0, 10)));
    }

    private void checks() {
        // Samples to take: the passed material reports of the project.
        s.on("GET", APP, "/api/materialreport/search", c -> ok(page(c, st.find("materialReports", r -> eq(r, "projectId", c.q("projectId"))
                && eq(r, "reportResult", "1")).stream().map(r -> {
                    JsonObject m = r.deepCopy();
                    m.addProperty("sampleId", str(r, "id"));
                    return m;
                }).collect(Collectors.toList()))));
        s.on("GET", APP, MC + "/reportList", c -> ok(arr(st.find("materialChecks", k -> eq(k, "projectId", c.q("projectId"))).stream()
                .map(k -> obj("id", str(k, "id"), "modeId", str(k, "modeId"), "modeName", str(k, "modeName"), "produceSpec", str(k, "produceSpec")))
                .collect(Collectors.toList()))));
        s.on("POST", APP, MR + "getmaterialsBatch", c -> {
            JsonObject b = c.obj();
            return ok(arr(st.find("materialReports", r -> eq(r, "modeId", str(b, "modeId")) && eq(r, "projectId", str(b, "projectId"))
                    && eq(r, "reportResult", "1")).stream().map(r -> obj("id", str(r, "id"), "modeId", str(r, "modeId"),
                    "projectId", str(r, "projectId"), "version", str(r, "version"))).collect(Collectors.toList())));
        });
        s.on("GET", APP, MR + "getDetectionContext", c -> {
            JsonObject f = st.first("detectionForms", x -> eq(x, "modeId", c.q("modeId")));
            return f == null ? fail("该样品暂无检测表单") : ok(f.get("fields"));
        });
        s.on("GET", APP, MC + "/search", c -> ok(page(c, newestFirst(st.find("materialChecks", k -> eq(k, "projectId", c.q("projectId"))
                && (c.q("auditStatus") == null || eq(k, "status", c.q("auditStatus"))) && matches(c, k, "modeName", "sendModeStatus",
                "acceptModeStatus", "checkStatus") && within(k, "createTime", c.q("startDate"), c.q("endDate")))).stream()
                .map(k -> obj("check", k, "checkCode", k, "detailList", new JsonArray(), "logList", new JsonArray()))
                .collect(Collectors.toList()))));
        s.on("POST", APP, MD + "get", c -> {
            JsonObject k = check(str(c.obj(), "id"));
            if (k == null) return fail("检测记录不存在");
            JsonObject out = k.deepCopy();
            out.add("fileLists", files(k, "fileLists"));
            JsonObject report = st.first("checkReports", r -> eq(r, "reportnum", str(k, "reportnum")));
            String seeId = str(k, "seeId");
            return ok(obj("check", out, "checkDetail", out,
                    "checkPathList", arr(st.find("checkPaths", p -> eq(p, "code", str(k, "id"))).stream()
                            .map(p -> obj("x", str(p, "longitude"), "y", str(p, "latitude"), "code", str(p, "code"))).collect(Collectors.toList())),
                    "checkResult", report == null ? null : obj("reportnum", str(report, "reportnum"), "conclusionCode", str(report, "conclusionCode"),
                            "checkConclusion", str(report, "checkConclusion"), "filesMap", obj("fileLists", arr(str(report, "fileId") == null
                                    ? new ArrayList<>() : java.util.Collections.singletonList(file(str(report, "fileId"), "report"))))),
                    "identificationPhotos", arr(st.find("faces", f -> eq(f, "companyUserId", seeId)).stream()
                            .map(f -> obj("type", "seeCard", "path", "/files/" + str(f, "id"))).collect(Collectors.toList()))));
        });
        s.on("POST", APP, MC, c -> saveCheck(c, "1"));
        s.on("POST", APP, MC + "/updateTransient", c -> saveCheck(c, "2"));
        s.on("POST", APP, MC + "/update", c -> saveCheck(c, "1"));
        s.on("POST", APP, MD + "sendModeAgain", c -> resend(c, "2"));
        s.on("POST", APP, MD + "sendModeChange", c -> resend(c, "3"));
        s.on("POST", APP, MD + "supervisionAudit", c -> {
            JsonObject b = c.obj(), k = check(str(b, "itemId"));
            if (k == null) return fail("检测记录不存在");
            if (!eq(person(str(k, "projectId"), c.uid()), "monitorRole", "6")) return fail("仅监理可审核");
            if (!eq(k, "status", "0")) return fail("该检测已审核");
            k.addProperty("status", str(b, "status"));
            if ("1".equals(str(b, "status"))) k.addProperty("sendModeStatus", "1");
            k.addProperty("checkRemark", str(b, "remark"));
            addFiles(k, "fileLists", b.get("localId"));
            checkLog(c, k, "audit", str(b, "remark"));
            return ok(null);
        });
        s.on("POST", APP, MD + "sendMode", c -> {
            JsonObject b = c.obj(), k = check(str(b, "code"));
            if (k == null) return fail("检测记录不存在");
            if (!eq(k, "sendModeStatus", "1")) return fail("该样品不在待送样状态");
            k.addProperty("sendModeStatus", "2");
            k.addProperty("sendModeId", c.uid());
            k.addProperty("sendModeName", name(c.uid()));
            addFiles(k, "fileLists", b.get("fileList"));
            checkLog(c, k, "send", null);
            return ok(str(k, "id"));
        });
        s.on("POST", APP, "/api/materialcheckPath", c -> {
            JsonObject b = c.obj(), k = check(str(b, "code"));
            if (k == null || !eq(k, "sendModeStatus", "2")) return fail("送样已结束");
            st.add("checkPaths", obj("code", str(k, "id"), "longitude", str(b, "longitude"), "latitude", str(b, "latitude")));
            return ok(str(k, "id"));
        });
        s.on("POST", APP, "/api/materialcheckPath/status", c -> {
            JsonObject b = c.obj(), k = check(str(b, "codeId"));
            if (k == null) return fail("检测记录不存在");
            if (!eq(person(str(k, "projectId"), c.uid()), "monitorRole", "8")) return fail("仅收样人员可收样");
            if (!eq(k, "sendModeStatus", "2")) return fail("该样品不在送样中");
            String accept = str(b, "acceptModeStatus");
            k.addProperty("seeStatus", str(b, "seeStatus"));
            k.addProperty("acceptModeRemark", str(b, "remark"));
            k.addProperty("theSampleNumber", str(b, "theSampleNumber"));
            k.addProperty("acceptModeDate", now().substring(0, 10));
            k.addProperty("acceptModeName", name(c.uid()));
            if ("1".equals(accept)) {
                k.addProperty("sendModeStatus", "3");
                k.addProperty("acceptModeStatus", "5");
                k.addProperty("checkStatus", "0");
            } else {
                // 补样 (3) or 换样 (2): the sampler sends the sample again.
                k.addProperty("sendModeStatus", "");
                k.addProperty("modeType", "3".equals(accept) ? "2" : "3");
            }
            checkLog(c, k, "accept" + accept, str(b, "remark"));
            return ok(null);
        });
        s.on("POST", APP, "/api/materialcheckResult", c -> {
            JsonObject b = c.obj(), k = check(str(b, "codeId"));
            if (k == null) return fail("检测记录不存在");
            JsonObject report = st.first("checkReports", r -> eq(r, "reportnum", str(b, "checkFormId")));
            if (report == null) return fail("检测报告编号不存在");
            k.addProperty("reportnum", str(report, "reportnum"));
            k.addProperty("checkStatus", eq(report, "conclusionCode", "Y") ? "1" : "2");
            if (eq(report, "conclusionCode", "N")) {
                JsonObject r = st.first("materialReports", x -> eq(x, "id", str(k, "sampleId")));
                if (r != null) r.addProperty("modeStatus", "2");
            }
            checkLog(c, k, "report", str(report, "reportnum"));
            return ok(null);
        });
        s.on("GET", APP, "/api/materialcheckResult/getReportIsSucceed", c -> {
            JsonObject k = check(c.q("itemId"));
            return k == null ? fail("检测记录不存在") : ok(str(k, "reportnum") != null);
        });
        s.on("GET", APP, MD + "search", c -> ok(page(c, st.find("checkLogs", l -> eq(l, "itemId", c.q("itemId"))).stream()
                .map(l -> obj("detailId", str(l, "id"), "checkStatus", str(l, "checkStatus"), "acceptStatus", str(l, "acceptStatus"),
                        "reportDate", str(l, "reportDate"), "logList", arr(java.util.Collections.singletonList(obj("dealStatus", str(l, "action"), "detailId", str(l, "id"),
                                "modeName", str(l, "modeName"), "reportDate", str(l, "reportDate"))))))
                .collect(Collectors.toList()))));
    }

    /** Add (no id, or a draft's id), update, or keep as draft (addType 2). */
    private Object saveCheck(Call c, String addType) {
        JsonObject b = c.obj();
        if (str(b, "modeId") == null) return fail("请选择样品");
        JsonObject k = str(b, "id") == null ? null : check(str(b, "id"));
        if (str(b, "id") != null && k == null) return fail("检测记录不存在");
        if (k != null && !eq(k, "addType", "2") && !eq(k, "status", "0") && !eq(k, "status", "2")) return fail("该检测已审核");
        if (k == null) k = st.add("materialChecks", obj("createId", c.uid(), "reportDate", now().substring(0, 10)));
        JsonElement sent = b.remove("fileLists");
        b.remove("id");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) k.add(e.getKey(), e.getValue());
        k.add("fileLists", new JsonArray());
        addFiles(k, "fileLists", sent);
        k.addProperty("addType", addType);
        k.addProperty("status", "1".equals(addType) ? "0" : "");
        k.addProperty("modeType", str(b, "modeType") == null ? "1" : str(b, "modeType"));
        checkLog(c, k, "2".equals(addType) ? "draft" : "submit", null);
        return ok(null);
    }

    /** 补样 / 换样: the re-taken sample goes back to the supervisor, then out again. */
    private Object resend(Call c, String modeType) {
        JsonObject b = c.obj(), k = check(str(b, "id"));
        if (k == null) return fail("检测记录不存在");
        if (!eq(k, "modeType", modeType) || !"".equals(str(k, "sendModeStatus"))) return fail("该样品无需" + ("2".equals(modeType) ? "补样" : "换样"));
        JsonElement sent = b.remove("fileLists");
        b.remove("id");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) k.add(e.getKey(), e.getValue());
        addFiles(k, "fileLists", sent);
        k.addProperty("sendModeStatus", "1");
        checkLog(c, k, "2".equals(modeType) ? "patch" : "change", null);
        return ok(null);
    }

    // Field trials (现场试验).

    private JsonObject trial(String id) {
        return st.first("trials", x -> eq(x, "id", id));
    }

    private Object trialStep(Call c, String role, Predicate<JsonObject> when, String refused, String... fieldValues) {
        JsonObject t = trial(c.q("id"));
        if (t == null) return fail("试验不存在");
        if (!eq(person(str(t, "projectId"), c.uid()), "monitorRole", role)) return fail("无权操作");
        if (!when.test(t)) return fail(refused);
        for (int i = 0; i < fieldValues.length; i += 2) t.addProperty(fieldValues[i], fieldValues[i + 1]);
        st.add("trialTrail", obj("trialId", str(t, "id"), "companyUserId", c.uid(), "path", c.path, "status", c.q("status"), "remark", c.q("remark")));
        return ok(null);
    }

    private void trials() {
        s.on("GET", APP, AT + "seachEntrustDetail", c -> {
            JsonObject u = st.first("trialUnits", x -> eq(x, "projectId", c.q("projectId")));
            return u == null ? fail("项目暂无委托信息") : ok(u);
        });
        s.on("GET", APP, AT + "seachList", c -> ok(page(c, newestFirst(st.find("trials", t -> eq(t, "projectId", c.q("projectId"))
                && matches(c, t, "steelGrades", "detectionOfParts", "processStatus", "entrustConfirmStatus", "resultStatus", "status",
                "testResultConfirmStatus") && within(t, "createTime", c.q("submissionTime"), null))).stream().map(t -> {
                    JsonObject o = t.deepCopy();
                    o.addProperty("detectionOfParts", partName(str(t, "detectionOfParts")));
                    o.addProperty("submissionTime", str(t, "createTime"));
                    return o;
                }).collect(Collectors.toList()))));
        s.on("GET", APP, AT + "findTrialCode", c -> {
            JsonObject t = trial(c.q("id"));
            if (t == null) return fail("试验不存在");
            JsonObject o = t.deepCopy(), contact = st.first("people", p -> eq(p, "companyUserId", str(t, "inspectionUnitPeople")));
            o.addProperty("detectionOfPartsName", partName(str(t, "detectionOfParts")));
            o.addProperty("inspectionUnitPeopleName", contact == null ? null : str(contact, "name"));
            o.addProperty("seeName", contact == null ? null : str(contact, "name"));
            o.addProperty("seePhone", contact == null ? null : str(contact, "tel"));
            o.addProperty("seeCardId", contact == null ? null : str(contact, "seeCardId"));
            return ok(o);
        });
        s.on("POST", APP, AT + "addTrialCode", c -> {
            JsonObject b = c.obj();
            if (str(b, "projectId") == null || str(b, "code") == null) return fail("请输入委托编号");
            if (st.first("trials", t -> eq(t, "projectId", str(b, "projectId")) && eq(t, "code", str(b, "code"))) != null) return fail("委托编号已存在");
            b.remove("trialId");
            b.addProperty("processStatus", "1");
            b.addProperty("entrustConfirmStatus", "0");
            b.addProperty("resultStatus", "1");
            b.addProperty("status", "0");
            b.addProperty("testResultConfirmStatus", "0");
            b.addProperty("createId", c.uid());
            st.add("trials", b);
            return ok(null);
        });
        s.on("POST", APP, AT + "updateTrialCode", c -> {
            JsonObject b = c.obj(), t = trial(str(b, "trialId"));
            if (t == null) return fail("试验不存在");
            if (eq(t, "processStatus", "3")) return fail("已审核的委托不能修改");
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (!e.getKey().equals("trialId") && !e.getValue().isJsonNull()) t.add(e.getKey(), e.getValue());
            t.addProperty("processStatus", "1");
            return ok(null);
        });
        s.on("GET", APP, AT + "supervisorCheck", c -> trialStep(c, "6", t -> eq(t, "processStatus", "1"), "该委托已审核",
                "processStatus", c.q("status"), "processStatusRemark", c.q("remark")));
        s.on("GET", APP, AT + "testTime", c -> trialStep(c, "11", t -> eq(t, "processStatus", "3") && !eq(t, "entrustConfirmStatus", "1"),
                "该委托已确认", "entrustConfirmStatus", "1", "testTime", c.q("testTime"), "startTime", now().substring(0, 10)));
        s.on("GET", APP, AT + "updateStatus", c -> {
            if (st.first("trialResults", r -> eq(r, "trialId", c.q("id"))) == null) return fail("请先录入试验结果");
            return trialStep(c, "5", t -> eq(t, "resultStatus", "1") && eq(t, "entrustConfirmStatus", "1"), "试验结果已提交",
                    "resultStatus", "2", "status", "1");
        });
        s.on("GET", APP, AT + "supervisorCheckResult", c -> trialStep(c, "6", t -> eq(t, "resultStatus", "2") && eq(t, "status", "1"),
                "试验结果已审核", "status", c.q("status"), "statusRemark", c.q("remark")));
        s.on("GET", APP, AT + "testResultConfirmStatus", c -> trialStep(c, "11", t -> eq(t, "status", "2") && !eq(t, "testResultConfirmStatus", "1"),
                "试验结果已确认", "testResultConfirmStatus", c.q("status"), "testResultConfirmStatusRemark", c.q("remark")));
        s.on("GET", APP, AT + "seachTrialResult", c -> ok(page(c, st.find("trialResults", r -> eq(r, "trialId", c.q("id"))))));
        s.on("GET", APP, AT + "findTrialResult", c -> {
            JsonObject r = st.first("trialResults", x -> eq(x, "id", c.q("id")));
            if (r == null) return fail("试验结果不存在");
            JsonObject o = r.deepCopy();
            o.add("files", files(r, "list"));
            return ok(o);
        });
        s.on("POST", APP, AT + "addTrialResult", c -> {
            JsonObject b = c.obj(), t = trial(str(b, "trialId"));
            if (t == null) return fail("试验不存在");
            if (!eq(t, "resultStatus", "1")) return fail("试验结果已提交");
            b.addProperty("createId", c.uid());
            st.add("trialResults", b);
            return ok(null);
        });
        s.on("POST", APP, AT + "updateTrialResult", c -> {
            JsonObject b = c.obj(), r = st.first("trialResults", x -> eq(x, "id", str(b, "trialResultId")));
            if (r == null) return fail("试验结果不存在");
            for (String f : new String[] {"detectionOfParts", "steelGrades", "diameter", "testValue"}) r.addProperty(f, str(b, f));
            return ok(null);
        });
    }

    private String partName(String id) {
        JsonObject p = st.first("checkParts", x -> eq(x, "id", id));
        return p == null ? id : str(p, "name");
    }

    // Risk control.

    private JsonObject fileBean(String id, String userName, String date) {
        JsonObject f = st.first("files", x -> eq(x, "id", id));
        return obj("path", "http://" + APP + "/files/" + id, "name", f == null ? id : str(f, "name"), "userName", userName, "createDate", date);
    }

    private List<JsonObject> fileBeans(JsonObject rec, String field, String user, String date) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement ids = rec.get(field);
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) l.add(fileBean(id.getAsString(), user, date));
        return l;
    }

    private boolean patrolStatus(Call c, JsonObject p) {
        String status = c.q("status");
        return status == null || "2".equals(status) && eq(p, "dealWith", 2) && eq(p, "operateId", c.uid())
                || "1".equals(status) && eq(p, "dealerId", c.uid()) || "3".equals(status) && eq(p, "createId", c.uid());
    }

    private List<JsonObject> patrols(Call c) {
        return newestFirst(st.find("riskPatrols", p -> eq(p, "projectId", c.q("projectId")) && (c.q("controlId") == null || eq(p, "controlId", c.q("controlId")))
                && within(p, "createTime", c.q("startTime"), c.q("endTime")) && (c.q("hasRisk") == null || flag(p, "hasRisk", false) == "1".equals(c.q("hasRisk")))
                && matches(c, p, "riskLevel") && (c.q("overTime") == null // 1 not late, 2 late, 3 late and not handled
                        || ("3".equals(c.q("overTime")) ? overDays(p) : lateDays(p)) > 0 != "1".equals(c.q("overTime")))));
    }

    /** Days a patrol went past its rectification limit: until it was handled, or until today while still to rectify. */
    private static long lateDays(JsonObject p) {
        String end = eq(p, "dealWith", 2) ? LocalDate.now().toString() : str(p, "dealTime");
        if (str(p, "timeLimit") == null || end == null) return 0;
        LocalDate due = LocalDate.parse(str(p, "createTime").substring(0, 10)).plusDays(num(p, "timeLimit", 0));
        return Math.max(0, LocalDate.parse(end.substring(0, 10)).toEpochDay() - due.toEpochDay());
    }

    /** Days past the rectification limit of a patrol still to rectify (0 when not late). */
    private static long overDays(JsonObject p) {
        return eq(p, "dealWith", 2) ? lateDays(p) : 0;
    }

    private void risk() {
        s.on("GET", APP, "/api/app/riskConfig/controlType", c -> ok(arr(st.list("riskTypes"))));
        s.on("GET", APP, "/api/app/riskConfig/nameList", c -> ok(arr(st.find("riskControls", r -> eq(r, "projectId", c.q("project"))).stream()
                .map(r -> obj("id", str(r, "controlId"), "name", str(r, "controlName"))).collect(Collectors.toList()))));
        s.on("GET", APP, "/api/app/riskProject/pageList", c -> {
            List<JsonObject> l = st.find("riskControls", r -> eq(r, "projectId", c.q("projectId")) && matches(c, r, "typeId")
                    && (c.q("controlName") == null || String.valueOf(str(r, "controlName")).contains(c.q("controlName")))).stream().map(r -> {
                        JsonObject o = r.deepCopy();
                        List<JsonObject> ps = st.find("riskPatrols", p -> eq(p, "projectId", str(r, "projectId")) && eq(p, "controlId", str(r, "controlId")));
                        o.addProperty("patrolNum", ps.size());
                        o.addProperty("hasRiskNum", ps.stream().filter(p -> flag(p, "hasRisk", false)).count());
                        o.addProperty("toBeVerifiedNum", ps.stream().filter(p -> eq(p, "dealWith", 2)).count());
                        return o;
                    }).collect(Collectors.toList());
            return ok(obj("totalNo", l.size(), "pageNum", c.qi("pageNum", 0), "list", arr(Store.page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)))));
        });
        s.on("GET", APP, "/api/app/riskPatrol/pageList", c -> {
            List<JsonObject> l = patrols(c).stream().filter(p -> patrolStatus(c, p)).map(p -> {
                JsonObject o = p.deepCopy(), ctl = st.first("riskControls", r -> eq(r, "controlId", str(p, "controlId")));
                o.addProperty("controlName", str(ctl, "controlName"));
                o.addProperty("projectName", str(st.project(str(p, "projectId")), "projectName"));
                o.addProperty("operateName", name(str(p, "operateId")));
                o.addProperty("timeOut", overDays(p) > 0);
                o.addProperty("overDate", overDays(p));
                o.add("patrolFile", arr(fileBeans(p, "images", str(p, "createName"), str(p, "createTime"))));
                return o;
            }).collect(Collectors.toList());
            return ok(obj("totalNo", l.size(), "pageNum", c.qi("pageNum", 0), "list", arr(Store.page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)))));
        });
        s.on("GET", APP, "/api/app/riskPatrol/waitTotalNum", c -> ok(patrols(c).stream()
                .filter(p -> eq(p, "dealWith", 2) && eq(p, "operateId", c.uid())).count()));
        s.on("POST", APP, "/api/app/riskPatrol/add", c -> {
            JsonObject b = c.obj();
            if (str(b, "projectId") == null || str(b, "controlId") == null) return fail("请选择管控项");
            if (str(b, "patrolRecord") == null) return fail("请输入巡检记录");
            boolean risky = eq(b, "hasRisk", 1);
            if (risky && str(b, "operateId") == null) return fail("请选择核验处理人");
            b.addProperty("hasRisk", risky);
            b.addProperty("needDemonstrate", eq(b, "needDemonstrate", 1));
            b.addProperty("dealWith", risky ? 2 : 1);
            b.addProperty("createId", c.uid());
            b.addProperty("createName", str(c.user, "userName"));
            JsonObject who = person(str(b, "projectId"), c.uid());
            b.addProperty("createUserType", who == null ? null : str(who, "post"));
            st.add("riskPatrols", b);
            return ok(null);
        });
        s.on("POST", APP, "/api/app/riskPatrol/dealPatrol", c -> {
            JsonObject b = c.obj(), p = st.first("riskPatrols", x -> eq(x, "id", str(b, "patrolId")));
            if (p == null) return fail("巡查记录不存在");
            if (!eq(p, "dealWith", 2) || !eq(p, "operateId", c.uid())) return fail("无需处理");
            p.addProperty("dealWith", 1);
            p.addProperty("dealerId", c.uid());
            p.addProperty("dealRecord", str(b, "dealRecord"));
            p.addProperty("dealTime", now());
            for (String f : new String[] {"argumentationImages", "argumentationFiles"}) if (b.has(f)) p.add(f, b.get(f));
            return ok(null);
        });
        s.on("GET", APP, "/api/app/riskPatrol/fileList", c -> {
            JsonObject p = st.first("riskPatrols", x -> eq(x, "id", c.q("id")));
            if (p == null) return fail("巡查记录不存在");
            String dealer = name(str(p, "dealerId"));
            return ok(obj("inspectionImages", arr(fileBeans(p, "images", str(p, "createName"), str(p, "createTime"))),
                    "argumentationImages", arr(fileBeans(p, "argumentationImages", dealer, str(p, "dealTime"))),
                    "argumentationFiles", arr(fileBeans(p, "argumentationFiles", dealer, str(p, "dealTime")))));
        });
    }

    // Duty lists (责任清单).

    private void duties() {
        s.on("GET", APP, "/api/app/projectList/pageList", c -> {
            List<JsonObject> l = st.find("duties", d -> eq(d, "projectId", c.q("projectId")) && matches(c, d, "status")).stream().map(d -> {
                JsonObject o = d.deepCopy();
                o.addProperty("projectName", str(st.project(str(d, "projectId")), "projectName"));
                o.addProperty("operator", name(str(d, "operateId")));
                o.addProperty("verifierName", name(str(d, "verifierId")));
                o.addProperty("canVerified", eq(d, "status", 3) && eq(d, "verifierId", c.uid()));
                return o;
            }).collect(Collectors.toList());
            return ok(obj("totalNo", l.size(), "pageNum", c.qi("pageNum", 0), "list", arr(Store.page(l, c.qi("pageNum", 0), c.qi("pageSize", 10)))));
        });
        s.on("GET", APP, "/api/app/projectList/checkAuth", c -> {
            JsonObject d = st.first("duties", x -> eq(x, "id", c.q("id")));
            return d == null ? fail("清单不存在") : ok(person(str(d, "projectId"), c.uid()) != null);
        });
        s.on("POST", APP, "/api/app/projectList/dealUpload", c -> {
            JsonObject b = c.obj(), d = st.first("duties", x -> eq(x, "id", str(b, "id")));
            if (d == null) return fail("清单不存在");
            if (person(str(d, "projectId"), c.uid()) == null) return fail("项目成员才能完善清单");
            if (!eq(d, "status", 2)) return fail("清单已提交");
            for (JsonObject group : objs(d, "uploadFiles")) {
                JsonArray l = new JsonArray();
                for (JsonObject f : objs(b, "fileList")) if (eq(f, "fileType", str(group, "fileType"))) {
                    JsonObject stored = file(str(f, "id"), str(f, "fileType"));
                    l.add(obj("id", str(f, "id"), "name", str(stored, "name"), "path", str(stored, "path"), "type", str(f, "fileType")));
                }
                if (l.size() == 0 && flag(group, "mustPass", false)) return fail("请上传" + str(group, "name"));
                group.add("fileList", l);
            }
            d.addProperty("status", 3);
            d.addProperty("verifierId", str(b, "verifierId"));
            d.addProperty("finishSituation", str(b, "finishSituation"));
            d.addProperty("actualFinishTime", now());
            return ok(null);
        });
        s.on("POST", APP, "/api/app/projectList/verify", c -> {
            JsonObject b = c.obj(), d = st.first("duties", x -> eq(x, "id", str(b, "id")));
            if (d == null) return fail("清单不存在");
            if (!eq(d, "status", 3) || !eq(d, "verifierId", c.uid())) return fail("无权验收");
            d.addProperty("status", flag(b, "pass", false) ? 1 : 2);
            return ok(null);
        });
    }

    // Monthly overview: inspections and educations of the user's projects, dated monthsAgo/day.

    private static String monthOf(JsonObject r) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(num(r, "monthsAgo", 0)).toString().substring(0, 7);
    }

    private void monthly() {
        s.on("GET", APP, "/api/app/projectsInspectionByMonth", c -> {
            String month = month(c), last = LocalDate.parse(month + "-01").minusMonths(1).toString().substring(0, 7);
            JsonObject out = new JsonObject();
            for (String[] m : new String[][] {{month, ""}, {last, "last"}}) {
                List<JsonObject> l = inspections(c, m[0]);
                String p = m[1];
                out.addProperty(p.isEmpty() ? "total" : "lastTotal", l.size());
                out.addProperty(p.isEmpty() ? "times" : "lastTimes", l.size() / (double) LocalDate.parse(m[0] + "-01").lengthOfMonth());
                for (String[] kind : new String[][] {{"1", "QuantityCount", "QuantityCountRate"}, {"2", "SafetyCount", "SafetyCounttRate"}}) {
                    List<JsonObject> k = l.stream().filter(i -> eq(i, "type", kind[0])).collect(Collectors.toList());
                    out.addProperty(key(p, kind[1]), k.size());
                    out.addProperty(key(p, kind[2]), k.isEmpty() ? 0 : 100.0 * k.stream().filter(i -> eq(i, "state", 2)).count() / k.size());
                }
                out.add(p.isEmpty() ? "monthtotalCount" : "lastMonthTotalCount", days(l, m[0], x -> true));
            }
            List<JsonObject> l = inspections(c, month);
            out.add("dayTotal", days(l, month, x -> true));
            out.add("dayQuantityCount", days(l, month, x -> eq(x, "type", "1")));
            out.add("daySafetyCount", days(l, month, x -> eq(x, "type", "2")));
            return ok(out);
        });
        s.on("GET", APP, "/api/app/projectsFocus", c -> {
            String month = month(c);
            return ok(obj("rate", arr(projects(c).stream().map(p -> {
                List<JsonObject> l = inspections(c, month).stream().filter(i -> eq(i, "projectId", str(p, "id"))).collect(Collectors.toList());
                return obj("projectName", str(p, "projectName"), "deptName", str(c.user.getAsJsonObject("company"), "name"),
                        "rate", l.isEmpty() ? 0 : 100.0 * l.stream().filter(i -> eq(i, "state", 2)).count() / l.size());
            }).collect(Collectors.toList()))));
        });
        s.on("GET", APP, "/api/app/PreJobEducationSummary", c -> {
            String month = month(c), last = LocalDate.parse(month + "-01").minusMonths(1).toString().substring(0, 7);
            JsonObject out = new JsonObject();
            List<JsonObject> focus = new ArrayList<>();
            for (String[] m : new String[][] {{month, ""}, {last, "last"}}) {
                List<JsonObject> l = educations(c, m[0]);
                long unchecked = l.stream().filter(e -> !flag(e, "checked", false)).count();
                out.addProperty(m[1] + "times", l.stream().filter(e -> eq(e, "kind", "pre")).count());
                out.addProperty(m[1] + "safeTimes", l.stream().filter(e -> eq(e, "kind", "safe")).count());
                out.addProperty(m[1] + "uncheckCount", unchecked);
                out.addProperty(m[1].isEmpty() ? "avgUncheckCount" : "lastAvgUncheckCount", projects(c).isEmpty() ? 0 : unchecked / (double) projects(c).size());
                out.addProperty(m[1] + "checkRate", l.isEmpty() ? 0 : 100.0 * (l.size() - unchecked) / l.size());
            }
            for (JsonObject p : projects(c)) {
                List<JsonObject> l = educations(c, month).stream().filter(e -> eq(e, "projectId", str(p, "id"))).collect(Collectors.toList());
                long unchecked = l.stream().filter(e -> !flag(e, "checked", false)).count();
                if (unchecked > 0) focus.add(obj("projectId", num(p, "id", 0), "projectName", str(p, "projectName"),
                        "companyName", str(c.user.getAsJsonObject("company"), "name"), "deptName", str(p, "type"),
                        "uncheckCount", String.valueOf(unchecked), "rate", 100.0 * (l.size() - unchecked) / l.size()));
            }
            out.add("focusProject", arr(focus));
            return ok(out);
        });
    }

    private static String key(String prefix, String name) {
        return prefix.isEmpty() ? Character.toLowerCase(name.charAt(0)) + name.substring(1) : prefix + name;
    }

    private static String month(Call c) {
        return c.q("time") != null ? c.q("time") : LocalDate.now().toString().substring(0, 7);
    }

    private List<JsonObject> projects(Call c) {
        return objs(c.user, "projects");
    }

    private List<JsonObject> inspections(Call c, String month) {
        List<String> ids = projects(c).stream().map(p -> str(p, "id")).collect(Collectors.toList());
        return st.find("inspections", i -> i.has("monthsAgo") && monthOf(i).equals(month) && ids.contains(str(i, "projectId")));
    }

    private List<JsonObject> educations(Call c, String month) {
        List<String> ids = projects(c).stream().map(p -> str(p, "id")).collect(Collectors.toList());
        return st.find("educations", i -> i.has("monthsAgo") && monthOf(i).equals(month) && ids.contains(str(i, "projectId")));
    }

    /** DayNumber per day of the month: {inspectDate, inspectCount}. */
    private static JsonArray days(List<JsonObject> l, String month, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (int d = 1; d <= LocalDate.parse(month + "-01").lengthOfMonth(); d++) {
            final int day = d;
            out.add(obj("inspectDate", month + String.format("-%02d", d), "inspectCount", l.stream().filter(i -> p.test(i) && num(i, "day", 1) == day).count()));
        }
        return out;
    }
}
