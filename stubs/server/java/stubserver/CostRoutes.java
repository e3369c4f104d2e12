// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.APP;
import static stubserver.BackendStandIn.fail;
import static stubserver.BackendStandIn.ok;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.now;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.page;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.BackendStandIn.Call;

/**
 * Routes of the cost and approval chain: metering (measure, contract metering, bill-of-quantities items,
 * change metering), change requests, price reviews and cooperation documents. Their attachments are listed by
 * ProjectCentreRoutes' queryFileList, and the penalty's companies by its listCompanyByProject.
 *
 * <p>Seed collections read (people {projectId, companyUserId, name, companyName} name the auditors):
 * <pre>
 * contracts:      {id, projectId, contractName, code, amount}   (seachAgtContractList, also for the project centre)
 * meterings:      {id, contractId, meteringBetch, meteringDate, totalMeasurementMoney, totalPay, projectMeteringMoney,
 *                  currentPeriodPay, payRatio, changePayRatio, updateState, checkStatus ("审核进行中" | "审核通过" | "审核驳回"),
 *                  nodes: [{name, userId, checkResult ("已通过" | "待审核" | "未审核" | "已驳回"), time, opinion}]}
 *                  (flag = the pending node is the session user's)
 * contractMeterings: {id, meteringId, meteringContent, meteringMoney, payMoney, type ("1" with items | "2" without),
 *                  meteringDate, meteringGist}
 * meteringItems:  {id, contractMeteringId, groupNum, groupName, sequenceNum, projectName, measureUnit, priceUnit, workAmount,
 *                  thisMeteringMoney, thisMeteringWorkAmount, totalWorkAmount, residueWorkAmount, calculationMethod,
 *                  meteringPositiont, reason, sketches: [paths], flow: [{upDeptName, thisDeptName, thisMeteringWorkAmount}]}
 * changeMeterings: {id, meteringId, payGist, meteringMoney, time}   (fileNum = its attachments)
 * changeRequests: {id, projectId, contractId, changeNo, changeDate, dept, handelPeople, changeAmount, reason,
 *                  changeProperty, changeRule, changePlan, remarks, auditUserId (pending auditor, empty when done),
 *                  result ("通过" | "不通过" once done), trail: [{companyName, currentAuditUser, auditResult, auditRemark, updateTime}]}
 * priceReviews:   {id, projectId, title, user, dept, remark, createTime, auditUserId, result, trail: [{dept, checkUser, checkTime, result, option}]}
 * posts:          cooperation documents as postMessageAdd stores them (postType 1 工作联系函 2 监理通知单 3 甲方通知单
 *                  4 罚款单 5 任务协作 6 其他, companyUserId = sender, getPostUser, carbonCopyUser "id,id", readBy: [ids])
 * attachments:    {businessId (metering item, change metering, change request, price review or post id), name, path,
 *                  userName, createDate}
 * </pre>
 * Created by the app's calls: meteringAuditLogs, meteringItemEdits, changeRevisions, posts, attachments and their
 * uploaded bytes (served back under /files/cost/...).
 */
final class CostRoutes {
    private final BackendStandIn s;
    private final Store st;
    private final Map<String, byte[]> bytes = new HashMap<>();

    CostRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        for (JsonObject a : st.list("attachments")) if (str(a, "text") != null) serve(a, str(a, "text").getBytes(StandardCharsets.UTF_8));
        // Measure.
        s.on("GET", APP, "/api/app/seachAgtContractList", this::measureList);
        s.on("GET", APP, "/api/app/searchAllNodes", c -> {
            JsonObject m = byId("meterings", c.q("meteringId"));
            return m == null ? fail("计量不存在") : ok(obj("checkStatus", str(m, "checkStatus"), "list", arr(objs(m, "nodes").stream()
                    .map(n -> obj("name", str(n, "name"), "checkPeople", personName(str(n, "userId")), "checkResult",
                            str(n, "checkResult"), "time", str(n, "time"), "opinion", str(n, "opinion"))).collect(Collectors.toList()))));
        });
        s.on("POST", APP, "/api/app/doAudit", this::measureAudit);
        s.on("POST", APP, "/api/app/searchAuditLog", c -> ok(arr(st.find("meteringAuditLogs", l -> eq(l, "businessId", c.q("businessId"))))));
        // Contract metering.
        s.on("GET", APP, "/api/app/seachContractMeteringList", this::contractMeterings);
        s.on("GET", APP, "/api/app/findNoMeteringSubsidiaryList", c -> {
            JsonObject cm = byId("contractMeterings", c.q("contractMeteringId"));
            return cm == null ? fail("合同计量不存在") : ok(obj("contractMeteringId", str(cm, "id"), "meteringMoney", str(cm, "meteringMoney"),
                    "payMoney", str(cm, "payMoney"), "meteringTime", str(cm, "meteringDate"), "meteringGist", str(cm, "meteringGist"),
                    "meteringContent", str(cm, "meteringContent")));
        });
        s.on("GET", APP, "/api/app/updateMeteringMoney", this::updateMeteringMoney);
        s.on("POST", APP, "/api/app/searchMeteringSubsidiaryList", this::meteringItems);
        s.on("GET", APP, "/api/app/findMeteringSubsidiaryList", this::meteringItem);
        s.on("POST", APP, "/api/app/updateMeteringSubsidiaryList", this::updateMeteringItem);
        s.on("GET", APP, "/api/app/searchMeteringSubsidiaryListRecord", c -> ok(obj("list", arr(st.find("meteringItemEdits",
                e -> eq(e, "itemId", c.q("id")))))));
        s.on("GET", APP, "/api/app/findMeteringSubsidiaryMeteringRecord", c -> {
            JsonObject item = byId("meteringItems", c.q("id"));
            if (item == null) return fail("清单不存在");
            JsonObject m = metering(item);
            return ok(obj("meteringBatch", str(m, "meteringBetch"), "thisMeteringWorkAmount", str(item, "thisMeteringWorkAmount"),
                    "calculationMethod", str(item, "calculationMethod"), "list", arr(objs(item, "flow"))));
        });
        // Change metering.
        s.on("GET", APP, "/api/app/searchMeteringChangeList", c -> {
            JsonObject m = byId("meterings", c.q("meteringId"));
            if (m == null || !eq(m, "contractId", c.q("contractId"))) return fail("计量不存在");
            return ok(obj("meteringBatch", str(m, "meteringBetch"), "time", str(m, "meteringDate"), "list",
                    arr(st.find("changeMeterings", x -> eq(x, "meteringId", str(m, "id"))).stream().map(x -> obj("id", str(x, "id"),
                            "payGist", str(x, "payGist"), "meteringMoney", str(x, "meteringMoney"), "time", str(x, "time"),
                            "fileNum", String.valueOf(attachments(str(x, "id")).size()))).collect(Collectors.toList()))));
        });
        // Change requests.
        s.on("GET", APP, "/api/app/changeRequestManage", this::changeOverview);
        s.on("GET", APP, "/api/app/searchChangeRequestList", this::changeList);
        s.on("GET", APP, "/api/app/changeRequestDetail", this::changeDetail);
        s.on("POST", APP, "/api/app/changeUpdate", this::changeUpdate);
        s.on("GET", APP, "/api/app/changeUpdateHistory", c -> {
            List<JsonObject> l = st.find("changeRevisions", r -> eq(r, "changeRequestId", c.q("changeRequestId")));
            int size = Math.max(c.qi("pageSize", 10), 1), num = c.qi("pageNum", 0);
            return ok(obj("pageNum", num, "pages", (l.size() + size - 1) / size, "datas", arr(page(l, num, size))));
        });
        s.on("GET", APP, "/api/app/getHistory", c -> {
            JsonObject r = byId("changeRequests", c.q("changeRequestId"));
            if (r == null) return fail("变更不存在");
            JsonObject k = byId("contracts", str(r, "contractId"));
            String status = open(r) ? "审核进行中" : "通过".equals(str(r, "result")) ? "审核通过" : "审核驳回";
            return ok(obj("contractName", str(k, "contractName"), "contractcode", str(k, "code"), "checkStatus", status,
                    "auditMap", arr(objs(r, "trail"))));
        });
        s.on("GET", APP, "/api/app/auditNext", this::changeAudit);
        s.on("GET", APP, "/api/app/auditLog", c -> {
            JsonObject r = byId("changeRequests", c.q("changeRequestId"));
            return r == null ? fail("变更不存在") : ok(arr(objs(r, "trail").stream().map(t -> obj("auditUnit", str(t, "companyName"),
                    "auditUser", str(t, "currentAuditUser"), "checkStatus", str(t, "auditResult"),
                    "time", str(t, "updateTime"), "option", str(t, "auditRemark"))).collect(Collectors.toList())));
        });
        // Price reviews.
        s.on("GET", APP, "/api/app/pegerReviewPrice", this::priceReviews);
        s.on("GET", APP, "/api/app/auditLogOfReviewPrice", c -> {
            JsonObject r = byId("priceReviews", c.q("reviewPriceId"));
            if (r == null) return fail("核价不存在");
            List<JsonObject> log = new ArrayList<>(objs(r, "trail"));
            if (open(r)) log.add(obj("dept", personCompany(str(r, "auditUserId")), "checkUser", personName(str(r, "auditUserId")), "result", "待审核"));
            return ok(obj("title", str(r, "title"), "state", reviewState(r, c.user), "list", arr(log)));
        });
        s.on("GET", APP, "/api/app/auditOfReviewPrice", this::priceAudit);
        // Cooperation documents.
        s.on("GET", APP, "/api/app/pagerPostMessage", this::posts);
        s.on("POST", APP, "/api/app/postMessageAdd", this::addPost);
        s.on("GET", APP, "/api/app/postMessageDetail", this::postDetail);
        s.on("GET", APP, "/api/app/postMessageView", c -> {
            JsonObject p = byId("posts", c.q("postId"));
            if (p == null) return fail("发文不存在");
            if (!recipient(p, c.user)) return fail("非接收人，无需确认");
            if (!readBy(p, c.user)) array(p, "readBy").add(c.uid());
            return ok(obj("isSuccess", "1", "msg", "确认成功"));
        });
    }

    // Measure.

    /** Per contract of the project: its meterings, with flag = waiting for the session user's audit. */
    private Object measureList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : st.find("contracts", k -> eq(k, "projectId", c.q("projectId")))) {
            List<JsonObject> rows = new ArrayList<>();
            int mine = 0;
            for (JsonObject m : st.find("meterings", m -> eq(m, "contractId", str(k, "id")))) {
                JsonObject row = m.deepCopy();
                row.remove("nodes");
                row.addProperty("meteringId", str(m, "id"));
                row.addProperty("contractId", str(k, "id"));
                row.addProperty("contractName", str(k, "contractName"));
                boolean flag = pendingNode(m, c.user) != null;
                row.addProperty("flag", flag);
                if (flag) mine++;
                rows.add(row);
            }
            out.add(obj("id", str(k, "id"), "code", str(k, "code"), "contractName", str(k, "contractName"), "checkNum", mine,
                    "meteringPayMapList", arr(rows)));
        }
        return ok(arr(out));
    }

    private JsonObject pendingNode(JsonObject m, JsonObject user) {
        if (!"审核进行中".equals(str(m, "checkStatus"))) return null;
        for (JsonObject n : objs(m, "nodes"))
            if ("待审核".equals(str(n, "checkResult"))) return st.user(str(n, "userId")) == user ? n : null;
        return null;
    }

    /** type 1 passes the session user's node (the next one waits, or the metering is approved), type 2 rejects it. */
    private Object measureAudit(Call c) {
        JsonObject m = byId("meterings", c.q("meteringId"));
        if (m == null) return fail("计量不存在");
        JsonObject n = pendingNode(m, c.user);
        if (n == null) return fail("当前不是您的审核节点");
        boolean pass = "1".equals(c.q("type"));
        String opinion = c.q("opinion") == null ? "无" : c.q("opinion");
        n.addProperty("checkResult", pass ? "已通过" : "已驳回");
        n.addProperty("time", now());
        n.addProperty("opinion", opinion);
        if (pass) {
            JsonObject next = objs(m, "nodes").stream().filter(x -> "未审核".equals(str(x, "checkResult"))).findFirst().orElse(null);
            if (next != null) next.addProperty("checkResult", "待审核");
            else m.addProperty("checkStatus", "审核通过");
        } else {
            m.addProperty("checkStatus", "审核驳回");
        }
        st.add("meteringAuditLogs", obj("businessId", str(m, "id"), "auditUnit", str(n, "name"), "auditUser", personName(c.uid()),
                "checkStatus", pass ? "通过" : "不通过", "time", now(), "opinion", opinion));
        return ok(pass ? "审核通过" : "驳回成功");
    }

    // Contract metering.

    private Object contractMeterings(Call c) {
        JsonObject m = byId("meterings", c.q("meteringId"));
        if (m == null || !eq(m, "contractId", c.q("contractId"))) return fail("计量不存在");
        JsonObject k = byId("contracts", str(m, "contractId"));
        List<JsonObject> rows = st.find("contractMeterings", x -> eq(x, "meteringId", str(m, "id")));
        BigDecimal metered = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonObject x : rows) {
            metered = metered.add(money(str(x, "meteringMoney")));
            paid = paid.add(money(str(x, "payMoney")));
        }
        return ok(obj("meteringId", str(m, "id"), "meteringBetch", str(m, "meteringBetch"), "meteringDate", str(m, "meteringDate"),
                "contractName", str(k, "contractName"), "singleProjectNum", String.valueOf(rows.size()),
                "totalMeasurementMoney", metered.toPlainString(), "totalPay", paid.toPlainString(), "contractMeteringList", arr(rows)));
    }

    private Object updateMeteringMoney(Call c) {
        JsonObject cm = byId("contractMeterings", c.q("contractMeteringId"));
        if (cm == null) return fail("合同计量不存在");
        if (pendingNode(byId("meterings", str(cm, "meteringId")), c.user) == null) return fail("当前不可修改");
        String metered = c.q("meteringMoney"), paid = c.q("payMoney");
        if (!isMoney(metered) || !isMoney(paid)) return fail("金额格式不正确");
        cm.addProperty("meteringMoney", metered);
        cm.addProperty("payMoney", paid);
        return ok("修改成功");
    }

    private List<JsonObject> attachments(String businessId) {
        return st.find("attachments", a -> businessId != null && eq(a, "businessId", businessId)).stream()
                .map(a -> obj("name", str(a, "name"), "path", str(a, "path"), "userName", str(a, "userName"), "createDate",
                        str(a, "createDate") != null ? str(a, "createDate") : str(a, "createTime"))).collect(Collectors.toList());
    }

    /** The items of a contract metering in groups (groupNum, groupName), each with its children. */
    private Object meteringItems(Call c) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject i : st.find("meteringItems", i -> eq(i, "contractMeteringId", c.q("contractMeteringId")))) {
            JsonObject g = groups.computeIfAbsent(String.valueOf(str(i, "groupNum")), k -> obj("id", "g" + k, "sequenceNum", k,
                    "projectName", str(i, "groupName"), "list", new JsonArray()));
            g.getAsJsonArray("list").add(obj("id", str(i, "id"), "sequenceNum", str(i, "sequenceNum"), "projectName",
                    str(i, "projectName"), "thisMeteringMoney", str(i, "thisMeteringMoney")));
        }
        return ok(arr(new ArrayList<>(groups.values())));
    }

    private JsonObject metering(JsonObject item) {
        JsonObject cm = byId("contractMeterings", str(item, "contractMeteringId"));
        return byId("meterings", str(cm, "meteringId"));
    }

    private Object meteringItem(Call c) {
        JsonObject i = byId("meteringItems", c.q("id"));
        if (i == null) return fail("清单不存在");
        JsonObject out = i.deepCopy();
        out.remove("sketches");
        out.remove("flow");
        out.add("listct", arr(stringList(i, "sketches").stream().map(p -> obj("filePath", p)).collect(Collectors.toList())));
        out.add("listfj", arr(attachments(str(i, "id")).stream().map(a -> obj("filePath", str(a, "path"))).collect(Collectors.toList())));
        return ok(out);
    }

    /** Stores the quantity, position and formula sent, with the amounts that follow, and keeps an edit record. */
    private Object updateMeteringItem(Call c) {
        JsonObject i = byId("meteringItems", c.q("id"));
        if (i == null) return fail("清单不存在");
        if (pendingNode(metering(i), c.user) == null) return fail("当前不可修改");
        String amount = c.q("thisMeteringWorkAmount");
        if (amount != null && !isMoney(amount)) return fail("数量格式不正确");
        String[][] fields = {{"thisMeteringWorkAmount", "本次计量数量"}, {"meteringPositiont", "计量部位"}, {"calculationMethod", "计算式"}};
        List<String> changes = new ArrayList<>();
        for (String[] f : fields) {
            String before = str(i, f[0]) == null ? "" : str(i, f[0]), after = c.q(f[0]) == null ? "" : c.q(f[0]);
            if (!before.equals(after)) {
                changes.add(f[1] + "：" + before + " 改为 " + after);
                i.addProperty(f[0], after);
            }
        }
        if (amount != null) {
            BigDecimal a = money(amount);
            i.addProperty("thisMeteringMoney", a.multiply(money(str(i, "priceUnit"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            i.addProperty("residueWorkAmount", money(str(i, "workAmount")).subtract(money(str(i, "totalWorkAmount"))).subtract(a).toPlainString());
        }
        i.addProperty("reason", c.q("reason"));
        JsonObject content = new JsonObject();
        for (int k = 0; k < changes.size(); k++) content.addProperty("name" + (k + 1), changes.get(k));
        st.add("meteringItemEdits", obj("itemId", str(i, "id"), "updateTime", now(), "updateUnit", personCompany(c.uid()),
                "updateUserName", personName(c.uid()), "reason", c.q("reason"), "updateContent", content));
        return ok("修改成功");
    }

    // Change requests.

    private static boolean open(JsonObject r) {
        return str(r, "auditUserId") != null && !str(r, "auditUserId").isEmpty();
    }

    private boolean mine(JsonObject r, JsonObject user) {
        return open(r) && st.user(str(r, "auditUserId")) == user;
    }

    private Object changeOverview(Call c) {
        List<JsonObject> contracts = st.find("contracts", k -> eq(k, "projectId", c.q("projectId")));
        List<JsonObject> changes = st.find("changeRequests", r -> eq(r, "projectId", c.q("projectId")));
        BigDecimal total = BigDecimal.ZERO, changed = BigDecimal.ZERO;
        for (JsonObject k : contracts) total = total.add(money(str(k, "amount")));
        for (JsonObject r : changes) changed = changed.add(money(str(r, "changeAmount")));
        long doing = changes.stream().filter(CostRoutes::open).count();
        return ok(obj("contractNumber", String.valueOf(contracts.size()), "changeRequestNumber", String.valueOf(changes.size()),
                "changeRequestPercent", total.signum() == 0 ? "0" : changed.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString(),
                "changeRequestFrequency", contracts.isEmpty() ? "0" : BigDecimal.valueOf(changes.size()).divide(BigDecimal.valueOf(contracts.size()), 2, RoundingMode.HALF_UP).toPlainString(),
                "agtContractTotalMoney", total.toPlainString(), "changeRequestTotalMoney", changed.toPlainString(),
                "auditInNumber", String.valueOf(doing), "auditCompleteNumber", String.valueOf(changes.size() - doing),
                "tobeSubmitNumber", String.valueOf(changes.stream().filter(r -> mine(r, c.user)).count())));
    }

    private Object changeList(Call c) {
        List<JsonObject> changes = st.find("changeRequests", r -> eq(r, "projectId", c.q("projectId")));
        String project = projectName(c.q("projectId"));
        return ok(obj("count", String.valueOf(changes.stream().filter(r -> mine(r, c.user)).count()), "changeRequestList",
                arr(changes.stream().map(r -> obj("changeId", str(r, "id"), "changeNo", str(r, "changeNo"), "checkState",
                        open(r) ? "审核进行中" : "审核已完结", "changeDate", str(r, "changeDate"), "projectName", project, "dept", str(r, "dept"),
                        "isMyCheck", mine(r, c.user) ? 1 : 0, "files", arr(attachments(str(r, "id"))))).collect(Collectors.toList()))));
    }

    /** lastTotal: the contract amount plus all its changes; lastRate: that as a percentage of the contract amount. */
    private Object changeDetail(Call c) {
        JsonObject r = byId("changeRequests", c.q("changeRequestId"));
        if (r == null) return fail("变更不存在");
        JsonObject k = byId("contracts", str(r, "contractId"));
        BigDecimal amount = money(str(k, "amount")), total = amount;
        for (JsonObject x : st.find("changeRequests", x -> eq(x, "contractId", str(k, "id")))) total = total.add(money(str(x, "changeAmount")));
        JsonObject out = r.deepCopy();
        out.remove("trail");
        out.addProperty("contractName", str(k, "contractName"));
        out.addProperty("contractcode", str(k, "code"));
        out.addProperty("contractAmount", amount.toPlainString());
        out.addProperty("lastTotal", total.toPlainString());
        out.addProperty("lastRate", amount.signum() == 0 ? "0" : total.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("projectName", projectName(str(r, "projectId")));
        out.addProperty("isMyCheck", mine(r, c.user) ? 1 : 0);
        out.add("file", arr(attachments(str(r, "id"))));
        return ok(out);
    }

    private static final Map<String, String> CHANGE_FIELDS = new HashMap<>();

    static {
        String[] f = {"bgje", "changeAmount", "bgyybj", "reason", "bgxz", "changeProperty", "bgbwfa", "changePlan", "gclzj", "changeRule", "bz", "remarks"};
        for (int i = 0; i < f.length; i += 2) CHANGE_FIELDS.put(f[i], f[i + 1]);
    }

    /** JSON body {changeRequestId, updteField (bgje, bgyybj, bgxz, bgbwfa, gclzj, bz), updteValueAfter}: only the pending auditor may. */
    private Object changeUpdate(Call c) {
        JsonObject b = c.obj();
        JsonObject r = byId("changeRequests", str(b, "changeRequestId"));
        if (r == null) return fail("变更不存在");
        String field = CHANGE_FIELDS.get(str(b, "updteField")), value = str(b, "updteValueAfter");
        if (field == null) return ok(obj("result", "0", "msg", "不支持修改该字段"));
        if (!mine(r, c.user)) return ok(obj("result", "0", "msg", "当前不是您的审核节点"));
        if (value == null || value.trim().isEmpty() || "changeAmount".equals(field) && !isMoney(value))
            return ok(obj("result", "0", "msg", "修改内容不正确"));
        st.add("changeRevisions", obj("changeRequestId", str(r, "id"), "createName", personName(c.uid()), "updteField",
                str(b, "updteField"), "updteValueBef", str(r, field), "updteValueAfter", value));
        r.addProperty(field, value);
        return ok(obj("result", "1", "msg", "修改成功"));
    }

    /** state 2 passes to nextAuditUserId, 4 passes and ends, 3 rejects and ends; only the pending auditor may. */
    private Object changeAudit(Call c) {
        JsonObject r = byId("changeRequests", c.q("changeRequestId"));
        if (r == null) return fail("变更不存在");
        if (!mine(r, c.user)) return fail("当前不是您的审核节点");
        String state = String.valueOf(c.q("state")), next = c.q("nextAuditUserId");
        if (!Arrays.asList("2", "3", "4").contains(state)) return fail("请选择审核结果");
        if ("2".equals(state) && (next == null || personName(next) == null)) return fail("请选择下级审核人");
        String result = "3".equals(state) ? "不通过" : "2".equals(state) ? "通过并提交" + personName(next) : "通过";
        array(r, "trail").add(obj("companyName", personCompany(c.uid()), "currentAuditUser", personName(c.uid()),
                "auditResult", result, "auditRemark", c.q("remarks") == null ? "无" : c.q("remarks"), "updateTime", now()));
        r.addProperty("auditUserId", "2".equals(state) ? next : "");
        if (!"2".equals(state)) r.addProperty("result", "3".equals(state) ? "不通过" : "通过");
        return ok(obj("isSuccess", "1", "msg", "3".equals(state) ? "驳回成功" : "审核成功"));
    }

    // Price reviews.

    private String reviewState(JsonObject r, JsonObject user) {
        if (!open(r)) return "通过".equals(str(r, "result")) ? "完成审核" : "已驳回";
        return mine(r, user) ? "待我审核" : "审核进行中";
    }

    /** checkState "" all, "1" waiting for me, "2" in progress, "3" done; counts over the whole project. */
    private Object priceReviews(Call c) {
        List<JsonObject> all = st.find("priceReviews", r -> eq(r, "projectId", c.q("projectId")));
        Map<String, Predicate<JsonObject>> tabs = new HashMap<>();
        tabs.put("1", r -> mine(r, c.user));
        tabs.put("2", CostRoutes::open);
        tabs.put("3", r -> !open(r));
        String tab = c.q("checkState");
        List<JsonObject> l = tab == null ? all : all.stream().filter(tabs.getOrDefault(tab, r -> false)).collect(Collectors.toList());
        return ok(obj("totalNo", l.size(), "mineNo", all.stream().filter(tabs.get("1")).count(), "doingNo",
                all.stream().filter(tabs.get("2")).count(), "finishNo", all.stream().filter(tabs.get("3")).count(), "pageData",
                arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 15)).stream().map(r -> obj("id", str(r, "id"), "state",
                        reviewState(r, c.user), "user", str(r, "user"), "dept", str(r, "dept"), "remark", str(r, "remark"),
                        "createTime", str(r, "createTime"))).collect(Collectors.toList()))));
    }

    /** state 4 passes and ends, 3 rejects and ends, 2 passes to nextAuditUserId; only the pending auditor may. */
    private Object priceAudit(Call c) {
        JsonObject r = byId("priceReviews", c.q("reviewPriceId"));
        if (r == null) return fail("核价不存在");
        if (!mine(r, c.user)) return fail("当前不是您的审核节点");
        String state = String.valueOf(c.q("state")), next = c.q("nextAuditUserId");
        if (!Arrays.asList("2", "3", "4").contains(state)) return fail("审核状态不正确");
        if ("2".equals(state) && (next == null || personName(next) == null || st.user(next) == c.user)) return fail("请选择下一审核人员");
        array(r, "trail").add(obj("dept", personCompany(c.uid()), "checkUser", personName(c.uid()), "checkTime", now(),
                "result", "3".equals(state) ? "不通过" : "通过", "option", c.q("option") == null ? "无" : c.q("option")));
        r.addProperty("auditUserId", "2".equals(state) ? next : "");
        if (!"2".equals(state)) r.addProperty("result", "3".equals(state) ? "不通过" : "通过");
        return ok(obj("isSuccess", "1", "msg", "3".equals(state) ? "驳回成功" : "审核成功"));
    }

    // Cooperation documents.

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private boolean recipient(JsonObject p, JsonObject user) {
        List<String> to = ids(str(p, "getPostUser"));
        to.addAll(ids(str(p, "carbonCopyUser")));
        return to.stream().anyMatch(id -> st.user(id) == user);
    }

    private boolean readBy(JsonObject p, JsonObject user) {
        for (JsonElement e : array(p, "readBy")) if (st.user(e.getAsString()) == user) return true;
        return false;
    }

    /** type "0" unread and "1" read (the user receives or is copied), "2" sent by the user; newest first. */
    private Object posts(Call c) {
        List<JsonObject> all = st.find("posts", p -> eq(p, "projectId", c.q("projectId")));
        java.util.Collections.reverse(all);
        Predicate<JsonObject> unread = p -> recipient(p, c.user) && !readBy(p, c.user), read = p -> recipient(p, c.user) && readBy(p, c.user),
                sent = p -> st.owns(c.user, p, "companyUserId");
        String type = c.q("type");
        Predicate<JsonObject> f = "1".equals(type) ? read : "2".equals(type) ? sent : unread;
        List<JsonObject> l = all.stream().filter(f).collect(Collectors.toList());
        return ok(obj("total", l.size(), "unReadNumber", all.stream().filter(unread).count(), "readNumber", all.stream().filter(read).count(),
                "sponsorNumber", all.stream().filter(sent).count(), "list", arr(page(l, c.qi("pageNo", 0), c.qi("pageSize", 15)).stream()
                        .map(p -> obj("id", str(p, "id"), "postType", str(p, "postType"), "name", str(p, "postName"), "postDept",
                                personCompany(str(p, "companyUserId")), "user", personName(str(p, "companyUserId")), "postTime",
                                str(p, "createTime"), "isReader", readBy(p, c.user) ? "1" : "0")).collect(Collectors.toList()))));
    }

    private static final List<String> POST_FIELDS = Arrays.asList("postType", "projectId", "postName", "getPostDepartment",
            "getPostUser", "carbonCopyUser", "urgencyDegree", "postContent", "postGoal", "auditStartTime", "auditEndTime",
            "punishDepartment", "violationTime", "rectificationDays", "isPenalty", "penaltyAmount");

    /** Form fields (or query fields beside multipart file parts): stores the document and its files. */
    private Object addPost(Call c) {
        if (c.q("postName") == null) return fail("请输入发文标题");
        if (c.q("getPostUser") == null || personName(c.q("getPostUser")) == null) return fail("请添加接收人");
        if (!Arrays.asList("1", "2", "3", "4", "5", "6").contains(String.valueOf(c.q("postType")))) return fail("发文类型不正确");
        JsonObject p = new JsonObject();
        for (String f : POST_FIELDS) if (c.q(f) != null) p.addProperty(f, c.q(f));
        p.addProperty("companyUserId", c.uid());
        p.add("readBy", new JsonArray());
        st.add("posts", p);
        for (Call.Part part : c.parts()) if (part.fileName != null) {
            serve(st.add("attachments", obj("businessId", str(p, "id"), "name", part.fileName, "userName", personName(c.uid()),
                    "createDate", now())), part.data);
        }
        return ok(obj("isSuccess", "1", "msg", "发布成功"));
    }

    /** Gives the attachment its path and serves its bytes there. */
    private void serve(JsonObject a, byte[] data) {
        String path = "/files/cost/" + str(a, "id");
        a.addProperty("path", "http://" + APP + path);
        bytes.put(path, data);
        s.open("GET", APP, path, x -> bytes.get(path));
    }

    /** reason = the main text (postContent), content = the goal or suggestion (postGoal); isReader "1" when the user receives it. */
    private Object postDetail(Call c) {
        JsonObject p = byId("posts", c.q("postId"));
        if (p == null) return fail("发文不存在");
        String copies = ids(str(p, "carbonCopyUser")).stream().map(this::personName).collect(Collectors.joining(","));
        return ok(obj("postType", str(p, "postType"), "projectName", projectName(str(p, "projectId")), "name", str(p, "postName"),
                "dept", str(p, "getPostDepartment"), "postDept", personCompany(str(p, "companyUserId")), "user",
                personName(str(p, "companyUserId")), "getPostUser", personName(str(p, "getPostUser")), "copyUser", copies,
                "postTime", str(p, "createTime"), "startTime", str(p, "auditStartTime"), "endTime", str(p, "auditEndTime"), "violationTime", str(p, "violationTime"),
                "rectificationDays", str(p, "rectificationDays"), "penaltyAmount", str(p, "penaltyAmount"), "urgencyDegree",
                str(p, "urgencyDegree"), "reason", str(p, "postContent"), "content", str(p, "postGoal"), "state",
                readBy(p, c.user) ? "1" : "0", "isReader", recipient(p, c.user) ? "1" : "0", "file", arr(attachments(str(p, "id")))));
    }

    // Helpers.

    private JsonObject byId(String collection, String id) {
        return id == null ? null : st.first(collection, x -> eq(x, "id", id));
    }

    /** A project member's record (people), or null. */
    private JsonObject person(String companyUserId) {
        if (companyUserId == null) return null;
        JsonObject p = st.first("people", x -> eq(x, "companyUserId", companyUserId));
        if (p != null) return p;
        JsonObject u = st.user(companyUserId);
        return u == null ? null : st.first("people", x -> st.user(str(x, "companyUserId")) == u);
    }

    private String personName(String companyUserId) {
        JsonObject p = person(companyUserId);
        JsonObject u = st.user(companyUserId);
        return p != null ? str(p, "name") : u != null ? str(u, "userName") : null;
    }

    private String personCompany(String companyUserId) {
        JsonObject p = person(companyUserId);
        JsonObject u = st.user(companyUserId);
        return p != null ? str(p, "companyName") : u != null ? str(u.getAsJsonObject("company"), "name") : null;
    }

    private String projectName(String projectId) {
        JsonObject p = st.project(projectId);
        return p == null ? null : str(p, "projectName");
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean isMoney(String v) {
        return v != null && v.trim().matches("\\d+(\\.\\d{1,2})?");
    }

    /** The array field k, created empty when absent. */
    private static JsonArray array(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static List<String> stringList(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) l.add(x.getAsString());
        return l;
    }
}
