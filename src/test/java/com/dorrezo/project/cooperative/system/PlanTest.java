/*
 * Drives the plan and progress screens the way a user would and checks both what they show and
 * what the test server stores. Each test logs in through `home`, then opens a function by its code
 * from the home screen. It taps, types and chooses in dialogs, waits for lists to settle, and then
 * reads the server's stored records by position. The helpers at the end share one pattern: each
 * pokes at views only after a wait confirms that the fragment, row or detail screen is ready.
 * `PmTest.texts`, `opened` and `asked` are reused from the sibling test class.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.AddMilepostActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.AddProjectProgressActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.MilePostFragment;
import com.dorrezo.project.cooperative.system.ui.activity.plan.PlanFileFragment;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProgressDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectPlanActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectProgressActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Plans (milestones, plan files) and progress (list, form, detail, audit) from their tiles. */
public class PlanTest extends AppTestBase {

    /**
     * Runs before every test. Besides granting the permission, it registers an external storage
     * directory with the shadow environment, so a file downloaded for preview or opening has
     * somewhere to land.
     */
    @Before
    public void grantFiles() {
        // The user has granted the all-files access the downloads ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void thePlanScreenShowsTheMilestonesAndPlanFilesAndPreviewsThem() {
        // The function code opens the plan screen. Its first pager page is the milestones
        // fragment.
        ProjectPlanActivity plan = openFunction(home(), "JHJD-JHGL", ProjectPlanActivity.class);
        // `fragment` waits until the milestone fragment is resumed and has a view, so the list
        // lookup never hits a null root.
        RecyclerView milestones = fragment(plan, MilePostFragment.class).requireView().findViewById(R.id.recyclerView);
        // `texts` returns an empty string until every row is laid out, so this wait holds until
        // both milestone names are bound.
        waitFor("the milestones", () -> "基础完工,主体封顶".equals(PmTest.texts(milestones, R.id.tv_milepost_name)));
        assertEquals("已完成", text(rowAt(milestones, 0), R.id.tv_milepost_status));
        // Each milestone row nests its own list of attached files. This reaches the first
        // attachment of the first milestone.
        RecyclerView attached = rowAt(milestones, 0).findViewById(R.id.recycler_milepost_files);
        press(rowAt(attached, 0));
        // A PDF attachment is not shown in the app. It is handed to an outside viewer, and the
        // path's ending shows that the named file was the one downloaded.
        assertTrue(PmTest.opened(plan).getData().getPath().endsWith("总进度计划.pdf"));
        ((ViewPager) plan.findViewById(R.id.pager)).setCurrentItem(1);
        // After the pager has turned to its second page, the plan files fragment is awaited the
        // same way as the milestones.
        RecyclerView files = fragment(plan, PlanFileFragment.class).requireView().findViewById(R.id.recyclerView);
        waitFor("the plan files", () -> "总进度计划.pdf,进度横道图.png".equals(PmTest.texts(files, R.id.tv_file_name)));
        assertEquals("上传人：孙八", text(rowAt(files, 1), R.id.tv_file_creator));
        // An image row opens the in-app image viewer, while the PDF row pressed after it leaves
        // the app through a view intent.
        press(rowAt(files, 1));
        follow(plan, ImageLookActivity.class);
        press(rowAt(files, 0));
        assertTrue(PmTest.opened(plan).getData().getPath().endsWith("总进度计划.pdf"));
    }

    @Test
    public void aMilestoneIsAddedWithItsPhotoAndDocument() throws Exception {
        ProjectPlanActivity plan = openFunction(home(), "JHJD-JHGL", ProjectPlanActivity.class);
        press(fragment(plan, MilePostFragment.class).requireView().findViewById(R.id.tv_milepost_add));
        AddMilepostActivity add = follow(plan, AddMilepostActivity.class);
        // The state options come from the server. Waiting for that call means the state dialog
        // chosen later has options to list.
        waitFor("the states", () -> called("GET app.example/api/app/projectPlan/milepostState"));
        // An empty form is submitted first, so the required-field check is the first rule
        // exercised.
        press(add.findViewById(R.id.tv_submit));
        assertEquals("请填写必填项", latestToast());
        type(add, R.id.et_milepost_name, "地下室顶板");
        type(add, R.id.et_milepost_standard, "顶板验收合格");
        press(add.findViewById(R.id.ll_milepost_starttime));
        chooseDate(2025, 6, 1);
        press(add.findViewById(R.id.ll_milepost_endtime));
        chooseDate(2025, 7, 15);
        press(add.findViewById(R.id.ll_milepost_state));
        chooseInDialog("进行中");
        press(add.findViewById(R.id.tv_submit));
        // The names, standard, dates and state are all filled in, yet the submit is refused.
        // Choosing this state therefore makes the actual start time mandatory too.
        assertEquals("请选择实际开始时间", latestToast());
        press(add.findViewById(R.id.ll_milepost_real_starttime));
        chooseDate(2025, 6, 3);
        RecyclerView photos = add.findViewById(R.id.recycler_images);
        // The photo list starts with one cell, and tapping it opens the picker. After one upload
        // the count goes from 1 to 2, while the saved record carries only one image id.
        press(rowAt(photos, 0).findViewById(R.id.img));
        answerPicker(add, localFile("顶板.png"));
        waitFor("the photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        press(add.findViewById(R.id.iv_milepost_file_add));
        Intent pick = PmTest.asked(add).intent;
        // The document picker is answered directly with a file URI, standing in for the system's
        // file chooser.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("验收记录.pdf"))));
        RecyclerView documents = add.findViewById(R.id.recycler_files);
        waitFor("the document uploaded", () -> "验收记录.pdf".equals(PmTest.texts(documents, R.id.tv_milepost_file)));
        press(add.findViewById(R.id.tv_submit));
        waitFor("the milestone saved", add::isFinishing);
        // The list showed two milestones before the add, so the new one is the third stored
        // record, at index 2.
        JsonObject saved = server.records("milestones").get(2);
        assertEquals("地下室顶板", saved.get("name").getAsString());
        // The dialog's state is saved as the server's code rather than its label. The actual start
        // date is saved as year, month and day joined by dashes.
        assertEquals("2", saved.get("state").getAsString());
        assertEquals("2025-06-03", saved.get("actualStartTime").getAsString());
        assertEquals(1, saved.getAsJsonArray("imgIds").size());
        String doc = saved.getAsJsonArray("fileIds").get(0).getAsString();
        // `fileIds` holds ids into the files collection. The stream resolves the saved id back to
        // a file record and checks its name, proving the uploaded document is the one linked.
        assertEquals("验收记录.pdf", server.records("files").stream().filter(f -> f.get("id").getAsString().equals(doc)).findFirst().get().get("name").getAsString());
    }

    @Test
    public void aMilestoneIsEditedFromItsRow() {
        ProjectPlanActivity plan = openFunction(home(), "JHJD-JHGL", ProjectPlanActivity.class);
        RecyclerView milestones = fragment(plan, MilePostFragment.class).requireView().findViewById(R.id.recyclerView);
        waitFor("the milestones", () -> milestones.getAdapter().getItemCount() == 2);
        // The edit button on the second row opens the same form used for adding, prefilled from
        // that milestone.
        press(rowAt(milestones, 1).findViewById(R.id.tv_milepost_edit));
        AddMilepostActivity edit = follow(plan, AddMilepostActivity.class);
        assertEquals("主体封顶", ((EditText) edit.findViewById(R.id.et_milepost_name)).getText().toString());
        // The saved actual start time is read back asynchronously and shown in a long Chinese date
        // format. The record written at 121 keeps the dashed format.
        waitFor("the state read back", () -> "2025年04月03日".equals(text(edit.findViewById(android.R.id.content), R.id.tv_milepost_real_starttime)));
        type(edit, R.id.et_milepost_name, "主体结构封顶");
        press(edit.findViewById(R.id.tv_submit));
        waitFor("the change saved", edit::isFinishing);
        JsonObject saved = server.records("milestones").get(1);
        assertEquals("主体结构封顶", saved.get("name").getAsString());
        assertEquals("2025-04-03", saved.get("actualStartTime").getAsString());
        // The milestone count stays at two, so an edit updates the record in place rather than
        // adding a new one.
        assertEquals(2, server.records("milestones").size());
    }

    @Test
    public void theProgressListFiltersByCycle() {
        // This function code opens the progress list rather than the plan screen.
        ProjectProgressActivity list = openFunction(home(), "JHJD-JDGL", ProjectProgressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_progress);
        // Four records show unfiltered. The row indexes used below assume that full list, newest
        // first.
        waitFor("all progress", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("月进度20250501至20250531", text(rowAt(rows, 0), R.id.tv_progress_name));
        assertEquals("待提交", text(rowAt(rows, 1), R.id.tv_progress_audit));
        press(list.findViewById(R.id.tv_cycle_filter));
        // Choosing the weekly cycle reloads the list with only weekly entries. The second weekly
        // entry is still waiting for audit.
        chooseInDialog("周");
        waitFor("weekly progress", () -> "周进度20250512至20250518,周进度20250505至20250511".equals(PmTest.texts(rows, R.id.tv_progress_name)));
        assertEquals("待审核", text(rowAt(rows, 1), R.id.tv_progress_audit));
    }

    @Test
    public void theProgressFormStagesThenSubmitsWithItsApprovers() {
        ProjectProgressActivity list = openFunction(home(), "JHJD-JDGL", ProjectProgressActivity.class);
        press(list.findViewById(R.id.tv_progress_add));
        AddProjectProgressActivity form = follow(list, AddProjectProgressActivity.class);
        RecyclerView approvers = form.findViewById(R.id.recycler_audit);
        // The form has two audit posts. The first reads as unchosen until an approver is picked,
        // and the second comes with its approver already set.
        waitFor("the audit posts", () -> "请选择,吴十".equals(PmTest.texts(approvers, R.id.tv_audit_user)));
        type(form, R.id.et_progress_current_month, "7 层主体");
        // Staging stores a draft with only one field filled, so the required-field and approver
        // checks apply only to a full submit.
        press(form.findViewById(R.id.tv_staging));
        waitFor("the draft stored", form::isFinishing);
        // Stored records are read by position. The staged draft lands at index 5 and the submitted
        // one after it, at index 6.
        JsonObject draft = server.records("progress").get(5);
        assertEquals("1", draft.get("status").getAsString());
        assertEquals("7 层主体", draft.get("currentCyclePlan").getAsString());

        press(list.findViewById(R.id.tv_progress_add));
        AddProjectProgressActivity submit = follow(list, AddProjectProgressActivity.class);
        RecyclerView posts = submit.findViewById(R.id.recycler_audit);
        waitFor("the audit posts", () -> posts.getAdapter().getItemCount() == 2);
        press(submit.findViewById(R.id.ll_progress_state));
        chooseInDialog("正常");
        press(submit.findViewById(R.id.ll_progress_starttime));
        chooseDate(2025, 6, 1);
        press(submit.findViewById(R.id.ll_progress_endtime));
        chooseDate(2025, 6, 30);
        type(submit, R.id.et_progress_current_month, "7-8 层主体");
        type(submit, R.id.et_progress_current_month_rate, "完成 7 层");
        type(submit, R.id.et_progress_current_month_scheme, "增加塔吊班次");
        type(submit, R.id.et_progress_next_month, "9 层主体");
        press(submit.findViewById(R.id.tv_submit));
        // The submit is refused while any post still lacks an approver, even with every field
        // filled.
        assertEquals("请选择审核人员", latestToast());
        press(rowAt(posts, 0));
        chooseInDialog("郑一");
        press(submit.findViewById(R.id.tv_submit));
        waitFor("the progress submitted", submit::isFinishing);
        JsonObject sent = server.records("progress").get(6);
        // A full submit stores status "2", where the staged draft stored "1".
        assertEquals("2", sent.get("status").getAsString());
        assertEquals("2", sent.get("dateType").getAsString());
        // The approvers array keeps the order of the posts: the one picked here comes first and
        // the preset one second, each pairing a post id with a user id.
        assertEquals("[{\"postId\":\"p142\",\"userId\":\"1405\"},{\"postId\":\"p144\",\"userId\":\"1404\"}]", sent.get("approvers").toString());
    }

    @Test
    public void theProgressDetailShowsTheAuditHistory() {
        // Row 3 is the last of the four, newest first, and its audit is already finished.
        ProgressDetailActivity detail = openDetail(progressList(), 3);
        RecyclerView history = detail.findViewById(R.id.recycler_audit);
        waitFor("the history", () -> "通过".equals(PmTest.texts(history, R.id.tv_progress_audit_result)));
        assertEquals("总监理工程师：吴十", text(rowAt(history, 0), R.id.tv_progress_post_name));
        assertEquals("完成 3-4 层主体", text(detail.findViewById(android.R.id.content), R.id.tv_progress_current_month));
        // With no decision pending for this user, the pass and refuse buttons stay hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_audit).getVisibility());
    }

    @Test
    public void anApproverPassesOrRejectsTheProgressWaitingForThem() {
        ProjectProgressActivity list = progressList();
        // Row 2 waits for this user's decision, so its detail shows the audit buttons once the
        // record loads.
        ProgressDetailActivity week = openDetail(list, 2);
        waitFor("the audit buttons", () -> week.findViewById(R.id.ll_audit).getVisibility() == View.VISIBLE);
        // Pressing pass opens a dialog. The opinion is typed into its text field and confirmed
        // with its sure button.
        press(week.findViewById(R.id.tv_pass));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.textVersions)).setText("同意");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor("the audit stored", () -> called("POST app.example/api/app/projectProgress/audit"));
        // The success note is recognised by the confirm view that the latest dialog carries.
        waitFor("the success note", () -> ShadowDialog.getLatestDialog().findViewById(R.id.foot_ok) != null);
        // The stored record at index 1 is the one behind list row 2. Its first approver now holds
        // result "1" and the typed opinion.
        JsonObject passed = server.records("progress").get(1).getAsJsonArray("approvers").get(0).getAsJsonObject();
        assertEquals("1", passed.get("result").getAsString());
        assertEquals("同意", passed.get("opinion").getAsString());

        // The same list screen is reused, and row 0 is the monthly entry waiting for this user.
        ProgressDetailActivity month = openDetail(list, 0);
        waitFor("the audit buttons", () -> month.findViewById(R.id.ll_audit).getVisibility() == View.VISIBLE);
        press(month.findViewById(R.id.tv_refuse));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.textVersions)).setText("进度滞后需说明");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The wait is for the `result` key to appear, because the rejection is stored
        // asynchronously. A refusal records "0".
        waitFor("the rejection stored", () -> server.records("progress").get(3).getAsJsonArray("approvers").get(0).getAsJsonObject().has("result"));
        assertEquals("0", server.records("progress").get(3).getAsJsonArray("approvers").get(0).getAsJsonObject().get("result").getAsString());
        // Once a decision is made, the audit buttons are hidden, so the same user cannot decide
        // twice from this screen.
        waitFor("no second decision", () -> month.findViewById(R.id.ll_audit).getVisibility() == View.GONE);
    }

    // Helpers.

    private static MainActivity home() {
        // Logs in with a fixed test account and follows the login to the main screen. Each test
        // starts from there.
        return follow(submitLogin("13600000014", "chen1234"), MainActivity.class);
    }

    /**
     * Opens the progress list and returns it only after all four rows are counted, so callers can
     * address rows by index.
     */
    private static ProjectProgressActivity progressList() {
        ProjectProgressActivity list = openFunction(home(), "JHJD-JDGL", ProjectProgressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_progress);
        waitFor("all progress", () -> rows.getAdapter().getItemCount() == 4);
        return list;
    }

    /** Taps the list's row at this position (newest first) and opens its detail. */
    private static ProgressDetailActivity openDetail(ProjectProgressActivity list, int row) {
        press(rowAt(list.findViewById(R.id.recycler_progress), row));
        ProgressDetailActivity detail = follow(list, ProgressDetailActivity.class);
        // The detail counts as ready once its current-cycle text is non-empty, which happens only
        // after the record has loaded.
        waitFor("the detail", () -> !text(detail.findViewById(android.R.id.content), R.id.tv_progress_current_month).isEmpty());
        return detail;
    }

    /** The pager's fragment of this type once its view is up. */
    private static <T extends Fragment> T fragment(ProjectPlanActivity plan, Class<T> type) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable.
        Object[] f = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment x : plan.getSupportFragmentManager().getFragments())
                if (type.isInstance(x) && x.getView() != null && x.isResumed()) f[0] = x;
            return f[0] != null;
        });
        return type.cast(f[0]);
    }
}
