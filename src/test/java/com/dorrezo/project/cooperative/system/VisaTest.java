/*
 * Exercises recipient visas as a test user who signs in and taps the 收方签证 home tile, checking
 * results on screen and in the test server's visas and visaTrail collections. Each audit test
 * opens visa v1, the list's second row, through openAudit, which takes the intent the list started
 * for a result and builds VisaAuditActivity from it. Passing and rejecting both go through the
 * shared opinion dialog and end with the audit finishing. Handing on goes through
 * NextPersonActivity, built the same way from the audit's intent, and the audit finishes only once
 * RESULT_OK is fed back to it.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.NextPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaAuditActivity;
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Recipient visas: the list with its counters, the audit with its log, pass or reject, and the next approver. */
public class VisaTest extends AppTestBase {

    @Test
    public void theListShowsTheProjectsVisasWithTheirCounters() {
        VisaListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Three visas show before any filter; the header splits them two waiting and one audited,
        // and the two counter views repeat that as 1 and 2.
        waitFor("the visas", () -> dataSize(rows) == 3);
        View decor = list.getWindow().getDecorView();
        assertEquals("共3条记录", text(decor, R.id.title));
        assertEquals("待审核(2) 已审核(1)", text(decor, R.id.number));
        assertEquals("1", text(decor, R.id.alterationNumber));
        assertEquals("2", text(decor, R.id.checkingTextNumber));
        assertEquals("审核进行中", text(rowOf(rows, 0), R.id.state));
        assertEquals("待我审核", text(rowOf(rows, 1), R.id.state));
        // Row 1, the visa waiting for this user, shows its start and end dates joined by a tilde.
        assertEquals("2025-03-01 ~ 2025-03-10", text(rowOf(rows, 1), R.id.materials));

        // The uncheck tab narrows the list to the single visa waiting for this user; it reloads,
        // hence the wait.
        click(list, R.id.rlUncheck);
        waitFor("the one waiting for me", () -> dataSize(rows) == 1);
        assertEquals("土方签证", text(rowOf(rows, 0), R.id.agreement));
        // Tapping the agreement area opens the visa's attachments, whereas a tap on the whole row
        // opens the audit, as openAudit does.
        rowOf(rows, 0).findViewById(R.id.rlAgreement).performClick();
        AttachmentActivity files = follow(list, AttachmentActivity.class);
        RecyclerView attached = files.findViewById(R.id.recyclerView);
        waitFor("the visa's files", () -> dataSize(attached) == 1);
        assertEquals("土方签证单.pdf", text(rowOf(attached, 0), R.id.fileName));
    }

    @Test
    public void theAuditShowsTheLogAndPassingEndsIt() {
        VisaListActivity list = openList();
        VisaAuditActivity audit = openAudit(list);
        RecyclerView log = audit.findViewById(R.id.recyclerView);
        // The log lists 王五's earlier approval with its opinion first, then the pending step.
        waitFor("the log", () -> dataSize(log) == 2);
        assertEquals("王五", text(rowOf(log, 0), R.id.name));
        assertEquals("通过", text(rowOf(log, 0), R.id.result));
        assertEquals("工程量属实", text(rowOf(log, 0), R.id.content));
        assertEquals("待审核", text(rowOf(log, 1), R.id.result));
        assertEquals("待我审核", text(audit.getWindow().getDecorView(), R.id.tv_state));
        click(audit, R.id.pass);
        opinion("同意签证");
        // The audit finishes once the server accepts, so isFinishing is the completion signal
        // waited on before reading toast and records.
        waitFor("passed", audit::isFinishing);
        assertEquals("审核成功", latestToast());
        // Passing finishes the visa outright, whereas handing on in the next-approver test leaves
        // it doing.
        assertEquals("finished", visa("v1").get("status").getAsString());
        JsonObject trail = last("visaTrail");
        assertEquals("同意签证", trail.get("option").getAsString());
        assertEquals("通过", trail.get("result").getAsString());
    }

    @Test
    public void rejectingAVisaStoresTheRejection() {
        VisaListActivity list = openList();
        VisaAuditActivity audit = openAudit(list);
        waitFor("the log", () -> dataSize(audit.findViewById(R.id.recyclerView)) == 2);
        click(audit, R.id.reject);
        // An empty opinion is accepted for a rejection and stored in the trail as 无.
        opinion("");
        waitFor("rejected", audit::isFinishing);
        assertEquals("驳回成功", latestToast());
        assertEquals("rejected", visa("v1").get("status").getAsString());
        assertEquals("无", last("visaTrail").get("option").getAsString());
    }

    @Test
    public void theNextApproverMustBeChosenAndGetsTheVisa() {
        VisaListActivity list = openList();
        VisaAuditActivity audit = openAudit(list);
        click(audit, R.id.next);
        // Next starts NextPersonActivity for a result; the intent is taken from the shadow and
        // built by hand, as nothing is launched for real.
        ShadowActivity.IntentForResult asked = shadowOf(audit).getNextStartedActivityForResult();
        NextPersonActivity next = Robolectric.buildActivity(NextPersonActivity.class, asked.intent).setup().get();
        // The trail size before choosing, so the refused submit can be shown to write nothing.
        int trail = server.records("visaTrail").size();
        click(next, R.id.pass);
        assertEquals("请选择下一审核人员", latestToast());
        assertEquals(trail, server.records("visaTrail").size());

        click(next, R.id.selectPerson);
        // A one-slot array lets the lambda keep the dialog's list as it finds it, since a lambda
        // captures only effectively final locals.
        RecyclerView[] people = new RecyclerView[1];
        // The approver picker is found among the shown dialogs and waited on until a showing one
        // holds all five approvers.
        waitFor("the approvers", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (people[0] = d.findViewById(R.id.projectRecyclerView)) != null && dataSize(people[0]) == 5));
        // Picking row 1, 王五, fills the person field; after submitting, the visa's checkUserId
        // becomes 301.
        rowOf(people[0], 1).findViewById(R.id.title).performClick();
        assertEquals("王五", text(next.getWindow().getDecorView(), R.id.person));
        type(next, R.id.suggest, "请王五复核");
        click(next, R.id.pass);
        waitFor("handed on", next::isFinishing);
        assertEquals("已提交下一审核人", latestToast());
        assertEquals("301", visa("v1").get("checkUserId").getAsString());
        assertEquals("doing", visa("v1").get("status").getAsString());
        assertEquals("请王五复核", last("visaTrail").get("option").getAsString());
        // Activities built separately are not linked, so the result is handed to the audit's
        // shadow directly; RESULT_OK makes the audit finish.
        shadowOf(audit).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(audit.isFinishing());
    }

    // Helpers.

    private VisaListActivity openList() {
        // Signs in as the test user and taps the 收方签证 tile, returning the VisaListActivity it
        // opens.
        return follow(tapHomeTile("13300000013", "sun12345", "收方签证"), VisaListActivity.class);
    }

    /** Opens the visa waiting for the user (土方签证) from the list. */
    private static VisaAuditActivity openAudit(VisaListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the visas", () -> dataSize(rows) == 3);
        rowOf(rows, 1).performClick();
        // The list starts the audit for a result; its intent must carry v1 before
        // VisaAuditActivity is built from it.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        Intent intent = asked.intent;
        assertEquals("v1", intent.getStringExtra("recipientVisaId"));
        return Robolectric.buildActivity(VisaAuditActivity.class, intent).setup().get();
    }

    private static void opinion(String words) {
        // The dialog is reached through its text field; empty words submit no opinion.
        View d = dialogView(R.id.textVersions).getRootView();
        ((EditText) d.findViewById(R.id.textVersions)).setText(words);
        d.findViewById(R.id.sure).performClick();
    }

    private JsonObject visa(String id) {
        // Null when no visa has the id, which the callers' get then turns into a
        // NullPointerException.
        return server.records("visas").stream().filter(v -> v.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private JsonObject last(String collection) {
        List<JsonObject> l = server.records(collection);
        // The last record is taken as the newest; an empty collection throws
        // IndexOutOfBoundsException, because size() - 1 is -1.
        return l.get(l.size() - 1);
    }
}
