/*
 * Tests the JavaScript bridge that a board page gets under the name "AndroidWebView". Each test
 * logs in, routes the home's XMKB tile to a WebActivity and then calls bridge methods by
 * reflection, as the page's script would. The activity answers by loading a `javascript:` URL into
 * the same WebView. The tests read that URL through the Robolectric shadow, either as a `getData`
 * reply or as a `nativeCallJs` reply. Downloads are checked on the reply and in external storage,
 * and each one's effect is checked through the next activity the screen starts.
 */
package com.dorrezo.project.cooperative.system;

import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity;
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectMainActivity;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The AndroidWebView bridge that WebActivity gives a board page: its counts, file download and project page. */
public class LeaderBoardBridgeTest extends AppTestBase {

    @Test
    public void theBoardsCountsAreAnsweredForTheChosenProject() throws Exception {
        // Every count below comes from the test server's data for the project chosen at login.
        WebView page = openBoard();
        // The percentage is arrive over total. For example, 3 of 4 gives "75" and 1 of 1 gives
        // "100". Total and arrive are serialized as doubles.
        assertEquals("{\"dateType\":\"1\",\"list\":[{\"companyName\":\"示例建设集团\",\"total\":4.0,\"arrive\":3.0,\"percentage\":\"75\"},"
                + "{\"companyName\":\"江北劳务公司\",\"total\":1.0,\"arrive\":1.0,\"percentage\":\"100\"}]}",
                answer(page, "getProjectAttendanceLeaderBoard", "{\"typeOne\":\"1\"}"));
        // This method takes no argument. It returns the same 3-of-4 and 1-of-1 figures, but all as
        // strings.
        assertEquals("{\"laborArrive\":\"1\",\"laborAttendancePercentage\":\"100\",\"laborTotal\":\"1\",\"managerArrive\":\"3\","
                + "\"managerAttendancePercentage\":\"75\",\"managerTotal\":\"4\"}", answer(page, "getProjectCurrentDayAttendance", null));
        // Traced from the values, typeTwo "1" comes back as inspectionType "1" and typeThree "2"
        // comes back as dateType "2".
        assertEquals("{\"dateType\":\"2\",\"inspectionType\":\"1\",\"list\":[{\"level\":\"1\",\"num\":1.0},{\"level\":\"2\",\"num\":1.0}]}",
                answer(page, "getProjectInspectionCount", "{\"typeThree\":\"2\",\"typeTwo\":\"1\"}"));
        // typeSix "2" comes back as dateType "2". Total 2 equals dealt 2 plus undealt 0.
        assertEquals("{\"dateType\":\"2\",\"total\":2.0,\"dealt\":2.0,\"undealt\":0.0}",
                answer(page, "getProjectInspectionOverview", "{\"typeSix\":\"2\",\"typeFive\":\"1\"}"));
        assertEquals("[{\"projectId\":\"81\",\"projectName\":\"江北水厂\",\"num\":1.0}]",
                answer(page, "getProjectInspectionDealRanking", "{\"typeSeven\":\"0\",\"typeEight\":\"desc\"}"));
        assertEquals("{\"projectId\":\"81\",\"technicalNum\":2.0}", answer(page, "getTechnicalCount", null));
        // Only the prefix is pinned. 2.24E7 is how Gson writes the double 22,400,000.
        assertTrue(answer(page, "getBigContractDetails", null).startsWith("{\"count\":2.0,\"amount\":2.24E7,"));
        // The contract details are fetched with a GET to a separate external host, not to the
        // app's API.
        assertTrue(called("GET info.example/api/external/bigContractDetails"));
    }

    @Test
    public void aFileThePageNamesIsDownloadedAndOpened() throws Exception {
        WebView page = openBoard();
        // Reflection reaches the bridge's methods without naming the bridge's class.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("downloadFileByUrl", String.class).invoke(bridge,
                "{\"data\":{\"url\":\"http://app.example/files/spec1\",\"fileName\":\"资质上传规范.txt\"}}");
        // The download finishes off the main thread, so the test waits until the reply has been
        // pushed back through nativeCallJs.
        waitFor("the page told", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:nativeCallJs("));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"code\":\"200\",\"message\":\"下载成功\""));
        // The search is recursive because only the top folder under external storage is fixed
        // here.
        File saved = find(new File(android.os.Environment.getExternalStorageDirectory(), "xiaoyuer"), "资质上传规范.txt");
        assertEquals("身份证正反面各一张；证书须在有效期内。", read(saved));
        // Once the file is saved, the screen starts some activity to open it.
        assertTrue("the file is handed to a viewer", shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity() != null);
    }

    @Test
    public void aFileWithNoAddressIsRefusedToThePage() throws Exception {
        WebView page = openBoard();
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // With no url in the data, the refusal is immediate, so no wait is needed. The reply
        // echoes the page's own data object back with code 9000.
        bridge.getClass().getMethod("downloadFileByUrl", String.class).invoke(bridge, "{\"data\":{\"fileName\":\"a.pdf\"}}");
        assertEquals("javascript:nativeCallJs('{\"code\":\"9000\",\"message\":\"数据异常，下载失败\",\"data\":{\"fileName\":\"a.pdf\"}}')",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void thePageOpensTheProjectScreenAndClosesItself() throws Exception {
        WebView page = openBoard();
        WebActivity web = (WebActivity) page.getContext();
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // goProjectPage starts ProjectMainActivity and finishWebView finishes the web screen. The
        // test uses the same bridge instance for both calls.
        bridge.getClass().getMethod("goProjectPage").invoke(bridge);
        assertEquals(ProjectMainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        bridge.getClass().getMethod("finishWebView").invoke(bridge);
        assertTrue(web.isFinishing());
    }

    // Helpers.

    /** Logs in, waits for the home's project and opens the user's web tile, as its page gets the bridge. */
    @Test
    public void aFileTheServerDoesNotHaveIsReportedAsFailedAndNotOpened() throws Exception {
        WebView page = openBoard();
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // The server holds no file at this path. The failure reply therefore uses the same 9000
        // code as a missing url, and no viewer is started.
        bridge.getClass().getMethod("downloadFileByUrl", String.class).invoke(bridge,
                "{\"data\":{\"url\":\"http://app.example/files/gone\",\"fileName\":\"旧规范.txt\"}}");
        waitFor("the page told", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:nativeCallJs("));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"code\":\"9000\",\"message\":\"数据异常，下载失败\""));
        assertEquals(null, shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity());
    }

    private WebView openBoard() {
        // The home loads the user's project asynchronously. The tile is routed only after the
        // stored user info names 江北水厂.
        MainActivity main = follow(submitLogin("13700000008", "sun12345"), MainActivity.class);
        waitFor("a project on the home", () -> "江北水厂".equals(SPUtil.getUserInfo().getProjectName()));
        RouterUtils.INSTANCE.route(tile("XMKB"), main);
        WebActivity web = follow(main, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        // The board page is loaded with a token query. This proves the bridge was attached to the
        // logged-in board and not to some other page.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http://portal.example/board?token="));
        return view;
    }

    /** Calls one bridge method as the page does and returns the JSON it hands back to getData. */
    private static String answer(WebView page, String method, String argument) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        // The URL from before the call is kept so that an earlier reply to the same method is not
        // taken as this call's answer.
        String before = shadowOf(page).getLastLoadedUrl();
        if (argument == null) bridge.getClass().getMethod(method).invoke(bridge);
        else bridge.getClass().getMethod(method, String.class).invoke(bridge, argument);
        // DOTALL lets the JSON span lines. The method name goes into the pattern unescaped, which
        // is fine for names made only of letters.
        Pattern p = Pattern.compile("^javascript:getData\\('(.*)','" + method + "'\\)$", Pattern.DOTALL);
        String[] url = new String[1];
        // The one-slot array lets the lambda keep the last URL it read. The wait ends only when
        // that URL has changed and has the getData shape for this method.
        waitFor(method + " answered", () -> !String.valueOf(url[0] = shadowOf(page).getLastLoadedUrl()).equals(before) && p.matcher(url[0]).matches());
        Matcher m = p.matcher(url[0]);
        assertTrue(m.matches());
        return m.group(1);
    }

    /**
     * Searches depth-first and returns the first file whose name matches. It returns null when
     * nothing matches or when listFiles gives null for an unreadable folder.
     */
    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            File hit = f.isDirectory() ? find(f, name) : name.equals(f.getName()) ? f : null;
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * The bytes are decoded as UTF-8 because the expected contents are Chinese text.
     */
    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
