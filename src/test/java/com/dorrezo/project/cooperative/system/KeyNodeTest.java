/*
 * Robolectric tests of the key-node screens for the account that home() signs in. Screens are
 * reached by routing a tile through RouterUtils into MainActivity. Screens started for a result
 * (the filter, the acceptance form and the person picker) are built with Robolectric from the
 * captured intent and driven. Their result intents are then handed back to the caller with
 * receiveResult. Row lookup, tapping and search come from ConstructionSiteTest, and date picking
 * from DangerBigTest. The assertions read the stored keyNodes, keyNodeTrail and files records.
 */
package com.dorrezo.project.cooperative.system;

import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.askedFor;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.idle;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.row;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.search;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.tap;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** Key nodes: the list with its filter and project switch, detail and approval, the acceptance form. */
public class KeyNodeTest extends AppTestBase {

    @Test
    public void theListSearchesFiltersByStatusAndSwitchesProject() {
        KeyNodeListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The seed's four node names are shown in list order, joined with |.
        assertEquals("基坑开挖|设备吊装|主体封顶|地下室防水", names(rows));
        // textScreen reveals the search field, and cancel brings back all four nodes.
        tap(list.findViewById(R.id.textScreen));
        search(list.findViewById(R.id.search), "吊装");
        waitFor("the search", () -> "设备吊装".equals(names(rows)));
        tap(list.findViewById(R.id.cancel));
        waitFor("the whole list again", () -> dataSize(rows) == 4);

        list.findViewById(R.id.filter).performClick();
        ShadowActivity.IntentForResult asked = askedFor(list, KeyNodeFilterActivity.class);
        // The filter is built from the captured request and driven directly, then its result
        // intent is passed back to the list.
        KeyNodeFilterActivity filter = Robolectric.buildActivity(KeyNodeFilterActivity.class, asked.intent).setup().get();
        RecyclerView statuses = filter.findViewById(R.id.typeRecyclerView);
        // Status row 3 is expected to leave only the postponed node.
        row(statuses, 3).performClick();
        tap(filter.findViewById(R.id.tv_confirm));
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the postponed node", () -> "地下室防水".equals(names(rows)));

        tap(list.findViewById(R.id.rlProject));
        // The project switch opens a PopupWindow, and row 1 of its list holds the second of the
        // two projects.
        PopupWindow popup = waitForPopup();
        RecyclerView projects = popup.getContentView().findViewById(R.id.projectRecyclerView);
        waitFor("the projects", () -> dataSize(projects) == 2);
        row(projects, 1).performClick();
        waitFor("the other project's node", () -> "盾构始发".equals(names(rows)));
        assertEquals("南湖隧道", ((TextView) list.findViewById(R.id.projectName)).getText().toString());
    }

    @Test
    public void aStartAfterTheEndIsRefusedByTheFilter() {
        KeyNodeListActivity list = openList();
        list.findViewById(R.id.filter).performClick();
        Intent asked = askedFor(list, KeyNodeFilterActivity.class).intent;
        KeyNodeFilterActivity filter = Robolectric.buildActivity(KeyNodeFilterActivity.class, asked).setup().get();
        // Picking an end before any start is refused with a toast.
        filter.findViewById(R.id.endTime).performClick();
        assertEquals("请先选择开始时间", latestToast());
        filter.findViewById(R.id.startTime).performClick();
        // The end date is picked earlier than the start date. Confirming must toast and leave the
        // filter open.
        DangerBigTest.pickDate(2025, 5, 0);
        filter.findViewById(R.id.endTime).performClick();
        DangerBigTest.pickDate(2025, 3, 0);
        tap(filter.findViewById(R.id.tv_confirm));
        assertEquals("开始时间不能小于结束时间", latestToast());
        assertTrue(!filter.isFinishing());
    }

    @Test
    public void theAuditorEndsANodesCheckAndTheDetailShowsItDone() {
        // Row 1 of the list opens the node stored at index 1 of keyNodes.
        KeyNodeInfoActivity info = openDetail(1);
        TextView button = info.findViewById(R.id.submitBtn);
        waitFor("the approve button", () -> "审批".equals(button.getText().toString()));
        tap(button);
        Dialog approve = ShadowDialog.getLatestDialog();
        approve.findViewById(R.id.btnSubmit).performClick();
        // Submitting without choosing an opinion is refused, and btnEnd picks ending the check.
        assertEquals("请选择处理意见", latestToast());
        approve.findViewById(R.id.btnEnd).performClick();
        ((TextView) approve.findViewById(R.id.etContent)).setText("吊装验收合格");
        approve.findViewById(R.id.btnSubmit).performClick();
        // The submit asks for confirmation in a second dialog, and its confirm button sends the
        // approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        JsonObject node = server.records("keyNodes").get(1);
        // Status 2 is the stored result of ending the check, which the detail shows as 已核查验收 after
        // refreshing.
        waitFor("the node done", () -> node.get("status").getAsInt() == 2);
        waitFor("the detail refreshed", () -> "已核查验收".equals(((TextView) info.findViewById(R.id.status_tv)).getText().toString()));
        assertEquals("吊装验收合格", server.records("keyNodeTrail").get(0).get("opinion").getAsString());
        RecyclerView history = info.findViewById(R.id.approvalStatusRecycle);
        // The approval history holds two entries after the approval.
        assertEquals(2, dataSize(history));
    }

    @Test
    public void theAcceptanceFormUploadsItsFilesAndGoesToTheChosenAuditor() throws Exception {
        // Row 0 opens a node that offers 上传核查条件, and that button starts the acceptance form for a
        // result.
        KeyNodeInfoActivity info = openDetail(0);
        TextView button = info.findViewById(R.id.submitBtn);
        waitFor("the upload button", () -> "上传核查条件".equals(button.getText().toString()));
        tap(button);
        ShadowActivity.IntentForResult opened = askedFor(info, KeyNodeAddActivity.class);
        KeyNodeAddActivity form = Robolectric.buildActivity(KeyNodeAddActivity.class, opened.intent).setup().get();
        tap(form.findViewById(R.id.submitBtn));
        // The form refuses to submit with no uploaded file.
        assertEquals("请上传验收表", latestToast());

        RecyclerView files = form.findViewById(R.id.addList);
        row(files, 0).findViewById(R.id.img).performClick();
        // Requests are taken off the started-for-result queue until the one with request code 909;
        // that one is answered as the gallery.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        while (gallery.requestCode != 909) gallery = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media(photo("check.png"))));
        // The form list grows to 2 once the file is uploaded, and the newest files record is that
        // upload with type keyNode.
        waitFor("the uploaded form", () -> dataSize(files) == 2);
        JsonObject uploaded = server.records("files").get(server.records("files").size() - 1);
        assertEquals("check.png", uploaded.get("name").getAsString());
        assertEquals("keyNode", uploaded.get("type").getAsString());

        tap(form.findViewById(R.id.submitBtn));
        // With a file but no auditor, the submit is refused with 请选择审核人.
        assertEquals("请选择审核人", latestToast());
        form.findViewById(R.id.rlPerson).performClick();
        ShadowActivity.IntentForResult ask = askedFor(form, SelectPersonActivity.class);
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, ask.intent).setup().get();
        ExpandableListView people = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 2);
        people.expandGroup(0);
        // Child 1 of group 0 is turned into its flat list position after the group is expanded, so
        // performItemClick selects that person.
        int flat = people.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        people.performItemClick(people.getExpandableListAdapter().getChildView(0, 1, false, null, people), flat, 1);
        shadowOf(form).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chosen person's name is shown in the startTime view.
        assertEquals("周安全", ((TextView) form.findViewById(R.id.startTime)).getText().toString());

        tap(form.findViewById(R.id.submitBtn));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("the form saved", form::isFinishing);
        assertEquals("上传成功", latestToast());
        JsonObject node = server.records("keyNodes").get(0);
        // The node goes back to status 0, with auditId 811 and the uploaded file's id as its first
        // checkFile.
        assertEquals(0, node.get("status").getAsInt());
        assertEquals("811", node.get("auditId").getAsString());
        assertEquals(uploaded.get("id").getAsString(), node.getAsJsonArray("checkFile").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theAddInspectionDialogOpensTheKeyNodeList() {
        MainActivity main = home();
        // This tile opens a dialog rather than a screen. The wait scans shown dialogs for one that
        // is showing and has a check view, and keeps that view in the array.
        RouterUtils.INSTANCE.route(tile("ZAGL-ZAXJ-XZXJ"), main);
        View[] check = new View[1];
        waitFor("the add-inspection dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (check[0] = d.findViewById(R.id.check)) != null));
        check[0].performClick();
        KeyNodeListActivity list = follow(main, KeyNodeListActivity.class);
        waitFor("the nodes", () -> dataSize(list.findViewById(R.id.recyclerView)) == 4);
    }

    // Helpers.

    private MainActivity home() {
        // follow takes the MainActivity started by the login.
        MainActivity main = follow(submitLogin("13700000008", "sun12345"), MainActivity.class);
        // The wait ends only once the stored user info names the project, so tile routes run with
        // it set.
        waitFor("a project on the home", () -> "江北水厂".equals(SPUtil.getUserInfo().getProjectName()));
        return main;
    }

    private KeyNodeListActivity openList() {
        MainActivity main = home();
        RouterUtils.INSTANCE.route(tile("TYGN-GJJD"), main);
        KeyNodeListActivity list = follow(main, KeyNodeListActivity.class);
        // All four of the project's nodes must be in the adapter before rows are clicked or
        // counted.
        waitFor("the project's nodes", () -> dataSize(list.findViewById(R.id.recyclerView)) == 4);
        return list;
    }

    private KeyNodeInfoActivity openDetail(int position) {
        KeyNodeListActivity list = openList();
        row(list.findViewById(R.id.recyclerView), position).performClick();
        return follow(list, KeyNodeInfoActivity.class);
    }

    private static String names(RecyclerView rows) {
        StringBuilder b = new StringBuilder();
        // Joins each row's keyNodeName with |; returns an empty string when the adapter holds no
        // data.
        for (int i = 0; i < dataSize(rows); i++) b.append(i == 0 ? "" : "|").append(((TextView) row(rows, i).findViewById(R.id.keyNodeName)).getText());
        return b.toString();
    }

    private static PopupWindow waitForPopup() {
        PopupWindow[] p = new PopupWindow[1];
        // The latest popup window is taken from the application shadow and must also be showing.
        waitFor("the project popup", () -> (p[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && p[0].isShowing());
        return p[0];
    }

    private static ArrayList<LocalMedia> media(File f) {
        // A single image/png LocalMedia whose path and real path are both the file's absolute
        // path, as PictureSelector.putIntentResult expects a list.
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/png");
        ArrayList<LocalMedia> l = new ArrayList<>();
        l.add(m);
        return l;
    }
}
