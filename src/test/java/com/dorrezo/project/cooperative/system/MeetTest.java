/*
 * Tests meeting management, opened by code "TYGN-HYGL" in one `MeetWorkActivity` that hosts an add
 * form and a list fragment; the `approvalDynamics` radio button switches to the list. The fake
 * server starts with four meetings, three of which are listed as this user's. `openInfo(row)`
 * opens one of them: row 0 is in the future (cancel), row 1 is in progress (sign-in), and row 2
 * has ended (files, then minutes). Screens started for a result are built by hand from the
 * recorded intent, and their result is fed back with `receiveResult`.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetAddFileActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetAddMinutesActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetingFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.fragment.MeetingAddFragment;
import com.dorrezo.project.cooperative.system.ui.activity.meet.fragment.MeetingAllFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Meetings (会议): create one, the list with its filter, detail with sign-in and cancel, files and minutes. */
public class MeetTest extends AppTestBase {

    @Test
    public void aMeetingIsCreatedWithTypeProjectPeopleAndAFile() throws Exception {
        MeetWorkActivity meet = openMeet();
        View form = fragment(meet, MeetingAddFragment.class).getView();
        // The form preselects the user's project, and choosing row 0 again keeps it.
        assertEquals("城东安置房一期", text(form, R.id.projectType));
        press(form.findViewById(R.id.projectType));
        rowAt(inDialog(R.id.projectRecyclerView), 0).performClick();
        assertEquals("城东安置房一期", text(form, R.id.projectType));
        // The type picker reuses the same dialog list; row 1 is the topic meeting, stored as
        // "topic".
        press(form.findViewById(R.id.meetType));
        rowAt(inDialog(R.id.projectRecyclerView), 1).performClick();
        assertEquals("专题会议", text(form, R.id.meetType));
        // The meeting is placed on the next day so both times lie in the future.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        press(form.findViewById(R.id.startTime));
        // `Calendar` months count from 0, so 1 is added before passing the month to the picker.
        chooseDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 9, 0);
        press(form.findViewById(R.id.endTime));
        chooseDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 11, 0);
        assertTrue(text(form, R.id.endTime).endsWith(" 11:00"));
        type(meet, R.id.dynamicsTitle, "幕墙专项会");
        type(meet, R.id.meetAddress, "项目部会议室");
        type(meet, R.id.content, "幕墙安装方案");
        type(meet, R.id.meetHost, "张工");
        press(form.findViewById(R.id.addCailiaoFile));
        // The file button asks the system for content; the test answers with a local file's URI,
        // which the form then uploads.
        ShadowActivity.IntentForResult file = shadowOf(meet).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, file.intent.getAction());
        shadowOf(meet).receiveResult(file.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("agenda.pdf"))));
        waitFor("the file uploaded", () -> "agenda.pdf".equals(text(form, R.id.cailieoName)));
        press(form.findViewById(R.id.addPerson));
        answerPeople(meet, 1, 0, 3, 0);
        // Two attendees end up in the form's person list after the people picker is answered.
        assertEquals(2, dataSize(((RecyclerView) form.findViewById(R.id.meetPersonList))));

        press(form.findViewById(R.id.submitBtn));
        // Four seeded meetings plus the new one make five, so the new record sits at index 4.
        waitFor("the meeting stored", () -> server.records("meetings").size() == 5);
        JsonObject m = server.records("meetings").get(4);
        assertEquals("幕墙专项会", m.get("name").getAsString());
        assertEquals("topic", m.get("type").getAsString());
        assertEquals("1", m.get("projectId").getAsString());
        // Attendees are stored in the order they were picked, with their company user ids 301 then
        // 202.
        assertEquals("301", m.getAsJsonArray("users").get(0).getAsJsonObject().get("companyUserId").getAsString());
        assertEquals("202", m.getAsJsonArray("users").get(1).getAsJsonObject().get("companyUserId").getAsString());
        assertEquals("agenda.pdf", storedName(m.get("meetingMinutesData").getAsString()));
        // After a successful submit the screen switches to the list tab and clears the form.
        waitFor("the list shown", () -> ((android.widget.RadioButton) meet.findViewById(R.id.approvalDynamics)).isChecked());
        assertEquals("", text(form, R.id.dynamicsTitle));
    }

    @Test
    public void aMeetingWithoutATypeIsRefused() {
        MeetWorkActivity meet = openMeet();
        press(fragment(meet, MeetingAddFragment.class).getView().findViewById(R.id.submitBtn));
        assertEquals("请选择会议类型", latestToast());
        // Submitting without a type stores nothing, so the four seeded meetings remain.
        assertEquals(4, server.records("meetings").size());
    }

    @Test
    public void myMeetingsAreListedAndFilteredByStatus() {
        MeetWorkActivity meet = openMeet();
        RecyclerView list = openList(meet);
        // The list is ordered newest first: not started, in progress, then ended.
        assertEquals("塔吊拆除专题会", text(rowAt(list, 0), R.id.meetName));
        assertEquals("未开始", text(rowAt(list, 0), R.id.meetStatus));
        assertEquals("进行中", text(rowAt(list, 1), R.id.meetStatus));
        assertEquals("已结束", text(rowAt(list, 2), R.id.meetStatus));

        press(fragment(meet, MeetingAllFragment.class).getView().findViewById(R.id.filter));
        ShadowActivity.IntentForResult asked = shadowOf(meet).getNextStartedActivityForResult();
        // The filter screen is built by hand, and its result is fed back to the meeting screen.
        MeetingFilterActivity filter = Robolectric.buildActivity(MeetingFilterActivity.class, asked.intent).setup().get();
        press(filter.findViewById(R.id.meetStatus));
        // Status row 1 selects meetings in progress.
        rowAt(inDialog(R.id.projectRecyclerView), 1).performClick();
        press(filter.findViewById(R.id.tv_confirm));
        shadowOf(meet).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the meetings in progress", () -> dataSize(list) == 1
                && "二月工程例会".equals(text(rowAt(list, 0), R.id.meetName)));

        // Switching to the project's meetings reloads the list; the test expects only one ended
        // meeting.
        press(fragment(meet, MeetingAllFragment.class).getView().findViewById(R.id.ll_allDynamics));
        waitFor("the project's ended meetings", () -> dataSize(list) == 1
                && "一月安全例会".equals(text(rowAt(list, 0), R.id.meetName)));
    }

    @Test
    public void aMeetingInProgressIsSignedIn() {
        MeetInfoActivity info = openInfo(1);
        waitFor("the sign-in button", () -> "会议签到".equals(text(info.getWindow().getDecorView(), R.id.submitBtn)));
        assertEquals("二月工程例会", text(info.getWindow().getDecorView(), R.id.meetName));
        press(info.findViewById(R.id.submitBtn));
        // List row 1 corresponds to server record 0, so the list order differs from storage order.
        waitFor("the sign-in stored", () -> server.records("meetings").get(0).getAsJsonArray("users").get(0).getAsJsonObject()
                .get("signed").getAsInt() == 1);
        // The sign-in success dialog has to be dismissed before the attendee list refreshes.
        press(inDialog(R.id.sure));
        RecyclerView people = info.findViewById(R.id.meetPersonList);
        waitFor("the attendee signed in", () -> "已签到".equals(text(rowAt(people, 0), R.id.lookFile)));
        waitFor("no button left", () -> info.findViewById(R.id.subRl).getVisibility() == View.GONE);
    }

    @Test
    public void aFutureMeetingIsCancelledByItsCreator() {
        MeetInfoActivity info = openInfo(0);
        waitFor("the cancel button", () -> "取消会议".equals(text(info.getWindow().getDecorView(), R.id.submitBtn)));
        press(info.findViewById(R.id.submitBtn));
        waitFor("the meeting cancelled", info::isFinishing);
        assertEquals("取消会议成功", latestToast());
        // List row 0 is stored at index 1, and cancelling marks it rather than deleting it.
        assertTrue(server.records("meetings").get(1).get("cancelled").getAsBoolean());
    }

    @Test
    public void anEndedMeetingGetsItsFilesAndThenItsMinutes() throws Exception {
        MeetInfoActivity info = openInfo(2);
        waitFor("the files button", () -> "上传会议文件".equals(text(info.getWindow().getDecorView(), R.id.submitBtn)));
        press(info.findViewById(R.id.submitBtn));
        ShadowActivity.IntentForResult toFiles = shadowOf(info).getNextStartedActivityForResult();
        MeetAddFileActivity files = Robolectric.buildActivity(MeetAddFileActivity.class, toFiles.intent).setup().get();
        press(files.findViewById(R.id.addGuidangFile));
        ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
        // The archive file picker is answered like the form's, and the upload fills the file list.
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("签到表.xlsx"))));
        RecyclerView list = files.findViewById(R.id.fileList);
        waitFor("the file uploaded", () -> dataSize(list) == 1);
        assertEquals("签到表.xlsx", text(rowAt(list, 0), R.id.guidangName));
        press(files.findViewById(R.id.submitBtn));
        waitFor("the files stored", files::isFinishing);
        JsonObject m = server.records("meetings").get(2);
        assertTrue(m.has("materials"));
        // Returning a result to the detail screen makes it reload, which moves it on to the
        // minutes step.
        shadowOf(info).receiveResult(toFiles.intent, Activity.RESULT_OK, null);

        waitFor("the minutes button", () -> "填写会议纪要".equals(text(info.getWindow().getDecorView(), R.id.submitBtn)));
        RecyclerView shown = info.findViewById(R.id.fileRecycle);
        assertEquals("签到表.xlsx", text(rowAt(shown, 0), R.id.guidangName));
        press(info.findViewById(R.id.submitBtn));
        MeetAddMinutesActivity minutes = follow(info, MeetAddMinutesActivity.class);
        press(minutes.findViewById(R.id.submitBtn));
        // Empty minutes are refused with a toast before anything is sent.
        assertEquals("纪要内容不能为空", latestToast());
        type(minutes, R.id.content, "确定节后复工安排");
        press(minutes.findViewById(R.id.submitBtn));
        waitFor("the minutes stored", minutes::isFinishing);
        // `m` was fetched before the minutes were sent, so this check relies on the server
        // updating that same record object.
        assertEquals("确定节后复工安排", m.get("meetingMinutes").getAsString());
    }

    // Helpers.

    private MeetWorkActivity openMeet() {
        // Logs in as the single-project user, which leads straight to the main screen.
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        return openFunction(main, "TYGN-HYGL", MeetWorkActivity.class);
    }

    /** Shows the meetings tab: my meetings, newest first. */
    private static RecyclerView openList(MeetWorkActivity meet) {
        press(meet.findViewById(R.id.approvalDynamics));
        RecyclerView list = fragment(meet, MeetingAllFragment.class).getView().findViewById(R.id.recyclerView);
        // Three of the four seeded meetings belong to this user.
        waitFor("my meetings", () -> dataSize(list) == 3);
        return list;
    }

    private MeetInfoActivity openInfo(int row) {
        MeetWorkActivity meet = openMeet();
        rowAt(openList(meet), row).performClick();
        return follow(meet, MeetInfoActivity.class);
    }

    private static <T extends Fragment> T fragment(MeetWorkActivity meet, Class<T> type) {
        // Returns the first hosted fragment of the given class and fails the test when none is
        // attached.
        for (Fragment f : meet.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
