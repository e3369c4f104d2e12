/*
 * Robolectric tests that drive the inspection screens end to end against the base class's test
 * `server`. Most tests open the inspection list from a home tile. They then move from screen to
 * screen by taking the intent the current activity started for a result, building that activity
 * with Robolectric, acting on it and passing its result intent back with `receiveResult`.
 * Assertions check both what the views show and what the server holds in collections such as
 * "inspections" and "inspectionRecords". Offline tests set the shadow `ConnectivityManager`'s
 * active network to null and back, so saves go to the phone first and reach the server later.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrezo.project.cooperative.system.broadcast.NetBroadcastReceiver;
import com.dorrezo.project.cooperative.system.manager.LocalDraftManager;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddHiddenActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.AddQualifiedRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.DealRocordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.DownloadActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.DraftsListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.HIddenDealActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.ScreenEntriesActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.ScreenQualityActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.SuperviseActivity;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Quality and safety inspections, reached from the 质安巡查 home tile and the add-inspection tile. */
public class QualityTest extends AppTestBase {

    /**
     * Checks tabs 0, 1, 3 and 4 against the server data seen by the account `openList` logs in
     * with: 5, 1, 2 and 1 rows. Row 0 of tab 0 carries the tag and project name, and the last
     * row's `chaoshi` text begins with "已超时".
     */
    @Test
    public void theListShowsTheProjectsInspectionsInFiveTabs() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        // The rows appear only after the server answers, so the count is polled rather than read
        // at once.
        waitFor("the inspections", () -> dataSize(all) == 5);
        assertEquals("5 号楼连墙件缺失", text(rowOf(all, 0), R.id.describe));
        assertEquals("已消除", text(rowOf(all, 0), R.id.tv_tag));
        assertEquals("城东安置房一期", text(rowOf(all, 0), R.id.projectName));
        assertTrue(text(rowOf(all, 4), R.id.chaoshi).startsWith("已超时"));
        RecyclerView mine = page(list, 1);
        waitFor("those waiting for me", () -> dataSize(mine) == 1);
        assertEquals("连墙件间距过大。连墙件缺失", text(rowOf(mine, 0), R.id.record));
        RecyclerView sent = page(list, 3);
        waitFor("those I sent", () -> dataSize(sent) == 2);
        RecyclerView followed = page(list, 4);
        waitFor("those I follow", () -> dataSize(followed) == 1);
        assertEquals("3 号楼 5 层楼板裂缝", text(rowOf(followed, 0), R.id.describe));
    }

    /**
     * The filter screen is started for a result. The test taps the fourth option (index 3),
     * submits and hands the filter's result intent back to the list, which reloads tab 0 down to
     * the one matching row.
     */
    @Test
    public void theFilterNarrowsTheListToPassedRecords() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        click(list, R.id.textScreen);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        ScreenQualityActivity filter = Robolectric.buildActivity(ScreenQualityActivity.class, asked.intent).setup().get();
        rowOf(filter.findViewById(R.id.resultRecyclerView), 3).performClick();
        click(filter, R.id.submit);
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the passed records", () -> dataSize(all) == 1);
        assertEquals("日常巡检合格", text(rowOf(all, 0), R.id.tv_tag));
        // Confirms that the reload went through the paged list endpoint, using the server's call
        // log.
        assertTrue(server.calls.stream().anyMatch(c -> c.contains("/api/projectsInspection/page")));
    }

    /**
     * Row 3 is inspection 5001. Following adds "101" to its followers and the button label flips
     * from "关注" to "已关注"; unfollowing removes only that id, since "302" is still present
     * afterwards.
     */
    @Test
    public void followingAndUnfollowingFlipsTheButtonAndIsStored() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        button(rowOf(all, 3), "关注").performClick();
        waitFor("followed", () -> followers(5001).contains("101"));
        // The label is read again only after the row has been rebound, so the new button is polled
        // for.
        waitFor("the button", () -> button(rowOf(all, 3), "已关注") != null);
        button(rowOf(all, 3), "已关注").performClick();
        waitFor("unfollowed", () -> !followers(5001).contains("101"));
        assertTrue(followers(5001).contains("302"));
    }

    /**
     * Row 2 is inspection 5002, and only it offers "撤销提交"; row 3 returns null from `button`. After
     * confirming, the list drops to 4 rows while the server keeps the record, marked `repealed`.
     */
    @Test
    public void withdrawingOnesOwnInspectionRemovesIt() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        assertEquals("3 号楼 5 层楼板裂缝", text(rowOf(all, 2), R.id.describe));
        assertEquals("not mine: no withdraw", null, button(rowOf(all, 3), "撤销提交"));
        button(rowOf(all, 2), "撤销提交").performClick();
        // Runs the main looper so the confirmation dialog is showing before `dialogView` looks for
        // its `sure` button.
        idle();
        dialogView(R.id.sure).performClick();
        waitFor("the row gone", () -> dataSize(all) == 4);
        assertTrue(inspection(5002).get("repealed").getAsBoolean());
    }

    /**
     * "资料查看" starts `DownloadActivity` with a plain start, so `follow` is used instead of the
     * for-result path.
     */
    @Test
    public void theFilesOfAnInspectionAreListed() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        button(rowOf(all, 3), "资料查看").performClick();
        DownloadActivity files = follow(list, DownloadActivity.class);
        RecyclerView rows = files.findViewById(R.id.recyclerView);
        waitFor("the files", () -> dataSize(rows) == 1);
        assertEquals("连墙件现场.jpg", text(rowOf(rows, 0), R.id.title));
    }

    /**
     * The label of the processing-records button ends in a count: "0" here, yet the screen lists
     * one row, the original report. The supervise test sees this count rise to 1.
     */
    @Test
    public void theProcessingRecordsStartWithTheReport() {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        button(rowOf(all, 3), "处理记录0").performClick();
        DealRocordActivity records = follow(list, DealRocordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor("the records", () -> dataSize(rows) == 1);
        assertEquals("王五", text(rowOf(rows, 0), R.id.tv_user_name));
        assertEquals("脚手架连墙件不足", text(rowOf(rows, 0), R.id.record));
        assertEquals("已提交", text(rowOf(rows, 0), R.id.status));
    }

    /**
     * Handling a hazard needs a chosen person. The first submit carries only a remark, so it is
     * refused with a toast before any dialog opens. Picking group 1, child 0 yields "302", which
     * is stored both as the record's `nextUserId` and as the inspection's new `responsibleUserId`.
     * After the result is handed back, tab 1 reloads to zero rows.
     */
    @Test
    public void handlingAHazardPassesItToTheChosenPerson() {
        QualityListActivity list = openList();
        RecyclerView mine = page(list, 1);
        waitFor("the hazard waiting for me", () -> dataSize(mine) == 1);
        button(rowOf(mine, 0), "处理").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        HIddenDealActivity deal = Robolectric.buildActivity(HIddenDealActivity.class, asked.intent).setup().get();
        // `rlEliminate` is hidden for this user, who did not report the hazard, so only passing it
        // on is possible.
        assertEquals("not the reporter: no eliminate choice", View.GONE, deal.findViewById(R.id.rlEliminate).getVisibility());
        type(deal, R.id.remark, "已加设连墙件");
        click(deal, R.id.submit);
        assertEquals("请选择人员", latestToast());

        click(deal, R.id.rlType);
        pickPerson(deal, 1, 0);
        click(deal, R.id.submit);
        confirm();
        waitFor("handled", deal::isFinishing);
        // Index 0 is read as the record that this handling produced.
        JsonObject record = server.records("inspectionRecords").get(0);
        assertEquals("处理", record.get("type").getAsString());
        assertEquals("302", record.get("nextUserId").getAsString());
        assertEquals("302", inspection(5001).get("responsibleUserId").getAsString());
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitFor("nothing left for me", () -> dataSize(mine) == 0);
    }

    /**
     * Supervising checks the note first and the photo second. Each refused submit shows its toast
     * and stores nothing. No confirmation dialog follows, and the third submit finishes the
     * screen.
     */
    @Test
    public void supervisingAHazardAsksForTheNoteAndStoresIt() throws Exception {
        QualityListActivity list = openList();
        RecyclerView all = page(list, 0);
        waitFor("the inspections", () -> dataSize(all) == 5);
        button(rowOf(all, 2), "督办").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        SuperviseActivity supervise = Robolectric.buildActivity(SuperviseActivity.class, asked.intent).setup().get();
        click(supervise, R.id.submit);
        assertEquals("请输入督办内容", latestToast());
        assertTrue(server.records("inspectionRecords").isEmpty());
        type(supervise, R.id.remark, "请于周五前完成整改");
        click(supervise, R.id.submit);
        assertEquals("请上传现场图片", latestToast());
        takePhoto(supervise);
        click(supervise, R.id.submit);
        waitFor("supervised", supervise::isFinishing);
        JsonObject record = server.records("inspectionRecords").get(0);
        assertEquals("督办", record.get("type").getAsString());
        // The record is linked to inspection 5002, which is the row 2 that was tapped.
        assertEquals("5002", record.get("projectsInspectionId").getAsString());
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Both conditions are polled together: the list reloads after the result, and `rowOf(all,
        // 2)` points at the same inspection only once all 5 rows are back.
        waitFor("the count shown", () -> dataSize(all) == 5 && button(rowOf(all, 2), "处理记录1") != null);
    }

    /**
     * Fills every part of a hazard report in the order the form asks. The principal (group 1,
     * child 1) ends up as "303" and the reminder pick (group 0, child 1) as `attentions` ["301"].
     * The first entry offered for the level is stored as `entry` with `entryIds` "s111". A
     * submitted report is stored with `dataType` "1", while saved drafts below carry "2".
     */
    @Test
    public void reportingAHazardWithItemsPeopleAndAPhotoStoresIt() throws Exception {
        QualityListActivity list = openList();
        AddHiddenActivity add = addDialog(list, R.id.hidden, AddHiddenActivity.class);
        // `userType` is filled only after the screen has loaded the user's role, so submitting
        // earlier would test an unready form.
        waitFor("the inspection type", () -> "施工自检".equals(text(add.getWindow().getDecorView(), R.id.userType)));
        click(add, R.id.submit);
        assertEquals("请选择巡检类别", latestToast());

        click(add, R.id.rlType);
        chooseInDialog("日常排查");
        click(add, R.id.rlRisk);
        chooseInDialog("一般安全隐患");
        click(add, R.id.rlPrincipal);
        pickPerson(add, 1, 1);
        click(add, R.id.rlRemind);
        // The reminder uses the multi-choice picker `SelectPersonMoreActivity`, so `pickPerson`,
        // which builds `SelectPersonActivity`, cannot be reused here.
        ShadowActivity.IntentForResult remind = shadowOf(add).getNextStartedActivityForResult();
        SelectPersonMoreActivity more = Robolectric.buildActivity(SelectPersonMoreActivity.class, remind.intent).setup().get();
        ExpandableListView people = more.findViewById(R.id.elv_user);
        waitFor("the people", () -> people.getExpandableListAdapter().getGroupCount() == 3);
        clickChild(people, 0, 1);
        click(more, R.id.submit);
        shadowOf(add).receiveResult(remind.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        type(add, R.id.time, "3");
        chooseEntries(add, "一般安全隐患", 2);
        type(add, R.id.miaoshu, "2 号楼外架连墙件间距过大");
        takePhoto(add);
        click(add, R.id.submit);
        confirm();
        waitFor("reported", add::isFinishing);
        JsonObject stored = last("inspections");
        assertEquals("一般安全隐患", stored.get("level").getAsString());
        assertEquals("日常排查", stored.get("category").getAsString());
        assertEquals("连墙件间距过大", stored.get("entry").getAsString());
        assertEquals("s111", stored.get("entryIds").getAsString());
        assertEquals("303", stored.get("responsibleUserId").getAsString());
        assertEquals("[\"301\"]", stored.get("attentions").toString());
        assertEquals(1, stored.getAsJsonArray("images").size());
        assertEquals("1", stored.get("dataType").getAsString());
    }

    /**
     * Saving instead of submitting skips the required-field checks above. Only a time limit and a
     * description are given, and the stored draft (`dataType` "2") still carries `timeLimit` "5"
     * even though no risk level was chosen.
     */
    @Test
    public void aDraftSavedWithATimeLimitButNoLevelKeepsTheTimeLimit() {
        QualityListActivity list = openList();
        AddHiddenActivity add = addDialog(list, R.id.hidden, AddHiddenActivity.class);
        waitFor("the inspection type", () -> "施工自检".equals(text(add.getWindow().getDecorView(), R.id.userType)));
        type(add, R.id.time, "5");
        type(add, R.id.miaoshu, "临边防护缺失");
        click(add, R.id.save);
        confirm();
        waitFor("saved", add::isFinishing);
        JsonObject stored = last("inspections");
        assertEquals("临边防护缺失", stored.get("record").getAsString());
        assertEquals("2", stored.get("dataType").getAsString());
        assertTrue(stored.has("timeLimit"));
        assertEquals("5", stored.get("timeLimit").getAsString());
    }

    /**
     * The server holds two drafts: row 0 is inspection 5008 and row 1 is 5007. Continuing row 0
     * reopens the add form with its description and a "保存" button, and saving updates 5008 in
     * place. Deleting row 1 marks 5007 as `repealed` and drops the list to one row.
     */
    @Test
    public void serverDraftsAreListedContinuedAndDeleted() {
        QualityListActivity list = openList();
        DraftsListActivity drafts = openDrafts(list);
        RecyclerView rows = drafts.findViewById(R.id.rv_drafts);
        waitFor("the drafts", () -> dataSize(rows) == 2);
        assertEquals("城东安置房一期", text(rowOf(rows, 0), R.id.tv_save_project));

        rowOf(rows, 0).findViewById(R.id.tv_continue_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(drafts).getNextStartedActivityForResult();
        AddHiddenActivity edit = Robolectric.buildActivity(AddHiddenActivity.class, asked.intent).setup().get();
        assertEquals("保存", text(edit.getWindow().getDecorView(), R.id.save));
        assertEquals("配电箱未上锁", text(edit.getWindow().getDecorView(), R.id.miaoshu));
        type(edit, R.id.miaoshu, "3 号配电箱未上锁");
        click(edit, R.id.save);
        confirm();
        waitFor("saved", edit::isFinishing);
        assertEquals("3 号配电箱未上锁", inspection(5008).get("record").getAsString());
        assertEquals("2", inspection(5008).get("dataType").getAsString());

        rowOf(rows, 1).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor("deleted", () -> dataSize(rows) == 1);
        assertTrue(inspection(5007).get("repealed").getAsBoolean());
    }

    /**
     * The "project_type" cache must be filled before going offline: the offline form shows "施工自检"
     * at once (no polling at this point), which the test ties to that cache. The draft goes to
     * `LocalDraftManager`. Back online, it is listed first among 3 rows with `iv_offline` visible,
     * and saving it sends it to the server and empties the local store.
     */
    @Test
    public void aDraftSavedOfflineIsKeptLocallyAndSavedToTheServerLater() {
        QualityListActivity list = openList();
        waitFor("the project types cached", () -> SPUtil.getObject(list, "project_type", List.class) != null);
        network(false);
        AddHiddenActivity add = addDialog(list, R.id.hidden, AddHiddenActivity.class);
        assertEquals("施工自检", text(add.getWindow().getDecorView(), R.id.userType));
        type(add, R.id.miaoshu, "基坑边堆土过高");
        click(add, R.id.save);
        confirm();
        assertEquals("本地提交成功", latestToast());
        assertEquals(1, LocalDraftManager.getInstance().loadAll(list).size());

        network(true);
        DraftsListActivity drafts = openDrafts(list);
        RecyclerView rows = drafts.findViewById(R.id.rv_drafts);
        waitFor("the local draft above the server's", () -> dataSize(rows) == 3);
        assertEquals(View.VISIBLE, rowOf(rows, 0).findViewById(R.id.iv_offline).getVisibility());
        rowOf(rows, 0).findViewById(R.id.tv_continue_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(drafts).getNextStartedActivityForResult();
        AddHiddenActivity edit = Robolectric.buildActivity(AddHiddenActivity.class, asked.intent).setup().get();
        assertEquals("基坑边堆土过高", text(edit.getWindow().getDecorView(), R.id.miaoshu));
        click(edit, R.id.save);
        confirm();
        waitFor("saved to the server", edit::isFinishing);
        assertEquals("基坑边堆土过高", last("inspections").get("record").getAsString());
        assertEquals("2", last("inspections").get("dataType").getAsString());
        assertTrue(LocalDraftManager.getInstance().loadAll(list).isEmpty());
    }

    /**
     * Removing a local draft takes effect at once: the toast and the drop to 2 rows are checked
     * without polling. No server record gains a `repealed` field.
     */
    @Test
    public void aLocalDraftIsDeletedFromThePhoneOnly() {
        QualityListActivity list = openList();
        waitFor("the project types cached", () -> SPUtil.getObject(list, "project_type", List.class) != null);
        network(false);
        AddHiddenActivity add = addDialog(list, R.id.hidden, AddHiddenActivity.class);
        type(add, R.id.miaoshu, "围挡破损");
        click(add, R.id.save);
        confirm();
        network(true);
        DraftsListActivity drafts = openDrafts(list);
        RecyclerView rows = drafts.findViewById(R.id.rv_drafts);
        waitFor("the local draft above the server's", () -> dataSize(rows) == 3);
        rowOf(rows, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals("删除成功", latestToast());
        assertEquals(2, dataSize(rows));
        assertTrue(LocalDraftManager.getInstance().loadAll(list).isEmpty());
        assertFalse(server.records("inspections").stream().anyMatch(i -> i.has("repealed")));
    }

    /**
     * The connectivity broadcast is sent by hand, because `network` only changes the shadow state.
     * The hazard waits under the "draft" key in `SPUtil` until it has been sent. It then reaches
     * the server with principal "301" from `pickPerson(add, 0, 1)`, the single offered entry and
     * one image, and the key's list ends up empty.
     */
    @Test
    public void aHazardReportedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        QualityListActivity list = reportHazardOffline();
        int before = server.records("inspections").size();

        network(true);
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("sent", () -> server.records("inspections").size() == before + 1);
        JsonObject sent = last("inspections");
        assertEquals("灰缝不饱满", sent.get("entry").getAsString());
        assertEquals("301", sent.get("responsibleUserId").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());
        waitFor("removed from the phone", () -> ((List<?>) SPUtil.getObject(list, "draft", List.class)).isEmpty());
    }

    /** Reports a hazard with the network off, so it is stored on the phone. */
    private QualityListActivity reportHazardOffline() throws Exception {
        // Waits for the cached project types before going offline, as the test at 274 also does.
        QualityListActivity list = openList();
        waitFor("the project types cached", () -> SPUtil.getObject(list, "project_type", List.class) != null);
        network(false);
        AddHiddenActivity add = addDialog(list, R.id.hidden, AddHiddenActivity.class);
        click(add, R.id.rlType);
        chooseInDialog("综合性排查");
        click(add, R.id.rlRisk);
        chooseInDialog("一般质量隐患");
        click(add, R.id.rlPrincipal);
        pickPerson(add, 0, 1);
        type(add, R.id.time, "2");
        chooseEntries(add, "一般质量隐患", 1);
        type(add, R.id.miaoshu, "砌体灰缝不饱满");
        takePhoto(add);
        click(add, R.id.submit);
        confirm();
        assertEquals("本地提交成功", latestToast());
        return list;
    }

    /**
     * Two broadcasts arrive while the first send is still waiting for its answer. The test passes
     * only if the add request was made once and a single record was added.
     */
    @Test
    public void aSecondNetworkBroadcastWhileTheOfflineHazardIsOnItsWaySendsItOnce() throws Exception {
        QualityListActivity list = reportHazardOffline();
        int before = server.records("inspections").size();

        network(true);
        Intent online = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        NetBroadcastReceiver receiver = new NetBroadcastReceiver();
        receiver.onReceive(list, online);
        // The main looper is not run here, so the server's answer waits and the hazard stays stored.
        String send = "PUT app.example/api/projectsInspection/addProjectsInspection";
        // Polls the server's call log every 20 ms, for at most 20 000 ms, until the add request
        // appears. If it never appears, the later check for exactly one call fails.
        for (long end = System.currentTimeMillis() + 20_000; calls(send) == 0 && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        // The half-second pauses let the first send be in flight before the second broadcast, and
        // let any second send reach the server before the count is taken.
        Thread.sleep(500);
        receiver.onReceive(list, online);
        Thread.sleep(500);
        waitFor("removed from the phone", () -> ((List<?>) SPUtil.getObject(list, "draft", List.class)).isEmpty());
        assertEquals(1, calls(send));
        assertEquals(before + 1, server.records("inspections").size());
    }

    /**
     * A passed-inspection record needs a photo, checked on submit. The chosen commit type "整改复查"
     * is stored as `commitTypeId` "ct2", together with `result` "合格" and `state` "2".
     */
    @Test
    public void aPassedInspectionIsRecordedWithItsPhoto() throws Exception {
        QualityListActivity list = openList();
        AddQualifiedRecordActivity add = addDialog(list, R.id.qualifiedRecord, AddQualifiedRecordActivity.class);
        waitFor("the inspection type", () -> "施工自检".equals(text(add.getWindow().getDecorView(), R.id.userType)));
        click(add, R.id.type);
        chooseInDialog("日常排查");
        // Waits for the "post_type" cache before opening the commit-type chooser.
        waitFor("the commit types", () -> SPUtil.getObject(add, "post_type", List.class) != null);
        click(add, R.id.postType);
        chooseInDialog("整改复查");
        type(add, R.id.remark, "模板支撑体系验收合格");
        click(add, R.id.submit);
        assertEquals("请上传现场照片", latestToast());
        takePhoto(add);
        click(add, R.id.submit);
        confirm();
        waitFor("recorded", add::isFinishing);
        JsonObject stored = last("inspections");
        assertEquals("合格", stored.get("result").getAsString());
        assertEquals("ct2", stored.get("commitTypeId").getAsString());
        assertEquals("2", stored.get("state").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
    }

    /**
     * A second account reaches the same add menu from the "新增巡查" home tile. There, `item2` starts
     * the passed-record screen with a plain start, shows "监理巡检" as the user type, and the menu is
     * detached from its window once an entry is tapped.
     */
    @Test
    public void theAddInspectionTileOffersTheAddScreens() {
        Activity main = tapHomeTile("13300000013", "sun12345", "新增巡查");
        View menu = addMenu();
        menu.findViewById(R.id.item2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddQualifiedRecordActivity.class.getName(), next.getComponent().getClassName());
        AddQualifiedRecordActivity add = Robolectric.buildActivity(AddQualifiedRecordActivity.class, next).setup().get();
        waitFor("the supervisor's inspection type", () -> "监理巡检".equals(text(add.getWindow().getDecorView(), R.id.userType)));
        assertFalse(menu.isAttachedToWindow());
    }

    /**
     * Choosing a project where this account has no inspection role brings up another dialog, and
     * confirming it finishes the add screen.
     */
    @Test
    public void aProjectWhereTheUserHasNoInspectionRoleEndsTheReport() {
        Activity main = tapHomeTile("13300000013", "sun12345", "新增巡查");
        addMenu().findViewById(R.id.hidden).performClick();
        AddHiddenActivity add = Robolectric.buildActivity(AddHiddenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the supervisor's inspection type", () -> "监理巡检".equals(text(add.getWindow().getDecorView(), R.id.userType)));
        click(add, R.id.rlProject);
        chooseInDialog("滨江大桥");
        // The follow-up dialog is found through its `line` view, and its confirm button is taken
        // from that view's root.
        dialogView(R.id.line).getRootView().findViewById(R.id.confirm).performClick();
        assertTrue(add.isFinishing());
    }

    // Helpers.

    private QualityListActivity openList() {
        // Logs in with the first account and follows the "质安巡查" tile to the list, as every list
        // test above expects.
        return follow(tapHomeTile("13800000001", "zhang123", "质安巡查"), QualityListActivity.class);
    }

    /**
     * Selecting a tab is not enough: the fragment tagged "f" plus the index must exist and be
     * resumed before its `recycler` view is returned. For example, tab 3 waits for tag "f3".
     */
    private static RecyclerView page(QualityListActivity list, int tab) {
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
        waitFor("page " + tab, () -> list.getSupportFragmentManager().findFragmentByTag("f" + tab) != null
                && list.getSupportFragmentManager().findFragmentByTag("f" + tab).isResumed());
        return list.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.recycler);
    }

    /** The action button of an inspection row whose label starts with the text, or null. */
    private static View button(View row, String label) {
        // The action buttons are rows of a nested `recyclerView` inside the inspection row.
        RecyclerView buttons = row.findViewById(R.id.recyclerView);
        for (int i = 0; i < dataSize(buttons); i++) {
            View b = rowOf(buttons, i);
            // Labels are compared whole with `equals`, so a caller must pass a full label such as
            // "处理记录0", count included.
            if (text(b, R.id.guanzhu).equals(label)) return b;
        }
        return null;
    }

    private JsonObject inspection(long id) {
        // Finds the first record with a matching id, or null when none has it.
        return server.records("inspections").stream().filter(i -> i.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private List<String> followers(long id) {
        List<String> l = new ArrayList<>();
        // Copies the `followers` array as strings so that callers can use `contains` with ids such
        // as "101".
        inspection(id).getAsJsonArray("followers").forEach(f -> l.add(f.getAsString()));
        return l;
    }

    private JsonObject last(String collection) {
        List<JsonObject> l = server.records(collection);
        // Takes the newest record in the collection as the one the test just caused; an empty
        // collection throws here.
        return l.get(l.size() - 1);
    }

    private static void idle() {
        // Advances the paused main looper by 400 ms of simulated time, running posted tasks and
        // any delays due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the list's add dialog and taps one of its entries; returns the screen it starts. */
    private static <T extends Activity> T addDialog(QualityListActivity list, int entry, Class<T> screen) {
        // The forward button on the list opens the add menu.
        click(list, R.id.button_forward);
        addMenu().findViewById(entry).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        // Checking the started component first makes a wrong menu entry fail here, with the class
        // names shown, instead of later inside the build.
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, asked.intent).setup().get();
    }

    /** The shown add-inspection menu (dialog_zhian); another dialog may have come up after it. */
    private static View addMenu() {
        // The menu is recognised by its `hidden` entry, and its root view gives access to the
        // other entries.
        return dialogView(R.id.hidden).getRootView();
    }

    private static DraftsListActivity openDrafts(QualityListActivity list) {
        click(list, R.id.button_forward);
        // The drafts entry in the same menu starts `DraftsListActivity` with a plain start, so
        // `follow` is used.
        addMenu().findViewById(R.id.tv_drafts).performClick();
        return follow(list, DraftsListActivity.class);
    }

    /** Picks a person in the single person picker the screen opened and hands the choice back. */
    private static void pickPerson(Activity screen, int group, int child) {
        // Group and child are zero-based, and the picker fills three groups before a child can be
        // clicked.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, asked.intent).setup().get();
        ExpandableListView people = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 3);
        clickChild(people, group, child);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static void clickChild(ExpandableListView list, int g, int c) {
        // The group must be expanded first, or its child has no flat position to click.
        list.expandGroup(g);
        // Converts (group, child) to a position in the flattened list. For example, with only
        // group 1 expanded, child (1, 0) sits at flat position 2: group 0 at 0, group 1 at 1, its
        // first child at 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // `performItemClick` on a flat position lets `ExpandableListView` dispatch it to its
        // child-click handling. The child view is built fresh from the adapter, and the child
        // index is passed as the id.
        list.performItemClick(list.getExpandableListAdapter().getChildView(g, c, false, null, list), flat, c);
    }

    /** Picks the first entry and its first child on the entry screen of the chosen level, and adds the first item offered. */
    private static void chooseEntries(AddHiddenActivity add, String level, int offeredItems) {
        // Checks first that the entry screen was opened for the chosen level, and that submitting
        // with nothing picked is refused.
        click(add, R.id.tiaomu);
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        ScreenEntriesActivity entries = Robolectric.buildActivity(ScreenEntriesActivity.class, asked.intent).setup().get();
        assertEquals(level, text(entries.getWindow().getDecorView(), R.id.project));
        click(entries, R.id.submit);
        assertEquals("请先选择条目", latestToast());
        click(entries, R.id.rlType);
        // A one-element array is used because a lambda can capture only effectively final locals.
        // It carries the found sheet out of the poll.
        DialogFragment[] sheet = new DialogFragment[1];
        waitFor("the entry sheet", () -> (sheet[0] = (DialogFragment) entries.getSupportFragmentManager()
                .findFragmentByTag("ScreenEntriesDialogFragment")) != null && sheet[0].getView() != null);
        ViewPager pager = sheet[0].getView().findViewById(R.id.vp_viewpager);
        // Child 0 of the pager is treated as the first page, and its first row is tapped.
        rowOf((RecyclerView) pager.getChildAt(0), 0).performClick();
        idle();
        RecyclerView second = null;
        // Keeps the last `RecyclerView` child other than child 0 as the second page, whose first
        // row is then tapped.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i) instanceof RecyclerView && pager.getChildAt(i) != pager.getChildAt(0)) second = (RecyclerView) pager.getChildAt(i);
        rowOf(second, 0).performClick();
        idle();
        sheet[0].getView().findViewById(R.id.tv_sure).performClick();
        idle();
        // Confirming the sheet fills the not-yet-selected list. Its size must equal
        // `offeredItems`: 2 for "一般安全隐患" and 1 for "一般质量隐患" in the tests above.
        RecyclerView offered = entries.findViewById(R.id.unSelectRecyclerView);
        assertEquals(offeredItems, dataSize(offered));
        rowOf(offered, 0).performClick();
        click(entries, R.id.submit);
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(entries).getResultIntent());
    }

    /** Taps the add-photo slot and hands back a picture the camera took. */
    private static void takePhoto(Activity screen) throws Exception {
        // The add-photo slot is the last row of the photo list, so the index is the count minus
        // one.
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        rowOf(photos, dataSize(photos) - 1).performClick();
        idle();
        // Answers the picker that the tap opened with the local "site.png".
        answerPicker(screen, localFile("site.png"));
    }

    /** Confirms the shown 确定提交 dialog (failing with the toast when the form was refused). */
    private static void confirm() {
        // If no showing dialog has a `submit` button, the form was refused, and the latest toast
        // explains why in the error.
        if (ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.submit) != null))
            throw new AssertionError("no dialog: " + latestToast());
        dialogView(R.id.submit).performClick();
    }

    private static void network(boolean on) {
        // Works on the application's `ConnectivityManager`, which is the one the app asks for its
        // active network.
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On means a connected Wi-Fi `NetworkInfo`; off sets the active network to null. No
        // broadcast is sent here.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }
}
