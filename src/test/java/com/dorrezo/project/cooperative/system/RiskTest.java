/*
 * Robolectric tests for the risk control list, its patrols and the duty checklist, each reached
 * from a home tile and signed in as the one account in `USER`. Screens that are started for a
 * result are not run by the system. The test takes the recorded request from
 * `getNextStartedActivityForResult`, builds the target with `Robolectric.buildActivity`, drives
 * it, and hands its result intent back through `receiveResult`. `openUpload` keeps its request in
 * the static field `asked`, which `uploadFile` answers later, so each upload must be opened before
 * it is sent. `row` forces a layout so that view holders exist, and `count` counts data rows, not
 * adapter items.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.ui.activity.risk.AddRiskActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.DocCheckListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.DutyDocUploadActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.DutyItemsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.HandleDutyActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.HandleRiskActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskCheckListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskFilesActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskItemsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.risk.RiskTypeFilterActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Risk control (ZAGL-FXGK) and the duty list (ZAGL-ZRZQD), from their home tiles. */
public class RiskTest extends AppTestBase {
    /**
     * Every screen in this file is opened as this account.
     */
    private static final String USER = "13500000012", PASSWORD = "sun12345";

    @Test
    public void riskControlListCountsPatrolsAndFiltersByTypeNameAndProject() {
        RiskCheckListActivity list = controls();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // The first control row shows its name and three counts, each rendered as the number
        // followed by 次.
        assertEquals("管控项：基坑支护变形监测", text(row(rows, 0), R.id.tv_risk_name));
        assertEquals("2次", text(row(rows, 0), R.id.tv_risk_xj));
        assertEquals("1次", text(row(rows, 0), R.id.tv_risk_fx));
        assertEquals("1次", text(row(rows, 0), R.id.tv_risk_dhy));

        click(list, R.id.tv_type);
        // The type filter is started for a result, so the test builds it from the recorded intent
        // and later returns its result by hand.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        RiskTypeFilterActivity types = Robolectric.buildActivity(RiskTypeFilterActivity.class, asked.intent).setup().get();
        RecyclerView typeRows = types.findViewById(R.id.recyclerView);
        waitFor("the types", () -> count(typeRows) == 3);
        // Type row 1 is 高支模; after the result comes back, the list narrows to one control and the
        // type label shows the choice.
        row(typeRows, 1).performClick();
        click(types, R.id.tv_confirm);
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitFor("only the formwork control", () -> count(rows) == 1 && text(row(rows, 0), R.id.tv_risk_name).endsWith("模板支撑体系验收"));
        assertEquals("高支模", text(list, R.id.tv_type));

        EditText name = list.findViewById(R.id.etControlName);
        name.setText("塔吊");
        // Sending the search action with the type filter still set must give no rows, keep the
        // screen open and query the page list again.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no formwork control named 塔吊", () -> count(rows) == 0 && !list.isFinishing() && called("GET app.example/api/app/riskProject/pageList"));

        click(list, R.id.projectName);
        // The project chooser is a PopupWindow, so it is read from the application shadow's latest
        // popup and not from the activity.
        waitFor("the project popup", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView projects = popup.getContentView().findViewById(R.id.projectRecyclerView);
        waitFor("the user's project", () -> count(projects) == 1);
        row(projects, 0).performClick();
        idle();
        assertEquals("河西综合管廊", text(list, R.id.projectName));
    }

    @Test
    public void patrolsShowByTabWithTheWaitingCountAndFollowTheFilter() {
        RiskItemsActivity patrols = patrols();
        RecyclerView all = tabList(patrols, 0);
        waitFor("both patrols", () -> count(all) == 2);
        TabLayout tabs = patrols.findViewById(R.id.tabLayout);
        // Tab 1's badge counts the patrols waiting for this user; it is expected to be 1.
        waitFor("the waiting count", () -> tabs.getTabAt(1).getBadge() != null && tabs.getTabAt(1).getBadge().getNumber() == 1);
        RecyclerView mine = tabList(patrols, 1);
        waitFor("the patrol waiting for me", () -> count(mine) == 1);
        assertEquals("东侧支护桩顶位移超预警值", text(row(mine, 0), R.id.tv_risk_message));
        assertEquals("有风险", text(row(mine, 0), R.id.tv_risk_has));
        // Only the patrol waiting for this user shows the `tv_button3` handling action.
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.tv_button3).getVisibility());

        // Position 2 of the risk group keeps only patrols without a risk, so the all tab drops to
        // one.
        filter(patrols, R.id.riskRecyclerView, 2);
        waitFor("only the patrol without risk", () -> count(all) == 1 && "支护结构正常".equals(text(row(all, 0), R.id.tv_risk_message)));
    }

    @Test
    public void theLateFilterListsOnlyThePatrolPastItsLimit() {
        RiskItemsActivity patrols = patrols();
        RecyclerView all = tabList(patrols, 0);
        waitFor("both patrols", () -> count(all) == 2);
        // Position 2 of the timeout group keeps only the patrol past its limit.
        filter(patrols, R.id.timeoutRecyclerView, 2);
        waitFor("only the late patrol", () -> count(all) == 1 && "东侧支护桩顶位移超预警值".equals(text(row(all, 0), R.id.tv_risk_message)));
    }

    @Test
    public void addingAPatrolUploadsItsPhotoAndStoresIt() throws IOException {
        RiskItemsActivity patrols = patrols();
        click(patrols, R.id.button_forward);
        AddRiskActivity add = follow(patrols, AddRiskActivity.class);
        // With 否 chosen and no record typed, submitting must stop at the missing patrol record.
        choose(add, R.id.rlRisk, "否");
        click(add, R.id.submit);
        assertEquals("请输入巡检记录", latestToast());

        choose(add, R.id.rlRisk, "是");
        choose(add, R.id.rlRiskLevel, "3级风险");
        choose(add, R.id.rlCheck, "否");
        click(add, R.id.rlRiskHandle);
        // The handler chooser is answered with a hand-made person; `companyUserId` 1208 is later
        // stored as the patrol's operateId.
        ShadowActivity.IntentForResult person = shadowOf(add).getNextStartedActivityForResult();
        CooperationPersonnelBean.DataBean handler = new CooperationPersonnelBean.DataBean();
        handler.setName("钱技术");
        handler.setCompanyUserId(1208);
        shadowOf(add).receiveResult(person.intent, Activity.RESULT_OK, new Intent().putExtra("userBean", handler));
        type(add, R.id.riskCycle, "2");
        type(add, R.id.miaoshu, "塔吊标准节螺栓松动");
        // Tile 0 of the photo list starts the gallery, which `pick` answers with one generated
        // PNG.
        row(add.findViewById(R.id.recyclerView), 0).performClick();
        pick(add, photo("tower.png"));
        click(add, R.id.submit);
        // The new patrol is appended after the two existing ones, at index 2.
        waitFor("the patrol stored", () -> server.records("riskPatrols").size() == 3);
        JsonObject p = server.records("riskPatrols").get(2);
        assertEquals("1208", p.get("operateId").getAsString());
        assertEquals(3, p.get("riskLevel").getAsInt());
        // Choosing 否 for `rlCheck` is expected to store dealWith 2.
        assertEquals(2, p.get("dealWith").getAsInt());
        assertEquals(1, p.getAsJsonArray("images").size());
        // The patrol's image id must match a stored file record, which shows that the photo was
        // uploaded before the patrol was saved.
        assertTrue(server.records("files").stream().anyMatch(f -> f.get("id").getAsString().equals(p.getAsJsonArray("images").get(0).getAsString())));
        waitFor("the screen closed", add::isFinishing);
    }

    @Test
    public void handlingAPatrolWaitingForTheUserClosesIt() {
        RiskItemsActivity patrols = patrols();
        RecyclerView mine = tabList(patrols, 1);
        waitFor("the patrol waiting for me", () -> count(mine) == 1);
        row(mine, 0).findViewById(R.id.tv_button3).performClick();
        HandleRiskActivity handle = follow(patrols, HandleRiskActivity.class);
        click(handle, R.id.submit);
        // An empty description must be refused before anything is sent.
        assertEquals("请输入处理描述", latestToast());
        type(handle, R.id.miaoshu, "已增设钢支撑，位移稳定");
        click(handle, R.id.submit);
        JsonObject p = server.records("riskPatrols").get(0);
        // Patrol 0 is the one waiting for this user; handling it sets dealWith to 1 and stores the
        // description and the handling user's id.
        waitFor("the patrol dealt with", () -> p.get("dealWith").getAsInt() == 1);
        assertEquals("已增设钢支撑，位移稳定", p.get("dealRecord").getAsString());
        assertEquals("1201", p.get("dealerId").getAsString());
        // Once handled, the patrol must leave the waiting tab.
        waitFor("the waiting tab emptied", () -> count(mine) == 0);
    }

    @Test
    public void aPatrolsFilesAreListed() {
        RiskItemsActivity patrols = patrols();
        RecyclerView all = tabList(patrols, 0);
        waitFor("both patrols", () -> count(all) == 2);
        // Row 1's `tv_button2` opens the patrol's file list.
        row(all, 1).findViewById(R.id.tv_button2).performClick();
        RiskFilesActivity files = follow(patrols, RiskFilesActivity.class);
        RecyclerView rows = files.findViewById(R.id.recyclerView);
        waitFor("the patrol photo", () -> count(rows) == 1);
        assertEquals("支护桩位移.txt", text(row(rows, 0), R.id.title));
    }

    @Test
    public void theDutyListShowsByStatusAndChecksTheUserBeforeCompleting() {
        DutyItemsActivity duties = duties();
        RecyclerView all = tabList(duties, 0);
        waitFor("the project's duties", () -> count(all) == 4);
        RecyclerView open = tabList(duties, 1);
        waitFor("the open duties", () -> count(open) == 2);
        assertEquals("未完成", text(row(open, 0), R.id.tv_duty_status));
        row(open, 1).findViewById(R.id.tv_button2).performClick();
        // The second open duty has nothing to upload, so its button only shows a toast and starts
        // no screen.
        assertEquals("暂无可上传资料信息", latestToast());
        row(open, 0).findViewById(R.id.tv_button2).performClick();
        follow(duties, HandleDutyActivity.class);
        // Opening the first duty first checks the user's rights through `checkAuth`.
        assertTrue(called("GET app.example/api/app/projectList/checkAuth"));
    }

    @Test
    public void uploadingDutyDocumentsHandsThemBackToTheChecklist() throws IOException {
        HandleDutyActivity handle = handleFirstDuty();
        RecyclerView types = handle.findViewById(R.id.recyclerView);
        waitFor("the document types", () -> count(types) == 2);
        DutyDocUploadActivity upload = openUpload(handle, types, 0);
        click(upload, R.id.submit);
        // Submitting with no document must be refused.
        assertEquals("请上传文档", latestToast());
        uploadFile(handle, upload, "方案.pdf");
        // The returned result marks the type row 已完成 and raises the finished count to 1.
        assertEquals("已完成", text(row(types, 0), R.id.type));
        assertEquals("1", text(handle, R.id.tv_finish));
        assertTrue(server.records("files").stream().anyMatch(f -> "方案.pdf".equals(f.get("name").getAsString())));
    }

    @Test
    public void completingADutyNeedsTheVerifierAndEveryDocument() throws IOException {
        HandleDutyActivity handle = handleFirstDuty();
        RecyclerView types = handle.findViewById(R.id.recyclerView);
        waitFor("the document types", () -> count(types) == 2);
        click(handle, R.id.submit);
        // The verifier is checked first; only then does a missing document stop the submit.
        assertEquals("请选择验收人", latestToast());
        click(handle, R.id.rlType);
        ShadowActivity.IntentForResult person = shadowOf(handle).getNextStartedActivityForResult();
        CooperationPersonnelBean.DataBean verifier = new CooperationPersonnelBean.DataBean();
        verifier.setName("周监理");
        verifier.setCompanyUserId(1202);
        shadowOf(handle).receiveResult(person.intent, Activity.RESULT_OK, new Intent().putExtra("userBean", verifier));
        click(handle, R.id.submit);
        assertEquals("请上传所有文档资料", latestToast());
        // Java evaluates the arguments first, so `openUpload` sets `asked` before `uploadFile`
        // answers it.
        uploadFile(handle, openUpload(handle, types, 0), "方案.pdf");
        uploadFile(handle, openUpload(handle, types, 1), "论证报告.pdf");
        type(handle, R.id.finishSituation, "方案已通过专家论证");
        click(handle, R.id.submit);
        JsonObject d = server.records("duties").get(0);
        // Submitting with the verifier and both documents moves duty 0 to status 3.
        waitFor("the duty submitted", () -> d.get("status").getAsInt() == 3);
        assertEquals("1202", d.get("verifierId").getAsString());
        assertEquals("方案已通过专家论证", d.get("finishSituation").getAsString());
        assertEquals("论证报告.pdf", d.getAsJsonArray("uploadFiles").get(1).getAsJsonObject().getAsJsonArray("fileList")
                .get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void theVerifierPassesAChecklistWaitingForThem() {
        DutyItemsActivity duties = duties();
        RecyclerView toVerify = tabList(duties, 2);
        waitFor("the duty to verify", () -> count(toVerify) == 1);
        // The duty waiting for this user's verification is opened from tab 2's `tv_button2`.
        row(toVerify, 0).findViewById(R.id.tv_button2).performClick();
        DocCheckListActivity check = follow(duties, DocCheckListActivity.class);
        RecyclerView rows = check.findViewById(R.id.recyclerView);
        // Row 0 is a type heading with its file count and row 1 is the type's file, so the
        // checklist flattens types and files into one list.
        assertEquals("验收记录", text(row(rows, 0), R.id.typeName));
        assertEquals("1项", text(row(rows, 0), R.id.typeCount));
        assertEquals("高支模验收记录.txt", text(row(rows, 1), R.id.tvFileName));
        assertEquals(View.VISIBLE, check.findViewById(R.id.llSubmit).getVisibility());
        click(check, R.id.submit);
        JsonObject d = server.records("duties").get(1);
        // Passing the checklist moves duty 1 to status 1 and closes the screen.
        waitFor("the duty done", () -> d.get("status").getAsInt() == 1);
        waitFor("the screen closed", check::isFinishing);
    }

    @Test
    public void aFileChooserAnsweringWithoutAnIntentLeavesTheDutyUploadAsItWas() {
        HandleDutyActivity handle = handleFirstDuty();
        RecyclerView types = handle.findViewById(R.id.recyclerView);
        waitFor("the document types", () -> count(types) == 2);
        DutyDocUploadActivity upload = openUpload(handle, types, 0);
        row(upload.findViewById(R.id.recyclerView), 0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        // A null result intent must add nothing, leaving the list at its single starting row.
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, count(upload.findViewById(R.id.recyclerView)));
        click(upload, R.id.submit);
        assertEquals("请上传文档", latestToast());
    }

    @Test
    public void anAttachmentThatCannotBeReadIsNotAddedAndTheUserIsTold() {
        RiskItemsActivity patrols = patrols();
        RecyclerView mine = tabList(patrols, 1);
        waitFor("the patrol waiting for me", () -> count(mine) == 1);
        row(mine, 0).findViewById(R.id.tv_button3).performClick();
        HandleRiskActivity handle = follow(patrols, HandleRiskActivity.class);
        RecyclerView docs = handle.findViewById(R.id.docRecyclerView);
        row(docs, 0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(handle).getNextStartedActivityForResult();
        // The result points at a content URI that cannot be read, so the attachment must be
        // refused with a toast.
        shadowOf(handle).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.files/document/7")));
        assertEquals("附件添加失败", latestToast());
        // The document list is expected to keep only its single starting row.
        assertEquals(1, count(docs));
    }

    // Helpers.

    private RiskCheckListActivity controls() {
        // The control list is expected to hold three rows before any test step begins.
        RiskCheckListActivity list = follow(tapHomeTile(USER, PASSWORD, "风险管控"), RiskCheckListActivity.class);
        waitFor("the project's controls", () -> count(list.findViewById(R.id.recycler_list)) == 3);
        return list;
    }

    private RiskItemsActivity patrols() {
        RiskCheckListActivity list = controls();
        // Patrols are reached through the record button of the first control.
        row(list.findViewById(R.id.recycler_list), 0).findViewById(R.id.tv_risk_record).performClick();
        return follow(list, RiskItemsActivity.class);
    }

    private DutyItemsActivity duties() {
        return follow(tapHomeTile(USER, PASSWORD, "责任清单"), DutyItemsActivity.class);
    }

    private HandleDutyActivity handleFirstDuty() {
        DutyItemsActivity duties = duties();
        RecyclerView open = tabList(duties, 1);
        // The two open duties must have loaded before row 0 can be pressed.
        waitFor("the open duties", () -> count(open) == 2);
        row(open, 0).findViewById(R.id.tv_button2).performClick();
        return follow(duties, HandleDutyActivity.class);
    }

    /** Opens the patrols' filter, taps the option at this position of a group and hands the choice back. */
    private static void filter(RiskItemsActivity patrols, int group, int position) {
        click(patrols, R.id.textScreen);
        ShadowActivity.IntentForResult asked = shadowOf(patrols).getNextStartedActivityForResult();
        RiskFilterActivity filter = Robolectric.buildActivity(RiskFilterActivity.class, asked.intent).setup().get();
        // `group` is the id of the filter's option list, and `position` is the option tapped in
        // it.
        row(filter.findViewById(group), position).performClick();
        click(filter, R.id.submit);
        shadowOf(patrols).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    /** Opens the upload screen of a document type from the checklist. */
    private static DutyDocUploadActivity openUpload(HandleDutyActivity handle, RecyclerView types, int position) {
        row(types, position).performClick();
        // Stores the request in the shared field so that the matching `uploadFile` can hand the
        // result back to this checklist.
        asked = shadowOf(handle).getNextStartedActivityForResult();
        return Robolectric.buildActivity(DutyDocUploadActivity.class, asked.intent).setup().get();
    }

    /**
     * Written only by `openUpload` and read by `uploadFile`. Because it is static, it holds just
     * the most recent request, so an upload must be answered before the next one is opened.
     */
    private static ShadowActivity.IntentForResult asked;

    /** Adds a document through the file chooser, submits, and hands the result back to the checklist. */
    private static void uploadFile(HandleDutyActivity handle, DutyDocUploadActivity upload, String name) throws IOException {
        row(upload.findViewById(R.id.recyclerView), 0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        // The chooser is answered with a file URI of a freshly written cache file.
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
        click(upload, R.id.submit);
        // The upload screen finishes once the submit succeeds, and only then is its result intent
        // ready to hand back.
        waitFor("the upload", upload::isFinishing);
        shadowOf(handle).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
    }

    /** Selects the pager tab at this position, as a user does, and gives its list. */
    private static RecyclerView tabList(androidx.fragment.app.FragmentActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
        Fragment[] f = new Fragment[1];
        // The tag "f" plus the position matches FragmentStateAdapter's naming when item ids equal
        // positions. The fragment also needs a view before its list can be read.
        waitFor("tab " + position, () -> (f[0] = screen.getSupportFragmentManager().findFragmentByTag("f" + position)) != null && f[0].getView() != null);
        return f[0].getView().findViewById(R.id.recycler_list);
    }

    /** Opens the choice dialog behind a row and taps the option of this title. */
    private static void choose(Activity screen, int rowId, String option) {
        click(screen, rowId);
        // The choice dialog is taken to be the most recently shown dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView options = d.findViewById(R.id.projectRecyclerView);
        for (int i = 0; i < count(options); i++)
            if (option.equals(text(row(options, i), R.id.title))) {
                row(options, i).performClick();
                idle();
                return;
            }
        // A missing option fails at once with its name.
        throw new AssertionError("no option " + option);
    }

    private static void pick(Activity screen, File f) {
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        // One LocalMedia with an absolute path and a PNG type is returned through
        // PictureSelector's own result format, as if chosen in its gallery.
        m.setMimeType("image/png");
        chosen.add(m);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    private static File file(String name) throws IOException {
        // The file goes into the app's cache directory and is overwritten on each call; its bytes
        // are "content of " followed by the name.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        return f;
    }

    private static String text(Activity screen, int id) {
        // Reads from the decor view, so views anywhere in the window are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Rows of data (a BRVAH adapter counts its empty view as a row). */
    private static int count(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        // Gives -1 when there is no adapter, so no expected count matches before the list is set
        // up. A BRVAH adapter is counted by `getData`, which leaves out its empty view.
        return a == null ? -1 : a instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with zero specs (unspecified size) and then laying out at 1080 by 6000 binds
        // holders for all rows that fit. A position outside that height has no holder and throws a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so that clicks and posted results take effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
