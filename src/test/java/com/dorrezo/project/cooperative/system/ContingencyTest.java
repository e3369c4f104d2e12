/*
 * Exercises the emergency-management screens for drills, materials and plans under Robolectric.
 * Each test signs in with one management account through open, openFunction or submitLogin, and
 * follows each screen the previous one starts. Camera and file permissions are granted before
 * every test so that photo and video pickers can be answered. Add screens are filled through typed
 * fields, picked people, dates and files, then submitted through a confirm dialog. Afterwards
 * project 1's stored records are read back from the test server to check names, ids and file
 * names.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan.PlanListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Emergency management (应急管理): drills, materials (all and emergency ones), emergency plans. */
public class ContingencyTest extends AppTestBase {

    @Before
    public void allowCameraAndFiles() {
        // Runs before each test, ahead of the add tests that pick photos and a video.
        grantCameraAndFiles();
    }

    @Test
    public void theDrillsAreListedNewestFirstAndByMonth() {
        DrillListActivity drills = open("YJGL-YJYL", DrillListActivity.class);
        RecyclerView list = drills.findViewById(R.id.recyclerView);
        // Two drills are loaded, newest first, so row 0 is the later one.
        waitFor("the drills", () -> dataSize(list) == 2);
        View first = rowAt(list, 0);
        assertEquals("防汛演练", text(first, R.id.materialName));
        // The organisers are shown as names joined by commas after the label.
        assertEquals("组织人员: 王五,赵六", text(first, R.id.material_num));
        assertEquals("20人", text(first, R.id.planStatus));
        // Choosing January 2025 as the start month leaves one drill.
        press(drills.findViewById(R.id.startTime));
        chooseDate(2025, 1);
        waitFor("January's drill", () -> dataSize(list) == 1 && "消防疏散演练".equals(text(rowAt(list, 0), R.id.materialName)));
    }

    @Test
    public void aLoneVideoPlaysFromTheDrillListAndPickingAProjectStartsAtItsFirstPage() {
        // drills filed elsewhere, a page and one more in all; the newest has a video and no photo (the add screen asks for one)
        for (int day = 10; day < 24; day++)
            server.records("drills").add(JsonParser.parseString("{\"id\": \"yl" + day + "\", \"projectId\": 1, \"drillSubject\": \"塔吊倒塌演练\","
                    + " \"drillStartTime\": \"2025-03-" + day + " 09:00:00\", \"participantsNum\": \"12\", \"directorId\": \"301\""
                    + (day == 23 ? ", \"videos\": \"f-edu2\"}" : "}")).getAsJsonObject());
        // The two existing drills plus the fourteen added for days 10 to 23 make sixteen, so the
        // first page must stop at fifteen.
        DrillListActivity drills = open("YJGL-YJYL", DrillListActivity.class);
        RecyclerView list = drills.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> dataSize(list) == 15);
        // The newest drill, day 23, has a video but no image, so the single-image view is gone and
        // the video sits in the row's nested list.
        assertEquals(View.GONE, rowAt(list, 0).findViewById(R.id.oneImg).getVisibility());
        // Pressing the nested video row starts VideoPlayActivity.
        press(rowAt(rowAt(list, 0).findViewById(R.id.recyclerQuestions), 0));
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(drills).getNextStartedActivity().getComponent().getClassName());

        // Scrolling to position 15 and laying out that row brings the list to its end, so the
        // pull-up gesture that follows loads the next page.
        list.scrollToPosition(15);
        rowAt(list, 15);
        // pulls up at the end of the list
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}})
            drills.findViewById(R.id.smart).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        // The second page adds the one remaining drill.
        waitFor("the second page", () -> dataSize(list) == 16);
        // Picking a project in the popup reloads from the first page, so the count goes back from
        // 16 to 15 instead of growing.
        press(drills.findViewById(R.id.rlProject));
        waitFor("the projects", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        rowAt(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.projectRecyclerView), 0).performClick();
        waitFor("the project's drills again", () -> dataSize(list) != 16);
        assertEquals(15, dataSize(list));
    }

    @Test
    public void aDrillIsAddedWithPhotosVideoAndPeople() throws Exception {
        DrillAddActivity add = openDrillAdd();
        type(add, R.id.drillTitle, "高处坠落救援演练");
        type(add, R.id.dynamicsTitle, "18");
        type(add, R.id.content, "外架坠落救援");
        press(add.findViewById(R.id.rlPerson));
        // The people picked here show as two names and are stored as directorId 301,302.
        answerPeople(add, 0, 1, 1, 0);
        assertEquals("王五,赵六", text(add.getWindow().getDecorView(), R.id.person));
        // The photo list starts with one add cell, and a picked photo makes two.
        press(rowAt(add.findViewById(R.id.material_file), 0).findViewById(R.id.img));
        answerPicker(add, localFile("rescue.png"));
        waitFor("the photo", () -> dataSize(((RecyclerView) add.findViewById(R.id.material_file))) == 2);
        press(rowAt(add.findViewById(R.id.drill_video), 0).findViewById(R.id.img));
        // The video add cell starts the camera for a result, answered with a path extra pointing
        // at a local mp4.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", localFile("rescue.mp4").getAbsolutePath()));
        waitFor("the video", () -> dataSize(((RecyclerView) add.findViewById(R.id.drill_video))) == 2);

        press(add.findViewById(R.id.submitBtn));
        // Submitting first asks for confirmation in a dialog; the record is stored only after
        // confirm.
        press(inDialog(R.id.confirm));
        // Project 1 had two drills, so the new one is the third record.
        waitFor("the drill stored", () -> projectRecords("drills", "1").size() == 3);
        JsonObject d = projectRecords("drills", "1").get(2);
        assertEquals("高处坠落救援演练", d.get("drillSubject").getAsString());
        assertEquals("301,302", d.get("directorId").getAsString());
        // storedName applied to each stored file reference must give the name of the file that was
        // picked.
        assertEquals("rescue.png", storedName(d.get("images").getAsString()));
        assertEquals("rescue.mp4", storedName(d.get("videos").getAsString()));
        waitFor("the screen closed", add::isFinishing);
    }

    @Test
    public void aDrillWithoutATitleIsRefused() {
        DrillAddActivity add = openDrillAdd();
        // With no title the submit is refused before any dialog appears, and the drill count stays
        // at two.
        press(add.findViewById(R.id.submitBtn));
        assertEquals("请填写演练标题", latestToast());
        assertEquals(2, projectRecords("drills", "1").size());
    }

    @Test
    public void materialsAreListedAllOrEmergencyOnly() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        // The all-materials tile lists three entries, with the edit control shown on each row.
        MaterialListActivity all = openFunction(main, "TYGN-WZGL", MaterialListActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor("all materials", () -> dataSize(list) == 3);
        assertEquals("安全网", text(rowAt(list, 0), R.id.materialName));
        assertEquals("施工材料", text(rowAt(list, 0), R.id.plan_phase));
        assertEquals(View.VISIBLE, rowAt(list, 0).findViewById(R.id.planStatus).getVisibility());

        // The emergency tile opens the same activity class, limited to two materials, with a stock
        // label and no edit control.
        MaterialListActivity emergency = openFunction(main, "YJGL-YJWZ", MaterialListActivity.class);
        RecyclerView only = emergency.findViewById(R.id.recyclerView);
        waitFor("emergency materials", () -> dataSize(only) == 2);
        assertEquals("灭火器", text(rowAt(only, 0), R.id.materialName));
        assertEquals("储备数量：30", text(rowAt(only, 0), R.id.material_num));
        assertEquals(View.GONE, rowAt(only, 0).findViewById(R.id.planStatus).getVisibility());
    }

    @Test
    public void aMaterialIsAddedWithTypeDateAndPhoto() throws Exception {
        MaterialListActivity list = open("TYGN-WZGL", MaterialListActivity.class);
        press(list.findViewById(R.id.submitBtn));
        MaterialAddActivity add = follow(list, MaterialAddActivity.class);
        press(add.findViewById(R.id.rlMaterialType));
        // The first row of the type dialog is stored as materialType-1.
        rowAt(inDialog(R.id.projectRecyclerView), 0).performClick();
        press(add.findViewById(R.id.rlMeetStartTime));
        // 20 February 2025 is stored as purchaseTime 2025-02-20.
        chooseDate(2025, 2, 20);
        type(add, R.id.dynamicsTitle, "10");
        type(add, R.id.content, "应急照明灯");
        // Without a photo the submit is refused with a toast, and the three materials stay
        // unchanged.
        press(add.findViewById(R.id.submitBtn));
        assertEquals("请选择图片", latestToast());
        assertEquals(3, projectRecords("materials", "1").size());

        press(rowAt(add.findViewById(R.id.material_file), 0).findViewById(R.id.img));
        answerPicker(add, localFile("lamp.png"));
        waitFor("the photo", () -> dataSize(((RecyclerView) add.findViewById(R.id.material_file))) == 2);
        press(add.findViewById(R.id.submitBtn));
        press(inDialog(R.id.confirm));
        waitFor("the material stored", () -> projectRecords("materials", "1").size() == 4);
        JsonObject m = projectRecords("materials", "1").get(3);
        assertEquals("应急照明灯", m.get("name").getAsString());
        assertEquals("materialType-1", m.get("materialType").getAsString());
        assertEquals("2025-02-20", m.get("purchaseTime").getAsString());
        // directorId 101 is stored although the form never chose a person.
        assertEquals("101", m.get("directorId").getAsString());
        assertEquals("lamp.png", storedName(m.get("images").getAsString()));
    }

    @Test
    public void aMaterialsContentStopsAtFiftyCharacters() {
        MaterialListActivity list = open("TYGN-WZGL", MaterialListActivity.class);
        press(list.findViewById(R.id.submitBtn));
        MaterialAddActivity add = follow(list, MaterialAddActivity.class);
        android.widget.EditText content = add.findViewById(R.id.content);
        // The string is exactly fifty characters long; the appended character must be dropped,
        // with the cursor left at 50.
        String fifty = "应急照明灯十只应急照明灯十只应急照明灯十只应急照明灯十只应急照明灯十只应急照明灯十只应急照明灯十只备";
        content.setText(fifty);
        content.setSelection(fifty.length());
        content.append("箱");
        assertEquals(fifty, content.getText().toString());
        assertEquals(50, content.getSelectionStart());
    }

    @Test
    public void aMaterialIsEditedFromTheList() {
        MaterialListActivity list = open("TYGN-WZGL", MaterialListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("all materials", () -> dataSize(rows) == 3);
        // Row 2's edit control opens the add screen for a result, prefilled from that material.
        press(rowAt(rows, 2).findViewById(R.id.planStatus));
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        MaterialAddActivity edit = Robolectric.buildActivity(MaterialAddActivity.class, asked.intent).setup().get();
        assertEquals("防汛沙袋", ((android.widget.EditText) edit.findViewById(R.id.content)).getText().toString());
        type(edit, R.id.dynamicsTitle, "260");
        press(edit.findViewById(R.id.submitBtn));
        press(inDialog(R.id.confirm));
        // The edited material is record 0 of the project, and its count changes in place, leaving
        // three records.
        waitFor("the change stored", () -> "260".equals(projectRecords("materials", "1").get(0).get("materialNum").getAsString()));
        assertEquals(3, projectRecords("materials", "1").size());
    }

    @Test
    public void theEmergencyPlansAreListedWithTheirFiles() {
        PlanListActivity plans = open("YJGL-YJFA", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor("the plans", () -> dataSize(list) == 3);
        assertEquals("防汛应急预案", text(rowAt(list, 0), R.id.planName));
        assertEquals("2025-01-06更新", text(rowAt(list, 0), R.id.plan_time));
        // Row 1's nested file list holds one file. Row 2 has none, so its time line shows the
        // upload prompt instead.
        assertEquals(1, dataSize(((RecyclerView) rowAt(list, 1).findViewById(R.id.listSs))));
        assertEquals("请联系管理员上传", text(rowAt(list, 2), R.id.plan_time));
    }

    // Helpers.

    private <T extends Activity> T open(String router, Class<T> screen) {
        // Signs in with the management account and opens the tile for the router code from the
        // home screen.
        return openFunction(follow(submitLogin("13800000001", "zhang123"), MainActivity.class), router, screen);
    }

    private DrillAddActivity openDrillAdd() {
        DrillListActivity drills = open("YJGL-YJYL", DrillListActivity.class);
        // The add screen is reached through the drill list's submit button.
        press(drills.findViewById(R.id.submitBtn));
        return follow(drills, DrillAddActivity.class);
    }
}
