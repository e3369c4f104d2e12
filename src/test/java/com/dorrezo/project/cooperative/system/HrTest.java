/*
 * Robolectric tests of the leave screens, run against a stubbed server whose stored records the
 * tests read back through server.records after each action. Each test starts from
 * LeaveRecordActivity, opened with openTile for the same account and the RYGL-QJD tile. From
 * there, follow picks up the ApplyLeaveActivity or LeaveDetailActivity that a tap starts.
 * Asynchronous results are awaited with waitFor conditions on adapter counts, view text, request
 * counts or toasts. The private helpers read the leave flag's source resource, force a
 * RecyclerView to lay out so that a row view exists, and find a stored leave by person id.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.hr.ApplyLeaveActivity;
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** Leave: my applications and those I approve, applying, approving, withdrawing. */
public class HrTest extends AppTestBase {

    /**
     * The same RecyclerView shows the user's own leaves first, and after rlUncheck is tapped it
     * shows the leaves this user reviews.
     */
    @Test
    public void myLeavesAndTheOnesIApproveAreListedApart() {
        LeaveRecordActivity list = openTile("13500000006", "he123456", "RYGL-QJD", LeaveRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the rows are only read once the adapter holds exactly
        // the two seeded leaves.
        waitFor("my two leaves", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("待审核", text(row(rows, 0), R.id.tag));
        assertEquals("审批人：钱总", text(row(rows, 0), R.id.name));
        assertEquals("已通过", text(row(rows, 1), R.id.tag));
        // Both header fields are read from the whole window and are expected to show 1 for this
        // account's seed.
        assertEquals("1", text(list.getWindow().getDecorView(), R.id.contractNumber));
        assertEquals("1", text(list.getWindow().getDecorView(), R.id.alterationNumber));
        click(list, R.id.rlUncheck);
        // Both lists hold two rows, so waiting on the item count could pass before the switch; the
        // wait uses row 0's submitter text instead.
        waitFor("the two I review", () -> "提交人：周八".equals(text(row(rows, 0), R.id.name)));
        assertEquals("待审核", text(row(rows, 0), R.id.tag));
        assertEquals("2天-病假", text(row(rows, 0), R.id.days));
        assertEquals("已通过", text(row(rows, 1), R.id.tag));
    }

    /**
     * Walks the whole application: position and approvers load, a two-day sick leave is picked, an
     * approver and one proof are added, and a submit without a reason is refused before the real
     * submit.
     */
    @Test
    public void applyingForLeaveCountsTheDaysAndSendsProofAndApprover() throws Exception {
        ApplyLeaveActivity apply = openLeaveApplication();
        View v = apply.getWindow().getDecorView();
        RecyclerView approvers = apply.findViewById(R.id.recyclerAudit);
        // The post text and the approver list arrive separately, so the wait needs both before the
        // dates are changed.
        waitFor("the post and its approvers", () -> "项目经理".equals(text(v, R.id.tv_leave_position))
                && approvers.getAdapter().getItemCount() == 1);
        assertEquals("公司领导", text(row(approvers, 0), R.id.tv_position));
        chooseSickLeaveOfTwoDays(apply);
        assertEquals("病假", text(v, R.id.tv_leave_type));
        // flag returns the mipmap id the drawable was built from, so the plain-leave icon is
        // checked by resource id.
        waitFor("a plain leave: within the limit, no 补假 on these days", () -> flag(apply) == R.mipmap.ic_leave_flag_qing);
        // rounds is an array so the lambda can increment it. Because of the short-circuit &&, it
        // only counts polls that already see three listAuditPerson calls. The wait ends on the
        // sixth such poll (rounds[0] becomes 6 > 5), which gives the last approver response time
        // to settle before the row is tapped.
        int[] rounds = {0};
        waitFor("the approvers for the dates", () -> calls("GET app.example/api/appLeave/listAuditPerson") == 3 && ++rounds[0] > 5);
        // Tapping the approver row opens a picker dialog, and 完成 confirms the choice shown in
        // tv_name.
        row(approvers, 0).performClick();
        tapDialog("完成");
        assertEquals("钱总", text(row(approvers, 0), R.id.tv_name));
        RecyclerView photos = apply.findViewById(R.id.mRecyclerViewPhoto);
        // Row 0 of the photo list starts the gallery pick. answerGallery hands back proof.jpg, and
        // an item count of 2 is taken as the proof being shown.
        row(photos, 0).performClick();
        answerGallery(apply, photo("proof.jpg"));
        waitFor("the proof shown", () -> photos.getAdapter().getItemCount() == 2);

        // The count is taken before submitting so the new leave can be fetched by index, whatever
        // the seed holds.
        int before = server.records("leaves").size();
        click(apply, R.id.btn_submit);
        // The first submit has no reason, so it must only raise this toast and store nothing.
        assertTrue(toasted("请填写请假理由"));
        type(apply, R.id.et_leave_reason, "孩子生病");
        click(apply, R.id.btn_submit);
        waitFor("the leave stored", () -> server.records("leaves").size() == before + 1);
        JsonObject leave = server.records("leaves").get(before);
        // Expected stored values: two days, leaveInstanceType "2", approver userId "605", and one
        // uploaded file.
        assertEquals("2", leave.get("leaveDays").getAsString());
        assertEquals("2", leave.get("leaveInstanceType").getAsString());
        assertEquals("605", leave.getAsJsonArray("reviewers").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(1, leave.getAsJsonArray("files").size());
        waitFor("申请成功，请等待审批", () -> toasted("申请成功，请等待审批"));
    }

    /**
     * Two proofs are picked, and the first file is deleted from disk before submitting. The leave
     * must still be stored, carrying only the file that uploaded.
     */
    @Test
    public void aLeaveIsStillSentWhenOneOfItsTwoProofsCannotBeUploaded() throws Exception {
        ApplyLeaveActivity apply = openLeaveApplication();
        View v = apply.getWindow().getDecorView();
        RecyclerView approvers = apply.findViewById(R.id.recyclerAudit);
        waitFor("the post and its approvers", () -> approvers.getAdapter().getItemCount() == 1);
        chooseSickLeaveOfTwoDays(apply);
        int[] rounds = {0};
        waitFor("the approvers for the dates", () -> calls("GET app.example/api/appLeave/listAuditPerson") == 3 && ++rounds[0] > 5);
        row(approvers, 0).performClick();
        tapDialog("完成");
        RecyclerView photos = apply.findViewById(R.id.mRecyclerViewPhoto);
        row(photos, 0).performClick();
        File gone = photo("gone.jpg");
        answerGallery(apply, gone);
        waitFor("the first proof shown", () -> photos.getAdapter().getItemCount() == 2);
        // Advances the main looper's clock by one second between the two gallery picks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The second pick is started from row 1.
        row(photos, 1).performClick();
        answerGallery(apply, photo("proof.jpg"));
        waitFor("the second proof shown", () -> photos.getAdapter().getItemCount() == 3);
        // delete() returning true also proves the picked file existed up to this point.
        assertTrue("the first proof is gone from the phone before it is sent", gone.delete());

        int before = server.records("leaves").size();
        type(apply, R.id.et_leave_reason, "孩子生病");
        click(apply, R.id.btn_submit);
        waitFor("the leave stored with the proof that went up", () -> server.records("leaves").size() == before + 1);
        // Two proofs were picked but only one file entry is stored.
        assertEquals(1, server.records("leaves").get(before).getAsJsonArray("files").size());
    }

    /** Opens the leave records from their tile and taps 请假申请. */
    private static ApplyLeaveActivity openLeaveApplication() {
        LeaveRecordActivity list = openTile("13500000006", "he123456", "RYGL-QJD", LeaveRecordActivity.class);
        click(list, R.id.tv_apply_leave);
        // follow returns the ApplyLeaveActivity that the tap on tv_apply_leave started from the
        // list.
        return follow(list, ApplyLeaveActivity.class);
    }

    /** Picks 病假, today as the start and the next end the pickers offer, which the screen counts as two days. */
    private static void chooseSickLeaveOfTwoDays(ApplyLeaveActivity apply) {
        View v = apply.getWindow().getDecorView();
        click(apply, R.id.tv_leave_type);
        waitFor("the leave types", () -> !dialogViews(android.widget.NumberPicker.class).isEmpty());
        // Index 1 of the type picker's first column is the type that the apply test later reads as
        // 病假.
        turn(columns().get(0), 1);
        tapDialog("完成");
        click(apply, R.id.tv_start_time);
        // The start picker is confirmed untouched, so the start stays at its default.
        tapDialog("完成");
        click(apply, R.id.tv_end_time);
        List<android.widget.NumberPicker> c = columns();
        // The end picker's first column moves one step past its current value and its second
        // column is set to 1. The screen's count of this span is then awaited as 2天.
        turn(c.get(0), c.get(0).getValue() + 1);
        turn(c.get(1), 1);
        tapDialog("完成");
        waitFor("the counted days", () -> "2天".equals(text(v, R.id.tv_leave_diff)));
    }

    /**
     * A reviewer opens a waiting leave from the review list, sees the over-limit warning and flag,
     * approves it, and the stored state and toast are checked.
     */
    @Test
    public void aReviewerOpensALeaveAndApprovesIt() {
        LeaveRecordActivity list = openTile("13500000006", "he123456", "RYGL-QJD", LeaveRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("my leaves first", () -> rows.getAdapter().getItemCount() == 2);
        click(list, R.id.rlUncheck);
        // The wait checks the count and row 0's submitter together, because the count alone is 2
        // in both lists.
        waitFor("the leave waiting for me", () -> rows.getAdapter().getItemCount() == 2 && "提交人：周八".equals(text(row(rows, 0), R.id.name)));
        row(rows, 0).performClick();
        LeaveDetailActivity detail = follow(list, LeaveDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitFor("the leave's detail", () -> "周八".equals(text(v, R.id.tv_leave_person)));
        assertEquals("发烧就医", text(v, R.id.tv_leave_reason));
        assertEquals("2天", text(v, R.id.tv_leave_diff));
        // The limit text, the tips and the over flag together show the week's limit as exceeded
        // for this leave.
        assertEquals("his passed leave of that week counts first", View.VISIBLE, detail.findViewById(R.id.tv_leave_limit).getVisibility());
        assertEquals("本周请假超出每周3天的限额", text(v, R.id.tv_leave_tips));
        assertEquals(R.mipmap.ic_leave_flag_over, flag(detail));
        // The approve and reject bar is shown to the reviewer; the withdraw test expects it GONE
        // on the user's own leave.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottoms).getVisibility());
        click(detail, R.id.tv_leave_pass);
        // Passing asks for confirmation in a dialog, and its sure button sends the approval.
        tapDialog(R.id.sure);
        // state "1" on the stored leave of person 602 marks it approved.
        waitFor("the approval stored", () -> "1".equals(leaveOf("602").get("state").getAsString()));
        waitFor("操作成功", () -> toasted("操作成功"));
        waitFor("the detail closed", detail::isFinishing);
    }

    /**
     * Row 0 of the user's own list is the waiting leave. Its detail offers 撤回 instead of the
     * review bar, and withdrawing sets the stored state to "3".
     */
    @Test
    public void iWithdrawMyOwnWaitingLeave() {
        LeaveRecordActivity list = openTile("13500000006", "he123456", "RYGL-QJD", LeaveRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("my leaves", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        LeaveDetailActivity detail = follow(list, LeaveDetailActivity.class);
        waitFor("the withdraw button", () -> "撤回".equals(text(detail.getWindow().getDecorView(), R.id.button_forward)));
        assertEquals(View.GONE, detail.findViewById(R.id.bottoms).getVisibility());
        assertEquals("a 补假 covers its day", R.mipmap.ic_leave_flag_bu, flag(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_leave_limit).getVisibility());
        click(detail, R.id.button_forward);
        waitFor("the leave withdrawn", () -> "3".equals(leaveOf("601").get("state").getAsString()));
        waitFor("撤回成功", () -> toasted("撤回成功"));
        // The list refreshes after the withdrawal, and row 0's tag changes to 已撤销.
        waitFor("the list refreshed", () -> "已撤销".equals(text(row(rows, 0), R.id.tag)));
    }

    // Helpers.

    /** The stored leave of this person that started waiting in the seed (the first of theirs). */
    private JsonObject leaveOf(String peopleId) {
        // findFirst().get() throws when no stored leave has this peopleId, so an unknown id fails
        // the test at this line.
        return server.records("leaves").stream().filter(l -> peopleId.equals(l.get("peopleId").getAsString())).findFirst().get();
    }

    /**
     * Returns the resource id the flag ImageView's drawable was created from, or 0 when no
     * drawable is set, so the comparisons fail instead of throwing.
     */
    private static int flag(Activity screen) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) screen.findViewById(R.id.iv_leave_flag)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static View row(RecyclerView list, int position) {
        // Idling first applies pending adapter updates. The fixed 1080x4000 layout then creates
        // view holders; without it, findViewHolderForAdapterPosition returns null and itemView
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
