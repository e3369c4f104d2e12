package com.dorrezo.project.cooperative.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendStandIn;

/**
 * Starts the backend stand-in with the seed file for each test and drives the app's screens the
 * way the app itself joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStandIn server;

    @Before
    public void startBackend() throws Exception {
        // SPUtil keeps the first SharedPreferences for the process; each test has a new application
        java.lang.reflect.Field cached = SPUtil.class.getDeclaredField("sharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
        // and ButterKnife's click debouncing is static too
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // and the loading dialog, which would belong to a finished test's activity
        java.lang.reflect.Field loading = com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil.class.getDeclaredField("dialog");
        loading.setAccessible(true);
        loading.set(null, null);
        current = server = BackendStandIn.start(new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper (and its clock) while the network threads work, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one, then creates and shows that one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && expected.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife drops a second click until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the login screen as the launcher does, and submits the account and password. */
    protected static LoginActivity submitLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isLogin", false)).setup().get();
        waitFor("the update check", () -> called("GET update.example"));
        click(login, R.id.cb_check);
        type(login, R.id.userName, account);
        type(login, R.id.password, password);
        click(login, R.id.submit);
        return login;
    }

    /** Whether the app has sent a request starting with "METHOD host path". */
    protected static boolean called(String request) {
        return current.calls.stream().anyMatch(c -> c.startsWith(request));
    }

    private static BackendStandIn current;

    /** Logs in as 张工 (one project) and opens the function with this router code as the function list does. */
    protected static <T extends Activity> T openFunction(String router, Class<T> screen) {
        com.dorrezo.project.cooperative.system.ui.activity.MainActivity main =
                follow(submitLogin("13800000001", "zhang123"), com.dorrezo.project.cooperative.system.ui.activity.MainActivity.class);
        for (com.dorrezo.project.cooperative.system.bean.UserInfo.AppFunctions2 group : SPUtil.getUserInfo().getAppFunctions())
            for (com.dorrezo.project.cooperative.system.bean.UserInfo.AppFunctions2 f : group.getChildren())
                if (router.equals(f.getRouter())) {
                    com.dorrezo.project.cooperative.system.utils.RouterUtils.INSTANCE.route(f, main);
                    return follow(main, screen);
                }
        throw new AssertionError("no function " + router);
    }

    /** The user lets the app manage files (the storage permission downloads ask for). */
    protected static void allowFileAccess(Activity activity) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(activity.getCacheDir().getPath());
        shadowOf(activity.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), activity.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** The view with this id in the latest shown dialog that has one. */
    protected static View dialogView(int id) {
        View[] found = new View[1];
        waitFor("a dialog with " + id, () -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--)
                if (shown.get(i).isShowing() && (found[0] = shown.get(i).findViewById(id)) != null) return true;
            return false;
        });
        return found[0];
    }

    /** The text of view id in each row of a list, once it holds count rows. */
    protected static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list, int id, int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getLayoutManager().findViewByPosition(count - 1) != null);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) out.add(text(list.getLayoutManager().findViewByPosition(i), id));
        return out;
    }
}
