/*
 * Exercises the change-management function (SGXZ-BGGL) from its overview through the list, detail,
 * audit, audit log and revision history. Each step checks the screen text and the changeRequests
 * records on the inherited server. Most tests start in detail(), which opens the list tab and
 * clicks a row; audit() builds on it to open the audit screen for the first change. Edits made in
 * dialogs are checked twice: once on screen and once in the stored record that change() reads
 * back. The tall screen set by @Config gives the lists room to lay out their rows, so
 * findViewByPosition finds them.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeAuditActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.RevisedRecordsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.AuditLogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 变更管理 (SGXZ-BGGL): overview and list, detail edits and attachments, audit, revision history. */
@Config(qualifiers = "w360dp-h2000dp")
public class ChangeManagerTest extends AppTestBase {

    @Test
    public void theOverviewSumsTheProjectsChangesAndTheListMarksMine() {
        ChangeManagerListActivity screen = openFunction("SGXZ-BGGL", ChangeManagerListActivity.class);
        View v = screen.getWindow().getDecorView();
        // The overview shows 30000 of change against 128860000 of contract money. 30000 /
        // 128860000 is about 0.000233, which matches the 0.02% shown with two decimals.
        waitFor("the overview", () -> "128860000".equals(text(v, R.id.contractMoney)));
        assertEquals("2", text(v, R.id.contractNumber));
        assertEquals("30000", text(v, R.id.changeMoney));
        assertEquals("0.02%", text(v, R.id.percentNumber));
        assertEquals("1", text(v, R.id.auditingNumber));
        assertEquals("1", text(v, R.id.auditedNumber));
        assertEquals("1", text(v, R.id.myNumber));
        // The badge is waited for separately from the figures above, so it may fill in later
        // without failing the test.
        waitFor("the badge", () -> "1".equals(text(v, R.id.managerNumber)));

        RecyclerView rows = list(screen);
        assertEquals(Arrays.asList("审核进行中", "审核已完结"), rows(rows, R.id.checkState, 2));
        assertEquals("共2条变更记录", text(v, R.id.recordNumber));
        // Only the first change carries the myCheck marker, and it lists two attachments.
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.myCheck).getVisibility());
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.myCheck).getVisibility());
        assertEquals("2个", text(rows.getLayoutManager().findViewByPosition(0), R.id.materials));
    }

    @Test
    public void theDetailEditsTheAmountAndAFieldAndOpensAnAttachment() {
        ChangeManagerDetailActivity detail = detail(0);
        View v = detail.getWindow().getDecorView();
        assertEquals("128020000", text(v, R.id.beforChange));
        // The amount dialog takes the new change amount. 128020000 before plus 25000 gives
        // 128,025,000.00 after, shown with thousands separators and two decimals, while the amount
        // row itself reads ¥ 25000.
        click(detail, R.id.productionEdit);
        ((EditText) dialogView(R.id.textVersions)).setText("25000");
        dialogView(R.id.sure).performClick();
        waitFor("the new amount", () -> "128,025,000.00".equals(text(v, R.id.afterChange)));
        assertEquals("¥ 25000", text(v, R.id.production));
        assertEquals("25000", change("c1").get("changeAmount").getAsString());

        // The reason row's edit button opens the same dialog, prefilled with the stored reason.
        // The saved text must reach the server record first and then the row's own text.
        detail.findViewById(R.id.stlReason).findViewById(android.R.id.button1).performClick();
        EditText reason = (EditText) dialogView(R.id.textVersions);
        assertEquals("地下水位高于勘察报告", reason.getText().toString());
        reason.setText("地下水位高于勘察报告，需降水");
        dialogView(R.id.sure).performClick();
        waitFor("the reason", () -> "地下水位高于勘察报告，需降水".equals(change("c1").get("reason").getAsString()));
        waitFor("the reason shown", () -> "地下水位高于勘察报告，需降水".equals(
                text(detail.findViewById(R.id.stlReason), android.R.id.content)));

        // File access is allowed on the screen before the attachment is opened. Clicking the first
        // attachment must then request it from the files path.
        allowFileAccess(detail);
        RecyclerView files = detail.findViewById(R.id.rv_fj_list);
        assertEquals(Arrays.asList("降水井布置图.pdf", "水位观测记录.pdf"), rows(files, R.id.attachHint, 2));
        files.getLayoutManager().findViewByPosition(0).findViewById(R.id.attach).performClick();
        waitFor("the download", () -> called("GET app.example/files/cost/"));
    }

    @Test
    public void aFinishedChangeCannotBeEdited() {
        // The second change is finished, so its audit button only offers to view details, and both
        // the amount and note edit buttons are hidden.
        ChangeManagerDetailActivity detail = detail(1);
        assertEquals("查看审核详情", text(detail.getWindow().getDecorView(), R.id.audit));
        assertEquals(View.GONE, detail.findViewById(R.id.productionEdit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.stlNote).findViewById(android.R.id.button1).getVisibility());
    }

    @Test
    public void passingToTheNextAuditorNeedsAChoiceAndAPerson() {
        ChangeAuditActivity audit = audit();
        // Pressing pass with no result chosen, and then with the next-step option chosen but
        // nobody picked, only shows toasts and never calls auditNext.
        click(audit, R.id.pass);
        assertEquals("请选择审核结果", latestToast());
        ((android.widget.RadioButton) audit.findViewById(R.id.rbNext)).setChecked(true);
        click(audit, R.id.pass);
        assertEquals("请选择下级审核人", latestToast());
        assertFalse(called("GET app.example/api/app/auditNext"));

        // The picker lists three groups. Group 0 is expanded first so that its child 1 has a flat
        // list position at which it can be clicked.
        click(audit, R.id.ivAddPerson);
        SelectPersonActivity picker = follow(audit, SelectPersonActivity.class);
        ExpandableListView people = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 3);
        people.expandGroup(0);
        int flat = people.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        people.performItemClick(people.getExpandableListAdapter().getChildView(0, 1, false, null, people), flat, 1);
        // The picker's result is delivered back to the audit screen by hand, and the chosen
        // person's name then fills the auditor field.
        shadowOf(audit).receiveResult(new Intent(audit, SelectPersonActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("王五", text(audit.getWindow().getDecorView(), R.id.tvAuditor));
        type(audit, R.id.etPassSuggest, "同意，请王五复核");
        click(audit, R.id.pass);
        // A successful hand-over closes the screen and stores 301 as the next auditor. It also
        // adds a second trail entry holding the result text and the typed remark.
        waitFor("the hand-over", () -> "审核成功".equals(latestToast()));
        assertTrue(audit.isFinishing());
        JsonObject c1 = change("c1");
        assertEquals("301", c1.get("auditUserId").getAsString());
        JsonObject step = c1.getAsJsonArray("trail").get(1).getAsJsonObject();
        assertEquals("通过并提交王五", step.get("auditResult").getAsString());
        assertEquals("同意，请王五复核", step.get("auditRemark").getAsString());
    }

    @Test
    public void rejectingEndsTheChangeAndTheAuditLogShowsIt() {
        ChangeAuditActivity audit = audit();
        // Choosing not to pass hides the next-step choice, so pressing pass rejects at once
        // without further input.
        click(audit, R.id.ctvUnPass);
        assertEquals(View.GONE, audit.findViewById(R.id.rgGroup).getVisibility());
        click(audit, R.id.pass);
        waitFor("the rejection", () -> "驳回成功".equals(latestToast()));
        // A rejection stores the 不通过 result and clears the next auditor to an empty string.
        JsonObject c1 = change("c1");
        assertEquals("不通过", c1.get("result").getAsString());
        assertEquals("", c1.get("auditUserId").getAsString());

        // The same intent, now with isMyCheck false, reopens the audit screen read-only: the
        // status shows the rejection and the audit panel is hidden. putExtra returns that same
        // intent, so the first screen's intent changes too.
        ChangeAuditActivity again = org.robolectric.Robolectric.buildActivity(ChangeAuditActivity.class,
                audit.getIntent().putExtra("isMyCheck", false)).setup().get();
        waitFor("the status", () -> "当前状态：审核驳回".equals(text(again.getWindow().getDecorView(), R.id.tvStatus)));
        assertEquals(View.GONE, again.findViewById(R.id.rlAudit).getVisibility());
        // The audit log lists the submission and then the rejection. The rejection was made
        // without a remark, and its remark dialog shows the hint 无.
        click(again, R.id.contract);
        AuditLogActivity log = follow(again, AuditLogActivity.class);
        RecyclerView rows = log.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("提交", "不通过"), rows(rows, R.id.status, 2));
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.reason).performClick();
        assertEquals("无", ((android.widget.TextView) dialogView(R.id.textVersions)).getHint().toString());
    }

    @Test
    public void theRevisionHistoryListsEachEdit() {
        ChangeManagerDetailActivity detail = detail(0);
        // The note is edited and saved, and the history then lists two edits of the note field.
        // The edit made here is row 1, with the new text after and 无 before.
        detail.findViewById(R.id.stlNote).findViewById(android.R.id.button1).performClick();
        ((EditText) dialogView(R.id.textVersions)).setText("施工前报监理");
        dialogView(R.id.sure).performClick();
        waitFor("the note", () -> "施工前报监理".equals(change("c1").get("remarks").getAsString()));
        click(detail, R.id.button_forward);
        RevisedRecordsActivity history = follow(detail, RevisedRecordsActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("王五修改了\"备注\"", "张工修改了\"备注\""), rows(rows, R.id.tvUpdateContent, 2));
        assertEquals("施工前报监理", text(rows.getLayoutManager().findViewByPosition(1), R.id.tvAfter));
        assertEquals("无", text(rows.getLayoutManager().findViewByPosition(1), R.id.tvBefore));
    }

    private static RecyclerView list(ChangeManagerListActivity screen) {
        // The list sits behind a tab, so after the click the test waits until recycler_view can be
        // found.
        click(screen, R.id.llList);
        waitFor("the list tab", () -> screen.findViewById(R.id.recycler_view) != null);
        return screen.findViewById(R.id.recycler_view);
    }

    private ChangeManagerDetailActivity detail(int row) {
        ChangeManagerListActivity screen = openFunction("SGXZ-BGGL", ChangeManagerListActivity.class);
        RecyclerView rows = list(screen);
        // Called so that both rows are in place before one is clicked; the texts it returns are
        // not used.
        rows(rows, R.id.number, 2);
        rows.getLayoutManager().findViewByPosition(row).performClick();
        ChangeManagerDetailActivity detail = follow(screen, ChangeManagerDetailActivity.class);
        // Only two changes are seeded, so any row other than 0 is taken to be the second one. The
        // detail must show that row's number before it is returned.
        String no = row == 0 ? "BG-2025-001" : "BG-2025-002";
        waitFor("the detail", () -> no.equals(text(detail.getWindow().getDecorView(), R.id.changeNO)));
        return detail;
    }

    private ChangeAuditActivity audit() {
        ChangeManagerDetailActivity detail = detail(0);
        // Row 0 is still under audit, so its detail offers to start the audit. The audit screen
        // then shows one step so far and the in-progress status.
        assertEquals("开始审核", text(detail.getWindow().getDecorView(), R.id.audit));
        click(detail, R.id.audit);
        ChangeAuditActivity audit = follow(detail, ChangeAuditActivity.class);
        RecyclerView flow = audit.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("赵六"), rows(flow, R.id.name, 1));
        assertEquals("当前状态：审核进行中", text(audit.getWindow().getDecorView(), R.id.tvStatus));
        return audit;
    }

    private JsonObject change(String id) {
        // Finds the stored change by its id. get() throws NoSuchElementException when no change
        // has that id.
        return server.records("changeRequests").stream().filter(m -> id.equals(m.get("id").getAsString())).findFirst().get();
    }
}
