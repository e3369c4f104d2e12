/*
 * Tests the participating companies' people screen, opened from the main screen's function list
 * after signing in. The supervisor tab loads first. Other tabs reload the list, and a company
 * choice dialog narrows it to one company. A separate filter activity, built from the intent the
 * list started for a result, narrows it to one post's qualified people. Detail screens show
 * degree, files and an unqualified tip. The helpers find the choice dialog among the shown dialogs
 * by the list it contains.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.personmanager.PersonManagerFliterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.personmanager.PersonManagerInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.personmanager.PersonManagerListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The participating companies' people (RYGL-CJDWRYGL): list, company and post lookups, filter, detail. */
public class PersonManagerTest extends AppTestBase {

    @Test
    public void theListShowsTheSupervisorsThenAnotherParticipantAndOneCompany() {
        PersonManagerListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The supervisors load asynchronously, and the row names are compared as one comma-joined
        // string in list order.
        waitFor("the supervisors", () -> listTexts(rows, R.id.check).equals("王工,孙工"));
        assertEquals("满足资质,未满足资质", listTexts(rows, R.id.pass));
        // One of the two supervisors fails the qualification check, and that matches the remark
        // count.
        assertEquals("1 人未满足岗位资质要求", text(list.getWindow().getDecorView(), R.id.remark));
        // Switching tabs reloads the list with that participant's people.
        click(list, R.id.sgrb);
        waitFor("the builders", () -> listTexts(rows, R.id.check).equals("周工,吴工,郑工"));
        click(list, R.id.rlDynamicsType);
        RecyclerView companies = dialogList();
        assertEquals("城西建工集团,城西劳务公司", listTexts(companies, R.id.title));
        // Choosing the second company narrows the list to its single person and puts the company's
        // name in the header.
        item(companies, 1).performClick();
        waitFor("the company's people", () -> listTexts(rows, R.id.check).equals("郑工"));
        assertEquals("城西劳务公司", text(list.getWindow().getDecorView(), R.id.dynamicsType));
    }

    @Test
    public void theFilterNarrowsTheListToAPostAndItsQualifiedPeople() {
        PersonManagerListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list, R.id.sgrb);
        waitFor("the builders", () -> listTexts(rows, R.id.check).equals("周工,吴工,郑工"));
        click(list, R.id.filter);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Polling continues until the next started-for-result intent targets the filter activity.
        // Intents to any other activity are skipped as they are read.
        waitFor("the filter", () -> (asked[0] = shadowOf(list).getNextStartedActivityForResult()) != null
                && PersonManagerFliterActivity.class.getName().equals(asked[0].intent.getComponent().getClassName()));
        PersonManagerFliterActivity filter = Robolectric.buildActivity(PersonManagerFliterActivity.class, asked[0].intent).setup().get();
        RecyclerView posts = filter.findViewById(R.id.typeRecyclerView);
        assertEquals("项目经理,安全员", listTexts(posts, R.id.title));
        // The test picks the second post and then taps the option on the filter screen that keeps
        // only qualified people.
        item(posts, 1).performClick();
        click(filter, R.id.yes);
        click(filter, R.id.tv_confirm);
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the qualified safety officers", () -> listTexts(rows, R.id.check).equals("郑工"));
        // Filtering by post uses a separate list request from the plain list.
        assertTrue(called("GET app.example/api/app/personManager/listPostCheck"));
    }

    @Test
    public void aPersonsDetailShowsTheDegreeAndTheFiles() {
        PersonManagerListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the supervisors", () -> listTexts(rows, R.id.check).equals("王工,孙工"));
        // The first supervisor is the qualified one, and its detail shows the degree and one
        // certificate file.
        item(rows, 0).performClick();
        PersonManagerInfoActivity info = follow(list, PersonManagerInfoActivity.class);
        RecyclerView files = info.findViewById(R.id.fileRecycleView);
        waitFor("the files", () -> listTexts(files, R.id.file_Name).equals("注册监理工程师证"));
        assertEquals("本科", text(info.getWindow().getDecorView(), R.id.personDegree));
        assertEquals("总监理工程师", text(info.getWindow().getDecorView(), R.id.checkType));
        assertEquals("12年", text(info.getWindow().getDecorView(), R.id.longTime));
    }

    @Test
    public void anUnqualifiedPersonsDetailShowsTheTip() {
        PersonManagerListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The test waits on the qualification column so the second row is known to be the
        // unqualified person.
        waitFor("the supervisors", () -> listTexts(rows, R.id.pass).equals("满足资质,未满足资质"));
        item(rows, 1).performClick();
        TextView tip = follow(list, PersonManagerInfoActivity.class).findViewById(R.id.remark);
        // The tip names the person and the post, and it loads after the detail screen opens.
        waitFor("the tip", () -> "孙工未满足专业监理工程师岗位的资质要求".equals(tip.getText().toString()));
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void aParticipantWithNoCompanySaysSoAndOpensNoChoice() {
        PersonManagerListActivity list = open();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list, R.id.jsdw);
        // The test waits for both the list request and an empty list, so the empty state is not
        // just a list that has not loaded yet.
        waitFor("the owner's people (none)", () -> called("GET app.example/api/app/personManager/list") && rows.getAdapter().getItemCount() == 0);
        click(list, R.id.rlDynamicsType);
        // With no company for this participant, the screen answers with a toast instead of opening
        // a choice dialog.
        waitFor("the answer", () -> "未获取到建设单位信息".equals(latestToast()));
        assertEquals(null, choiceDialog());
    }

    private static PersonManagerListActivity open() {
        // Signs in with this account, opens the function by its label on the main screen, and
        // expects the list activity next.
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "参建单位人员管理");
        return follow(main, PersonManagerListActivity.class);
    }

    /** The list of the choice dialog the screen shows. */
    private static RecyclerView dialogList() {
        waitFor("the choice", () -> choiceDialog() != null);
        // The dialog is looked up again after the wait because the condition lambda cannot return
        // it.
        return choiceDialog().findViewById(R.id.projectRecyclerView);
    }

    private static Dialog choiceDialog() {
        // Returns the first dialog that is still showing and holds the choice list. Closed dialogs
        // and dialogs without that list are skipped, and the method returns null when nothing
        // matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.projectRecyclerView) != null) return d;
        return null;
    }
}
