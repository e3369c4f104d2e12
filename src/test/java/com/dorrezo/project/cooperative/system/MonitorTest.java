/*
 * Robolectric tests for the material inspection screens: requests, sample checks and field trials,
 * each signed in as the role that does the step and checked against the records the server keeps.
 * A test reaches the module's home screen through the base class's tapHomeTile and follow. It then
 * steps through screens that the app starts for a result, using open to build each one and back to
 * hand its result to the opener. The asked and parents maps, filled by open, are what back relies
 * on, so back works only on screens built by open. Pickers, device screens and dialogs are
 * answered in place by answer, answerPhotos, pickItem, confirmPicker and opinion. Every screen
 * built is destroyed after the test.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.tools.Constant;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorCheckAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorCheckFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorCheckHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorRequestAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorRequestFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorRequestInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestResultAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestResultInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.SelectItemActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Material inspection (JCGL-YCLBY / -CLJC / -XCSY): requests, sample checks and field trials, each
 * reached from its home tile by the user whose project role does the job (10 builder, 6 supervisor,
 * 5 sampler, 7 sender, 8 lab receiver, 11 lab head).
 */
public class MonitorTest extends AppTestBase {
    /**
     * Sign-in pairs for each role, in the order tapHomeTile takes them: home() passes element 0
     * and element 1 as its first two arguments.
     */
    private static final String[] BUILDER = {"13500000012", "sun12345"}, SUPERVISOR = {"13500000013", "zhou1234"},
            SAMPLER = {"13500000014", "wu123456"}, SENDER = {"13500000015", "zheng123"}, RECEIVER = {"13500000016", "feng1234"},
            LAB_HEAD = {"13500000017", "chen1234"};
    /**
     * For each screen built by open, the started-for-result record that launched it. back() hands
     * that record's intent back with the result, so the opener can match the result to its
     * request.
     */
    private final Map<Activity, ShadowActivity.IntentForResult> asked = new HashMap<>();
    /**
     * The screen that started each screen built by open, which is where back() delivers the
     * result.
     */
    private final Map<Activity, Activity> parents = new HashMap<>();
    /**
     * Controllers in the order open built them. destroyScreens walks this list backwards, so a
     * screen goes down before the screen that opened it.
     */
    private final List<org.robolectric.android.controller.ActivityController<?>> built = new ArrayList<>();

    /** The app asks for camera, storage and location and needs location switched on. */
    @Before
    public void grantDevice() {
        // Grants the runtime permissions up front so that the app's permission checks pass and no
        // request dialog interrupts a flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Turns the GPS provider on, because the app needs location switched on.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Screens this test built are destroyed, so that none keeps polling into the next test. */
    @org.junit.After
    public void destroyScreens() {
        // Runs each controller through pause, stop and destroy, newest first, so that nothing a
        // test started is still running in the next test.
        for (int i = built.size() - 1; i >= 0; i--) built.get(i).pause().stop().destroy();
    }

    // Role and requests (报验).

    @Test
    public void theProjectRoleDecidesWhatMayBeAdded() {
        // home() returns only after the role info has been fetched and the pager has its adapter,
        // so the role checks below can run straight away.
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        // The current role is filled in from the role info that home() waits for.
        assertEquals("10", Constant.INSTANCE.getCurrentRole());
        assertEquals("新增记录", text(home, R.id.tv_titleBar_right));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_titleBar_right).getVisibility());
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals("a builder adds no checks", View.GONE, home.findViewById(R.id.tv_titleBar_right).getVisibility());
    }

    @Test
    public void theRequestListShowsTheProjectsRequestsAndFollowsTheFilter() {
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        // Waits until the request tab holds its three rows before any row is read.
        RecyclerView rows = list(home.getRequestFragment(), 3);
        assertEquals("报审批次：第2批", text(row(rows, 0), R.id.tv_batch));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_error).getVisibility());
        assertEquals("待审核", text(row(rows, 1), R.id.tv_status));
        // The filter button sits in the fragment's view, not the activity's, so the click is made
        // from the fragment's root.
        click(home.getRequestFragment().requireView(), R.id.tv_filter);
        // open waits for the filter screen to be started for a result and then builds it from that
        // same intent.
        MonitorRequestFilterActivity filter = open(home, MonitorRequestFilterActivity.class);
        click(filter, R.id.tv_reportResult);
        // pickItem(1) taps the second entry of the list dialog opened by the field above.
        pickItem(1);
        click(filter, R.id.tv_modeId);
        pickItem(1);
        assertEquals("水泥", text(filter, R.id.tv_modeId));
        click(filter, R.id.tv_confirm);
        // Delivers the filter's result to home, which reloads the list. rows is the same
        // RecyclerView, so the wait below re-counts its adapter data.
        back(filter);
        // The filter must cut the list down to one row, and that row must be cement.
        waitFor("only the waiting cement request", () -> count(rows) == 1 && "水泥".equals(text(row(rows, 0), R.id.tv_name)));
    }

    @Test
    public void aBuilderAddsARequestWithItsPeopleOriginAndCertificates() throws IOException {
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        click(home, R.id.tv_titleBar_right);
        MonitorRequestAppendActivity add = open(home, MonitorRequestAppendActivity.class);
        waitFor("the project's people", () -> "吴取样".equals(text(add, R.id.tv_monitor)));
        assertEquals("周监理", text(add, R.id.tv_supervision));
        assertEquals("何甲方", text(add, R.id.tv_deputy));
        click(add, R.id.tv_submit);
        // Submitting the empty form is refused with a validation toast before anything is sent.
        assertEquals("进场时间不能为空", latestToast());
        click(add, R.id.tv_reportDate);
        // Each date or region picker is confirmed at the value it shows; the argument is the label
        // of its confirm button.
        confirmPicker("确认");
        type(add, R.id.edit_checkAuditingId, "JY-010");
        type(add, R.id.edit_enterAuditingId, "JC-010");
        click(add, R.id.tv_modeName);
        pickItem(2);
        click(add, R.id.tv_produceArea);
        confirmPicker("确定");
        type(add, R.id.edit_produceName, "示例商混站");
        click(add, R.id.tv_produceDate);
        confirmPicker("确认");
        type(add, R.id.edit_standards, "GB/T 14902");
        type(add, R.id.edit_produceNumber, "120");
        type(add, R.id.edit_produceUnit, "立方米");
        // Tapping the first cell of the certificate grid opens the photo picker, and answerPhotos
        // answers it with the file.
        row(add.findViewById(R.id.recyclerView), 0).performClick();
        answerPhotos(add, photo("certificate.png"));
        row(add.findViewById(R.id.recyclerViewReport), 0).performClick();
        answerPhotos(add, photo("report.png"));
        click(add, R.id.iv_addOthers);
        VisaCheckUserBean other = new VisaCheckUserBean();
        other.setId("1208");
        other.setUserName("钱技术");
        ArrayList<VisaCheckUserBean> others = new ArrayList<>();
        others.add(other);
        // Checks that the screen started for the extra people is the multi-person picker, then
        // answers it with a one-person list under "userBean".
        answer(add, SelectPersonMoreActivity.class, new Intent().putExtra("userBean", others));
        click(add, R.id.tv_submit);
        // stored waits like waitFor but, on a timeout, reports the latest toast and the recent
        // calls, which shows why the submit failed.
        stored("the request stored", () -> server.records("materialReports").size() == 4);
        // Index 3 is the fourth record, the one this submit added after the three seeded ones.
        JsonObject r = server.records("materialReports").get(3);
        assertEquals("m3", r.get("modeId").getAsString());
        assertEquals("第1批", r.get("version").getAsString());
        assertEquals("江苏省南京市江宁区", r.get("produceArea").getAsString());
        // The personnel ids are compared as serialized JSON arrays, so both the order and the
        // quoting matter.
        assertEquals("[\"1203\"]", r.get("detectionPersonnelIds").toString());
        assertEquals("[\"1208\"]", r.get("otherPersonnelIds").toString());
        assertEquals(2, r.getAsJsonArray("fileLists").size());
        back(add);
        // list(..., -1) waits only for the fragment's view to exist; the count is then checked
        // separately, because the reload replaces the list's data.
        waitFor("the list with the new request", () -> count(list(home.getRequestFragment(), -1)) == 4);
    }

    @Test
    public void aBuilderOpeningAWaitingRequestEditsIt() {
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        RecyclerView rows = list(home.getRequestFragment(), 3);
        // The second row is the request waiting for audit. For a builder, the detail screen goes
        // straight on to the edit form.
        row(rows, 1).performClick();
        MonitorRequestInfoActivity info = open(home, MonitorRequestInfoActivity.class);
        // The edit screen is started by the detail screen, so open watches info, not home.
        MonitorRequestAppendActivity edit = open(info, MonitorRequestAppendActivity.class);
        waitFor("the stored request", () -> "水泥".equals(text(edit, R.id.tv_modeName)));
        assertEquals("JY-002", text(edit, R.id.edit_checkAuditingId));
        type(edit, R.id.edit_produceNumber, "60");
        click(edit, R.id.tv_submit);
        // r is fetched once. The wait below passes only if that same object receives the new
        // amount.
        JsonObject r = server.records("materialReports").get(1);
        waitFor("the change stored", () -> "60".equals(r.get("produceNumber").getAsString()));
        back(edit);
        // Returning the edit's result makes the detail screen finish as well.
        assertTrue("the detail closes with the edit", info.isFinishing());
    }

    @Test
    public void theSupervisorReadsARequestAndRejectsIt() {
        MonitorHomeActivity home = home(SUPERVISOR, "原材料报验");
        // The supervisor opens the same waiting request. Here the detail screen shows the audit
        // buttons instead of the edit form.
        row(list(home.getRequestFragment(), 3), 1).performClick();
        MonitorRequestInfoActivity info = open(home, MonitorRequestInfoActivity.class);
        waitFor("the request", () -> "水泥".equals(text(info, R.id.tv_modeName)));
        assertEquals("吴取样", text(info, R.id.tv_detectionPersonnelIds));
        assertEquals("审核中", text(info, R.id.tv_auditStatus));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_pass).getVisibility());
        click(info, R.id.tv_reject);
        // Fills the opinion dialog's remark and confirms it, which sends the rejection.
        opinion("出厂报告缺页");
        JsonObject r = server.records("materialReports").get(1);
        waitFor("the rejection stored", () -> "2".equals(r.get("reportResult").getAsString()));
        assertEquals("出厂报告缺页", r.get("auditDescribe").getAsString());
        // A method reference keeps the wait re-checking isFinishing on each attempt.
        waitFor("the detail closed", info::isFinishing);
    }

    @Test
    public void theBuilderProvesAnUnqualifiedMaterialLeftTheSite() throws IOException {
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        // The first row is the request whose row shows the error marker in the list test.
        row(list(home.getRequestFragment(), 3), 0).performClick();
        MonitorRequestInfoActivity info = open(home, MonitorRequestInfoActivity.class);
        // isShown is true only when the view and every one of its ancestors are visible, so this
        // waits for the whole leave form to appear.
        waitFor("the leave proof form", () -> info.findViewById(R.id.tv_submit).isShown() && info.findViewById(R.id.edit_leaveRemark).isShown());
        click(info, R.id.tv_submit);
        // Submitting without a photo is refused before any call is made.
        assertEquals("离场证明需上传照片", latestToast());
        row(info.findViewById(R.id.recyclerViewCertify), 0).performClick();
        answerPhotos(info, photo("leave.png"));
        type(info, R.id.edit_leaveRemark, "已全部清退出场");
        click(info, R.id.tv_submit);
        JsonObject r = server.records("materialReports").get(2);
        // r is read once, so the wait passes only when that same record object gets the new
        // status.
        waitFor("the proof stored", () -> "3".equals(r.get("modeStatus").getAsString()));
        assertEquals("已全部清退出场", r.get("leaveRemark").getAsString());
        assertTrue(r.getAsJsonArray("fileLists").toString().contains("FILE_20"));
    }

    @Test
    public void aPassedRequestOpensWithoutTheLeaveForm() {
        MonitorHomeActivity home = home(BUILDER, "原材料报验");
        // The third row is the passed request. Its detail must not offer the leave form.
        row(list(home.getRequestFragment(), 3), 2).performClick();
        MonitorRequestInfoActivity info = open(home, MonitorRequestInfoActivity.class);
        waitFor("the passed request", () -> "审核通过".equals(text(info, R.id.tv_auditStatus)));
        assertEquals(View.GONE, info.findViewById(R.id.layout_leaveProve).getVisibility());
        // isShown rather than visibility, because a parent layout may hide the button.
        assertFalse(info.findViewById(R.id.tv_submit).isShown());
    }

    // Sample checks (检测).

    @Test
    public void theCheckListShowsDraftsAndFollowsTheFilter() {
        MonitorHomeActivity home = home(SAMPLER, "材料检测");
        assertEquals("新增检测", text(home, R.id.tv_titleBar_right));
        // The sampler's check list must load all seven seeded checks.
        RecyclerView rows = list(home.getCheckFragment(), 7);
        assertEquals("待上传", text(row(rows, 0), R.id.tv_auditStatus));
        assertEquals("待审核", text(row(rows, 4), R.id.tv_auditStatus));
        click(home.getCheckFragment().requireView(), R.id.tv_filter);
        MonitorCheckFilterActivity filter = open(home, MonitorCheckFilterActivity.class);
        click(filter, R.id.tv_auditStatus);
        // Picks the third status option; five of the seven checks match it.
        pickItem(2);
        click(filter, R.id.tv_confirm);
        back(filter);
        waitFor("the passed checks", () -> count(rows) == 5);
        assertEquals("通过", text(row(rows, 0), R.id.tv_auditStatus));
    }

    @Test
    public void aSamplerAddsACheckThroughThePickersAndTheFaceCheck() throws IOException {
        MonitorHomeActivity home = home(SAMPLER, "材料检测");
        // Waits for the first load of the check list before the title action is tapped, so the new
        // screen is not opened while the list is still loading.
        list(home.getCheckFragment(), 7);
        click(home, R.id.tv_titleBar_right);
        MonitorCheckAppendActivity add = open(home, MonitorCheckAppendActivity.class);
        click(add, R.id.tv_submit);
        // With no sample chosen, the submit stops at the first validation.
        assertEquals("请选择样品", latestToast());
        click(add, R.id.tv_modeName);
        // pickFrom opens the shared item picker, insists on exactly two rows and taps the first
        // one.
        pickFrom(add, 2, 0);
        // Choosing a sample loads its form, which must reach four child views before the spec
        // field is read.
        waitFor("the sample's form", () -> ((ViewGroup) add.findViewById(R.id.form_container)).getChildCount() == 4);
        assertEquals("HRB400 Φ20", text(add, R.id.tv_produceSpec));
        click(add, R.id.tv_version);
        pickItem(0);
        assertEquals("第1批", text(add, R.id.tv_version));
        type(add, R.id.edit_code, "YP-0100");
        click(add, R.id.tv_typePartName);
        pickFrom(add, 3, 2);
        click(add, R.id.tv_seeName);
        pickFrom(add, 2, 0);
        // Choosing the witness fills in the witness's phone number on its own.
        assertEquals("13500000013", text(add, R.id.tv_seePhone));
        type(add, R.id.edit_theSampleNumber, "3");
        // The resource id is part of each file name, so each of the four uploads gets its own
        // name. answerPhotos waits for a stored file with that name, so a repeated name would
        // match an earlier upload at once.
        for (int list : new int[] {R.id.recyclerViewSelf, R.id.recyclerViewTag, R.id.recyclerViewPhoto, R.id.recyclerViewVideo}) {
            row(add.findViewById(list), 0).performClick();
            answerPhotos(add, photo("sample" + list + ".png"));
        }
        click(add, R.id.tv_submit);
        // The submit first asks for a face image. This answer holds a different user's face, so
        // the app must refuse it.
        answer(add, null, new Intent().putExtra("filePath", faceOf("1204").getAbsolutePath()));
        waitFor("the face refused", () -> "人脸识别失败".equals(latestToast()));
        // A refused face leaves the stored checks untouched at seven.
        assertEquals(7, server.records("materialChecks").size());
        click(add, R.id.tv_submit);
        // The same submit retried with the sampler's own face goes through to the success dialog.
        answer(add, null, new Intent().putExtra("filePath", faceOf("1203").getAbsolutePath()));
        confirmSuccess();
        waitFor("the check stored", () -> server.records("materialChecks").size() == 8);
        // Index 7 is the eighth record, the one just added.
        JsonObject k = server.records("materialChecks").get(7);
        assertEquals("0", k.get("status").getAsString());
        assertEquals("pt3", k.get("typePartId").getAsString());
        assertEquals("1202", k.get("seeId").getAsString());
        assertEquals("r1", k.get("sampleId").getAsString());
        assertEquals(4, k.getAsJsonArray("fileLists").size());
    }

    @Test
    public void aSamplerContinuesADraftAndKeepsItAsDraft() {
        MonitorHomeActivity home = home(SAMPLER, "材料检测");
        // The first row is a draft waiting for upload. It opens in the form screen rather than the
        // detail screen.
        row(list(home.getCheckFragment(), 7), 0).performClick();
        MonitorCheckAppendActivity draft = open(home, MonitorCheckAppendActivity.class);
        waitFor("the draft", () -> "YP-0005".equals(text(draft, R.id.edit_code)));
        assertEquals("韩见证", text(draft, R.id.tv_seeName));
        type(draft, R.id.edit_theSampleNumber, "2");
        // Saving instead of submitting keeps the check as a draft and asks for no face image.
        click(draft, R.id.tv_save);
        // The list's first row is stored at index 4, so list order and storage order differ.
        JsonObject k = server.records("materialChecks").get(4);
        waitFor("the draft saved", () -> "2".equals(k.get("theSampleNumber").getAsString()));
        assertEquals("2", k.get("addType").getAsString());
        back(draft);
    }

    @Test
    public void aSamplerEditsACheckWaitingForAuditAfterTheFaceCheck() throws IOException {
        MonitorHomeActivity home = home(SAMPLER, "材料检测");
        // The fifth row, waiting for audit, is the first stored check, record 0.
        row(list(home.getCheckFragment(), 7), 4).performClick();
        MonitorCheckAppendActivity edit = open(home, MonitorCheckAppendActivity.class);
        waitFor("the check", () -> "YP-0001".equals(text(edit, R.id.edit_code)));
        type(edit, R.id.edit_code, "YP-0001A");
        click(edit, R.id.tv_submit);
        answer(edit, null, new Intent().putExtra("filePath", faceOf("1203").getAbsolutePath()));
        confirmSuccess();
        JsonObject k = server.records("materialChecks").get(0);
        waitFor("the change stored", () -> "YP-0001A".equals(k.get("code").getAsString()));
        assertEquals("still waiting for the supervisor", "0", k.get("status").getAsString());
        // The change must go through the update endpoint, not the add endpoint.
        assertTrue(called("POST app.example/api/materialcheckCode/update"));
    }

    @Test
    public void aSamplerResendsTheSampleTheLabAskedFor() throws IOException {
        // check() opens the seventh row's detail screen for the sampler.
        MonitorCheckHomeActivity check = check(SAMPLER, 6);
        // The title action turns into an edit action only after the detail screen has loaded this
        // check's state.
        waitFor("the edit action", () -> "修改".equals(text(check, R.id.tv_titleBar_right)));
        click(check, R.id.tv_titleBar_right);
        MonitorCheckAppendActivity resend = open(check, MonitorCheckAppendActivity.class);
        waitFor("the check", () -> "YP-0007".equals(text(resend, R.id.edit_code)));
        type(resend, R.id.edit_theSampleNumber, "4");
        click(resend, R.id.tv_submit);
        answer(resend, null, new Intent().putExtra("filePath", faceOf("1203").getAbsolutePath()));
        // Index 6 is the check shown in the seventh row.
        JsonObject k = server.records("materialChecks").get(6);
        waitFor("the sample sent again", () -> "1".equals(k.get("sendModeStatus").getAsString()));
        assertEquals("4", k.get("theSampleNumber").getAsString());
        back(resend);
        // Returning from the resend closes the detail screen.
        waitFor("the detail closed", check::isFinishing);
    }

    @Test
    public void theSupervisorPassesACheckAfterUploadingTheWitnessFilesAndTheFaceCheck() throws IOException {
        // The fifth row opened by the supervisor shows the witness upload and the audit buttons.
        MonitorCheckHomeActivity check = check(SUPERVISOR, 4);
        Fragment info = check.getCheckInfoFragment();
        waitFor("the audit buttons", () -> info.requireView().findViewById(R.id.tv_pass).getVisibility() == View.VISIBLE);
        click(info.requireView(), R.id.tv_pass);
        // Passing is refused until the witness's own photo is uploaded.
        assertEquals("请上传本人照片", latestToast());
        // These grid ids end in an underscore; they are the detail fragment's grids, not the form
        // screen's.
        for (int list : new int[] {R.id.recyclerViewSelf, R.id.recyclerViewTag, R.id.recyclerViewPhoto_, R.id.recyclerViewVideo_}) {
            row(info.requireView().findViewById(list), 0).performClick();
            // The fragment's pickers are started through its host activity, so the answer goes to
            // check.
            answerPhotos(check, photo("witness" + list + ".png"));
        }
        click(info.requireView(), R.id.tv_pass);
        answer(check, null, new Intent().putExtra("filePath", faceOf("1203").getAbsolutePath()));
        // The sampler's face does not match the supervisor, so the pass is refused with this
        // toast.
        waitFor("a stranger's face refused", () -> "人脸识别验证失败".equals(latestToast()));
        click(info.requireView(), R.id.tv_pass);
        answer(check, null, new Intent().putExtra("filePath", faceOf("1202").getAbsolutePath()));
        // After a face match the opinion dialog opens, and confirming it sends the pass.
        opinion("见证取样符合要求");
        JsonObject k = server.records("materialChecks").get(0);
        waitFor("the pass stored", () -> "1".equals(k.get("status").getAsString()));
        assertEquals("1", k.get("sendModeStatus").getAsString());
        String files = k.getAsJsonArray("fileLists").toString();
        // The file list is included as the failure message, so a failing run shows what was
        // stored.
        assertTrue(files, files.contains("FILE_160") && files.contains("FILE_170") && files.contains("FILE_180"));
    }

    @Test
    public void theSenderScansTheSampleAndStartsSendingAfterTheFaceCheck() throws IOException {
        // The fourth row is the check that is ready for the sender to collect.
        MonitorCheckHomeActivity check = check(SENDER, 3);
        View v = check.getCheckInfoFragment().requireView();
        waitFor("the send button", () -> "确认信息".equals(text(v, R.id.tv_start)));
        waitFor("the sender's name", () -> "郑送样".equals(text(v, R.id.tv_sendModeName)));
        ImageView witness = v.findViewById(R.id.iv_seePicture);
        // Waits until the witness's photo has loaded into the view as a bitmap.
        waitFor("the witness's seeded face photo shown", () -> witness.getDrawable() instanceof BitmapDrawable);
        Bitmap face = ((BitmapDrawable) witness.getDrawable()).getBitmap();
        // Compares the middle pixel with the colour of the seeded face image, which shows that the
        // right image was loaded.
        assertEquals("faces/1202.png's colour", 0xFF3366CC, face.getPixel(face.getWidth() / 2, face.getHeight() / 2));
        click(v, R.id.tv_start);
        // A scanned code that does not match the sample's code is refused with a toast.
        answer(check, null, new Intent().putExtra("scanResult", "YP-9999"));
        assertEquals("样品二维码信息不符", latestToast());
        click(v, R.id.tv_start);
        answer(check, null, new Intent().putExtra("scanResult", "YP-0002"));
        // A matching scan is followed by a request for a photo of the package.
        answerPhotos(check, photo("package.png"));
        waitFor("ready to send", () -> "开始送样".equals(text(v, R.id.tv_start)));
        click(v, R.id.tv_start);
        // The sender's own face starts the sending; the success dialog is then confirmed.
        answer(check, null, new Intent().putExtra("filePath", faceOf("1204").getAbsolutePath()));
        confirmSuccess();
        JsonObject k = server.records("materialChecks").get(1);
        waitFor("sending stored", () -> "2".equals(k.get("sendModeStatus").getAsString()));
        assertTrue(k.getAsJsonArray("fileLists").toString().contains("FILE_210"));
        waitFor("the screen closed", check::isFinishing);
        // The check's code is added to a stored set read from preferences, so its location is
        // reported from now on.
        assertTrue("the route of c2 is reported from now on", RuntimeEnvironment.getApplication()
                .getSharedPreferences("upload_location", Context.MODE_PRIVATE).getStringSet("codes", null).contains("c2"));
    }

    @Test
    public void theLabReceivesTheSentSampleWhichEndsItsRoute() {
        // The third row is the sent sample that is waiting at the lab.
        MonitorCheckHomeActivity check = check(RECEIVER, 2);
        View v = check.getCheckInfoFragment().requireView();
        waitFor("the receiving form", () -> v.findViewById(R.id.tv_end).getVisibility() == View.VISIBLE);
        click(v, R.id.tv_end);
        // Receiving without a witness confirmation is refused.
        assertEquals("请选择 见证确认", latestToast());
        click(v, R.id.radio1);
        type(v, R.id.edit_theSampleNumber, "3");
        type(v, R.id.edit_remark, "封样完好");
        click(v, R.id.tv_end);
        JsonObject k = server.records("materialChecks").get(2);
        // get returns null while the field is missing, and String.valueOf then gives the text
        // "null", so the wait holds only once the field is "5".
        waitFor("the sample received", () -> "5".equals(String.valueOf(k.get("acceptModeStatus") == null ? null : k.get("acceptModeStatus").getAsString())));
        assertEquals("3", k.get("sendModeStatus").getAsString());
        assertEquals("已确认", k.get("seeStatus").getAsString());
        // After receiving, the detail shows the witness receipt block.
        waitFor("the receipt shown", () -> v.findViewById(R.id.layout_see).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReportNumberLinksTheLabsReport() {
        // The second row is the check whose result panel asks for a report number.
        MonitorCheckHomeActivity check = check(SAMPLER, 1);
        View v = check.getCheckInfoFragment().requireView();
        waitFor("the result panel", () -> v.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        click(v, R.id.tv_confirm);
        assertEquals("请输入检测报告编号", latestToast());
        // This first number is not known to the server, so the call is made but nothing gets
        // linked.
        type(v, R.id.edit_checkFormId, "BG-0000");
        click(v, R.id.tv_confirm);
        // Waits for the call itself, because an unknown number changes no record there.
        waitFor("the number sent", () -> called("POST app.example/api/materialcheckResult"));
        assertTrue("an unknown number links nothing", !server.records("materialChecks").get(3).has("reportnum"));
        type(v, R.id.edit_checkFormId, "BG-2025-002");
        click(v, R.id.tv_confirm);
        // Index 3 is the check shown in the second row.
        JsonObject k = server.records("materialChecks").get(3);
        waitFor("the report linked", () -> k.has("reportnum"));
        assertEquals("2", k.get("checkStatus").getAsString());
        // The linked result also changes the request that the check belongs to.
        assertEquals("an unqualified result sends the material off site", "2", server.records("materialReports").get(2).get("modeStatus").getAsString());
    }

    @Test
    public void openingTheResultShowsTheReportOnceTheLabHasIt() {
        // The sixth row is a check whose report is already at the lab.
        MonitorCheckHomeActivity check = check(SAMPLER, 5);
        View v = check.getCheckInfoFragment().requireView();
        waitFor("the result panel", () -> v.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        ((ViewGroup) v.findViewById(R.id.layout_result)).getChildAt(0).performClick();
        waitFor("the report", () -> v.findViewById(R.id.result_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.tv_not_result).getVisibility());
        waitFor("its figures", () -> "BG-2025-001".equals(text(v, R.id.tv_reportnum)));
        assertEquals("通过", text(v, R.id.tv_conclusionCode));
        assertTrue(called("GET app.example/api/materialcheckResult/getReportIsSucceed"));
    }

    @Test
    public void theHistoryTabListsTheChecksSteps() {
        // The history tab is the second page of the check's pager.
        MonitorCheckHomeActivity check = check(SAMPLER, 1);
        ((ViewPager) check.findViewById(R.id.viewPager)).setCurrentItem(1);
        // idle lets the pager create the page before page() looks up its fragment.
        idle();
        // page(check, 1) finds the fragment by the tag that the pager adapter gave it.
        Fragment history = page(check, 1);
        RecyclerView rows = history.requireView().findViewById(R.id.recyclerView);
        waitFor("the two steps", () -> count(rows) == 2);
        assertEquals("收样", text(row(rows, 1), R.id.tv_status));
    }

    // Field trials (现场试验).

    @Test
    public void theTrialListFollowsTheFilter() {
        // The trial list is the third tile's tab, and its title action adds a trial.
        MonitorHomeActivity home = home(SAMPLER, "现场试验");
        assertEquals("新增试验", text(home, R.id.tv_titleBar_right));
        RecyclerView rows = list(home.getTestFragment(), 5);
        assertEquals("管廊侧墙", text(row(rows, 0), R.id.tv_name));
        click(home.getTestFragment().requireView(), R.id.tv_filter);
        MonitorTestFilterActivity filter = open(home, MonitorTestFilterActivity.class);
        click(filter, R.id.tv_processStatus);
        // Picks the second process status, which only one seeded trial has.
        pickItem(1);
        click(filter, R.id.tv_confirm);
        back(filter);
        waitFor("the trial waiting for audit", () -> count(rows) == 1 && "主体结构".equals(text(row(rows, 0), R.id.tv_name)));
        // Each active filter is also shown as a chip in its own list above the trials.
        RecyclerView chips = home.getTestFragment().requireView().findViewById(R.id.recyclerViewFilter);
        assertEquals("the chosen filter's chip", 1, count(chips));
        assertEquals("待审核", text(row(chips, 0), R.id.tv_name));
        // Deleting the chip clears that filter and reloads the full list.
        click(row(chips, 0), R.id.tv_delete);
        waitFor("the chip gone and all trials back", () -> count(chips) == 0 && count(rows) == 5);
    }

    @Test
    public void theTrialFilterFindsTheUnconfirmedTrials() {
        MonitorHomeActivity home = home(SAMPLER, "现场试验");
        RecyclerView rows = list(home.getTestFragment(), 5);
        click(home.getTestFragment().requireView(), R.id.tv_filter);
        MonitorTestFilterActivity filter = open(home, MonitorTestFilterActivity.class);
        // Filters on whether the lab has confirmed the entrustment.
        click(filter, R.id.tv_entrustConfirmStatus);
        pickItem(2);
        assertEquals("未确认", text(filter, R.id.tv_entrustConfirmStatus));
        click(filter, R.id.tv_confirm);
        back(filter);
        // Two trials match, and they must come back in this order.
        waitFor("the two unconfirmed trials", () -> count(rows) == 2 && "基础底板".equals(text(row(rows, 0), R.id.tv_name))
                && "主体结构".equals(text(row(rows, 1), R.id.tv_name)));
        assertEquals("待确认", text(row(rows, 0), R.id.tv_status));
    }

    @Test
    public void aSamplerAddsATrial() {
        MonitorHomeActivity home = home(SAMPLER, "现场试验");
        list(home.getTestFragment(), 5);
        // The title action opens the trial form, which fills in the entrusting unit by itself.
        click(home, R.id.tv_titleBar_right);
        MonitorTestAppendActivity add = open(home, MonitorTestAppendActivity.class);
        waitFor("the entrusting unit", () -> "河西综合管廊项目部".equals(text(add, R.id.tv_entrustUnit)));
        click(add, R.id.tv_submit);
        // The first missing field reported is the entrustment number.
        assertEquals("请输入委托编号", latestToast());
        type(add, R.id.edit_code, "WT-010");
        type(add, R.id.edit_designValue, "110");
        type(add, R.id.edit_diameter, "18");
        type(add, R.id.edit_steelGrades, "HRB400");
        click(add, R.id.tv_detectionOfParts);
        // The parts picker must offer three rows; the second is taken.
        pickFrom(add, 3, 1);
        type(add, R.id.edit_testParameters, "抗拔力");
        click(add, R.id.tv_expectedTestTime);
        confirmPicker("确认");
        click(add, R.id.tv_executionStandard1);
        click(add, R.id.tv_inspectionUnitPeople);
        // The people picker must offer two rows; the second is taken.
        pickFrom(add, 2, 1);
        click(add, R.id.tv_submit);
        // A sixth trial record means the submit went through.
        waitFor("the trial stored", () -> server.records("trials").size() == 6);
        JsonObject t = server.records("trials").get(5);
        assertEquals("pt2", t.get("detectionOfParts").getAsString());
        assertEquals("1209", t.get("inspectionUnitPeople").getAsString());
        assertEquals("1", t.get("processStatus").getAsString());
    }

    @Test
    public void aSamplerEditsATrialWaitingForAudit() {
        MonitorHomeActivity home = home(SAMPLER, "现场试验");
        // The third row is the trial waiting for audit. It opens in the form for editing.
        row(list(home.getTestFragment(), 5), 2).performClick();
        MonitorTestAppendActivity edit = open(home, MonitorTestAppendActivity.class);
        waitFor("the trial", () -> "WT-001".equals(text(edit, R.id.edit_code)));
        // The entrustment number is locked once a trial exists.
        assertTrue(!edit.findViewById(R.id.edit_code).isEnabled());
        type(edit, R.id.edit_designValue, "125");
        click(edit, R.id.tv_submit);
        JsonObject t = server.records("trials").get(0);
        waitFor("the change stored", () -> "125".equals(t.get("designValue").getAsString()));
    }

    @Test
    public void theSupervisorPassesATrial() {
        // trial() opens the third row, which shows the supervisor's audit buttons on the first
        // page.
        MonitorTestHomeActivity trial = trial(SUPERVISOR, 2);
        View v = page(trial, 0).requireView();
        waitFor("the audit buttons", () -> v.findViewById(R.id.tv_pass).getVisibility() == View.VISIBLE);
        assertEquals("WT-001", text(v, R.id.tv_code));
        click(v, R.id.tv_pass);
        opinion("同意");
        JsonObject t = server.records("trials").get(0);
        waitFor("the audit stored", () -> "3".equals(t.get("processStatus").getAsString()));
        // Passing the audit closes the trial screen.
        waitFor("the trial closed", trial::isFinishing);
    }

    @Test
    public void theLabHeadSetsTheTestTimeAndConfirmsResults() {
        // The second row is waiting for the lab head to set the actual test time.
        MonitorTestHomeActivity trial = trial(LAB_HEAD, 1);
        View v = page(trial, 0).requireView();
        waitFor("the time form", () -> v.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        click(v, R.id.tv_submit);
        // Submitting without a time is refused.
        assertEquals("请选择实际现场试验时间", latestToast());
        click(v, R.id.tv_testTime);
        confirmPicker("确认");
        click(v, R.id.tv_submit);
        JsonObject t = server.records("trials").get(1);
        waitFor("the time stored", () -> "1".equals(t.get("entrustConfirmStatus").getAsString()));
        // The time itself is only checked for presence, because the picker confirms whatever value
        // it shows.
        assertTrue(t.has("testTime"));
    }

    @Test
    public void theLabHeadConfirmsAuditedResults() {
        // The fifth row has audited results waiting for the lab head's confirmation.
        MonitorTestHomeActivity trial = trial(LAB_HEAD, 4);
        View v = page(trial, 0).requireView();
        waitFor("the confirm form", () -> v.findViewById(R.id.layout_inputResultConfirm).getVisibility() == View.VISIBLE);
        click(v, R.id.tv_submit);
        assertEquals("请选择 确认还是不确认", latestToast());
        ((RadioButton) v.findViewById(R.id.radio21)).setChecked(true);
        click(v, R.id.tv_submit);
        JsonObject t = server.records("trials").get(4);
        waitFor("the confirmation stored", () -> "1".equals(t.get("testResultConfirmStatus").getAsString()));
    }

    @Test
    public void theSupervisorReadsAResultAndPassesTheResults() {
        // The fourth row's results are reviewed by the supervisor on the second page.
        MonitorTestHomeActivity trial = trial(SUPERVISOR, 3);
        ((ViewPager) trial.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        RecyclerView results = page(trial, 1).requireView().findViewById(R.id.recyclerView);
        waitFor("the result", () -> count(results) == 1);
        row(results, 0).performClick();
        // The detail is taken with follow, not open, so no parent or request is recorded for it
        // and it is never handed back with back().
        MonitorTestResultInfoActivity detail = follow(trial, MonitorTestResultInfoActivity.class);
        waitFor("its figures", () -> "126".equals(text(detail, R.id.tv_testValue)));
        assertEquals("主体结构 A 轴", text(detail, R.id.tv_detectionOfParts));
        // The decision controls sit on the first page of the trial screen; the detail screen is
        // not closed first.
        View v = page(trial, 0).requireView();
        ((RadioButton) v.findViewById(R.id.radio11)).setChecked(true);
        click(v, R.id.tv_submit);
        JsonObject t = server.records("trials").get(3);
        waitFor("the results passed", () -> "2".equals(t.get("status").getAsString()));
    }

    @Test
    public void aSamplerAddsEditsAndSubmitsTrialResults() throws IOException {
        // The first row is the sampler's own trial, which already has one result entered.
        MonitorTestHomeActivity trial = trial(SAMPLER, 0);
        ((ViewPager) trial.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View list = page(trial, 1).requireView();
        RecyclerView results = list.findViewById(R.id.recyclerView);
        waitFor("the entered result", () -> count(results) == 1);
        // The add button on the results page opens the result form for a result.
        click(list, R.id.iv_add);
        MonitorTestResultAppendActivity add = open(trial, MonitorTestResultAppendActivity.class);
        type(add, R.id.edit_detectionOfParts, "管廊侧墙 2 轴");
        type(add, R.id.edit_steelGrades, "HRB500");
        type(add, R.id.edit_diameter, "25");
        type(add, R.id.edit_testValue, "151");
        click(add, R.id.tv_submit);
        // Photos of the test process are required before a result can be stored.
        assertEquals("请上传试验过程照片", latestToast());
        row(add.findViewById(R.id.recyclerViewPhoto), 0).performClick();
        answerPhotos(add, photo("pull.png"));
        row(add.findViewById(R.id.recyclerViewVideo), 0).performClick();
        // file() gives a file named .mp4, so answerPhotos hands it back as a video.
        answerPhotos(add, file("pull.mp4", "拉拔视频"));
        click(add, R.id.tv_submit);
        stored("the result stored", () -> server.records("trialResults").size() == 4);
        // The new result carries two files, one photo and one video.
        assertEquals(2, server.records("trialResults").get(3).getAsJsonArray("list").size());
        back(add);
        waitFor("both results", () -> count(results) == 2);

        // Row 0 is now the result entered earlier, so this edits it rather than the new one.
        row(results, 0).performClick();
        MonitorTestResultAppendActivity edit = open(trial, MonitorTestResultAppendActivity.class);
        waitFor("the result", () -> "152".equals(text(edit, R.id.edit_testValue)));
        type(edit, R.id.edit_testValue, "153");
        click(edit, R.id.tv_submit);
        waitFor("the change stored", () -> "153".equals(server.records("trialResults").get(0).get("testValue").getAsString()));
        back(edit);

        // Submitting from the results page hands the trial's results on for audit.
        click(list, R.id.tv_submit);
        JsonObject t = server.records("trials").get(2);
        waitFor("the results submitted", () -> "2".equals(t.get("resultStatus").getAsString()));
        assertEquals("1", t.get("status").getAsString());
    }

    // Helpers.

    private MonitorHomeActivity home(String[] user, String tile) {
        // Signs in with the pair and taps the named tile; follow returns the home screen that the
        // tile started.
        MonitorHomeActivity home = follow(tapHomeTile(user[0], user[1], tile), MonitorHomeActivity.class);
        // Waits for the role call, because the home screen builds its pager only once the role is
        // known, and tab fragments exist only after that.
        waitFor("the role", () -> called("GET app.example/api/app/getCurrentUserRoleInfo") && ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter() != null);
        idle();
        return home;
    }

    /**
     * Opens the check detail of the given row in the check list for the user.
     */
    private MonitorCheckHomeActivity check(String[] user, int position) {
        MonitorHomeActivity home = home(user, "材料检测");
        row(list(home.getCheckFragment(), 7), position).performClick();
        MonitorCheckHomeActivity check = open(home, MonitorCheckHomeActivity.class);
        // The info fragment and its view must exist before any test reads from them.
        waitFor("the check", () -> check.getCheckInfoFragment() != null && check.getCheckInfoFragment().getView() != null);
        return check;
    }

    /**
     * Opens the trial detail of the given row in the trial list for the user.
     */
    private MonitorTestHomeActivity trial(String[] user, int position) {
        MonitorHomeActivity home = home(user, "现场试验");
        row(list(home.getTestFragment(), 5), position).performClick();
        MonitorTestHomeActivity trial = open(home, MonitorTestHomeActivity.class);
        waitFor("the trial", () -> page(trial, 0) != null && page(trial, 0).getView() != null);
        return trial;
    }

    /** The fragment of a FragmentPagerAdapter page. */
    private static Fragment page(androidx.fragment.app.FragmentActivity screen, int position) {
        // A pager adapter of this kind tags each page "android:switcher:<pager id>:<position>", so
        // position 1 looks up the tag ending in ":1". The result is null until the page has been
        // created.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The list of a tab's fragment once it holds n rows (any number when n is negative). */
    private static RecyclerView list(Fragment f, int n) {
        // The tab fragment may not have its view yet, so this waits for it before looking up the
        // list.
        waitFor("the fragment's view", () -> f.getView() != null);
        RecyclerView rows = f.requireView().findViewById(R.id.recyclerView);
        // A negative n skips the row count. Otherwise the wait holds only at exactly n rows.
        waitFor(n + " rows", () -> n < 0 || count(rows) == n);
        return rows;
    }

    /** Builds the screen that was started for a result, remembering where to answer. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-slot array lets the lambda keep the record it found between attempts.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        waitFor(type.getSimpleName(), () -> {
            // Each call takes the next record off the queue, so records for other classes are used
            // up and dropped while waiting.
            ShadowActivity.IntentForResult x = shadowOf(from).getNextStartedActivityForResult();
            // A started intent may have no component, so its class name is treated as null and
            // never matches.
            if (x != null && type.getName().equals(x.intent.getComponent() == null ? null : x.intent.getComponent().getClassName())) r[0] = x;
            return r[0] != null;
        });
        // Builds the screen from the very intent that was started and runs it through setup, so it
        // starts visible and resumed.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, r[0].intent).setup();
        built.add(c);
        T screen = c.get();
        asked.put(screen, r[0]);
        parents.put(screen, from);
        return screen;
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    private void back(Activity screen) {
        // Waits until the screen has finished, which is when its result code and data are final.
        waitFor(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // Delivers the result with the original intent, which is how the opener's request code is
        // matched.
        shadowOf(parents.get(screen)).receiveResult(asked.get(screen).intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Answers the next screen (a device screen or another module's picker) the activity started for a result. */
    private static void answer(Activity from, Class<?> expected, Intent data) {
        // A one-slot array lets the lambda hand the found record out.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // plain starts (request code -1) are recorded in the same queue: they are no question to answer
        waitFor("a screen to answer", () -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null && r[0].requestCode >= 0);
        // With a class given, the answered screen must be that class. With null, any screen
        // started for a result is answered.
        if (expected != null) assertEquals(expected.getName(), r[0].intent.getComponent().getClassName());
        // Every answer is a success carrying the given data.
        shadowOf(from).receiveResult(r[0].intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Answers the photo or video picker with this file, as PictureSelector hands it back. */
    private void answerPhotos(Activity from, File f) {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        // The type is chosen by extension: .mp4 is a video, anything else is treated as a PNG.
        m.setMimeType(f.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
        chosen.add(m);
        // Builds the result intent the way the picker library itself would return it.
        answer(from, null, PictureSelector.putIntentResult(chosen));
        // The upload counts as done only when the stored files include this name and the progress
        // dialog has closed.
        waitFor("the upload of " + f.getName(), () -> server.records("files").stream().anyMatch(x -> f.getName().equals(x.get("name").getAsString()))
                && !uploading());
        // a user's next tap comes a while later (the picker ignores taps in quick succession)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Picks row n of the shared item picker (SelectItemActivity) once it lists the expected rows. */
    private void pickFrom(Activity from, int rows, int n) {
        // Opens the shared item picker, which the given screen must have started for a result.
        SelectItemActivity picker = open(from, SelectItemActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Waits for exactly the expected row count. If the list grows past it, fail throws at once
        // instead of waiting out the timeout.
        waitFor(rows + " choices", () -> count(list) == rows || count(list) > rows && fail("choices: " + count(list)));
        View row = row(list, n);
        // Some rows take the tap on their name view and others on the row itself, so the name view
        // is used only when it has a listener.
        View name = row.findViewById(R.id.tv_name);
        (name != null && name.hasOnClickListeners() ? name : row).performClick();
        back(picker);
    }

    /** Taps item n of the app's list dialog. */
    private static void pickItem(int n) {
        // Waits until the most recent alert dialog exists and is showing.
        waitFor("the choices", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Taps the item at position n and lets the dialog's handlers run.
        shadowOf(d).clickOnItem(n);
        idle();
    }

    /** Confirms the latest date or option picker at its shown value. */
    private static void confirmPicker(String submit) {
        // Collects every text view in the latest showing dialog whose text equals the confirm
        // label.
        List<View> found = new ArrayList<>();
        waitFor("the picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The list is cleared on each attempt, so a failed search leaves nothing behind for
            // the next one.
            found.clear();
            if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), submit, found);
            return !found.isEmpty();
        });
        // Clicks the first match, found in depth-first order.
        found.get(0).performClick();
        idle();
    }

    /** Types the remark into the opinion dialog and confirms it. */
    private static void opinion(String remark) {
        // The opinion dialog is recognised by its remark field, so another dialog that is showing
        // is not mistaken for it.
        waitFor("the opinion dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textVersions) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.textVersions)).setText(remark);
        d.findViewById(R.id.sure).performClick();
        idle();
    }

    /** Taps the action of the success dialog shown after a face check. */
    private static void confirmSuccess() {
        // The success dialog is recognised by its action button being present.
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goPay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.goPay).performClick();
        idle();
    }

    /**
     * Walks the view tree depth-first and adds every text view whose text exactly equals the given
     * text.
     */
    private static void collect(View v, String text, List<View> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** The text of a view of the screen, null while it is not shown (a loading helper swaps content out). */
    private static String text(Activity screen, int id) {
        // Searches the activity's whole window, so views outside its content view are found as
        // well.
        View v = screen.getWindow().getDecorView().findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Clicks the view with this id under the root, then lets the resulting main-thread work run.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text only; nothing runs until a later click or idle.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Same wait as waitFor, but a timeout is reported with more to go on.
     */
    private void stored(String what, java.util.function.BooleanSupplier done) {
        try {
            waitFor(what, done);
        } catch (AssertionError e) {
            // Adds the latest toast and at most the last six calls. With four calls, for example,
            // Math.max makes the range 0 to 4.
            throw new AssertionError(what + ": toast " + latestToast() + ", calls " + server.calls.subList(Math.max(0, server.calls.size() - 6), server.calls.size()));
        }
    }

    /** Whether the upload's progress dialog still shows (it closes when the app has the stored file). */
    private static boolean uploading() {
        // Reads the helper's static dialog field by reflection; f.get(null) works because the
        // field is static.
        try {
            java.lang.reflect.Field f = com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil.class.getDeclaredField("dialog");
            f.setAccessible(true);
            Dialog d = (Dialog) f.get(null);
            return d != null && d.isShowing();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of reading as "not uploading".
            throw new AssertionError(e);
        }
    }

    /**
     * Always throws. It returns boolean only so that it can sit inside a boolean expression such
     * as the one in pickFrom.
     */
    private static boolean fail(String why) {
        throw new AssertionError(why);
    }

    /**
     * Counts the adapter's data, not laid-out rows. It gives -1 without an adapter, so even a wait
     * for zero rows cannot pass before the list is loaded.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((com.zhusx.core.adapter._BaseRecyclerAdapter<?>) list.getAdapter()).getListData().size();
    }

    /**
     * Lays the list out at 1080 by 8000 pixels so that rows exist for the position asked. A
     * position beyond that height has no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs all main-thread tasks that are queued and due now, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
