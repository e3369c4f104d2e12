/*
 * Tests the metering declaration function opened by code "SGXZ-JLZF": its list, its detail hub,
 * approval of one audit node, and the audit log. `detail(row)` opens the list and taps a row.
 * `audit()` continues from detail row 1 and checks the audit node list, so every audit test works
 * on metering "m2". Outcomes are checked on screen and in the fake server's "meterings" and
 * "meteringAuditLogs" records. The tall window lets every row of these short lists be laid out,
 * which `findViewByPosition` needs.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.changeMeasurement.ChangeMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.ContractMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.AuditActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.AuditLogActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.paymearsurement.PayDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.supplementalagreement.SupplementalAgreementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 计量申报 (SGXZ-JLZF): list by project and contract, detail hub, single-item approval, audit log. */
@Config(qualifiers = "w360dp-h2000dp")
public class MeasureTest extends AppTestBase {

    @Test
    public void theListShowsTheContractWaitingForMeAndSwitchesContractAndProject() {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // `rows` returns the given field from each row once the expected count is present; here
        // that is two periods for the default contract.
        assertEquals(Arrays.asList("第1期", "第2期"), rows(rows, R.id.serialNumber, 2));
        assertEquals("城东安置房一期施工总承包合同", text(list.getWindow().getDecorView(), R.id.contractNo));
        // only the metering waiting for this user's audit carries the badge
        assertEquals(View.INVISIBLE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.number).getVisibility());
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.number).getVisibility());

        // The contract picker opens in a dialog, and its rows bind asynchronously.
        click(list, R.id.rlContract);
        RecyclerView contracts = (RecyclerView) dialogView(R.id.contractRecyclerView);
        waitFor("both contracts", () -> contracts.getChildCount() == 2);
        contracts.getChildAt(1).performClick();
        assertEquals("地下室防水补充协议", text(list.getWindow().getDecorView(), R.id.contractNo));
        // Picking the supplementary contract shows its name and narrows the list to that
        // contract's single period.
        assertEquals(Arrays.asList("第1期"), rows(rows, R.id.serialNumber, 1));

        click(list, R.id.rlProject);
        RecyclerView projects = (RecyclerView) dialogView(R.id.projectRecyclerView);
        waitFor("the projects", () -> projects.getChildCount() == 1);
        projects.getChildAt(0).performClick();
        // Re-picking the project resets the contract to the project's first one, which brings both
        // periods back.
        waitFor("the first contract again", () -> "城东安置房一期施工总承包合同".equals(text(list.getWindow().getDecorView(), R.id.contractNo)));
        assertEquals(Arrays.asList("第1期", "第2期"), rows(rows, R.id.serialNumber, 2));
    }

    @Test
    public void theDetailHubShowsTheMeteringAndOpensItsSubScreens() {
        MeasureDetailActivity detail = detail(1);
        View v = detail.getWindow().getDecorView();
        assertEquals("计量期次：第2期", text(v, R.id.numberBase));
        assertEquals("¥ 350000", text(v, R.id.aggregateMoney));
        assertEquals("75%", text(v, R.id.proportion));
        assertEquals("城东安置房一期施工总承包合同", text(v, R.id.contract));
        assertEquals(View.VISIBLE, v.findViewById(R.id.audit).getVisibility());
        // The two arrays run in parallel: button i must start screen i.
        int[] buttons = {R.id.contractBottom, R.id.alterationBottom, R.id.supplement, R.id.payDetail, R.id.audit};
        Class<?>[] screens = {ContractMeasurementListActivity.class, ChangeMeasurementListActivity.class,
                SupplementalAgreementActivity.class, PayDetailActivity.class, AuditActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(detail, buttons[i]);
            // `getNextStartedActivity` consumes the intent, so each pass of the loop sees only the
            // screen its own click started.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every sub-screen receives the same serialized bean for metering "m2".
            assertEquals("m2", ((com.dorrezo.project.cooperative.system.bean.MeasureBean.MeteringPayMapListBean)
                    next.getSerializableExtra("bean")).getMeteringId());
        }
    }

    @Test
    public void anApprovedMeteringOffersNoAudit() {
        // Row 0 is already approved, so the audit entry is removed entirely (GONE).
        MeasureDetailActivity detail = detail(0);
        assertEquals(View.GONE, detail.findViewById(R.id.audit).getVisibility());
    }

    @Test
    public void passingMyNodeHandsTheMeteringToTheNextNodeAndLogsIt() {
        AuditActivity audit = audit();
        // Pass opens an opinion dialog; confirming it sends the approval.
        click(audit, R.id.pass);
        ((EditText) dialogView(R.id.textVersions)).setText("工程量属实");
        dialogView(R.id.sure).performClick();
        waitFor("the approval", () -> "审核通过".equals(latestToast()));
        assertTrue(audit.isFinishing());
        // The result tells the detail hub to hide its audit button.
        assertTrue(shadowOf(audit).getResultIntent().getBooleanExtra("hideBtn", false));
        JsonObject m = metering("m2");
        // Node 1 was this user's node: it records the pass and the opinion, and node 2 becomes
        // pending.
        assertEquals("已通过", node(m, 1).get("checkResult").getAsString());
        assertEquals("工程量属实", node(m, 1).get("opinion").getAsString());
        assertEquals("待审核", node(m, 2).get("checkResult").getAsString());
        // The newest audit log entry records the pass and the auditing user.
        JsonObject log = last("meteringAuditLogs");
        assertEquals("通过", log.get("checkStatus").getAsString());
        assertEquals("张工", log.get("auditUser").getAsString());
    }

    @Test
    public void rejectingWithAnEmptyOpinionSendsNoneAndEndsTheAudit() {
        AuditActivity audit = audit();
        click(audit, R.id.reject);
        // Confirming without typing anything still sends the rejection.
        dialogView(R.id.sure).performClick();
        waitFor("the rejection", () -> "驳回成功".equals(latestToast()));
        JsonObject m = metering("m2");
        // A rejection ends the whole metering's audit, stores a placeholder opinion in place of
        // the empty one, and leaves node 2 unreviewed.
        assertEquals("审核驳回", m.get("checkStatus").getAsString());
        assertEquals("无", node(m, 1).get("opinion").getAsString());
        assertEquals("未审核", node(m, 2).get("checkResult").getAsString());
    }

    @Test
    public void theAuditLogListsTheMeteringsAuditsAndShowsTheRejectionReason() {
        AuditActivity audit = audit();
        // On the audit screen, the `contract` button opens the audit log for this metering.
        click(audit, R.id.contract);
        AuditLogActivity log = follow(audit, AuditLogActivity.class);
        assertEquals("m2", log.getIntent().getStringExtra("detailId"));
        RecyclerView rows = log.findViewById(R.id.recyclerView);
        // The rejection is listed first, and only it offers a reason button.
        assertEquals(Arrays.asList("不通过", "通过"), rows(rows, R.id.status, 2));
        View rejected = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.reason).getVisibility());
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.reason).getVisibility());
        rejected.findViewById(R.id.reason).performClick();
        // The rejection reason is shown as the hint of the text field in the dialog.
        assertEquals("工程量有误", ((TextView) dialogView(R.id.textVersions)).getHint().toString());
    }

    private MeasureDetailActivity detail(int row) {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both rows before tapping, so `findViewByPosition` finds a laid-out view.
        rows(rows, R.id.serialNumber, 2);
        rows.getLayoutManager().findViewByPosition(row).performClick();
        return follow(list, MeasureDetailActivity.class);
    }

    private AuditActivity audit() {
        MeasureDetailActivity detail = detail(1);
        click(detail, R.id.audit);
        AuditActivity audit = follow(detail, AuditActivity.class);
        RecyclerView nodes = audit.findViewById(R.id.recyclerView);
        // Checks that the three audit nodes are listed in order and that the audit is still
        // running before a test acts on it.
        assertEquals(Arrays.asList("施工单位", "项目部", "监理单位"), rows(nodes, R.id.unit, 3));
        assertEquals("审核进行中", text(audit.getWindow().getDecorView(), R.id.tvStatus));
        return audit;
    }

    private JsonObject metering(String id) {
        // Finds a stored metering by id; `get()` throws if the id is absent.
        return server.records("meterings").stream().filter(m -> id.equals(m.get("id").getAsString())).findFirst().get();
    }

    private static JsonObject node(JsonObject metering, int i) {
        return metering.getAsJsonArray("nodes").get(i).getAsJsonObject();
    }

    private JsonObject last(String collection) {
        // Returns the most recently added record of a collection.
        return server.records(collection).get(server.records(collection).size() - 1);
    }
}
