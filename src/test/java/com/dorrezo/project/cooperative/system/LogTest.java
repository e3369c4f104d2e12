/*
 * Tests the log screens end to end against the test server. A user logs in and opens the function
 * by its code. The tests then drive the list's tabs, project dialog and filter, the add/edit form
 * and the detail screen. Screens that are started for a result are answered by hand through the
 * shadow's receiveResult. Assertions read the rows that are drawn and the records the server keeps
 * under "logs" and "files". The server starts with three logs, so a newly written log is always
 * record index 3 and a four-record count means exactly one was added.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.AddLogActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.LogFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.LogsDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.MultiSelectActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Logs (日志管理): tabs, project, filters and fill types; writing from the template, drafts, edits; detail, approval, files. */
public class LogTest extends AppTestBase {

    /**
     * The photo, document and video buttons start their pickers only when these permissions are
     * already granted.
     */
    @Before
    public void allowCameraAndFiles() {
        grantCameraAndFiles();
    }

    @Test
    public void theTabsListLogsToApproveMineAllAndDraftsAndTheFilterNarrowsThem() {
        LogManagerActivity logs = openLogs();
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        // The first tab holds the single log awaiting approval, and its badge shows the same
        // count, 1.
        waitFor("the log to approve", () -> dataSize(list) == 1);
        assertEquals(1, ((TabLayout) logs.findViewById(R.id.tabLayout)).getTabAt(0).getBadge().getNumber());
        assertEquals("待审核", text(rowAt(list, 0), R.id.tv_check_state));
        press(logs.findViewById(R.id.tvProjectName));
        // Picking a project reloads the list. The wait requires a second logs/page call and the
        // loading indicator gone, so the old rows are not read by mistake.
        rowAt(inDialog(R.id.projectRecyclerView), 0).performClick();
        waitFor("the project's logs again", () -> server.calls.stream().filter(c -> c.contains("logs/page")).count() == 2 && dataSize(list) == 1
                && !loadingShown());
        // Tab indices as used here are: 0 to approve, 1 mine, 2 all, 3 drafts. The "all" tab lists
        // the newest log first.
        tab(logs, 1);
        waitFor("my logs", () -> shows(list, "2025-02-09 18:00:00"));
        tab(logs, 3);
        waitFor("my drafts", () -> shows(list, "2025-02-11 18:00:00"));
        tab(logs, 2);
        waitFor("all logs", () -> shows(list, "2025-02-10 18:00:00", "2025-02-09 18:00:00"));
        assertEquals("监理日志", text(rowAt(list, 0), R.id.tv_log_type));
        assertEquals("李总", text(rowAt(list, 0), R.id.tv_creator));

        // The filter is a separate activity started for a result. It is built from the captured
        // intent, and its result intent is passed back to the list.
        press(logs.findViewById(R.id.textScreen));
        ShadowActivity.IntentForResult asked = shadowOf(logs).getNextStartedActivityForResult();
        LogFilterActivity filter = Robolectric.buildActivity(LogFilterActivity.class, asked.intent).setup().get();
        press(filter.findViewById(R.id.tv_report_type));
        waitFor("the fill types", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The second fill type is 监理填报, and it narrows the list to the single supervisor log dated
        // 02-10.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("监理填报", text(filter.getWindow().getDecorView(), R.id.tv_report_type));
        press(filter.findViewById(R.id.tv_confirm));
        shadowOf(logs).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The list is resumed by hand so that it goes through onResume after the result, as it
        // would when returning from the filter.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(logs);
        waitFor("the supervisor's log", () -> shows(list, "2025-02-10 18:00:00"));
    }

    @Test
    public void aLogIsWrittenFromTheTemplateWithPhotoDocumentVideoAndPeople() throws Exception {
        AddLogActivity add = openAdd();
        ViewGroup form = add.findViewById(R.id.contentLayout);
        assertTrue(text(add.getWindow().getDecorView(), R.id.tvLogsTitle).startsWith("城东安置房一期"));
        // The template has four rows. Row 0 opens a choice dialog, whose first item is stored as
        // "晴". Rows 1 and 2 are text fields. Row 3 opens a multi-select screen.
        press(form.getChildAt(0));
        rowAt((RecyclerView) inDialog(R.id.recyclerView), 0).performClick();
        edit(form.getChildAt(1)).setText("3 号楼二次结构砌筑");
        edit(form.getChildAt(2)).setText("35");
        press(form.getChildAt(3));
        MultiSelectActivity multi = follow(add, MultiSelectActivity.class);
        RecyclerView options = multi.findViewById(R.id.recyclerList);
        rowAt(options, 0).performClick();
        rowAt(options, 2).performClick();
        press(multi.findViewById(R.id.btnSubmit));
        // The choices are options 0 and 2, joined by a comma in the order they were picked.
        assertEquals("1号楼,地下室", shown(form.getChildAt(3)));

        // Each media list starts with one add cell, so a size of 2 means that one file has been
        // added.
        press(rowAt(add.findViewById(R.id.recyclerPhoto), 0));
        answerPicker(add, localFile("pour.png"));
        waitFor("the photo", () -> dataSize(((RecyclerView) add.findViewById(R.id.recyclerPhoto))) == 2);
        press(rowAt(add.findViewById(R.id.recyclerDocument), 0));
        ShadowActivity.IntentForResult doc = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(doc.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("旁站记录.pdf"))));
        waitFor("the document", () -> dataSize(((RecyclerView) add.findViewById(R.id.recyclerDocument))) == 2);
        press(rowAt(add.findViewById(R.id.recyclerVideos), 0));
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        // The video screen returns its file as a "path" extra. The video is uploaded to addFile at
        // once, and the server keeps it in "files".
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", localFile("pour.mp4").getAbsolutePath()));
        waitFor("the video", () -> called("POST app.example/api/app/logsManagement/addFile") && server.records("files").stream()
                .anyMatch(f -> "pour.mp4".equals(f.get("name").getAsString())));

        press(add.findViewById(R.id.llApproval));
        // The first approval option leads to approveStatus 2 on the stored log and needs an
        // approver, who is picked at 239.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        press(add.findViewById(R.id.llApprovalUser));
        answerPeople(add, 2, 0);
        press(add.findViewById(R.id.llRemind));
        answerPeople(add, 0, 1);
        press(add.findViewById(R.id.btnSubmit));
        // After submit, the log count grows from three to four, and the new log is read at index
        // 3.
        waitFor("the log stored", () -> server.records("logs").size() == 4);
        JsonObject l = server.records("logs").get(3);
        assertEquals(2, l.get("approveStatus").getAsInt());
        assertEquals("202", l.get("approvePeopleId").getAsString());
        assertEquals("301", l.get("remindPeopleIds").getAsString());
        JsonArray values = l.getAsJsonArray("formDetail");
        assertEquals("晴", values.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("1号楼,地下室", values.get(3).getAsJsonObject().get("value").getAsString());
        // Each of the comma-separated images, docs and videos fields holds exactly one entry. This
        // matches the one file added of each kind.
        for (String k : new String[] {"images", "docs", "videos"}) assertEquals(k, 1, l.get(k).getAsString().split(",").length);
        waitFor("the screen closed", add::isFinishing);
        assertEquals("日志提交成功", latestToast());
    }

    @Test
    public void aRemovedVideoIsNotSavedWithTheLog() throws Exception {
        AddLogActivity add = openAdd();
        RecyclerView videos = add.findViewById(R.id.recyclerVideos);
        press(rowAt(videos, 0));
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", localFile("pour.mp4").getAbsolutePath()));
        // The video adapter's first item is non-empty only once a video has been recorded.
        waitFor("the video", () -> !add.getEduVideoAdapter().getItem(0).isEmpty());
        press(rowAt(videos, 0).findViewById(R.id.ivDel));
        // Cancel asks whether to keep the form. The positive button stores it as a draft.
        press(add.findViewById(R.id.btnCancel));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the draft stored", () -> server.records("logs").size() == 4);
        JsonObject l = server.records("logs").get(3);
        // The test accepts a missing, null or empty videos field, as any of these means no video
        // was saved.
        assertTrue("no video", !l.has("videos") || l.get("videos").isJsonNull() || l.get("videos").getAsString().isEmpty());
    }

    @Test
    public void aPhotoAndADocumentAddedToALogAreDrawnInTheirCells() throws Exception {
        AddLogActivity add = openAdd();
        RecyclerView photos = add.findViewById(R.id.recyclerPhoto), docs = add.findViewById(R.id.recyclerDocument);
        press(rowAt(photos, 0));
        answerPicker(add, photo("site.jpg"));
        press(rowAt(docs, 0));
        ShadowActivity.IntentForResult doc = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(doc.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("旁站记录.pdf"))));
        // The photo cell draws the picture itself as a bitmap. The document cell only needs some
        // icon.
        waitFor("both cells drawn with their icons", () -> icon(photos) instanceof android.graphics.drawable.BitmapDrawable && icon(docs) != null);
        assertEquals(View.VISIBLE, photos.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void aLogMissingARequiredFieldIsRefusedButCanBeSavedAsADraftAndEdited() {
        AddLogActivity add = openAdd();
        // With no weather chosen, submit shows a toast and stores nothing: the count stays at the
        // fixture's three.
        press(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择天气", latestToast());
        assertEquals(3, server.records("logs").size());
        press(add.findViewById(R.id.btnCancel));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the draft stored", () -> server.records("logs").size() == 4);
        // A draft is stored with approveStatus 1.
        assertEquals(1, server.records("logs").get(3).get("approveStatus").getAsInt());
        waitFor("the screen closed", add::isFinishing);

        LogManagerActivity logs = openLogs();
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        waitFor("the first tab's log", () -> dataSize(list) == 1);
        tab(logs, 3);
        // The drafts tab now holds the new draft and the fixture's draft from 02-11. Row 1 is the
        // fixture's draft, which is still 待提交.
        waitFor("both drafts", () -> dataSize(list) == 2 && "待提交".equals(text(rowAt(list, 1), R.id.tv_check_state)));
        rowAt(list, 1).performClick();
        AddLogActivity edit = follow(logs, AddLogActivity.class);
        waitFor("the draft", () -> "城东安置房一期2025-02-11日志".equals(text(edit.getWindow().getDecorView(), R.id.tvLogsTitle)));
        press(edit.findViewById(R.id.llApproval));
        // With the second approval option chosen, submit updates the fixture draft, record 2, in
        // place to status 3 and adds no record.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        press(edit.findViewById(R.id.btnSubmit));
        waitFor("the draft submitted", () -> server.records("logs").get(2).get("approveStatus").getAsInt() == 3);
        assertEquals(4, server.records("logs").size());
    }

    @Test
    public void aLogToReviewShowsItsContentAndFilesAndIsApproved() {
        LogManagerActivity logs = openLogs();
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        waitFor("the log to approve", () -> dataSize(list) == 1);
        rowAt(list, 0).performClick();
        LogsDetailActivity detail = follow(logs, LogsDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitFor("the detail", () -> "城东安置房一期2025-02-10日志".equals(text(v, R.id.tvTitle)));
        assertEquals("待审核", text(v, R.id.tvApprovalStatus));
        assertEquals("李总", text(v, R.id.tvCreator));
        assertEquals("王五", text(v, R.id.tvRemind));
        // The detail shows two template rows, one photo and one document.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.contentLayout)).getChildCount());
        assertEquals(1, dataSize(((RecyclerView) detail.findViewById(R.id.recyclerPhoto))));
        RecyclerView docs = detail.findViewById(R.id.recyclerDocument);
        assertEquals(1, dataSize(docs));
        press(rowAt(docs, 0).findViewById(R.id.tv_document_look));
        waitFor("the document opened", () -> {
            // peek leaves the intent queued so the wait can poll it. It is removed at 333 so that
            // later checks start from an empty queue.
            Intent opened = shadowOf(detail).peekNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
        });
        shadowOf(detail).getNextStartedActivity();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.llApproveLog).getVisibility());
        press(detail.findViewById(R.id.btnApproveLog));
        android.app.Dialog approve = ShadowDialog.getLatestDialog();
        press(approve.findViewById(R.id.btnSubmit));
        // Submitting an approval without a choice is refused with a toast before anything is sent.
        assertEquals("请选择处理意见", latestToast());
        ((RadioButton) approve.findViewById(R.id.btnEnd)).setChecked(true);
        ((EditText) approve.findViewById(R.id.etContent)).setText("同意");
        press(approve.findViewById(R.id.btnSubmit));
        // Approving moves record 0 to status 3, shown as 完成审定. The trail then has two entries and
        // the approve section is hidden.
        waitFor("the approval stored", () -> server.records("logs").get(0).get("approveStatus").getAsInt() == 3);
        waitFor("the new state shown", () -> "完成审定".equals(text(v, R.id.tvApprovalStatus)));
        RecyclerView trail = detail.findViewById(R.id.recyclerRecords);
        waitFor("the trail", () -> dataSize(trail) == 2);
        assertEquals(View.GONE, detail.findViewById(R.id.llApproveLog).getVisibility());
    }

    // Helpers.

    private LogManagerActivity openLogs() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        // TYGN-RZGL is the home function code that opens the log manager.
        return openFunction(main, "TYGN-RZGL", LogManagerActivity.class);
    }

    /** Writes a new log of the first fill type (施工员填报), as the list's add button does. */
    private AddLogActivity openAdd() {
        LogManagerActivity logs = openLogs();
        // The fill types are fetched when the list opens. The add button is pressed only after
        // that call, so its dialog has items to choose from.
        waitFor("the fill types", () -> called("GET app.example/api/app/logsManagement/logs/fillType"));
        press(logs.findViewById(R.id.btnAddLog));
        waitFor("the fill types", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AddLogActivity add = follow(logs, AddLogActivity.class);
        // The form is usable only once the template's four rows have been built.
        waitFor("the template", () -> ((ViewGroup) add.findViewById(R.id.contentLayout)).getChildCount() == 4);
        return add;
    }

    /** The icon the list's first cell shows, as the screen itself laid the list out (null until drawn). */
    private static android.graphics.drawable.Drawable icon(RecyclerView list) {
        // The cell is looked at only after a file has been added, which makes two items with the
        // add cell. findViewByPosition gives null until the cell is laid out.
        View cell = dataSize(list) == 2 ? list.getLayoutManager().findViewByPosition(0) : null;
        return cell == null ? null : ((android.widget.ImageView) cell.findViewById(R.id.iv_icon)).getDrawable();
    }

    private static void tab(LogManagerActivity logs, int index) {
        ((TabLayout) logs.findViewById(R.id.tabLayout)).getTabAt(index).select();
    }

    /** Whether the list shows the logs created at these times, in this order. */
    private static boolean shows(RecyclerView list, String... times) {
        // A different count fails at once, so rows past the end are never read.
        if (dataSize(list) != times.length) return false;
        for (int i = 0; i < times.length; i++) if (!times[i].equals(text(rowAt(list, i), R.id.tv_create_time))) return false;
        return true;
    }

    /**
     * Returns the first EditText in a depth-first walk, or null if the row has none.
     */
    private static EditText edit(View row) {
        if (row instanceof EditText) return (EditText) row;
        if (row instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) row).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** The text of a template row's content view (after its required mark and name). */
    private static String shown(View row) {
        return ((android.widget.TextView) ((ViewGroup) row).getChildAt(2)).getText().toString();
    }
}
