package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ProjectListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.TenantActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragment;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Project choice, home and service-tab function editing, project sheet, web pages and video. */
public class ProjectViewsTest extends AppTestBase {

    @Test
    public void choosingAProjectFromTheListSwitchesTheHomeToIt() {
        MainActivity main = loginLi(1);
        ProjectNoFragment home = (ProjectNoFragment) homeFragment(main);
        waitFor("the first project shown", () -> "滨江大桥".equals(text(home.getView(), R.id.projectName)));
        home.getView().findViewById(R.id.project_more_txt).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class, asked.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("both projects listed", () -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("科创园三期", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.project_name));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitFor("the project marked operated", () -> server.records("operations").size() == 1);
        assertEquals("3", server.records("operations").get(0).get("projectId").getAsString());
        ProjectFragment switched = (ProjectFragment) homeFragment(main);
        assertEquals("科创园三期", text(switched.getView(), R.id.projectName));
        assertEquals("科创园三期", SPUtil.getUserInfo().getProjectName());
    }

    // Helpers.

    /** Logs in as the seed's user with two tenants (0: private t1, 1: t2) and several projects. */
    private static MainActivity loginLi(int tenant) {
        LoginActivity login = submitLogin("13900000002", "li123456");
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor("the tenant choice", () -> (asked[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        TenantActivity tenants = Robolectric.buildActivity(TenantActivity.class, asked[0].intent).setup().get();
        RecyclerView list = tenants.findViewById(R.id.tenantList);
        waitFor("the tenants listed", () -> list.findViewHolderForAdapterPosition(tenant) != null);
        list.findViewHolderForAdapterPosition(tenant).itemView.performClick();
        click(tenants, R.id.submit);
        shadowOf(login).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(tenants).getResultIntent());
        return follow(login, MainActivity.class);
    }

    private static Fragment homeFragment(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
    }
}
