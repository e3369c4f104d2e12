/*
 * Drives the app's main screen under Robolectric, starting each test from the real login screen
 * against the fake server. `home` and `homeAsTenant` produce a `MainActivity`, either straight
 * after login or after answering the tenant picker with a chosen row. `shown` reads whichever
 * fragment sits in the main container at that moment, and `row`, `tile` and `tap` reach into its
 * lists. Loaded content arrives asynchronously, so checks on it are wrapped in `waitFor`. Requests
 * seen by the server are checked through `called` with a "METHOD host/path" string, and stored
 * data through `server.records`.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.TenantActivity;
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.LeaderWorkBenchFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.MineFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragmentV2;
import com.dorrezo.project.cooperative.system.ui.fragment.StatisticFragment;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen and its function tiles, reached from login as a user does. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void oneProjectHomeShowsFunctionsCountsNoticeDynamicsAndProgress() {
        // This account has a single project, so login leads straight to the main screen with the
        // one-project home.
        MainActivity main = home("13800000001", "zhang123");
        Fragment f = shown(main);
        assertTrue(f instanceof ProjectFragment);
        View v = f.getView();
        // The notice, counts, progress and banner each come from separate loads, so each is
        // awaited before it is read.
        waitFor("the notice", () -> "节前安全检查通知".equals(text(v, R.id.tvNoticeTitle)));
        waitFor("the head counts", () -> "5".equals(text(v, R.id.tv_number1)));
        // These counts are read without waiting because the test expects them once `tv_number1`
        // has been filled.
        assertEquals("3", text(v, R.id.tv_number2));
        assertEquals("4", text(v, R.id.tv_number5));
        waitFor("the progress", () -> text(v, R.id.tvProgressTitle).startsWith("周进度20250113"));
        waitFor("the dynamics", () -> v.findViewById(R.id.siteBanner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.noSite).getVisibility());
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        assertEquals("我的考勤", tile(v, R.id.funcList, 0, R.id.functionName));
        waitFor("the to-do count", () -> "1".equals(tile(v, R.id.messageList, 0, R.id.msgNum)));
        assertEquals("1", tile(v, R.id.messageList, 2, R.id.msgNum));
        // The project relation lookup must have been sent for this home to be built.
        assertTrue(called("POST gateway.example/project/relation/listTargetProjectBySource"));
        // `SPUtil` getters read what login stored; -1 is the default for a missing verify flag, so
        // 1 proves login saved it.
        assertEquals("9001", SPUtil.getInformationId(main));
        assertEquals(1, SPUtil.getVerify(main, -1));
        assertNull("a verified user gets no real-name prompt", realNamePrompt());
        // Only the leader home shows the statistics tab; a single-project user keeps it hidden.
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_radio_button_statistics).getVisibility());
    }

    @Test
    public void aFunctionTileShowsItsIconFromTheFileHost() {
        // The icon of the first function tile is loaded from the file host after the list binds.
        View v = shown(home("13800000001", "zhang123")).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        ImageView icon = row(v, R.id.funcList, 0).findViewById(R.id.functionIcon);
        waitFor("the icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The centre pixel is compared with a fixed colour, which tells a bitmap decoded from the
        // served file apart from any placeholder drawable.
        assertEquals("icon/kq.png's colour", 0xFF22E6A4, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        assertTrue(called("GET files.example/icon/kq.png"));
    }

    @Test
    public void severalProjectsHomeListsTheProjectsAndTakesTheFirst() {
        // Row 1 of the tenant picker gives the several-projects home for this account.
        MainActivity main = homeAsTenant("13900000002", "li123456", 1);
        Fragment f = shown(main);
        assertTrue(f instanceof ProjectNoFragment);
        View v = f.getView();
        waitFor("the projects", () -> items(v, R.id.recyclerView) == 2);
        // The first project is taken automatically and written into the stored user info.
        assertEquals("滨江大桥", text(v, R.id.projectName));
        assertEquals("滨江大桥", SPUtil.getUserInfo().getProjectName());
        waitFor("the functions", () -> items(v, R.id.funcList) == 2);
        assertEquals("现场动态", tile(v, R.id.funcList, 1, R.id.functionName));

        // Tapping the second project swaps the container to the one-project home and replaces the
        // stored project name.
        tap(v, R.id.recyclerView, 1);
        waitFor("the chosen project's home", () -> shown(main) instanceof ProjectFragment);
        assertEquals("科创园三期", SPUtil.getUserInfo().getProjectName());
        // The choice is posted to the server as one record in "operations", carrying the chosen
        // project id 3.
        waitFor("the choice stored", () -> server.records("operations").size() == 1);
        assertEquals("3", server.records("operations").get(0).get("projectId").getAsString());
    }

    @Test
    public void leaderOfAPrivateTenantGetsTheBoardHomeAndEveryTab() {
        // The same account picking tenant row 0 is a leader of a private tenant and gets the board
        // home.
        MainActivity main = homeAsTenant("13900000002", "li123456", 0);
        Fragment f = shown(main);
        assertTrue(f instanceof ProjectNoFragmentV2);
        View v = f.getView();
        waitFor("the followed projects", () -> items(v, R.id.recyclerView) == 2);
        assertEquals("滨江大桥", tile(v, R.id.recyclerView, 0, R.id.name));
        assertEquals("滞后", tile(v, R.id.recyclerView, 0, R.id.state));
        waitFor("the trends", () -> v.findViewById(R.id.siteBanner).getVisibility() == View.VISIBLE);
        waitFor("the work count", () -> "1".equals(tile(v, R.id.messageList, 3, R.id.msgNum)));

        // The leader home shows the statistics tab, unlike the one-project home.
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_radio_button_statistics).getVisibility());
        tab(main, R.id.activity_main_radio_button_statistics);
        assertTrue(shown(main) instanceof StatisticFragment);
        // the leader board signs in through the token call, which switches the shared base URL meanwhile
        waitFor("the board token", () -> called("POST system.example/api/token/getToken")
                && "app.example".equals(HttpMethod.getInstance().getRetrofit().baseUrl().host()));
        // Each tab swaps the fragment in the main container, checked straight after the click.
        tab(main, R.id.activity_main_radio_button_mine);
        assertTrue(shown(main) instanceof MineFragment);
        tab(main, R.id.activity_main_radio_button_service);
        assertTrue(shown(main) instanceof LeaderWorkBenchFragment);
        View s = shown(main).getView();
        waitFor("the service functions", () -> items(s, R.id.recycler_function) == 4);
        // The service workbench selects the first followed project by itself.
        waitFor("the first project chosen", () -> "滨江大桥".equals(text(s, R.id.projectName)));
        waitFor("my work", () -> row(s, R.id.recycler_work, 0).findViewById(R.id.subject) != null
                && "岗前教育-新增记录".equals(tile(s, R.id.recycler_work, 0, R.id.subject)));
        // `row` lays the list out in a 4000-pixel-tall box, so a row shorter than that is not
        // stretched to its parent's height.
        assertTrue("a work row wraps its content", row(s, R.id.recycler_work, 0).getHeight() < 4000);
        // Going back to the first tab must bring back the board home.
        tab(main, R.id.activity_main_radio_button_index);
        assertTrue(shown(main) instanceof ProjectNoFragmentV2);
    }

    @Test
    public void aNewUserNotYetVerifiedIsAskedForRealNameAuthentication() {
        // This account is not yet verified, so the real-name prompt appears once its status is
        // loaded.
        MainActivity main = home("13600000003", "wang1234");
        waitFor("the prompt", () -> realNamePrompt() != null);
        Dialog d = realNamePrompt();
        // The stored verify flag for this user is 3, which is what triggers the prompt.
        assertEquals(3, SPUtil.getVerify(main, -1));
        // Confirming the prompt must open the certification screen.
        d.findViewById(R.id.confString).performClick();
        follow(main, CertificationAddActivity.class);
    }

    @Test
    public void aNativeTileOpensTheScreenOfItsRouterCode() {
        MainActivity main = home("13800000001", "zhang123");
        View v = shown(main).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        // Each native tile opens the screen mapped from its router code: tile 0 opens attendance,
        // and tile 1 opens quality inspection.
        tap(v, R.id.funcList, 0);
        follow(main, KaoqinActivity.class);
        assertEquals("质安巡查", tile(v, R.id.funcList, 1, R.id.functionName));
        tap(v, R.id.funcList, 1);
        follow(main, QualityListActivity.class);
    }

    @Test
    public void aNonNativeTileFetchesATokenAndOpensTheWebPage() {
        // The unverified account's first tile is non-native, so tapping it goes through the web
        // path.
        MainActivity main = home("13600000003", "wang1234");
        View v = shown(main).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        assertEquals("合同审批", tile(v, R.id.funcList, 0, R.id.functionName));
        tap(v, R.id.funcList, 0);
        Intent web = started(main, WebActivity.class);
        // The tile's address lookup and the token request must both have been sent before the web
        // screen starts.
        assertTrue(called("POST app.example/api/appAddr/getByIdAndTenantId"));
        assertTrue(called("POST system.example/api/token/getToken"));
        // The token handed to the page must be the one the server issued, read from its first
        // "tokens" record.
        String token = server.records("tokens").get(0).get("accessToken").getAsString();
        // With no query in the address, the URL becomes address + "?token=" + token +
        // "&tenantId=t1&ck=" followed by a value the test does not fix.
        assertTrue(web.getStringExtra("key_url"), web.getStringExtra("key_url").startsWith("http://portal.example/contract?token=" + token + "&tenantId=t1&ck="));
    }

    @Test
    public void aNonNativeTileWhoseAddressHasAQueryAddsTheTokenWithAnAmpersand() {
        // Rewrites the seeded user 401's first function child so that its address already holds a
        // query. This must happen before login, because the tiles are loaded then.
        server.records("users").stream().filter(u -> "401".equals(u.get("id").getAsString())).findFirst().get()
                .getAsJsonArray("appFunctions").get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject()
                .addProperty("nonNativeAddr", "http://portal.example/contract?type=2");
        MainActivity main = home("13600000003", "wang1234");
        View v = shown(main).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        tap(v, R.id.funcList, 0);
        Intent web = started(main, WebActivity.class);
        String token = server.records("tokens").get(0).get("accessToken").getAsString();
        // Because the address already has "?type=2", the token is joined with "&", giving
        // "...contract?type=2&token=...".
        assertTrue(web.getStringExtra("key_url"), web.getStringExtra("key_url").startsWith("http://portal.example/contract?type=2&token=" + token + "&tenantId=t1&ck="));
    }

    @Test
    public void aCodeWithNoScreenSaysItIsComing() {
        MainActivity main = home("13600000003", "wang1234");
        View v = shown(main).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        // Tile 2 carries a router code with no screen behind it, so only a "coming soon" toast
        // appears.
        tap(v, R.id.funcList, 2);
        assertEquals("该功能开发中，敬请期待", latestToast());
    }

    @Test
    public void aNonNativeTileWithNoAddressSaysThereIsNothingToShow() {
        MainActivity main = home("13600000003", "wang1234");
        View v = shown(main).getView();
        waitFor("the functions", () -> items(v, R.id.funcList) == 4);
        // Tile 3 is non-native with no address; it only toasts, and no token is ever requested.
        tap(v, R.id.funcList, 3);
        assertEquals("暂无访问内容", latestToast());
        assertTrue(server.records("tokens").isEmpty());
    }

    @Test
    public void aNativeTileWithoutAChosenProjectAsksForOne() {
        // This account has no project chosen, so it lands on the several-projects home.
        MainActivity main = home("13600000005", "zhao1234");
        Fragment f = shown(main);
        assertTrue("no project: the several-projects home", f instanceof ProjectNoFragment);
        View v = f.getView();
        waitFor("the projects asked for", () -> called("POST app.example/api/projectsInspection/projects"));
        waitFor("the functions", () -> items(v, R.id.funcList) == 1);
        tap(v, R.id.funcList, 0);
        assertEquals("请先选择项目", latestToast());
        // Besides the toast, no screen may have been started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Helpers.

    private MainActivity home(String account, String password) {
        // Login for a single-tenant account goes straight on to the main screen.
        return follow(submitLogin(account, password), MainActivity.class);
    }

    /** Logs in, picks the tenant at the given row as the user does, and opens the main screen. */
    private MainActivity homeAsTenant(String account, String password, int row) {
        LoginActivity login = submitLogin(account, password);
        // A one-element array lets the lambda hand the captured intent out of `waitFor`.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor("the tenant choice", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        // Robolectric does not launch started activities itself, so the tenant screen is built
        // from the recorded intent.
        TenantActivity tenants = Robolectric.buildActivity(TenantActivity.class, asked[0].intent).setup().get();
        RecyclerView list = tenants.findViewById(R.id.tenantList);
        // Rows bind asynchronously; the holder for `row` exists only once the tenant list has
        // loaded.
        waitFor("the tenants listed", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        click(tenants, R.id.submit);
        // The picker's result is fed back to login as if the user returned, which lets login
        // continue to the main screen.
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(tenants).getResultIntent());
        return follow(login, MainActivity.class);
    }

    /** The shown dialog that asks a new user for real-name authentication, if any. */
    private static Dialog realNamePrompt() {
        // Scans every dialog Robolectric has seen shown, matching the prompt by its text and
        // skipping dismissed ones; it returns null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.findViewById(R.id.content);
            if (d.isShowing() && content instanceof android.widget.TextView
                    && "请完善新用户实名认证".equals(((android.widget.TextView) content).getText().toString())) return d;
        }
        return null;
    }

    private static Fragment shown(MainActivity main) {
        // Returns whatever fragment currently occupies the main container, so the result changes
        // after each tab click.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
    }

    private static void tab(MainActivity main, int id) {
        click(main, id);
    }

    private static int items(View root, int list) {
        RecyclerView r = root.findViewById(list);
        // Returns -1 when no adapter is set yet, which keeps "not loaded" apart from an empty list
        // (0).
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    private static View row(View root, int list, int position) {
        RecyclerView r = root.findViewById(list);
        // Measuring and laying out in a fixed 1080×4000 box makes the list bind its holders. A
        // position that does not fit in that height has no holder, and `.itemView` then throws.
        r.measure(0, 0);
        r.layout(0, 0, 1080, 4000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tile(View root, int list, int position, int field) {
        return text(row(root, list, position), field);
    }

    private static void tap(View root, int list, int position) {
        row(root, list, position).performClick();
        // Idling the main looper runs work the click posted, so its effects are visible on return.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts the expected screen and returns its intent. */
    private static Intent started(Activity from, Class<?> expected) {
        // Each poll consumes one started intent, so screens started before the expected one are
        // dropped until a matching class appears.
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && expected.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
