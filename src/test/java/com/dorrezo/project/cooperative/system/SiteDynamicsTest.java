/*
 * Drives the site-dynamics screens end to end under Robolectric and checks both what the lists
 * show and what the server's records hold. Most tests open the hub from the home screen's function
 * tiles, then work its fragments or child activities by clicking real views. A child screen
 * started for a result is built from the intent the caller recorded and operated directly. Its
 * result intent is then handed back through the caller's shadow, so the caller goes through the
 * same round trip it would on a device. Records are looked up by title through dynamic, which
 * gives null until one exists, so tests wait for a non-null record before reading its fields.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.DynamicsFliterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.MultiSelectProjectActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsWorkActivity;
import com.dorrezo.project.cooperative.system.widget.AppRadioButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Site dynamics (TYGN-XCDT from the home's tile, and the home's "more"): hub, create, lists, filter, approval. */
public class SiteDynamicsTest extends AppTestBase {

    @Test
    public void theHubShowsTheReviewBadgeAndItsTabListsWhatWaitsForMe() {
        // The hub is opened as the several-project user; the badge count of two matches the two
        // pending rows the review tab lists below.
        SiteDynamicsWorkActivity hub = openHub();
        AppRadioButton tab = hub.findViewById(R.id.approvalDynamics);
        // The badge is read as text from the tab and compared with the string "2", not a number.
        waitFor("the badge", () -> "2".equals(tab.getNumber()));
        assertTrue(tab.isNumberDotShown());
        click(hub, R.id.approvalDynamics);
        // The dot has to be gone right after the click, which idles the main looper only once.
        assertFalse("opening the tab clears the badge", tab.isNumberDotShown());
        // After the tab switch shown returns the review fragment, so this recycler is the review
        // list and not the create form's.
        RecyclerView rows = shown(hub).requireView().findViewById(R.id.recyclerView);
        // Titles are compared as one comma-joined string, so both the set and the order of the
        // rows count.
        waitFor("the dynamics waiting for me", () -> listTexts(rows, R.id.title).equals("围堰渗水处理,桥墩模板验收"));
        // The status label of each row is checked too; both pending rows carry the same label.
        assertEquals("待审核,待审核", listTexts(rows, R.id.newmedia_toping));
    }

    @Test
    public void approvingADynamicPublishesItAndAnEmptyChoiceIsRefused() {
        SiteDynamicsWorkActivity hub = openHub();
        click(hub, R.id.approvalDynamics);
        RecyclerView rows = shown(hub).requireView().findViewById(R.id.recyclerView);
        waitFor("the dynamics waiting for me", () -> listTexts(rows, R.id.title).equals("围堰渗水处理,桥墩模板验收"));
        // Row 1 is the second title listed, the one the detail is then expected to show.
        item(rows, 1).performClick();
        ApprovalDynamicsActivity detail = follow(hub, ApprovalDynamicsActivity.class);
        View v = detail.getWindow().getDecorView();
        waitFor("the detail", () -> "桥墩模板验收".equals(text(v, R.id.titles)));
        assertEquals("动态类型：质量", text(v, R.id.type));
        assertEquals("审批", text(v, R.id.submitBtn));
        // The button opens an approval dialog; getRootView on its radio group reaches the dialog's
        // root, where the other dialog buttons are looked up.
        click(detail, R.id.submitBtn);
        View approve = inDialog(R.id.rgGroup).getRootView();
        // Submitting before any option is checked is refused with a toast, and the dialog stays
        // open, so the same root is used again.
        approve.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择处理意见", latestToast());
        // This option leads to the status 2 and the completed trail asserted below.
        approve.findViewById(R.id.btnEnd).performClick();
        ((EditText) approve.findViewById(R.id.etContent)).setText("同意发布");
        approve.findViewById(R.id.btnSubmit).performClick();
        // A successful approval finishes the detail screen, so the checks below run on a written
        // record.
        waitFor("the screen closed", detail::isFinishing);
        JsonObject d = dynamic("桥墩模板验收");
        // Status 2 is the same value a dynamic created without a reviewer gets, the published
        // state.
        assertEquals(2, d.get("approveStatus").getAsInt());
        // The first examine record is this approval's trail and keeps the opinion typed into the
        // dialog.
        JsonObject trail = server.records("dynamicsExamines").get(0);
        assertEquals("已完成", trail.get("state").getAsString());
        assertEquals("同意发布", trail.get("opinion").getAsString());
    }

    @Test
    public void creatingADynamicWithPhotosForTwoProjectsPublishesIt() throws Exception {
        SiteDynamicsWorkActivity hub = openHub();
        Fragment create = shown(hub);
        View v = create.requireView();
        // Row 1 of the type dialog is the one stored below as the "safety" type code.
        chooseType(v, 1);
        ((EditText) v.findViewById(R.id.dynamicsTitle)).setText("承台混凝土浇筑");
        ((EditText) v.findViewById(R.id.content)).setText("1 号承台浇筑完成");
        press(v.findViewById(R.id.dynamicsTime));
        // The date is picked in the dialog that the time field opened.
        chooseDate();
        // This first submit comes before any cover is picked, so the cover check refuses it and no
        // confirm dialog appears.
        press(v.findViewById(R.id.submit));
        assertEquals("请选择封面", latestToast());
        // Cell 0 of the empty cover grid is its add cell; clicking its image starts the picker.
        item(v.findViewById(R.id.coverRecyclerView), 0).findViewById(R.id.img).performClick();
        answerPicker(hub, localFile("cover.png"));
        // A count of 1 means the picked cover took the place of the add cell, unlike the photo
        // grid below.
        waitFor("the cover", () -> ((RecyclerView) v.findViewById(R.id.coverRecyclerView)).getAdapter().getItemCount() == 1);
        item(v.findViewById(R.id.photoRecyclerView), 0).findViewById(R.id.img).performClick();
        // The photo cell first asks for picture or video through a list dialog.
        choose("图片");
        answerPicker(hub, localFile("site1.png"), localFile("site2.png"));
        // Count 3 is the two picked photos plus the add cell, which stays at the end of the photo
        // grid.
        waitFor("the photos", () -> ((RecyclerView) v.findViewById(R.id.photoRecyclerView)).getAdapter().getItemCount() == 3);
        press(v.findViewById(R.id.project));
        // The project picker is started for a result; its recorded intent is taken so the picker
        // can be built with exactly that intent.
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        MultiSelectProjectActivity projects = Robolectric.buildActivity(MultiSelectProjectActivity.class, asked.intent).setup().get();
        RecyclerView list = projects.findViewById(R.id.recyclerList);
        waitFor("the projects", () -> listTexts(list, android.R.id.text1).equals("滨江大桥,科创园三期"));
        // Both rows are toggled on, so two projects are chosen.
        item(list, 0).performClick();
        item(list, 1).performClick();
        click(projects, R.id.btnSubmit);
        // Handing the picker's result back to the hub is what fills the project field asserted
        // next.
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        assertEquals("滨江大桥,科创园三期", text(v, R.id.project));
        press(v.findViewById(R.id.submit));
        // Submit shows a confirm dialog, and the record is written only after its confirm button.
        inDialog(R.id.confirm).performClick();
        waitFor("the dynamic stored", () -> dynamic("承台混凝土浇筑") != null);
        JsonObject d = dynamic("承台混凝土浇筑");
        // The two picked projects are stored as their ids, comma-joined in list order.
        assertEquals("2,3", d.get("projectIds").getAsString());
        assertEquals("safety", d.get("type").getAsString());
        // Images hold just the two photos: the cover is kept apart and the add cell uploads
        // nothing.
        assertEquals(2, d.get("images").getAsString().split(",").length);
        // No reviewer was chosen, so the dynamic is stored as status 2.
        assertEquals(2, d.get("approveStatus").getAsInt());
        // The success toast is waited for rather than asserted at once, because it may come after
        // the record is stored.
        waitFor("the answer", () -> "提交成功".equals(latestToast()));
    }

    @Test
    public void photosAddedAfterTheCoverStayPhotosAndTheCoverStaysTheCover() throws Exception {
        SiteDynamicsWorkActivity hub = openHub();
        View v = shown(hub).requireView();
        // fillForm picks type row 1, the same type as in the previous test.
        fillForm(v, "模板拆除", "2 号墩模板拆除");
        RecyclerView photos = v.findViewById(R.id.photoRecyclerView);
        RecyclerView covers = v.findViewById(R.id.coverRecyclerView);
        // Photo, then cover, then photo again checks that the two grids keep separate contents
        // when used in turns.
        item(photos, 0).findViewById(R.id.img).performClick();
        choose("图片");
        answerPicker(hub, localFile("site1.png"));
        // One photo plus the add cell gives 2.
        waitFor("the first photo", () -> photos.getAdapter().getItemCount() == 2);
        item(covers, 0).findViewById(R.id.img).performClick();
        answerPicker(hub, localFile("cover.png"));
        // realFileCount counts only picked files, so 1 means the cover landed in the cover grid
        // and nowhere else.
        waitFor("the cover", () -> ((com.dorrezo.project.cooperative.system.adapter.GridImageAdapter) covers.getAdapter()).realFileCount() == 1);
        // After one photo the add cell sits at position 1, so this picks a second photo.
        item(photos, 1).findViewById(R.id.img).performClick();
        answerPicker(hub, localFile("site2.png"));
        waitFor("the second photo", () -> photos.getAdapter().getItemCount() == 3);
        press(v.findViewById(R.id.submit));
        inDialog(R.id.confirm).performClick();
        waitFor("the dynamic stored", () -> dynamic("模板拆除") != null);
        JsonObject d = dynamic("模板拆除");
        // Two images are site1 and site2; the cover picked in between did not join them.
        assertEquals(2, d.get("images").getAsString().split(",").length);
        // storedName turns the stored cover value back into a file name, which must be the cover
        // file and not a photo.
        assertEquals("cover.png", storedName(d.get("cover").getAsString()));
    }

    @Test
    public void aDynamicWithAVideoAndAnApproverWaitsForThatApprover() throws Exception {
        SiteDynamicsWorkActivity hub = openHub();
        View v = shown(hub).requireView();
        // Type row 0 is the first of the three types.
        chooseType(v, 0);
        ((EditText) v.findViewById(R.id.dynamicsTitle)).setText("桩基检测");
        ((EditText) v.findViewById(R.id.content)).setText("声测管检测");
        press(v.findViewById(R.id.dynamicsTime));
        chooseDate();
        item(v.findViewById(R.id.coverRecyclerView), 0).findViewById(R.id.img).performClick();
        answerPicker(hub, localFile("cover.png"));
        waitFor("the cover", () -> ((RecyclerView) v.findViewById(R.id.coverRecyclerView)).getAdapter().getItemCount() == 1);
        // Permissions are granted before the video choice, since that path starts a camera screen
        // for a result.
        grantCameraAndFiles();
        item(v.findViewById(R.id.photoRecyclerView), 0).findViewById(R.id.img).performClick();
        choose("视频");
        ShadowActivity.IntentForResult camera = shadowOf(hub).getNextStartedActivityForResult();
        File video = localFile("pile.mp4");
        // The camera screen's answer carries the video file's path in the "path" extra.
        shadowOf(hub).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", video.getAbsolutePath()));
        // The video is uploaded on its own before submit; the files records are searched by name
        // until it shows.
        waitFor("the video uploaded", () -> server.records("files").stream().anyMatch(f -> "pile.mp4".equals(f.get("name").getAsString())));
        // Turning approval on shows the approver row that is pressed next.
        press(v.findViewById(R.id.yes_approval));
        press(v.findViewById(R.id.rlApprovalPerson));
        answerPeople(hub, 0, 1);
        assertEquals("张工", text(v, R.id.approvalPerson));
        press(v.findViewById(R.id.submit));
        inDialog(R.id.confirm).performClick();
        waitFor("the dynamic stored", () -> dynamic("桩基检测") != null);
        JsonObject d = dynamic("桩基检测");
        // With an approver the dynamic waits as status 1, against 2 when none is chosen.
        assertEquals(1, d.get("approveStatus").getAsInt());
        assertEquals("101", d.get("approvePeopleId").getAsString());
        // Videos holds the id of the last file record, the video uploaded above.
        assertEquals(last("files").get("id").getAsString(), d.get("videos").getAsString());
    }

    @Test
    public void editingARejectedDynamicStoresItsNewTitleForReviewAgain() throws Exception {
        SiteDynamicsWorkActivity hub = openHub();
        // The hub switches to its list of the user's own dynamics; the first row is the rejected
        // one.
        click(hub, R.id.lookDynamics);
        RecyclerView rows = shown(hub).requireView().findViewById(R.id.recyclerView);
        // Only the first row matters here, so the check uses startsWith.
        waitFor("my dynamics", () -> listTexts(rows, R.id.title).startsWith("便道硬化,"));
        item(rows, 0).performClick();
        ApprovalDynamicsActivity detail = follow(hub, ApprovalDynamicsActivity.class);
        // For this rejected dynamic the detail's button carries the edit label instead of the
        // approve label.
        waitFor("the edit button", () -> "修改动态".equals(text(detail.getWindow().getDecorView(), R.id.submitBtn)));
        click(detail, R.id.submitBtn);
        SiteDynamicsAddActivity edit = follow(detail, SiteDynamicsAddActivity.class);
        // The edit form opens already filled with the stored title.
        waitFor("the form", () -> "便道硬化".equals(text(edit.getWindow().getDecorView(), R.id.dynamicsTitle)));
        type(edit, R.id.dynamicsTitle, "便道硬化及排水沟");
        // An approver is chosen again so the edited dynamic goes back to review.
        press(edit, R.id.rlApprovalPerson);
        answerPeople(edit, 0, 1);
        press(edit, R.id.submit);
        inDialog(R.id.confirm).performClick();
        waitFor("the dynamic updated", () -> dynamic("便道硬化及排水沟") != null);
        JsonObject d = dynamic("便道硬化及排水沟");
        // The stored id is the rejected dynamic's id, so the edit updated that record instead of
        // adding a new one.
        assertEquals(1565, d.get("id").getAsInt());
        assertEquals(1, d.get("approveStatus").getAsInt());
        // Saving closes the edit screen.
        waitFor("the screen closed", edit::isFinishing);
    }

    @Test
    public void theListsShowMineAllAndTheTopOnesAndTheFilterNarrowsThemByType() {
        SiteDynamicsWorkActivity hub = openHub();
        click(hub, R.id.lookDynamics);
        View look = shown(hub).requireView();
        RecyclerView rows = look.findViewById(R.id.recyclerView);
        // The user's own list holds the rejected dynamic and one published one.
        waitFor("my dynamics", () -> listTexts(rows, R.id.title).equals("便道硬化,钢筋笼吊装完成"));
        // The switch to all dynamics stays in the same fragment and reloads the same recycler, so
        // rows is reused.
        click(look, R.id.allDynamics);
        // All published dynamics: the rejected title is gone and another user's published title
        // appears.
        waitFor("all published dynamics", () -> listTexts(rows, R.id.title).equals("钢筋笼吊装完成,首根桩基浇筑"));
        // The top tab swaps the hub's fragment, so its recycler is looked up again through shown.
        click(hub, R.id.topDynamics);
        View top = shown(hub).requireView();
        RecyclerView topRows = top.findViewById(R.id.recyclerView);
        waitFor("the top list", () -> listTexts(topRows, R.id.title).equals("钢筋笼吊装完成,首根桩基浇筑"));
        click(top, R.id.filter);
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        DynamicsFliterActivity filter = Robolectric.buildActivity(DynamicsFliterActivity.class, asked.intent).setup().get();
        RecyclerView types = filter.findViewById(R.id.typeRecyclerView);
        // The three types come in this order; row 0 is the first type.
        waitFor("the types", () -> listTexts(types, R.id.title).equals("节点,安全,质量"));
        item(types, 0).performClick();
        click(filter, R.id.tv_confirm);
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only one of the two top rows matches the first type.
        waitFor("the node dynamics", () -> listTexts(topRows, R.id.title).equals("首根桩基浇筑"));
    }

    @Test
    public void resettingTheFilterAlsoDropsThePinnedChoice() {
        SiteDynamicsWorkActivity hub = openHub();
        click(hub, R.id.topDynamics);
        View top = shown(hub).requireView();
        RecyclerView topRows = top.findViewById(R.id.recyclerView);
        waitFor("the top list", () -> listTexts(topRows, R.id.title).equals("钢筋笼吊装完成,首根桩基浇筑"));
        click(top, R.id.filter);
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        DynamicsFliterActivity filter = Robolectric.buildActivity(DynamicsFliterActivity.class, asked.intent).setup().get();
        RecyclerView types = filter.findViewById(R.id.typeRecyclerView);
        waitFor("the types", () -> listTexts(types, R.id.title).equals("节点,安全,质量"));
        // A pinned entry is checked first so that reset has a pinned choice to clear.
        item(filter.findViewById(R.id.topRecyclerView), 1).performClick();
        // Reset comes after the pinned pick and before the type pick, so only the type should
        // reach the result.
        click(filter, R.id.tv_reset);
        item(types, 0).performClick();
        click(filter, R.id.tv_confirm);
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The expected list matches the type-only filter, which holds only if reset dropped the
        // pinned choice.
        waitFor("the node dynamics, pinned or not", () -> listTexts(topRows, R.id.title).equals("首根桩基浇筑"));
    }

    @Test
    public void theHomesMoreOpensTheProjectsDynamicsAndAHalfDateRangeIsRefused() {
        // This is the account StartChainTest shows as a one-project user, so home leads to that
        // one project's dynamics.
        MainActivity main = signIn("13800000001", "zhang123");
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        waitFor("the home", () -> home.getView() != null);
        // The home's "more" link opens the list activity, not the hub.
        click(home.requireView(), R.id.tvSiteMore);
        SiteDynamicsListActivity list = follow(main, SiteDynamicsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the project's dynamics", () -> listTexts(rows, R.id.title).equals("脚手架验收,主体结构封顶"));
        click(list, R.id.filter);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        DynamicsFliterActivity filter = Robolectric.buildActivity(DynamicsFliterActivity.class, asked.intent).setup().get();
        // Only the start date is set, leaving the range half filled.
        click(filter, R.id.startTime);
        chooseDate();
        // Confirm with a half range is refused with a toast and the filter stays open.
        click(filter, R.id.tv_confirm);
        assertEquals("请选择完整时间", latestToast());
        assertFalse(filter.isFinishing());
        RecyclerView types = filter.findViewById(R.id.typeRecyclerView);
        waitFor("the types", () -> listTexts(types, R.id.title).equals("节点,安全,质量"));
        // Reset clears the half range so the next confirm passes.
        click(filter, R.id.tv_reset);
        // Row 1 is the second type; the project's list narrows to one dynamic.
        item(types, 1).performClick();
        click(filter, R.id.tv_confirm);
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the safety dynamics", () -> listTexts(rows, R.id.title).equals("脚手架验收"));
    }

    @Test
    public void reviewChosenForOneProjectIsDroppedWhenTwoProjectsArePicked() throws Exception {
        SiteDynamicsWorkActivity hub = openHub();
        View v = shown(hub).requireView();
        fillForm(v, "承台混凝土浇筑", "1 号承台浇筑完成");
        item(v.findViewById(R.id.coverRecyclerView), 0).findViewById(R.id.img).performClick();
        answerPicker(hub, localFile("cover.png"));
        waitFor("the cover", () -> ((RecyclerView) v.findViewById(R.id.coverRecyclerView)).getAdapter().getItemCount() == 1);
        item(v.findViewById(R.id.photoRecyclerView), 0).findViewById(R.id.img).performClick();
        choose("图片");
        answerPicker(hub, localFile("site1.png"));
        waitFor("the photo", () -> ((RecyclerView) v.findViewById(R.id.photoRecyclerView)).getAdapter().getItemCount() == 2);
        // Approval is turned on but no approver is picked before two projects are chosen.
        press(v.findViewById(R.id.yes_approval));
        press(v.findViewById(R.id.project));
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        MultiSelectProjectActivity projects = Robolectric.buildActivity(MultiSelectProjectActivity.class, asked.intent).setup().get();
        RecyclerView list = projects.findViewById(R.id.recyclerList);
        waitFor("the projects", () -> listTexts(list, android.R.id.text1).equals("滨江大桥,科创园三期"));
        item(list, 0).performClick();
        item(list, 1).performClick();
        click(projects, R.id.btnSubmit);
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        press(v.findViewById(R.id.submit));
        inDialog(R.id.confirm).performClick();
        waitFor("the dynamic stored", () -> dynamic("承台混凝土浇筑") != null);
        // Status 2, the published state, shows that the review choice was dropped once two
        // projects were picked.
        assertEquals(2, dynamic("承台混凝土浇筑").get("approveStatus").getAsInt());
    }

    /** Logs in as the leader on the tenant with several projects and taps the home's 现场动态 tile. */
    private static SiteDynamicsWorkActivity openHub() {
        // The account is the one with several tenants, signed in with tenant argument 1.
        MainActivity main = mainOfTenant("13900000002", "li123456", 1);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        RecyclerView tiles = home.requireView().findViewById(R.id.funcList);
        // Tile 1 is the second of the two functions listed.
        waitFor("the home's functions", () -> listTexts(tiles, R.id.functionName).equals("质安巡查,现场动态"));
        item(tiles, 1).performClick();
        return follow(main, SiteDynamicsWorkActivity.class);
    }

    /** The hub's fragment that shows. */
    private static Fragment shown(SiteDynamicsWorkActivity hub) {
        // Idling first lets pending fragment transactions finish, so isVisible reflects the latest
        // tab.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first visible fragment in the manager's order is returned.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        throw new AssertionError("no fragment shows");
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs what it posted, such as a fragment switch, before the caller
        // looks at views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void chooseType(View form, int row) {
        // The type field opens a dialog whose list uses the id projectRecyclerView.
        press(form.findViewById(R.id.dynamicsType));
        RecyclerView types = inDialog(R.id.projectRecyclerView);
        // All three types must be loaded before a row is picked.
        waitFor("the types", () -> types.getAdapter().getItemCount() == 3);
        item(types, row).performClick();
    }

    /** Picks the second type, types the title and content and picks a date on the create form. */
    private static void fillForm(View form, String title, String content) {
        chooseType(form, 1);
        ((EditText) form.findViewById(R.id.dynamicsTitle)).setText(title);
        ((EditText) form.findViewById(R.id.content)).setText(content);
        press(form.findViewById(R.id.dynamicsTime));
        chooseDate();
    }

    /** Picks an entry of the list dialog that shows. */
    private static void choose(String entry) {
        // The latest dialog is cast to AlertDialog, so any other dialog type throws
        // ClassCastException.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView l = d.getListView();
        // Each entry whose text equals the given one is clicked, with a freshly built row view and
        // its position as the id; when none matches nothing happens.
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (entry.equals(String.valueOf(l.getAdapter().getItem(i)))) l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private JsonObject dynamic(String title) {
        // The first record with exactly that title, or null while none exists yet.
        return server.records("dynamics").stream().filter(d -> title.equals(d.get("title").getAsString())).findFirst().orElse(null);
    }

    private JsonObject last(String collection) {
        List<JsonObject> l = server.records(collection);
        // The last record in list order; an empty collection makes the index -1 and the get
        // throws.
        return l.get(l.size() - 1);
    }
}
