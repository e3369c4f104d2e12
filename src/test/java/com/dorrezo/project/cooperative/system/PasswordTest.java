/*
 * Tests password recovery from the login screen and password change from the mine tab, checking
 * the test server's stored records. Recovery runs through three screens. The phone number requests
 * a code, the code is checked, and then the new password is entered twice and the success screen
 * follows. The new password must then log in. A static send time on the code screen is zeroed
 * before each test so no earlier send counts as recent.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.password.EditPwdActivity;
import com.dorrezo.project.cooperative.system.ui.activity.password.ForgetPwdActivity;
import com.dorrezo.project.cooperative.system.ui.activity.password.PassWordFindActivity;
import com.dorrezo.project.cooperative.system.ui.activity.password.PwdSuccessActivity;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Forgot password from the login screen, and change password from the mine tab. */
public class PasswordTest extends AppTestBase {

    @Before
    public void clearStaticTimers() throws Exception {
        // ForgetPwdActivity keeps the time of the last code sent (a 60 s countdown) in a static field
        java.lang.reflect.Field sent = ForgetPwdActivity.class.getDeclaredField("timeMillis");
        sent.setAccessible(true);
        // The static send time is zeroed so that this test's code request counts as the first one.
        sent.set(null, 0L);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        ForgetPwdActivity forget = openForget();
        type(forget, R.id.userName, "13800000001");
        click(forget, R.id.getCode);
        // The code is sent asynchronously, so the test waits until the server has stored at least
        // one code record.
        waitFor("the code sent", () -> !server.records("smsCodes").isEmpty());
        List<JsonObject> codes = server.records("smsCodes");
        // The newest code record is used, since that is the one the screen will check against.
        String code = codes.get(codes.size() - 1).get("smsCode").getAsString();
        assertEquals("13800000001", codes.get(0).get("tel").getAsString());

        // The test picks a wrong code that is guaranteed to differ from the real one: 111111 if
        // the real code is 000000, and 000000 otherwise.
        type(forget, R.id.password, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.submit);
        assertEquals("请输入正确的验证码", latestToast());
        // A wrong code both raises a toast and fills the error line on the screen.
        assertEquals("请输入正确的验证码", text(forget.getWindow().getDecorView(), R.id.error));

        type(forget, R.id.password, code);
        click(forget, R.id.submit);
        PassWordFindActivity reset = follow(forget, PassWordFindActivity.class);
        type(reset, R.id.userName, "newPass88");
        type(reset, R.id.password, "newPass88");
        click(reset, R.id.submit);
        PwdSuccessActivity done = follow(reset, PwdSuccessActivity.class);
        // The first user record now holds the new password, which shows the reset reached the
        // server.
        assertEquals("newPass88", server.records("users").get(0).get("password").getAsString());

        click(done, R.id.submit);
        follow(done, LoginActivity.class);
        // Logging in with the new password has to reach the main screen, which proves the reset
        // took effect.
        follow(submitLogin("13800000001", "newPass88"), MainActivity.class);
    }

    @Test
    public void codeRequestChecksThePhoneThenShowsTheBackendsRefusal() {
        ForgetPwdActivity forget = openForget();
        // With the phone field empty, the screen asks for the registered number.
        click(forget, R.id.getCode);
        assertEquals("请输入注册手机号", latestToast());
        type(forget, R.id.userName, "13700000999");
        click(forget, R.id.getCode);
        // An unregistered number reaches the server, and the refusal text is shown in the error
        // line.
        waitFor("the refusal", () -> "该手机号未注册".equals(text(forget.getWindow().getDecorView(), R.id.error)));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.rlHint).getVisibility());
        // No code record was stored for the refused number.
        assertEquals(0, server.records("smsCodes").size());
    }

    @Test
    public void changePasswordShowsTheBackendsMessageForAWrongOldOneThenChangesIt() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        click(main, R.id.activity_main_radio_button_mine);
        RecyclerView[] menu = new RecyclerView[1];
        // The menu RecyclerView is polled until it exists and has bound its second row, since the
        // mine tab fills in asynchronously.
        waitFor("the menu", () -> (menu[0] = main.findViewById(R.id.userBtnList)) != null
                && menu[0].findViewHolderForAdapterPosition(1) != null);
        menu[0].findViewHolderForAdapterPosition(1).itemView.performClick(); // 修改密码
        EditPwdActivity edit = follow(main, EditPwdActivity.class);

        type(edit, R.id.old, "zhang000");
        type(edit, R.id.userName, "zhang456");
        type(edit, R.id.password, "zhang456");
        click(edit, R.id.submit);
        waitFor("the refusal", () -> "原密码错误".equals(text(edit.getWindow().getDecorView(), R.id.error)));
        // A wrong old password leaves the stored password unchanged.
        assertEquals("zhang123", server.records("users").get(0).get("password").getAsString());

        type(edit, R.id.old, "zhang123");
        click(edit, R.id.submit);
        follow(edit, PwdSuccessActivity.class);
        assertEquals("zhang456", server.records("users").get(0).get("password").getAsString());
        // After a successful change the saved user info is cleared.
        assertNull(SPUtil.getUserInfo());
    }

    @Test
    public void newPasswordsMustMatchBeforeTheResetIsSent() {
        // The reset screen is built directly with the phone extra it expects, without going
        // through the code step.
        PassWordFindActivity reset = Robolectric.buildActivity(PassWordFindActivity.class,
                new Intent().putExtra("tel", "13800000001")).setup().get();
        type(reset, R.id.userName, "newPass88");
        type(reset, R.id.password, "newPass89");
        click(reset, R.id.submit);
        assertEquals("您两次输入的密码不一致", latestToast());
        // When the two passwords differ, the screen stops before sending the reset request.
        assertFalse(called("POST app.example/api/companyUser/retrievePassword"));
    }

    private static ForgetPwdActivity openForget() {
        // Passing false for the login flag opens the login screen itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isLogin", false)).setup().get();
        // The test waits until the login screen has requested its update check before tapping the
        // forgot-password link.
        waitFor("the update check", () -> called("GET update.example"));
        click(login, R.id.forgetPd);
        return follow(login, ForgetPwdActivity.class);
    }
}
