/*
 * Exercises the home, service and statistics tabs of the main screen and the screens they open.
 * Each test logs in first, either directly or as the two-tenant user through loginLiController,
 * which picks a tenant and builds the main screen from the intent the login started. Lists are
 * read through row and names, which lay each list out at full height so every row exists, while
 * waitFor polls until the loads settle. Web pages are driven by calling their JavaScript bridge by
 * reflection and reading the last URL the web view loaded, where the app's replies to the page
 * appear. Saved edits are checked against the records the test server kept.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ProjectListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.TenantActivity;
import com.dorrezo.project.cooperative.system.ui.activity.WorkMoreActivity;
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectIndexWebActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.StatisticFragment;
import com.dorrezo.project.cooperative.system.ui.activity.pm.jd.ProjectJDActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.WorkBenchBottomSheetDialogFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragment;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Project choice, home and service-tab function editing, project sheet, web pages and video. */
public class ProjectViewsTest extends AppTestBase {

    /** The loading dialog is static: one left showing by an earlier test's screen would stop a new one. */
    @Before
    public void forgetLoadingDialog() throws Exception {
        // Finds the private static field by reflection. Setting it with a null target works
        // because the field is static.
        java.lang.reflect.Field dialog = LoadingDialogUtil.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    @Test
    public void choosingAProjectFromTheListSwitchesTheHomeToIt() {
        // Tenant index 1 opens a home of the ProjectNoFragment type, which shows the first
        // project.
        MainActivity main = loginLi(1);
        ProjectNoFragment home = (ProjectNoFragment) homeFragment(main);
        waitFor("the first project shown", () -> "滨江大桥".equals(text(home.getView(), R.id.projectName)));
        home.getView().findViewById(R.id.project_more_txt).performClick();
        // The more link asks for a result, so the list screen is built from that request and its
        // answer can return to the main screen.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class, asked.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Position 1 only has a holder once both projects are bound.
        waitFor("both projects listed", () -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("科创园三期", text(row(rows, 1), R.id.project_name));
        row(rows, 1).performClick();
        // Clicking a project finishes the list at once.
        assertTrue(list.isFinishing());
        // The OK result with no data is enough for the main screen to take up the chosen project.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // The switch is recorded on the server as an operation whose project id is checked next.
        waitFor("the project marked operated", () -> server.records("operations").size() == 1);
        assertEquals("3", server.records("operations").get(0).get("projectId").getAsString());
        // After the switch the home container holds a ProjectFragment, and the stored user info
        // names the new project too.
        ProjectFragment switched = (ProjectFragment) homeFragment(main);
        assertEquals("科创园三期", text(switched.getView(), R.id.projectName));
        assertEquals("科创园三期", SPUtil.getUserInfo().getProjectName());
    }


    @Test
    public void editingTheHomeFunctionsStoresThemAndTheHomeShowsThem() {
        // The controller is kept so the main screen can later be paused and resumed.
        ActivityController<MainActivity> app = loginLiController(1);
        ProjectNoFragment home = (ProjectNoFragment) homeFragment(app.get());
        RecyclerView tiles = home.getView().findViewById(R.id.funcList);
        waitFor("the two home functions", () -> names(tiles, R.id.functionName).equals("质安巡查,现场动态"));
        home.getView().findViewById(R.id.goToMore).performClick();
        WorkMoreActivity more = follow(app.get(), WorkMoreActivity.class);
        RecyclerView chosen = more.findViewById(R.id.mainFuncList);
        RecyclerView groups = more.findViewById(R.id.otherFuncList);
        waitFor("the function groups", () -> names(groups, R.id.workName).startsWith("质安管理,通用功能"));
        RecyclerView quality = row(groups, 0).findViewById(R.id.functionChildrenList);
        // A function already on the home hides its add button.
        assertEquals("on the home already: no add button", View.GONE, row(quality, 0).findViewById(R.id.add_all).getVisibility());
        row(quality, 1).findViewById(R.id.add_all).performClick();
        // Each click posts its list changes to the main looper, and these must run before the
        // lists are read.
        idle();
        // After the add, the chosen list is 质安巡查, 现场动态, 岗前教育. Removing position 1 leaves 质安巡查,
        // 岗前教育, the text checked next.
        row(chosen, 1).findViewById(R.id.remove_main).performClick();
        idle();
        assertEquals("质安巡查,岗前教育", names(chosen, R.id.functionName));
        more.findViewById(R.id.button_forward).performClick();
        waitFor("the choice saved", more::isFinishing);
        // The saved choice is the ids of the remaining functions in display order, as a JSON
        // array.
        assertEquals("[\"21\",\"22\"]", server.records("workbench").get(0).get("ids").toString());
        // Pausing and resuming the main screen makes the home show the saved choice.
        app.pause().resume();
        waitFor("the home showing the choice", () -> names(tiles, R.id.functionName).equals("质安巡查,岗前教育"));
    }

    @Test
    public void theServiceTabsSheetShowsAllFunctionsAndSavesItsEdit() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        click(main, R.id.activity_main_radio_button_service);
        RecyclerView tiles = main.findViewById(R.id.recycler_function);
        waitFor("the service functions and 更多", () -> names(tiles, R.id.functionName).equals("质安巡查,岗前教育,更多"));
        // The last tile, 更多, opens the function sheet inside the service fragment rather than a
        // new screen.
        row(tiles, 2).performClick();
        idle();
        // The sheet is found by its tag in the service fragment's child manager.
        WorkBenchBottomSheetDialogFragment sheet = (WorkBenchBottomSheetDialogFragment) serviceFragment(main)
                .getChildFragmentManager().findFragmentByTag("workBench");
        View v = sheet.requireView();
        RecyclerView groups = v.findViewById(R.id.otherFuncList);
        waitFor("all the groups", () -> names(groups, R.id.workName).startsWith("人员管理,质安管理"));
        // The add below is made in edit mode, and complete later saves it.
        click(v, R.id.edit);
        RecyclerView kaoqin = row(groups, 0).findViewById(R.id.funcList);
        row(kaoqin, 0).findViewById(R.id.add_all).performClick();
        idle();
        RecyclerView chosen = v.findViewById(R.id.mainFuncList);
        // The added function is appended after the two already chosen.
        assertEquals("质安巡查,岗前教育,我的考勤", names(chosen, R.id.functionName));
        click(v, R.id.complete);
        // Complete saves the edit and then removes the sheet.
        waitFor("the sheet closed after saving", () -> !sheet.isAdded());
        assertEquals("[\"21\",\"22\",\"11\"]", server.records("workbench").get(0).get("ids").toString());
        // The scope field marks this saved choice as the service tab's.
        assertEquals("service", server.records("workbench").get(0).get("scope").getAsString());
        // The service tab reloads with the new function and keeps 更多 as its last tile.
        waitFor("the service tab refreshed", () -> names(tiles, R.id.functionName).equals("质安巡查,岗前教育,我的考勤,更多"));
    }

    @Test
    public void theProjectSheetListsTheProjectsFunctionsAndOpensTheProgressScreen() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        Fragment home = homeFragment(main);
        // The project detail button opens a sheet tagged ProjectDetail in the home fragment's
        // child manager.
        click(home.getView(), R.id.project_detail);
        Fragment sheet = home.getChildFragmentManager().findFragmentByTag("ProjectDetail");
        RecyclerView sections = sheet.requireView().findViewById(R.id.recycler_function);
        waitFor("the construction section", () -> names(sections, R.id.title).equals("施工建设"));
        // Each section row nests its own function list.
        RecyclerView functions = row(sections, 0).findViewById(R.id.functionRecyclerView);
        assertEquals("进度管理,成本管理", names(functions, R.id.functionName));
        row(functions, 0).performClick();
        // The progress function starts ProjectJDActivity, and the idle that follows lets the sheet
        // finish closing.
        assertEquals(ProjectJDActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertTrue("the sheet closes", !sheet.isAdded());
        // The sheet's sections come from the project centre index request.
        assertTrue(called("GET app.example/api/app/projectCenter/indexList"));
    }

    @Test
    public void theStatisticsTabLoadsTheLeadersBoardWithATokenAndOpensAProjectBoardForThePage() throws Exception {
        // Tenant index 0 is the private tenant t1, whose id the board address carries.
        MainActivity main = loginLi(0);
        StatisticFragment stats = openStatistics(main);
        WebView web = stats.getAgentWeb().getWebCreator().getWebView();
        // The token appended to the address is the one the server issued on the tokens record.
        String token = server.records("tokens").get(0).get("accessToken").getAsString();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://stats.example/leaderBoard/?token=" + token + "&tenantId=t1&ck="));
        // The page's project call stores the project as the current one and starts the board
        // screen.
        js(web, "goProjectDetail", "{\"projectId\":\"2\",\"projectName\":\"滨江大桥\"}");
        idle();
        assertEquals(ProjectIndexWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("滨江大桥", SPUtil.getUserInfo().getProjectName());
    }

    @Test
    public void theProjectBoardLoadsTheBoardsProjectAndTheAPageChoiceGoesHome() throws Exception {
        MainActivity main = loginLi(0);
        js(openStatistics(main).getAgentWeb().getWebCreator().getWebView(), "goProjectDetail", "{\"projectId\":\"2\",\"projectName\":\"滨江大桥\"}");
        // The board screen reuses StatisticFragment in its frame for the project's page.
        ProjectIndexWebActivity board = follow(main, ProjectIndexWebActivity.class);
        StatisticFragment page = (StatisticFragment) board.getSupportFragmentManager().findFragmentById(R.id.frame);
        WebView web = page.getAgentWeb().getWebCreator().getWebView();
        // Polled until the project's own page address is loaded, which differs from the
        // leaderboard the statistics tab showed.
        waitFor("the project's board", () -> "http://stats.example/#/staffView?projectId=9002&type=1&tenantId=t1".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("滨江大桥", text(page.requireView(), R.id.projectName));
        // The page's choice of a project finishes the board screen and stores that project's id in
        // the user info.
        js(web, "clickProjectToHome", "{\"id\":\"2\",\"name\":\"滨江大桥\"}");
        assertTrue(board.isFinishing());
        assertEquals(2, SPUtil.getUserInfo().getProjectId());
    }

    @Test
    public void theStatisticsPageIsToldOnceWhenItAsksForAFileWithNoAddress() throws Exception {
        MainActivity main = loginLi(0);
        WebView web = openStatistics(main).getAgentWeb().getWebCreator().getWebView();
        // The request names a file but gives no address.
        js(web, "downloadFileByUrl", "{\"data\":{\"fileName\":\"a.pdf\"}}");
        waitFor("the page told", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:nativeCallJs("));
        // The error reply goes to the page through nativeCallJs, with an error code, a message and
        // the request's data passed back unchanged.
        assertEquals("javascript:nativeCallJs('{\"code\":\"9000\",\"message\":\"数据异常，下载失败\",\"data\":{\"fileName\":\"a.pdf\"}}')",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aProjectWithNoBoardShowsNoDataOnItsBoard() throws Exception {
        MainActivity main = loginLi(0);
        // Project 3 has no board, so its page shows an empty hint instead of the web content.
        js(openStatistics(main).getAgentWeb().getWebCreator().getWebView(), "goProjectDetail", "{\"projectId\":\"3\",\"projectName\":\"科创园三期\"}");
        ProjectIndexWebActivity board = follow(main, ProjectIndexWebActivity.class);
        View page = board.getSupportFragmentManager().findFragmentById(R.id.frame).requireView();
        waitFor("the empty page", () -> "暂无数据".equals(text(page, R.id.hint)));
        // The web container stays hidden while the hint shows.
        assertEquals(View.GONE, page.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void aWebFunctionOpensItsPageWithATokenAndThePagesBridgeAnswers() throws Exception {
        MainActivity main = loginLi(1);
        // The test waits until the home has chosen the current project, whose id the bridge reply
        // below carries.
        waitFor("a project chosen on the home", () -> "滨江大桥".equals(SPUtil.getUserInfo().getProjectName()));
        click(main, R.id.activity_main_radio_button_service);
        RecyclerView tiles = main.findViewById(R.id.recycler_function);
        waitFor("the service functions", () -> names(tiles, R.id.functionName).equals("质安巡查,岗前教育,合同审批,更多"));
        row(tiles, 2).performClick();
        WebActivity web = follow(main, WebActivity.class);
        // The token used is the one issued for tenant t2, the tenant chosen at login.
        JsonObject token = server.records("tokens").get(0);
        assertEquals("t2", token.get("tenantId").getAsString());
        WebView view = web.findViewById(R.id.webView);
        // The address carries the token, the tenant id and a ck value.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http://portal.example/contract?token=" + token.get("accessToken").getAsString() + "&tenantId=t2&ck=JSESSIONID_APP"));
        // The page asks for the education count, and the answer arrives later as a getData call
        // naming the request.
        js(view, "getEducationCount", "{\"typeNine\":\"1\"}");
        waitFor("the count sent to the page", () -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:getData("));
        // The reply holds the current project id, the dateType copied from the request's typeNine
        // value, and the count.
        assertEquals("javascript:getData('{\"projectId\":\"2\",\"dateType\":\"1\",\"educationNum\":1.0}','getEducationCount')", shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidWebView");
        // finishWebView takes no argument, so it is looked up and invoked without one.
        bridge.getClass().getMethod("finishWebView").invoke(bridge);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theHomeKeepsAtLeastOneFunction() {
        MainActivity main = loginLi(1);
        homeFragment(main).getView().findViewById(R.id.goToMore).performClick();
        WorkMoreActivity more = follow(main, WorkMoreActivity.class);
        RecyclerView chosen = more.findViewById(R.id.mainFuncList);
        waitFor("the home functions", () -> names(chosen, R.id.functionName).equals("质安巡查,现场动态"));
        // Removing 现场动态 leaves one function, and removing that last one is refused with a toast.
        row(chosen, 1).findViewById(R.id.remove_main).performClick();
        idle();
        row(chosen, 0).findViewById(R.id.remove_main).performClick();
        assertEquals("最少需要添加1个应用到首页", latestToast());
        assertEquals("质安巡查", names(chosen, R.id.functionName));
        // Nothing was saved, since the screen was never confirmed.
        assertTrue(server.records("workbench").isEmpty());
    }

    // Helpers.

    /** Opens the statistics tab and waits for its board page, as the page's calls come once it is loaded. */
    private static StatisticFragment openStatistics(MainActivity main) {
        // Waits for the first tab's fragment before switching, so the click acts on a ready
        // screen.
        homeFragment(main);
        click(main, R.id.activity_main_radio_button_statistics);
        // Reading the container again after the switch yields the statistics fragment.
        StatisticFragment stats = (StatisticFragment) homeFragment(main);
        WebView web = stats.getAgentWeb().getWebCreator().getWebView();
        // The wait ends once the leaderboard address is the last one loaded.
        waitFor("the board page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("http://stats.example/leaderBoard/"));
        return stats;
    }

    /** Calls a method of the page's JavaScript bridge as the page does. */
    private static void js(WebView web, String method, String argument) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        // Each bridge method called this way takes one String, the JSON the page would send.
        bridge.getClass().getMethod(method, String.class).invoke(bridge, argument);
    }

    /** Logs in as the seed's user with two tenants (0: private t1, 1: t2) and several projects. */
    private static ActivityController<MainActivity> loginLiController(int tenant) {
        LoginActivity login = submitLogin("13900000002", "li123456");
        // A one-element array lets the lambda keep the request it found, since lambdas can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Polls until the login has asked for the tenant choice.
        waitFor("the tenant choice", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        TenantActivity tenants = Robolectric.buildActivity(TenantActivity.class, asked[0].intent).setup().get();
        RecyclerView list = tenants.findViewById(R.id.tenantList);
        // The tenant row must be bound before it can be clicked.
        waitFor("the tenants listed", () -> list.findViewHolderForAdapterPosition(tenant) != null);
        list.findViewHolderForAdapterPosition(tenant).itemView.performClick();
        click(tenants, R.id.submit);
        // The tenant screen's result intent goes back to the login as its answer.
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(tenants).getResultIntent());
        Intent[] next = new Intent[1];
        // Other activities the login starts are skipped. The wait ends on the intent for
        // MainActivity, which then builds the main screen.
        waitFor("the main screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // setup runs the main screen through create, start and resume, and the controller is
        // returned.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    private static MainActivity loginLi(int tenant) {
        return loginLiController(tenant).get();
    }

    private static Fragment serviceFragment(MainActivity main) {
        // The service tab's fragment sits in the same container as the home's, so the same lookup
        // finds it once the tab is chosen.
        return homeFragment(main);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work a click posted is done before the next
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Lays the list out at its full height, as it would stand in a scrolling page. */
    private static void layOut(RecyclerView list) {
        // An exact width with an unspecified height lets the list measure to the full height of
        // all its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the measured height binds a holder for every position.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static View row(RecyclerView list, int position) {
        layOut(list);
        // Without the layout above, a row off screen would have no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view of every row the list shows, joined by commas. */
    private static String names(RecyclerView list, int id) {
        layOut(list);
        StringBuilder b = new StringBuilder();
        // A missing adapter ends the loop at once, giving an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // An unbound row, or a row without the view, gives an empty string, so a waiting
            // caller keeps polling instead of matching part of the list. For example, with three
            // rows and the third unbound, the result is empty, not two names.
            if (h == null || h.itemView.findViewById(id) == null) return "";
            // Names are joined by commas without spaces, so callers compare with strings like
            // 质安巡查,岗前教育.
            b.append(i == 0 ? "" : ",").append(text(h.itemView, id));
        }
        return b.toString();
    }

    private static Fragment homeFragment(MainActivity main) {
        Fragment[] f = new Fragment[1];
        // Polls until the container holds a fragment whose view exists, since callers read its
        // views next.
        waitFor("the tab's fragment", () -> (f[0] = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment)) != null
                && f[0].getView() != null);
        return f[0];
    }
}
