/*
 * Covers pre-job education: a per-project summary list with a name search, a detail screen that
 * picks a month and then a day to show that day's records, and an add screen. One login sees two
 * projects; the other, used by openList and openDetail, sees one. Project 1 starts with three
 * education records, so a stored addition makes four and a refused one leaves three. Added records
 * are read back from the server's educations records for project 1.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.education.AddEducationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationListActivity;
import com.dorrezo.project.cooperative.system.widget.SwitchButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/** Pre-job education (岗前教育): per-project summary, detail by month and day, adding a record. */
public class EducationTest extends AppTestBase {

    @Test
    public void theSummaryListsTheUsersProjectsAndSearchesByName() {
        // The tenant-1 login sees both projects, in the order shown.
        EducationListActivity list = openFunction(mainOfTenant("13900000002", "li123456", 1), "ZAGL-GQJY", EducationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("both projects", () -> dataSize(rows) == 2);
        assertEquals("滨江大桥", text(rowAt(rows, 0), R.id.name));
        assertEquals("科创园三期", text(rowAt(rows, 1), R.id.name));
        // The days field holds a label followed by the count of days since work started.
        assertTrue(text(rowAt(rows, 1), R.id.days).startsWith("已开工天数："));

        press(list.findViewById(R.id.textScreen));
        EditText search = list.findViewById(R.id.search);
        search.setText("科创");
        // The search is fired through the IME search action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> dataSize(rows) == 1 && "科创园三期".equals(text(rowAt(rows, 0), R.id.name)));
    }

    @Test
    public void theDetailShowsAMonthsDaysAndADaysRecordsWithPhotosAndVideos() {
        EducationDetailActivity detail = openDetail();
        press(detail.findViewById(R.id.rlYear));
        chooseDate(2025, 2);
        RecyclerView days = detail.findViewById(R.id.timeRecyclerView);
        // February 2025 has 28 days, so more than 28 cells means the grid pads around the month;
        // the month request must also have been sent.
        waitFor("February's days", () -> called("POST app.example/api/preJobEducation/month") && dataSize(days) > 28);
        int tenth = -1;
        // Scans for the cell labelled 10 because its position depends on where the month starts in
        // the grid.
        for (int i = 0; i < dataSize(days) && tenth < 0; i++) if ("10".equals(text(rowAt(days, i), R.id.day))) tenth = i;
        // Only the day-10 cell is checked for a visible number badge before it is opened.
        assertEquals(View.VISIBLE, rowAt(days, tenth).findViewById(R.id.number).getVisibility());
        rowAt(days, tenth).performClick();

        RecyclerView records = detail.findViewById(R.id.recyclerView);
        waitFor("the day's records", () -> dataSize(records) == 2);
        assertEquals("2025-02-10", text(detail.getWindow().getDecorView(), R.id.date));
        // The header fields read 2, 3 and 23 for the day's two records.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.jiaoyupici));
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.banzhushu));
        assertEquals("23", text(detail.getWindow().getDecorView(), R.id.zuoyerenshu));
        View first = rowAt(records, 0);
        assertEquals("入场安全教育", text(first, R.id.jiaoyupici));
        // The first record carries one photo and one video, and the second lists two classes.
        assertEquals(1, dataSize(((RecyclerView) first.findViewById(R.id.xinwendiaochaRecyclerView))));
        assertEquals(1, dataSize(((RecyclerView) first.findViewById(R.id.videoview))));
        assertEquals(2, dataSize(((RecyclerView) rowAt(records, 1).findViewById(R.id.banzhuRecyclerView))));
    }

    @Test
    public void aRecordIsAddedWithAClassAPhotoAndAVideo() throws IOException {
        EducationListActivity list = openList();
        AddEducationActivity add = openAdd(list);
        ((SwitchButton) add.findViewById(R.id.swDevelop)).setChecked(true);
        type(add, R.id.risk, "钢筋班入场教育");
        type(add, R.id.remark, "三级教育");
        press(add.findViewById(R.id.tvAddClass));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etClassName)).setText("钢筋班");
        ((EditText) dialog.findViewById(R.id.etClassCount)).setText("1");
        ((EditText) dialog.findViewById(R.id.etClassEduCount)).setText("15");
        // The class dialog's sure button adds one row to the class list.
        press(dialog.findViewById(R.id.sure));
        assertEquals(1, dataSize(((RecyclerView) add.findViewById(R.id.classRecyclerView))));

        press(rowAt(add.findViewById(R.id.recyclerView), 0));
        // The first photo slot opens the picker; answering with a local file makes the list grow
        // from one item to two.
        answerPicker(add, localFile("edu-site.png"));
        waitFor("the photo", () -> dataSize(((RecyclerView) add.findViewById(R.id.recyclerView))) == 2);
        press(rowAt(add.findViewById(R.id.videoRecyclerView), 0));
        // The video slot starts CameraActivity for a result, answered with a "path" extra naming a
        // local mp4.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File video = localFile("edu-video.mp4");
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", video.getAbsolutePath()));

        press(add.findViewById(R.id.submit));
        // Submit opens a confirmation dialog, and its own submit button sends the record.
        press(inDialog(R.id.submit));
        waitFor("the record stored", () -> projectRecords("educations", "1").size() == 4);
        JsonObject e = projectRecords("educations", "1").get(3);
        assertEquals("钢筋班入场教育", e.get("eduBatch").getAsString());
        assertEquals("1", e.get("projectId").getAsString());
        assertEquals("正常进行", e.get("processStatus").getAsString());
        // The class count 15 typed in the dialog is stored as educationCount on the first class.
        assertEquals("15", e.getAsJsonArray("classes").get(0).getAsJsonObject().get("educationCount").getAsString());
        assertEquals("edu-site.png", storedName(e.get("images").getAsString()));
        assertEquals("edu-video.mp4", storedName(e.get("videos").getAsString()));
        waitFor("the screen closed", add::isFinishing);
        assertEquals("上传成功", latestToast());
    }

    @Test
    public void aRecordWithoutABatchIsRefusedAndNothingIsStored() {
        AddEducationActivity add = openAdd(openList());
        // A batch of a single space is refused like an empty one, and nothing is stored.
        type(add, R.id.risk, " ");
        press(add.findViewById(R.id.submit));
        assertEquals("请输入教育批次", latestToast());
        assertEquals(3, projectRecords("educations", "1").size());
    }

    // Helpers.

    private EducationListActivity openList() {
        // Logs in as the user with only project 1, so the list later has a single row.
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        return openFunction(main, "ZAGL-GQJY", EducationListActivity.class);
    }

    private EducationDetailActivity openDetail() {
        EducationListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the project", () -> dataSize(rows) == 1);
        rowAt(rows, 0).performClick();
        return follow(list, EducationDetailActivity.class);
    }

    private static AddEducationActivity openAdd(EducationListActivity list) {
        // Returns only after the config request for project 1 has reached the server.
        press(list.findViewById(R.id.button_forward));
        AddEducationActivity add = follow(list, AddEducationActivity.class);
        waitFor("the config", () -> called("POST app.example/api/sysconfig/getConfig/1"));
        return add;
    }
}
