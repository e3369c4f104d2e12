/*
 * Walks the start path a user meets from the launcher: the agreement dialog and its stored flag,
 * the privacy page, login field checks, tenant choice and automatic login on the next start.
 * Agreement state is kept through SPUtil under "show_agreement", so a test that sets it beforehand
 * changes what LaunchActivity shows. A screen started for a result is built from the recorded
 * intent, operated, and its result is handed back to the screen that asked.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AgreementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.LaunchActivity;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.TenantActivity;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Launch, update check, login and tenant choice, as a user meets them from the launcher. */
public class StartChainTest extends AppTestBase {

    @Test
    public void firstStartAsksForAgreementAndAgreeingOpensLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.sure).performClick();
        // The read defaults to true, so only a stored false passes: agreeing must write the flag.
        assertFalse(SPUtil.getBoolean(launch, "show_agreement", true));
        follow(launch, LoginActivity.class);
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(launch.isFinishing());
        // With a default of false this read passes only if declining stored true.
        assertTrue(SPUtil.getBoolean(launch, "show_agreement", false));
    }

    @Test
    public void aLaterStartSkipsTheAgreement() {
        // Storing false before the launch screen is built stands for a user who agreed earlier.
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "show_agreement", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        follow(launch, LoginActivity.class);
    }

    @Test
    public void theAgreementLineOpensThePrivacyPageAndShowsItsProgress() {
        // isLogin false keeps the screen from logging in by itself; the last test passes true.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isLogin", false)).setup().get();
        click(login, R.id.rlAgreement);
        AgreementActivity page = follow(login, AgreementActivity.class);
        assertEquals("用户隐私协议", text(page.getWindow().getDecorView(), R.id.text_title));
        WebView web = page.findViewById(R.id.web);
        // The web view's last load is the reload script, not the privacy address.
        assertEquals("javascript:window.location.reload(true)", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = page.findViewById(R.id.progbu);
        assertEquals(100, bar.getMax());
        // Progress is fed by hand through the shadow's chrome client: at 40 the bar shows that
        // value, at 100 it hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // An error reported through the web view client shows the failure toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", "http://privacy.example/app-admin/app/privacy/perview");
        assertEquals("访问失败！", latestToast());
    }

    @Test
    public void loginChecksItsFieldsThenTheBackendAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isLogin", false)).setup().get();
        waitFor("the update check", () -> called("GET update.example"));
        assertNull("no newer version: no update dialog", ShadowDialog.getLatestDialog());

        // With valid fields but the agreement box unchecked, the agreement message comes first.
        type(login, R.id.userName, "13800000001");
        type(login, R.id.password, "zhang123");
        click(login, R.id.submit);
        assertEquals("请阅读并点击同意隐私协议", latestToast());
        click(login, R.id.cb_check);
        // Ten digits trips the eleven-digit account check.
        type(login, R.id.userName, "1380000000");
        click(login, R.id.submit);
        assertEquals("请输入11位登录账号", latestToast());
        type(login, R.id.userName, "13800000001");
        type(login, R.id.password, "");
        click(login, R.id.submit);
        assertEquals("请输入密码", latestToast());

        // A wrong password passes the local checks and is refused by the backend.
        type(login, R.id.password, "wrong-password");
        click(login, R.id.submit);
        waitFor("the backend's refusal", () -> "用户名或密码错误".equals(latestToast()));

        type(login, R.id.password, "zhang123");
        click(login, R.id.submit);
        follow(login, MainActivity.class);
        assertEquals("13800000001", SPUtil.getUserInfo().getUser().getAccount());
        // This account has one project, so login goes straight to the main screen and stores the
        // project's name.
        assertTrue(SPUtil.getUserInfo().isOneProject());
        assertEquals("城东安置房一期", SPUtil.getUserInfo().getProjectName());
    }

    @Test
    public void severalTenantsAskWhichOneAndLogInToIt() {
        LoginActivity login = submitLogin("13900000002", "li123456");
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        waitFor("the tenant choice", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        TenantActivity tenants = Robolectric.buildActivity(TenantActivity.class, asked[0].intent).setup().get();
        RecyclerView list = tenants.findViewById(R.id.tenantList);
        // Position 1 has a view holder only once the tenant rows are bound.
        waitFor("the tenants listed", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(tenants, R.id.submit);
        // The tenant id is stored when the choice is submitted, before the result reaches the
        // login screen.
        assertEquals("t2", SPUtil.getTenantId(tenants));
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(tenants).getResultIntent());
        follow(login, MainActivity.class);
        // 202 is this account's user id under the second tenant.
        assertEquals("202", String.valueOf(SPUtil.getUserInfo().getUser().getId()));
    }

    @Test
    public void aStoredUserLogsInByItselfOnTheNextStart() {
        follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        // Recorded calls are cleared so the check below sees only the second start's login.
        server.calls.clear();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isLogin", true)).setup().get();
        follow(again, MainActivity.class);
        assertTrue(called("POST app.example/api/app/loginV3"));
    }
}
