/*
 * Drives each smart-site screen end to end under Robolectric. Every test signs in as the site user
 * through open, routes to a function tile looked up by its router code in the stored user info,
 * and then follows whichever activity the previous screen started. Data comes from the test
 * server's named record lists, and tests read those lists back to check what a screen stored; some
 * tests seed or clear a list before opening. The static helpers lay lists out at a fixed
 * 1080-pixel width so their view holders exist, then flatten row text into '|'-joined strings for
 * comparison. Screens started for a result are built by hand from the recorded intent, and their
 * result is fed back through the caller's shadow.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.RecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.RecordFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.overview.OverviewActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster.RecordDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster.RosterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster.RosterDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management.AppendPersonnelActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management.ManagementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.widget.VideoPlayer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The smart-site platform's screens, reached from their function tiles after the site sign-in. */
public class ConstructionSiteTest extends AppTestBase {

    @Test
    public void environmentalMonitoringShowsTheProjectsDevicesAndTheChosenOnesReadings() {
        // Opening the tile records a site session on the server; its projectId and the site id
        // SPUtil reports must both be 81.
        EnvironmentalActivity env = open("ZHGD-HJJC", EnvironmentalActivity.class);
        JsonObject session = server.records("siteSessions").get(0);
        assertEquals("81", session.get("projectId").getAsString());
        assertEquals("81", SPUtil.getSiteId(env));
        // Two lists share this screen: devices holds the monitors, and readings holds the values
        // of the monitor currently shown.
        RecyclerView devices = env.findViewById(R.id.recyclerView), readings = env.findViewById(R.id.speechRecyclerView);
        // No device is clicked before this wait, so the six readings expected here are the first
        // device's, loaded on entry.
        waitFor("the readings of the first device", () -> dataSize(readings) == 6);
        assertEquals("1号扬尘监测|2号扬尘监测", texts(devices));
        assertEquals("温度18.5℃|湿度65%|风速3.2m/s|PM2.582μg/m³|PM1090μg/m³|阈值告警监测", texts(readings));
        // Clicking the second row replaces the readings, and the count falls from 6 to 3, which is
        // what the next wait keys on.
        row(devices, 1).performClick();
        waitFor("the second device's readings", () -> dataSize(readings) == 3);
        assertEquals("温度19.0℃|噪音48dB|阈值告警监测", texts(readings));
    }

    @Test
    public void theLabourHomeCountsTheRosterAndTodaysAttendance() {
        // Seeds one attendance record for today at 07:30 with type 1. The date comes from
        // LocalDate.now, so the record counts as today whenever the test runs and the home's two
        // daily counters read 1.
        server.records("siteAttendance").add(attendance("LW002", LocalDate.now() + " 07:30:00", 1));
        LaborerActivity home = open("ZHGD-LWSMZ", LaborerActivity.class);
        // Waits on the roster total of 4, which is the 3 labourers plus the 1 manager shown on the
        // first tile, before reading the tiles.
        waitFor("the counts", () -> text(home.findViewById(android.R.id.content), R.id.status).equals("在册人数：4人"));
        // textOf joins a tile's labels with no separator, hence the run-together expected strings.
        assertEquals("劳务人员总览劳务人员：3人管理人员：1人", textOf(home.findViewById(R.id.item1)));
        assertEquals("人员进出场今日出勤：1人今日进出场：1人", textOf(home.findViewById(R.id.item2)));
    }

    @Test
    public void inOutRecordsAreFilteredByWorkTypeAndDirection() {
        LaborerActivity home = open("ZHGD-LWSMZ", LaborerActivity.class);
        home.findViewById(R.id.item2).performClick();
        RecordActivity records = follow(home, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Seven records exist for the project before any filter applies.
        waitFor("the project's records", () -> dataSize(list) == 7);
        records.findViewById(R.id.filter).performClick();
        // The filter screen is started for a result, so it is built from the recorded intent
        // rather than followed, and its result is later delivered to records by hand.
        ShadowActivity.IntentForResult asked = askedFor(records, RecordFilterActivity.class);
        RecordFilterActivity filter = Robolectric.buildActivity(RecordFilterActivity.class, asked.intent).setup().get();
        // Waits until the work-type endpoint has been called and the screen holds three types, the
        // list that pick opens next.
        waitFor("the work types", () -> called("GET site/app/member/workTypeList") && filter.getWorkTypeList().size() == 3);
        // Item 0 of each list picks the first work type and the first direction; together they
        // leave two of the seven records.
        pick(filter, R.id.workType, 0);
        pick(filter, R.id.sign, 0);
        filter.findViewById(R.id.submit).performClick();
        assertTrue(filter.isFinishing());
        // receiveResult passes the filter's result intent to records as if the system had returned
        // it with RESULT_OK.
        shadowOf(records).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the filtered records", () -> dataSize(list) == 2);
        // Spaces are stripped before comparing. Both rows are the same person entering, with the
        // later date first.
        assertEquals("李大壮入场江北劳务公司钢筋工2025-03-0407:50:00|李大壮入场江北劳务公司钢筋工2025-03-0307:55:00", texts(list).replace(" ", ""));
    }

    @Test
    public void theOverviewCountsMemberTypesAndSearchesByCompany() {
        LaborerActivity home = open("ZHGD-LWSMZ", LaborerActivity.class);
        home.findViewById(R.id.item1).performClick();
        // The screen is built through an ActivityController instead of follow, so it can be
        // recreated near the end of the test.
        ActivityController<OverviewActivity> screen = Robolectric.buildActivity(OverviewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        OverviewActivity overview = screen.get();
        ViewGroup types = overview.findViewById(R.id.memberTypes);
        // Two member-type children and a total of 4 in textView5 together mark the first load as
        // finished.
        waitFor("the member types and totals", () -> types.getChildCount() == 2
                && "4".equals(((TextView) overview.findViewById(R.id.textView5)).getText().toString()));
        assertEquals("1", ((TextView) overview.findViewById(R.id.textView1)).getText().toString());
        assertEquals("劳务人员3|管理人员1", children(types));
        // search sets the box and fires the IME search action. This company narrows the groups to
        // one, holding a single labourer.
        search(overview.findViewById(R.id.searchEditText), "华安");
        waitFor("one company's members", () -> types.getChildCount() == 1);
        assertEquals("劳务人员1", children(types));
        // A company that matches nothing empties the groups, and the screen reports this in a
        // toast.
        search(overview.findViewById(R.id.searchEditText), "无此单位");
        waitFor("no members", () -> types.getChildCount() == 0);
        assertEquals("暂无数据", latestToast());
        // recreate rebuilds the activity as on a configuration change. After idling, the new
        // instance's legend must have children laid out with a non-zero width.
        ViewGroup legend = screen.recreate().get().findViewById(R.id.chip_group);
        idle();
        assertTrue("the restored legend is visible", legend.getChildCount() > 0 && legend.getChildAt(0).getWidth() > 0);
    }

    @Test
    public void anOverviewOfNoMembersShowsAndKeepsATotalOfNone() {
        // Clearing siteMembers before sign-in makes every count zero, the case the totals must
        // still show and keep.
        server.records("siteMembers").clear();
        LaborerActivity home = open("ZHGD-LWSMZ", LaborerActivity.class);
        home.findViewById(R.id.item1).performClick();
        OverviewActivity overview = follow(home, OverviewActivity.class);
        // The wait ends once the screen holds its details object. The shown total and both sums
        // must then read 0.
        waitFor("the totals", () -> overview.getDetails() != null);
        assertEquals("0", ((TextView) overview.findViewById(R.id.textView5)).getText().toString());
        assertEquals(0, overview.getDetails().getSum());
        assertEquals(0, overview.getDetails().getAttendanceSum());
    }

    @Test
    public void theRosterOpensAPersonAndThePersonsDailyRecords() {
        LaborerActivity home = open("ZHGD-LWSMZ", LaborerActivity.class);
        home.findViewById(R.id.item3).performClick();
        RosterActivity roster = follow(home, RosterActivity.class);
        RecyclerView list = roster.findViewById(R.id.recyclerView);
        // Four roster members are loaded; the one-character name search leaves one.
        waitFor("the roster", () -> dataSize(list) == 4);
        search(roster.findViewById(R.id.editText), "李");
        waitFor("the search", () -> dataSize(list) == 1);
        row(list, 0).performClick();
        RosterDetailsActivity person = follow(roster, RosterDetailsActivity.class);
        // The person's card is recognised by the ID number in its text, since textOf flattens the
        // whole content view.
        waitFor("the person's card", () -> textOf(person.findViewById(android.R.id.content)).contains("320100198305020011"));
        person.findViewById(R.id.button_forward).performClick();
        RecordDetailsActivity days = follow(person, RecordDetailsActivity.class);
        RecyclerView rows = days.findViewById(R.id.recyclerView);
        // Two day rows are expected, the later date first as the startsWith check requires, and
        // they must come through the attendanceDetail POST checked at the end.
        waitFor("the person's days", () -> dataSize(rows) == 2);
        assertTrue(texts(rows), texts(rows).startsWith("2025-03-04"));
        assertTrue(called("POST site/app/member/attendanceDetail"));
    }

    @Test
    public void aMeetingInvitesTheChosenPeopleAndItsDetailAsksToResendAFailedSms() {
        MeetingActivity meeting = open("ZHGD-SPHY", MeetingActivity.class);
        RecyclerView people = meeting.findViewById(R.id.recyclerView);
        waitFor("the participants", () -> dataSize(people) == 3);
        // With nobody chosen, the invite button only raises a toast and starts nothing.
        meeting.findViewById(R.id.btn).performClick();
        assertEquals("请选择邀请人员", latestToast());
        // Rows 0 and 2 are toggled on, so the detail screen must list two invitees.
        row(people, 0).performClick();
        row(people, 2).performClick();
        meeting.findViewById(R.id.btn).performClick();
        MeetingDetailsActivity detail = follow(meeting, MeetingDetailsActivity.class);
        RecyclerView invitees = detail.findViewById(R.id.recyclerView);
        waitFor("the invitees", () -> dataSize(invitees) == 2);
        // Index 1, the second stored meeting, is the one just created; its guest password must
        // appear somewhere on the detail screen.
        JsonObject stored = server.records("siteMeetings").get(1);
        assertTrue(textOf(detail.findViewById(android.R.id.content)).contains(stored.get("guestPassword").getAsString()));
        // The resend label is removed so that only name, phone and status remain. The second
        // invitee's send failed, which is why a resend prompt is expected to be showing.
        assertEquals("孙工13700000008发送成功|吴技术1370000081发送失败", texts(invitees).replace("重新发送", ""));
        // One SMS record is stored per invitee, whether or not the send succeeded.
        assertEquals(2, server.records("siteSms").size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPastMeetingsDetailResendsTheFailedSms() {
        MeetingActivity meeting = open("ZHGD-SPHY", MeetingActivity.class);
        ((ViewPager) meeting.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling lets the pager create page 1's fragment before recyclerIn looks for its list.
        idle();
        RecyclerView history = recyclerIn(meeting, 1);
        waitFor("the past meeting", () -> dataSize(history) == 1);
        row(history, 0).performClick();
        MeetingDetailsActivity detail = follow(meeting, MeetingDetailsActivity.class);
        RecyclerView invitees = detail.findViewById(R.id.recyclerView);
        waitFor("the invitees", () -> dataSize(invitees) == 2);
        // The past meeting's detail opens with the resend prompt already up; confirming it must
        // store exactly one new SMS record.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm).performClick();
        waitFor("the message sent again", () -> server.records("siteSms").size() == 1);
        // The stored resend carries this messageStatusId, and the invitee list must then refresh
        // to show both invitees as sent.
        assertEquals("7002", server.records("siteSms").get(0).get("messageStatusId").getAsString());
        waitFor("the refreshed statuses", () -> texts(invitees).replace("重新发送", "").equals("孙工13700000008发送成功|周安全13700000811发送成功"));
    }

    @Test
    public void theOnSitePersonAddsAParticipantAndAnEmptyFieldIsRefused() {
        MeetingActivity meeting = open("ZHGD-SPHY", MeetingActivity.class);
        meeting.findViewById(R.id.button_forward).performClick();
        ShadowActivity.IntentForResult asked = askedFor(meeting, ManagementActivity.class);
        ManagementActivity manage = Robolectric.buildActivity(ManagementActivity.class, asked.intent).setup().get();
        // Waits for the forward button to read the add label this signed-in user is given. The
        // text is searched from the decor view, so the button is found wherever it sits in the
        // window.
        waitFor("the add action of an on-site person", () -> "添加人员".equals(text(manage.getWindow().getDecorView(), R.id.button_forward)));
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        waitFor("the participants", () -> dataSize(list) == 3);
        manage.findViewById(R.id.button_forward).performClick();
        ShadowActivity.IntentForResult add = askedFor(manage, AppendPersonnelActivity.class);
        AppendPersonnelActivity form = Robolectric.buildActivity(AppendPersonnelActivity.class, add.intent).setup().get();
        ((com.dorrezo.project.cooperative.system.widget.ItemView) form.findViewById(R.id.name)).contentView.setText("冯监理");
        ((com.dorrezo.project.cooperative.system.widget.ItemView) form.findViewById(R.id.phone)).contentView.setText("13700000815");
        // Name and phone are filled but the post is empty, so confirm is refused with a toast and
        // nothing is stored yet.
        form.findViewById(R.id.confirm).performClick();
        assertEquals("请输入岗位", latestToast());
        ((com.dorrezo.project.cooperative.system.widget.ItemView) form.findViewById(R.id.post)).contentView.setText("监理");
        form.findViewById(R.id.confirm).performClick();
        waitFor("the form closed", form::isFinishing);
        // The fifth siteParticipants record is the new one, carrying the typed name.
        assertEquals("冯监理", server.records("siteParticipants").get(4).get("name").getAsString());
        // Only RESULT_OK is delivered, with no data intent; the manager's list must then grow from
        // three rows to four.
        shadowOf(manage).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor("the new participant listed", () -> dataSize(list) == 4);
    }

    @Test
    public void theSwipeMenuEditsOneParticipantAndDeletesAnother() throws Exception {
        MeetingActivity meeting = open("ZHGD-SPHY", MeetingActivity.class);
        meeting.findViewById(R.id.button_forward).performClick();
        ManagementActivity manage = Robolectric.buildActivity(ManagementActivity.class, askedFor(meeting, ManagementActivity.class).intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        waitFor("the participants", () -> dataSize(list) == 3);
        // The swipe menu is not driven by touch. onItemClick is called directly with a bridge for
        // menu item 0 of row 2, which opens the edit form.
        manage.onItemClick(menu(row(list, 2), 0), 2);
        ShadowActivity.IntentForResult edit = askedFor(manage, AppendPersonnelActivity.class);
        AppendPersonnelActivity form = Robolectric.buildActivity(AppendPersonnelActivity.class, edit.intent).setup().get();
        com.dorrezo.project.cooperative.system.widget.ItemView phone = form.findViewById(R.id.phone);
        // The edit form arrives prefilled with the chosen participant's stored phone.
        assertEquals("1370000081", phone.contentView.getText().toString());
        phone.contentView.setText("13700000812");
        form.findViewById(R.id.confirm).performClick();
        waitFor("the edit saved", form::isFinishing);
        assertEquals("修改成功", latestToast());
        // The edit changes record 2 in place instead of adding a new one.
        assertEquals("13700000812", server.records("siteParticipants").get(2).get("phone").getAsString());
        // Menu item 1 of row 1 deletes. The server keeps the record but sets isDel to 1, and the
        // list drops to two rows.
        manage.onItemClick(menu(row(list, 1), 1), 1);
        waitFor("the deleted participant gone", () -> dataSize(list) == 2);
        assertEquals(1, server.records("siteParticipants").get(1).get("isDel").getAsInt());
    }

    @Test
    public void specialEquipmentListsDevicesByTypeAndShowsReadingsAndOperations() {
        SpecialDeviceActivity devices = open("ZHGD-SBJK", SpecialDeviceActivity.class);
        // Page 0 of the device pager holds the cranes.
        RecyclerView cranes = recyclerIn(devices, 0);
        waitFor("the cranes", () -> dataSize(cranes) == 2);
        // Each row joins name, code and status; spaces are stripped before comparing.
        assertEquals("1号塔吊TD-01正常|2号塔吊TD-02离线", texts(cranes).replace(" ", ""));
        row(cranes, 0).performClick();
        SpecialDeviceInfoActivity info = follow(devices, SpecialDeviceInfoActivity.class);
        // The info screen's title carries the code of the crane clicked on the list.
        assertEquals("塔吊编号:TD-01", text(info.getWindow().getDecorView(), R.id.text_title));
        RecyclerView readings = recyclerIn(info, 0);
        waitFor("the readings", () -> dataSize(readings) == 2);
        // Each reading row joins a name with its two values.
        assertEquals("起重量6t3.2t|风速10.8m/s12.5m/s", texts(readings));
        ((ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView tasks = recyclerIn(info, 1);
        waitFor("the operations", () -> dataSize(tasks) == 2);
        assertTrue(texts(tasks), texts(tasks).startsWith("操作人员王师傅人员编号OP-001"));
    }

    @Test
    public void videoSurveillanceCountsCamerasPlaysTheFirstAndControlsItsHead() {
        VideoActivity video = open("ZHGD-SPJK", VideoActivity.class);
        RecyclerView all = recyclerIn(video, 0);
        waitFor("the cameras", () -> dataSize(all) == 3);
        // The tab titles carry counts: 3 in all, 2 normal and 1 offline.
        waitFor("the totals in the tabs", () -> "全部（3）".equals(tab(video, 0)));
        assertEquals("正常（2）", tab(video, 1));
        assertEquals("离线（1）", tab(video, 2));
        // Row 2, the offline camera, also shows the project's on-site contact and phone.
        assertEquals("the project's representative", "现场代表:孙工", text(row(all, 2), R.id.site));
        assertEquals("联系电话:13700000008", text(row(all, 2), R.id.tel));
        // Opening the screen requests a play address for the first camera, and the server records
        // exactly one.
        waitFor("the first camera's play address", () -> server.records("sitePlayUrls").size() == 1);
        VideoPlayer player = video.findViewById(R.id.videoPlayer);
        String url = server.records("sitePlayUrls").get(0).get("url").getAsString();
        // jzDataSource stays null until the player is set up, hence the null check before its URL
        // is compared with the stored one.
        waitFor("the player set up", () -> player.jzDataSource != null && url.equals(String.valueOf(player.jzDataSource.getCurrentUrl())));
        View up = player.findViewWithTag("UP");
        // A press and then a release on the UP control must each send one command, giving two
        // control records with command UP.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the head moved and stopped", () -> server.records("siteCameraControls").size() == 2);
        for (JsonObject c : server.records("siteCameraControls")) assertEquals("UP", c.get("command").getAsString());
        // The two direction values must sum to 1, which tells the press and the release apart.
        assertEquals("pressed, then released", 1, server.records("siteCameraControls").stream().mapToInt(c -> c.get("direction").getAsInt()).sum());
        // Clicking the offline camera is refused with a toast instead of playing it.
        row(all, 2).performClick();
        waitFor("the offline camera refused", () -> "设备离线".equals(latestToast()));
    }

    // Helpers.

    /** Logs in as the site user, waits for the home's project, and taps the user's tile of that router code. */
    private <T extends Activity> T open(String router, Class<T> screen) {
        // Signs in with the site account, which owns the project the tests expect.
        MainActivity main = follow(submitLogin("13700000008", "sun12345"), MainActivity.class);
        // The project name is rejected both when empty and when it reads 'null', because
        // String.valueOf turns a missing name into that text.
        waitFor("a project on the home", () -> !String.valueOf(SPUtil.getUserInfo().getProjectName()).isEmpty()
                && !"null".equals(String.valueOf(SPUtil.getUserInfo().getProjectName())));
        // tile reads the functions from the stored user info, so this step must come after sign-in
        // has filled it.
        RouterUtils.INSTANCE.route(tile(router), main);
        return follow(main, screen);
    }

    /** The bridge the swipe menu of a row hands its listener when menu item i is tapped. */
    private static com.yanzhenjie.recyclerview.SwipeMenuBridge menu(View row, int i) throws Exception {
        // Uses the first public constructor found by reflection, so the library's constructor must
        // accept (View, int, int). The row, -1 and the menu index are passed in that order.
        java.lang.reflect.Constructor<?> c = com.yanzhenjie.recyclerview.SwipeMenuBridge.class.getConstructors()[0];
        return (com.yanzhenjie.recyclerview.SwipeMenuBridge) c.newInstance(row, -1, i);
    }

    /**
     * Searches the two-level function tree, groups first and then their children, and returns the
     * first tile whose router equals the code. A missing code fails the test with an
     * AssertionError instead of returning null.
     */
    static UserInfo.AppFunctions2 tile(String router) {
        for (UserInfo.AppFunctions2 group : SPUtil.getUserInfo().getAppFunctions())
            for (UserInfo.AppFunctions2 f : group.getChildren()) if (router.equals(f.getRouter())) return f;
        throw new AssertionError("no tile " + router);
    }

    /**
     * Builds a raw attendance record for project 81 in the shape the server stores; account, time
     * and type are passed through unchanged.
     */
    static JsonObject attendance(String account, String time, int type) {
        JsonObject a = new JsonObject();
        a.addProperty("projectId", 81);
        a.addProperty("account", account);
        a.addProperty("attendanceTime", time);
        a.addProperty("type", type);
        return a;
    }

    /** The intent with which the screen asked for a result from the given screen. */
    static ShadowActivity.IntentForResult askedFor(Activity from, Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand back the match, since a lambda can only write
        // through an effectively final reference.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        waitFor(screen.getSimpleName() + " asked for", () -> {
            // Drains the queue of results-requested starts, skipping entries for other screens and
            // those with a negative request code. Entries read while searching are removed even
            // when they don't match. The assignment expression stores the match and yields true.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(from).getNextStartedActivityForResult()) != null; )
                if (i.requestCode >= 0 && screen.getName().equals(i.intent.getComponent().getClassName())) return (r[0] = i) != null;
            return false;
        });
        return r[0];
    }

    /** Lets the screens' double-click guard pass, clicks, and runs what the click posted. */
    static void tap(View v) {
        // Advances the main looper clock by one second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses item i of the list dialog an ItemView opens. */
    private static void pick(Activity a, int item, int i) {
        // Clicking the ItemView opens its list dialog, and idling lets that dialog appear before
        // the latest one is read.
        a.findViewById(item).performClick();
        idle();
        RecyclerView l = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The second idle runs the work posted by the row click, so the choice is applied before
        // the caller continues.
        row(l, i).performClick();
        idle();
    }

    static void search(EditText box, String text) {
        box.setText(text);
        // Fires the IME search action directly rather than sending a key event.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String tab(VideoActivity a, int i) {
        // String.valueOf renders a null title as 'null' instead of throwing.
        return String.valueOf(((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getPageTitle(i));
    }

    /** The RecyclerView of page i of the screen's pager. */
    static RecyclerView recyclerIn(FragmentActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // instantiateItem returns the pager's fragment for that page. Its view exists only once
        // the fragment has been created, hence the wait before the list is looked up.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        waitFor("page " + page, () -> f.getView() != null);
        return f.getView().findViewById(R.id.recyclerView);
    }

    static void layOut(View v) {
        // Measures at an exact 1080 px width with unbounded height, so the RecyclerView lays out
        // its rows before any holder is looked up.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        // Throws NullPointerException when the position has no view holder after layout, for
        // example a position past the adapter's end.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row, each row's TextViews joined, rows joined by "|". */
    static String texts(RecyclerView list) {
        layOut(list);
        StringBuilder b = new StringBuilder();
        // Loops up to dataSize, so an empty list yields an empty string; rows A and B yield 'A|B'.
        for (int i = 0; i < dataSize(list); i++) b.append(i == 0 ? "" : "|").append(textOf(list.findViewHolderForAdapterPosition(i).itemView));
        return b.toString();
    }

    /** The visible texts of a view and its children, joined; a nested list's rows joined by "|". */
    static String textOf(View v) {
        // Views that are not VISIBLE contribute nothing, so hidden labels drop out of the expected
        // strings.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A nested list keeps its own '|' separators inside the parent's text.
        if (v instanceof RecyclerView) return texts((RecyclerView) v);
        // EditText is a TextView but is excluded here. It then falls through and, not being a
        // ViewGroup, yields an empty string, so typed input never enters the text.
        if (v instanceof TextView && !(v instanceof EditText)) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Children are concatenated with no separator, which is why expected texts run labels and
        // values together.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textOf(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The texts of each child of a group, joined by "|". */
    static String children(ViewGroup g) {
        StringBuilder b = new StringBuilder();
        // Unlike textOf on the same group, this puts '|' between children, so two groups give
        // 'A|B'.
        for (int i = 0; i < g.getChildCount(); i++) b.append(i == 0 ? "" : "|").append(textOf(g.getChildAt(i)));
        return b.toString();
    }
}
