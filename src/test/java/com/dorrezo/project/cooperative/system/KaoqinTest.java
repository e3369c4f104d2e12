/*
 * Robolectric tests of the attendance screens. Each test opens a screen from a tile and feeds it a
 * position through that screen's AMap location listener. It then answers the camera or face-check
 * activity the screen starts for a result, and checks what the stubbed server stored under checks,
 * faceChecks, dutyChecks or signIns. Before each test, location, camera and storage permissions
 * are granted and the external-storage app-op is allowed. fix builds a location, locate delivers
 * it and drains the main looper, answerCamera and faceCheck return photo results, and last reads
 * the newest stored record.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.CameraPhotoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.CameraXActivityNew;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.DutyAttendanceActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinMingXiActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.LocationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.PartyASignInActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.FaceActivity;
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/**
 * Attendance: daily clock in and out (photo or face check), from the map screen, the calendar,
 * duty clock-in and Party-A sign-in. The device's position and photo are handed to the screens.
 */
public class KaoqinTest extends AppTestBase {

    @Before
    public void grantDevicePermissions() {
        // Runs before every test so the screens find these permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an external storage directory with Robolectric's environment.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external");
        android.app.AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(android.app.AppOpsManager.class);
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this process's uid and package.
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The seed holds three checks for this account, so the clock-in is awaited as the fourth
     * record and the clock-out as the fifth.
     */
    @Test
    public void clockInAndOutWithAPhotoAsTheProjectSays() throws Exception {
        KaoqinActivity k = openTile("13800000001", "zhang123", "RYGL-WDKQ", KaoqinActivity.class);
        locate(k.mLocationListener, 30.2745, 120.1555, "城东路 9 号");
        // The tap waits until today's records have been requested, so the screen knows which clock
        // it offers.
        waitFor("today's records", () -> called("GET app.example/api/app/dailyCheck"));
        click(k, R.id.rlqiandao);
        answerCamera(k, CameraPhotoActivity.class, photo("on.jpg"));
        waitFor("the clock-in stored", () -> server.records("checks").size() == 4);
        JsonObject on = last("checks");
        // checkType "1" is asserted for the clock-in and "2" for the clock-out below, and the
        // address comes from the delivered fix.
        assertEquals("1", on.get("checkType").getAsString());
        assertEquals("城东路 9 号", on.get("checkPosition").getAsString());
        waitFor("上班打卡成功", () -> toasted("上班打卡成功"));
        waitFor("the record shown", () -> "城东路 9 号".equals(text(k.getWindow().getDecorView(), R.id.shangbandizhi)));

        // The position is delivered again after the clock-in. The wait for checkCurrentTime plus
        // at least three dailyCheck requests ensures the screen has reloaded before rlqiantui is
        // tapped.
        locate(k.mLocationListener, 30.2745, 120.1555, "城东路 9 号");
        waitFor("the off-duty type", () -> called("GET app.example/api/app/checkCurrentTime") && calls("GET app.example/api/app/dailyCheck") >= 3);
        click(k, R.id.rlqiantui);
        answerCamera(k, CameraPhotoActivity.class, photo("off.jpg"));
        waitFor("the clock-out stored", () -> server.records("checks").size() == 5);
        assertEquals("2", last("checks").get("checkType").getAsString());
        waitFor("both records shown", () -> "城东路 9 号".equals(text(k.getWindow().getDecorView(), R.id.xiabandizhi)));
        assertEquals(View.VISIBLE, k.findViewById(R.id.includeQiantui).getVisibility());
    }

    /**
     * Only the latitude differs from the accepted position (30.3500 instead of 30.2745). The tap
     * must toast, start no camera, and leave the seed's three checks untouched.
     */
    @Test
    public void aPositionOutsideTheRangeCannotClockIn() {
        KaoqinActivity k = openTile("13800000001", "zhang123", "RYGL-WDKQ", KaoqinActivity.class);
        locate(k.mLocationListener, 30.3500, 120.1555, "城北路 1 号");
        waitFor("today's records", () -> called("GET app.example/api/app/dailyCheck"));
        click(k, R.id.rlqiandao);
        assertTrue(toasted("未在考勤范围内"));
        assertNull(shadowOf(k).getNextStartedActivity());
        assertEquals(3, server.records("checks").size());
    }

    /**
     * The first face check uses the face of user 1202, is stored with passed false, and offers
     * 重新打卡. The retry with user 601's face passes and stores a clock-in for companyUserId 601.
     */
    @Test
    public void aFaceCheckProjectClocksInOnlyWithTheUsersOwnFace() throws Exception {
        KaoqinActivity k = openTile("13500000006", "he123456", "RYGL-WDKQ", KaoqinActivity.class);
        locate(k.mLocationListener, 30.2001, 120.2001, "城南大道 66 号");
        waitFor("today's records", () -> called("GET app.example/api/app/dailyCheck"));
        click(k, R.id.rlqiandao);
        faceCheck(k, faceOf("1202"));
        waitFor("the failed check", () -> server.records("faceChecks").size() == 1);
        assertEquals(false, server.records("faceChecks").get(0).get("passed").getAsBoolean());
        tapDialog("重新打卡");
        faceCheck(k, faceOf("601"));
        waitFor("the clock-in stored", () -> server.records("checks").stream().anyMatch(c -> "601".equals(c.get("companyUserId").getAsString())));
        assertTrue(server.records("faceChecks").get(1).get("passed").getAsBoolean());
        assertEquals("/api/app/compareFace", server.records("faceChecks").get(1).get("model").getAsString());
    }

    @Test
    public void theMapScreenClocksInFromItsPosition() throws Exception {
        KaoqinActivity k = openTile("13800000001", "zhang123", "RYGL-WDKQ", KaoqinActivity.class);
        k.findViewById(R.id.location1).performClick();
        LocationActivity map = follow(k, LocationActivity.class);
        // LocationActivity is itself the listener, so the fix is delivered straight to the
        // activity.
        map.onLocationChanged(fix(30.2745, 120.1555, "城东路 9 号"));
        waitFor("the check type", () -> calls("GET app.example/api/app/checkCurrentTime") >= 2);
        click(map, R.id.tv_sign_in);
        answerCamera(map, CameraPhotoActivity.class, photo("map.jpg"));
        // After the photo returns, the sign panel is shown, and tv_sure_sign on it sends the
        // clock-in.
        assertEquals(View.VISIBLE, map.findViewById(R.id.sign).getVisibility());
        click(map, R.id.tv_sure_sign);
        waitFor("the clock-in stored", () -> server.records("checks").size() == 4);
        waitFor("打卡成功", () -> toasted("打卡成功"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void theMapScreenDoesNotClockInBeforeTheRulesWindowOpens() {
        KaoqinActivity k = openTile("13100000015", "lu123456", "RYGL-WDKQ", KaoqinActivity.class);
        k.findViewById(R.id.location1).performClick();
        LocationActivity map = follow(k, LocationActivity.class);
        map.onLocationChanged(fix(30.3101, 120.1601, "城北路 15 号"));
        waitFor("the check type", () -> calls("GET app.example/api/app/checkCurrentTime") >= 2);
        // Before the check-type answer, the screen answers the tap differently (定位中). The click is
        // therefore repeated on each poll until the 未到打卡时间 toast appears.
        waitFor("未到打卡时间 once the answer is in (定位中 before)", () -> {
            click(map, R.id.tv_sign_in);
            return toasted("未到打卡时间");
        });
        // A tap before the window opens leaves tv_sign_in selected and starts no activity.
        assertTrue(map.findViewById(R.id.tv_sign_in).isSelected());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void theCalendarShowsThisMonthAndAPickedMonth() {
        KaoqinActivity k = openTile("13800000001", "zhang123", "RYGL-WDKQ", KaoqinActivity.class);
        click(k, R.id.tv_sign_detail);
        KaoqinMingXiActivity cal = follow(k, KaoqinMingXiActivity.class);
        RecyclerView days = cal.findViewById(R.id.timeRecyclerView);
        // The calendar holds at least one cell per day so far this month.
        waitFor("this month's days", () -> days.getAdapter().getItemCount() >= LocalDate.now().getDayOfMonth());
        cal.findViewById(R.id.rlYear).performClick();
        List<android.widget.NumberPicker> c = columns();
        // The first column picks the year 2025 and the second column month 1, confirmed with 完成.
        turn(c.get(0), 2025);
        turn(c.get(1), 1);
        tapDialog("完成");
        // Besides the month label, the wait needs more than 24 cells so January's days are loaded
        // before indexing.
        waitFor("January 2025", () -> called("GET app.example/api/check/list") && "2025-01".equals(text(cal.getWindow().getDecorView(), R.id.year))
                && days.getAdapter().getItemCount() > 31 - 7);
        RecyclerView.Adapter<?> a = days.getAdapter();
        // This assumes January's 31 day cells end the adapter, so count-31 is the 1st and +5 the
        // 6th. For example, 35 cells give position 9.
        int sixth = a.getItemCount() - 31 + 5;
        // Measuring and laying out creates the view holder needed for the click.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 4000);
        days.findViewHolderForAdapterPosition(sixth).itemView.performClick();
        assertEquals("城东路 8 号", text(cal.getWindow().getDecorView(), R.id.xiabandizhi));
        assertEquals("正常", text(cal.getWindow().getDecorView(), R.id.qiandaostatus));
    }

    @Test
    public void dutyClockInTakesAPhotoAtTheFixedPlace() throws Exception {
        DutyAttendanceActivity d = openTile("13500000006", "he123456", "RYGL-ZBDK", DutyAttendanceActivity.class);
        // The rlqiandao background, created from R.drawable.dakabg, is the sign that the user is
        // on the duty roster.
        waitFor("on the duty roster", () -> d.findViewById(R.id.rlqiandao).getBackground() != null
                && shadowOf(d.findViewById(R.id.rlqiandao).getBackground()).getCreatedFromResId() == R.drawable.dakabg);
        click(d, R.id.rlqiandao);
        // A fix with an empty address gives a failure toast and no camera, so the tap has to be
        // repeated before a good fix.
        locate(d.mLocationListener, 30.2001, 120.2001, "");
        assertTrue(toasted("定位失败，请点击重新定位"));
        assertNull(shadowOf(d).getNextStartedActivity());
        click(d, R.id.rlqiandao);
        locate(d.mLocationListener, 30.2001, 120.2001, "城南大道 66 号");
        // Duty clock-in opens CameraActivity rather than CameraPhotoActivity.
        answerCamera(d, CameraActivity.class, photo("duty.jpg"));
        // tv_sure_sign is only tapped once the photo area has laid out with a height.
        waitFor("the photo laid out", () -> d.findViewById(R.id.rl_photo).getHeight() > 0);
        click(d, R.id.tv_sure_sign);
        waitFor("the duty check stored", () -> server.records("dutyChecks").size() == 1);
        assertEquals("城南大道 66 号", server.records("dutyChecks").get(0).get("checkPosition").getAsString());
        assertEquals("1", server.records("dutyChecks").get(0).get("checkType").getAsString());
        waitFor("the record shown", () -> "城南大道 66 号".equals(text(d.getWindow().getDecorView(), R.id.qtqiandaodizhi)));
    }

    /**
     * The seed holds two sign-ins, so the face-checked sign-in is the third. Picking January 2025
     * and its 8th then lists that day's two records.
     */
    @Test
    public void partyASignInWithinRangeAndItsRecordsByDate() throws Exception {
        PartyASignInActivity p = openTile("13500000006", "he123456", "RYGL-JFQD", PartyASignInActivity.class);
        p.locationListener.onLocationChanged(fix(30.2001, 120.2001, "城南大道 66 号"));
        waitFor("the sign-in state", () -> called("GET app.example/api/app/getCurrentProjectInfo"));
        waitFor("the button enabled", () -> p.findViewById(R.id.tvSignIn).isEnabled());
        click(p, R.id.tvSignIn);
        faceCheck(p, faceOf("601"));
        click(p, R.id.tv_sure_sign);
        waitFor("the sign-in stored", () -> server.records("signIns").size() == 3);
        waitFor("签到成功", () -> toasted("签到成功"));
        RecyclerView records = p.findViewById(R.id.recordsRecyclerView);
        waitFor("today's record listed", () -> records.getAdapter().getItemCount() == 1);

        p.findViewById(R.id.rlYear).performClick();
        List<android.widget.NumberPicker> c = columns();
        turn(c.get(0), 2025);
        turn(c.get(1), 1);
        tapDialog("完成");
        RecyclerView days = p.findViewById(R.id.timeRecyclerView);
        // projectCheckDetail must have been requested twice, and at least 31 cells must exist,
        // before a day is picked.
        waitFor("January 2025", () -> days.getAdapter().getItemCount() >= 31 && calls("GET app.example/api/app/projectCheckDetail") == 2);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 4000);
        // As in the calendar test, the last 31 cells are taken as January, so this is the 8th;
        // with 38 cells it is position 14.
        int eighth = days.getAdapter().getItemCount() - 31 + 7;
        days.findViewHolderForAdapterPosition(eighth).itemView.performClick();
        waitFor("the day's two records", () -> records.getAdapter().getItemCount() == 2 && called("GET app.example/api/app/getCheckInfoByDate"));
    }

    @Test
    public void partyASignInIsRefusedAwayFromTheProject() {
        PartyASignInActivity p = openTile("13500000006", "he123456", "RYGL-JFQD", PartyASignInActivity.class);
        p.locationListener.onLocationChanged(fix(30.3000, 120.2001, "城北路 1 号"));
        // Away from the project, the button text changes to the mismatch message, the button stays
        // disabled, and the seed's two sign-ins remain.
        waitFor("the sign-in state", () -> "当前位置与项目地址不匹配".equals(text(p.getWindow().getDecorView(), R.id.tvSignIn)));
        assertTrue(!p.findViewById(R.id.tvSignIn).isEnabled());
        assertEquals(2, server.records("signIns").size());
    }

    // Helpers.

    private static AMapLocation fix(double lat, double lng, String address) {
        // Error code 0 is set so the listeners treat the fix as a success; the address is copied
        // as given, even when empty.
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAddress(address);
        l.setErrorCode(0);
        return l;
    }

    /** Hands the screen's location listener the position the device would report. */
    private static void locate(com.amap.api.location.AMapLocationListener listener, double lat, double lng, String address) {
        listener.onLocationChanged(fix(lat, lng, address));
        // Idling runs the work the listener posted to the main thread before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the camera the screen opens and answers it with the photo. */
    private static void answerCamera(Activity screen, Class<?> camera, File photo) {
        // resultAsked returns the start-for-result request aimed at the given camera class.
        ShadowActivity.IntentForResult asked = resultAsked(screen, camera.getName());
        // The photo path goes back in the filePath extra with RESULT_OK.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", photo.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the face check the screen opens with this photo and hands its result back. */
    private static void faceCheck(Activity screen, File photo) {
        ShadowActivity.IntentForResult asked = resultAsked(screen, FaceActivity.class.getName());
        // FaceActivity is really built from the captured intent, so its own camera request and
        // comparison run.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class, asked.intent).setup().get();
        answerCamera(face, CameraXActivityNew.class, photo);
        waitFor("the face check's answer", face::isFinishing);
        // FaceActivity's result code and intent are forwarded unchanged, so a failed comparison
        // reaches the screen as well.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject last(String collection) {
        // Throws when the collection is empty, because size()-1 is then -1.
        List<JsonObject> l = server.records(collection);
        return l.get(l.size() - 1);
    }

}
