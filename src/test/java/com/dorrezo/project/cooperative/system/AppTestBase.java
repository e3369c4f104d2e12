package com.dorrezo.project.cooperative.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import java.nio.charset.StandardCharsets;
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
        // and EventBus, whose default bus would hand this test's events to a finished test's screens
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and the click debounces, which keep the last click time while each test's clock starts again
        for (Class<?> c : new Class<?>[] {com.dorrezo.project.cooperative.system.utils.MyUtils.class,
                com.luck.picture.lib.utils.DoubleUtils.class}) {
            java.lang.reflect.Field last = c.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        }
        current = server = BackendStandIn.start(Paths.get(System.getProperty("seed", "stubs/server/seed.json")), 0);
    }

    @After
    public void stopBackend() {
        server.stop();
        // and Glide, whose memory cache would hand this test's images to the next without asking for them
        com.bumptech.glide.Glide.tearDown();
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

    /** The latest toast but the home pages' 未获取到定位, which AMap's own thread answers here at no fixed time. */
    protected static String latestToast() {
        java.util.List<android.widget.Toast> shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            for (int i = shown.size() - 1; i >= 0; i--) {
                String t = (String) text.get(org.robolectric.shadow.api.Shadow.extract(shown.get(i)));
                if (!"未获取到定位".equals(t)) return t;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /** Whether a toast with this text has shown in this test. */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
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

    /** How many requests starting with "METHOD host path" the app has sent. */
    protected static long calls(String request) {
        return current.calls.stream().filter(c -> c.startsWith(request)).count();
    }

    /** Whether the app has sent a request starting with "METHOD host path". */
    protected static boolean called(String request) {
        return current.calls.stream().anyMatch(c -> c.startsWith(request));
    }

    /** Whether the screens' shared loading dialog is up, i.e. a request or download is still on its way. */
    protected static boolean loadingShown() {
        try {
            java.lang.reflect.Field field = com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil.class.getDeclaredField("dialog");
            field.setAccessible(true);
            android.app.Dialog dialog = (android.app.Dialog) field.get(null);
            return dialog != null && dialog.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, then routes the user's function with this router code as its tile does; returns the screen it opens. */
    protected static <T extends Activity> T openTile(String account, String password, String router, Class<T> screen) {
        com.dorrezo.project.cooperative.system.ui.activity.MainActivity main =
                follow(submitLogin(account, password), com.dorrezo.project.cooperative.system.ui.activity.MainActivity.class);
        for (com.dorrezo.project.cooperative.system.bean.UserInfo.AppFunctions2 group : SPUtil.getUserInfo().getAppFunctions())
            for (com.dorrezo.project.cooperative.system.bean.UserInfo.AppFunctions2 f : group.getChildren())
                if (router.equals(f.getRouter())) {
                    com.dorrezo.project.cooperative.system.utils.RouterUtils.INSTANCE.route(f, main);
                    return follow(main, screen);
                }
        throw new AssertionError("no tile " + router);
    }

    /** A small JPEG (PNG for a .png name) in the app's cache dir, as a camera would leave it. */
    protected static java.io.File photo(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 24, java.awt.image.BufferedImage.TYPE_INT_RGB), name.endsWith(".png") ? "png" : "jpg", f);
        return f;
    }

    /** Turns a column of the shown picker to a value, as a finger would (its change listener runs). */
    protected static void turn(android.widget.NumberPicker column, int value) {
        int old = column.getValue();
        column.setValue(value);
        shadowOf(column).getOnValueChangeListener().onValueChange(column, old, value);
    }

    /** The views of this type in the latest showing dialog that has any. */
    protected static <V extends View> java.util.List<V> dialogViews(Class<V> type) {
        java.util.List<android.app.Dialog> shown = new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (android.app.Dialog d : shown) {
            java.util.List<V> out = new java.util.ArrayList<>();
            java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
            if (d.isShowing()) todo.add(d.getWindow().getDecorView());
            while (!todo.isEmpty()) {
                View v = todo.poll();
                if (type.isInstance(v)) out.add(type.cast(v));
                if (v instanceof android.view.ViewGroup)
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
            if (!out.isEmpty()) return out;
        }
        return new java.util.ArrayList<>();
    }

    /** The columns of the picker dialog showing last. */
    protected static java.util.List<android.widget.NumberPicker> columns() {
        return dialogViews(android.widget.NumberPicker.class);
    }

    /** Taps the text (a dialog's button or a picker's 完成) in the latest showing dialog that has it. */
    protected static void tapDialog(String label) {
        java.util.List<android.app.Dialog> shown = new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (android.app.Dialog d : shown)
            if (d.isShowing()) {
                java.util.ArrayList<View> hits = new java.util.ArrayList<>();
                d.getWindow().getDecorView().findViewsWithText(hits, label, View.FIND_VIEWS_WITH_TEXT);
                for (View v : hits) {
                    if (!label.equals(((TextView) v).getText().toString())) continue;
                    v.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        throw new AssertionError("no dialog shows " + label);
    }

    /** Taps the view with this id in the latest showing dialog that has it. */
    protected static void tapDialog(int id) {
        java.util.List<android.app.Dialog> shown = new java.util.ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (android.app.Dialog d : shown)
            if (d.isShowing() && d.findViewById(id) != null) {
                d.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no dialog has " + id);
    }

    /** Waits until the app asks for a result from a screen whose class name or intent action holds this text (other starts are skipped). */
    protected static org.robolectric.shadows.ShadowActivity.IntentForResult resultAsked(Activity screen, String what) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] hit = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(what, () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; )
                if ((r.intent.getComponent() != null ? r.intent.getComponent().getClassName() : String.valueOf(r.intent.getAction())).contains(what)) {
                    hit[0] = r;
                    return true;
                }
            return false;
        });
        return hit[0];
    }

    /** Answers the gallery the screen opened with the file, as PictureSelector hands it back. */
    protected static void answerGallery(Activity screen, java.io.File file) {
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = resultAsked(screen, "PictureSelector");
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> chosen = new java.util.ArrayList<>();
        com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
        m.setPath(file.getAbsolutePath());
        m.setRealPath(file.getAbsolutePath());
        m.setMimeType("image/jpeg");
        chosen.add(m);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, waits for the home's function tiles and taps the one of this name, as a user does. */
    protected static com.dorrezo.project.cooperative.system.ui.activity.MainActivity tapHomeTile(String account, String password, String tile) {
        com.dorrezo.project.cooperative.system.ui.activity.MainActivity main = follow(submitLogin(account, password),
                com.dorrezo.project.cooperative.system.ui.activity.MainActivity.class);
        androidx.recyclerview.widget.RecyclerView tiles = main.findViewById(R.id.funcList);
        View[] found = new View[1];
        waitFor("the tile " + tile, () -> {
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1080, 4000);
            for (int i = 0; i < tiles.getChildCount(); i++)
                if (tile.equals(text(tiles.getChildAt(i), R.id.functionName))) return (found[0] = tiles.getChildAt(i)) != null;
            return false;
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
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

    /** The texts of one view of every row of a list that has it (headers have not), joined by commas. */
    protected static String listTexts(androidx.recyclerview.widget.RecyclerView list, int id) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
            if (item(list, i).findViewById(id) != null) l.add(text(item(list, i), id));
        return String.join(",", l);
    }

    /** Logs in with several tenants, picks the tenant at the given row and opens the main screen. */
    protected static MainActivity mainOfTenant(String account, String password, int row) {
        LoginActivity login = submitLogin(account, password);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor("the tenant choice", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        Activity tenants = Robolectric.buildActivity(com.dorrezo.project.cooperative.system.ui.activity.TenantActivity.class, asked[0].intent).setup().get();
        rowAt(tenants.findViewById(R.id.tenantList), row).performClick();
        click(tenants, R.id.submit);
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(tenants).getResultIntent());
        return follow(login, MainActivity.class);
    }

    /** Opens one of the logged-in user's functions as the function screens do: its router code through RouterUtils. */
    protected static <T extends Activity> T openFunction(MainActivity main, String router, Class<T> screen) {
        for (UserInfo.AppFunctions2 group : SPUtil.getUserInfo().getAppFunctions())
            for (UserInfo.AppFunctions2 f : group.getChildren())
                if (router.equals(f.getRouter())) {
                    RouterUtils.INSTANCE.route(f, main);
                    return follow(main, screen);
                }
        throw new AssertionError("no function " + router);
    }

    /** Logs in as 张工 (one project) and opens one of his functions. */
    protected static <T extends Activity> T openFunction(String router, Class<T> screen) {
        return openFunction(follow(submitLogin("13800000001", "zhang123"), MainActivity.class), router, screen);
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

    /** The row's view once the list has laid it out. */
    protected static View rowAt(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
            return list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of items a list shows (a quick adapter's data, without its header, footer or empty view). */
    protected static int dataSize(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a == null ? -1 : a instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    /** Lets the click debounces pass, clicks, and runs what the click posted. */
    protected static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void press(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /** Answers the person picker the screen opened: ticks the (group, child) pairs given, and submits the multiple one. */
    protected static void answerPeople(Activity screen, int... groupChild) throws ClassNotFoundException {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class),
                asked.intent).setup().get();
        android.widget.ExpandableListView list = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        for (int i = 0; i < groupChild.length; i += 2) {
            list.expandGroup(groupChild[i]);
            int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(groupChild[i], groupChild[i + 1]));
            list.performItemClick(list.getExpandableListAdapter().getChildView(groupChild[i], groupChild[i + 1], false, null, list), flat, groupChild[i + 1]);
        }
        if (!picker.isFinishing()) click(picker, R.id.submit);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The view of this id in the latest shown dialog that has one. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T inDialog(int id) {
        View[] found = new View[1];
        waitFor("a dialog with " + id, () -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--)
                if (shown.get(i).isShowing()) found[0] = shown.get(i).findViewById(id);
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Grants the camera, microphone and storage permissions and all-files access, as a user who allowed them. */
    protected static void grantCameraAndFiles() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external");
    }

    /** Sets the shown date picker's columns (year, month, ... as it shows them) and confirms it. */
    protected static void chooseDate(int... values) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        int i = 0;
        for (View v : all)
            if (v instanceof android.widget.NumberPicker && i < values.length) {
                android.widget.NumberPicker p = (android.widget.NumberPicker) v;
                int old = p.getValue();
                p.setValue(values[i++]);
                if (shadowOf(p).getOnValueChangeListener() != null) shadowOf(p).getOnValueChangeListener().onValueChange(p, old, p.getValue());
            }
        TextView submit = null;
        for (View v : all) if (v instanceof TextView && !(v instanceof EditText) && submit == null && v.hasOnClickListeners()
                && java.util.Arrays.asList("完成", "确定", "确认").contains(((TextView) v).getText().toString())) submit = (TextView) v;
        press(submit);
    }

    private static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** The stand-in's records of a collection that belong to a project, in stored order. */
    protected java.util.List<com.google.gson.JsonObject> projectRecords(String collection, String projectId) {
        java.util.List<com.google.gson.JsonObject> l = new ArrayList<>();
        for (com.google.gson.JsonObject r : server.records(collection))
            if (r.has("projectId") && projectId.equals(r.get("projectId").getAsString())) l.add(r);
        return l;
    }

    /** The name of a file the stand-in stored, by id. */
    protected String storedName(String fileId) {
        return server.records("files").stream().filter(f -> fileId.equals(f.get("id").getAsString())).findFirst().get().get("name").getAsString();
    }

    /** A small binary file (bytes above 0x7f) in the app's cache dir; for a .png name a real image. */
    protected static File localFile(String name) throws IOException {
        if (name.endsWith(".png")) return photo(name);
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', (byte) 0xff, (byte) 0xd8, 0, 1, (byte) name.length()});
        }
        return f;
    }

    /** A file of this text in the app's cache dir. */
    protected static File file(String name, String content) throws IOException {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** A camera's photo of this person's face: a copy of the image the seed registered for them (stubs/server/files.example/faces). */
    protected static File faceOf(String userId) throws IOException {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "face" + userId + ".png");
        java.nio.file.Files.write(f.toPath(), java.nio.file.Files.readAllBytes(Paths.get("stubs/server/files.example/faces", userId + ".png")));
        return f;
    }

    /** Answers the gallery or camera the screen opened with these files, as PictureSelector hands them back. */
    protected static void answerPicker(Activity screen, File... files) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setRealPath(f.getAbsolutePath());
            m.setMimeType("image/png");
            chosen.add(m);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** Taps the row of the latest showing dialog's list that shows this text, as a choice is made in a bottom list. */
    protected static void chooseInDialog(String label) {
        View[] row = new View[1];
        waitFor("a dialog listing " + label, () -> (row[0] = dialogRow(label)) != null);
        press(row[0]);
    }

    private static View dialogRow(String label) {
        java.util.List<android.app.Dialog> shown = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (android.app.Dialog d : shown) {
            java.util.List<View> all = new ArrayList<>();
            if (d.isShowing()) collect(d.getWindow().getDecorView(), all);
            for (View v : all)
                if (v instanceof RecyclerView)
                    for (int i = 0; ((RecyclerView) v).getAdapter() != null && i < ((RecyclerView) v).getAdapter().getItemCount(); i++) {
                        View row = rowAt((RecyclerView) v, i);
                        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
                        row.findViewsWithText(hits, label, View.FIND_VIEWS_WITH_TEXT);
                        if (!hits.isEmpty()) return row;
                    }
        }
        return null;
    }

    /** The laid-out row of a list at a position. */
    protected static View rowOf(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 20000));
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
