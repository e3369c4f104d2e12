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

    /** Logs in (one tenant) and opens the main screen. */
    protected static com.dorrezo.project.cooperative.system.ui.activity.MainActivity signIn(String account, String password) {
        return follow(submitLogin(account, password), com.dorrezo.project.cooperative.system.ui.activity.MainActivity.class);
    }

    /** Taps a function in the service tab's sheet of all the user's functions, as a user opens a module. */
    protected static void openFunction(androidx.fragment.app.FragmentActivity main, String name) {
        click(main, R.id.activity_main_radio_button_service);
        androidx.recyclerview.widget.RecyclerView tiles = main.findViewById(R.id.recycler_function);
        waitFor("the service tab's functions", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 1);
        item(tiles, tiles.getAdapter().getItemCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        androidx.recyclerview.widget.RecyclerView groups = tab.getChildFragmentManager().findFragmentByTag("workBench").requireView().findViewById(R.id.otherFuncList);
        waitFor("the function groups", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            androidx.recyclerview.widget.RecyclerView children = item(groups, g).findViewById(R.id.funcList);
            for (int i = 0; i < children.getAdapter().getItemCount(); i++)
                if (name.equals(text(item(children, i), R.id.functionChildenName))) {
                    item(children, i).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
        }
        throw new AssertionError("no function " + name);
    }

    /** A list's row, with the list laid out at its full height as in a scrolling page. */
    protected static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view of every row of a list, joined by commas. */
    protected static String texts(androidx.recyclerview.widget.RecyclerView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
            b.append(i == 0 ? "" : ",").append(text(item(list, i), id));
        return b.toString();
    }
}
