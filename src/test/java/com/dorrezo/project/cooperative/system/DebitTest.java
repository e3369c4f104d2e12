/*
 * Exercises the price-review function: a list with status tabs and counts, an audit screen with
 * its log and pass or reject dialogs, and a screen that forwards a review to the next reviewer.
 * Each audit test goes through audit(), which opens the list, keeps it in the list field and opens
 * the first review. Outcomes are then checked against the server's stored record for review p1 via
 * review(), reading its result, next auditor and second trail entry.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.DebitAuditActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.DebitListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.NextPersonActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 核价管理 (SGXZ-HJGL): price reviews by status tab, audit with log, pass or reject, forward to the next reviewer. */
@Config(qualifiers = "w360dp-h2000dp")
public class DebitTest extends AppTestBase {

    @Test
    public void theTabsFilterTheReviewsByStatusAndCountThem() {
        DebitListActivity list = openFunction("SGXZ-HJGL", DebitListActivity.class);
        View v = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // One row per review, three in all; the header counts agree: two waiting plus one done
        // make the 3 records.
        assertEquals(Arrays.asList("待我审核", "审核进行中", "完成审核"), rows(rows, R.id.typeName, 3));
        assertEquals("共3条记录", text(v, R.id.title));
        assertEquals("待审核(2) 已审核(1)", text(v, R.id.number));
        assertEquals("1", text(v, R.id.alterationNumber));
        assertEquals("2", text(v, R.id.checkingTextNumber));
        // Only the first row, the review awaiting the user, is checked for a visible check mark.
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.check).getVisibility());

        // Each tab narrows the rows: waiting-for-me shows one, in progress two, done one, and the
        // all tab brings back three.
        click(list, R.id.rlUncheck);
        assertEquals(Arrays.asList("赵六"), rows(rows, R.id.money, 1));
        click(list, R.id.rlChecking);
        assertEquals(Arrays.asList("赵六", "王五"), rows(rows, R.id.money, 2));
        click(list, R.id.rlChecked);
        assertEquals(Arrays.asList("季度核价"), rows(rows, R.id.gist, 1));
        click(list, R.id.rlAll);
        rows(rows, R.id.money, 3);

        // A row's agreement link opens its attachments, where the two files are listed and the
        // contract name is hidden.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rlAgreement).performClick();
        AttachmentActivity files = follow(list, AttachmentActivity.class);
        assertEquals(Arrays.asList("钢筋询价单.pdf", "钢筋发票.pdf"), rows(files.findViewById(R.id.recyclerView), R.id.fileName, 2));
        assertEquals(View.GONE, files.findViewById(R.id.contractName).getVisibility());
    }

    @Test
    public void passingEndsTheReviewAndTheListReloads() {
        DebitAuditActivity audit = audit();
        // Pass opens a dialog with an opinion field; the text typed there is stored as the option
        // of the second trail entry, beside the auditor's name.
        click(audit, R.id.pass);
        ((EditText) dialogView(R.id.textVersions)).setText("价格合理");
        dialogView(R.id.sure).performClick();
        waitFor("the approval", () -> "审核成功".equals(latestToast()));
        assertTrue(audit.isFinishing());
        JsonObject p1 = review("p1");
        assertEquals("通过", p1.get("result").getAsString());
        JsonObject step = p1.getAsJsonArray("trail").get(1).getAsJsonObject();
        assertEquals("张工", step.get("checkUser").getAsString());
        assertEquals("价格合理", step.get("option").getAsString());

        // Returning RESULT_OK to the list makes it reload: one fewer waiting, one more done, and
        // the first row now shown as done.
        shadowOf(list).receiveResult(new Intent(list, DebitAuditActivity.class), Activity.RESULT_OK, null);
        waitFor("the counts", () -> "待审核(1) 已审核(2)".equals(text(list.getWindow().getDecorView(), R.id.number)));
        assertEquals(Arrays.asList("完成审核", "审核进行中", "完成审核"), rows(list.findViewById(R.id.recyclerView), R.id.typeName, 3));
    }

    @Test
    public void rejectingWithNoOpinionSendsNone() {
        DebitAuditActivity audit = audit();
        click(audit, R.id.reject);
        // Rejecting with the opinion left empty stores the placeholder 无 as the option instead of
        // an empty value.
        dialogView(R.id.sure).performClick();
        waitFor("the rejection", () -> audit.isFinishing());
        JsonObject p1 = review("p1");
        assertEquals("不通过", p1.get("result").getAsString());
        assertEquals("无", p1.getAsJsonArray("trail").get(1).getAsJsonObject().get("option").getAsString());
    }

    @Test
    public void forwardingNeedsTheNextReviewerAndHandsTheReviewOn() {
        DebitAuditActivity audit = audit();
        click(audit, R.id.next);
        NextPersonActivity next = follow(audit, NextPersonActivity.class);
        waitFor("the reviewers", () -> called("GET app.example/api/app/checkUserOfRecipientVisa"));
        // Passing before a reviewer is chosen only toasts, and no audit request reaches the
        // server.
        click(next, R.id.pass);
        assertEquals("请选择下一审核人员", latestToast());
        assertFalse(called("GET app.example/api/app/auditOfReviewPrice"));

        click(next, R.id.selectPerson);
        RecyclerView people = (RecyclerView) dialogView(R.id.projectRecyclerView);
        // The reviewer dialog lists four people, the current user left out.
        waitFor("the people but me", () -> people.getChildCount() == 4);
        assertEquals("王五", text(people.getChildAt(0), R.id.title));
        people.getChildAt(0).findViewById(R.id.title).performClick();
        assertEquals("王五", text(next.getWindow().getDecorView(), R.id.person));
        type(next, R.id.suggest, "请王五复核");
        click(next, R.id.pass);
        waitFor("the hand-over", () -> "审核成功".equals(latestToast()));
        assertTrue(next.isFinishing());
        JsonObject p1 = review("p1");
        // The chosen reviewer's id 301 is stored as the review's auditUserId, and the typed
        // suggestion becomes the trail entry's option.
        assertEquals("301", p1.get("auditUserId").getAsString());
        assertEquals("请王五复核", p1.getAsJsonArray("trail").get(1).getAsJsonObject().get("option").getAsString());

        // Once the forward screen returns OK, the audit screen finishes as well.
        shadowOf(audit).receiveResult(new Intent(audit, NextPersonActivity.class), Activity.RESULT_OK, new Intent());
        assertTrue(audit.isFinishing());
    }

    /**
     * Set by audit() so a test can later deliver a result to the list that opened the audit
     * screen; null until audit() has run.
     */
    private DebitListActivity list;

    /**
     * Opens the first review and checks its starting state: a two-entry log (submitted, then
     * pending), the title, the waiting status and a visible audit bar.
     */
    private DebitAuditActivity audit() {
        list = openFunction("SGXZ-HJGL", DebitListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows(rows, R.id.typeName, 3);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        DebitAuditActivity audit = follow(list, DebitAuditActivity.class);
        View v = audit.getWindow().getDecorView();
        RecyclerView log = audit.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("提交", "待审核"), rows(log, R.id.state, 2));
        assertEquals("标题：二层钢筋材料核价", text(v, R.id.number));
        assertEquals("待我审核", text(v, R.id.tv_state));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlAudit).getVisibility());
        return audit;
    }

    /**
     * Picks the stored review whose id matches; get() throws if no record has that id.
     */
    private JsonObject review(String id) {
        return server.records("priceReviews").stream().filter(m -> id.equals(m.get("id").getAsString())).findFirst().get();
    }
}
