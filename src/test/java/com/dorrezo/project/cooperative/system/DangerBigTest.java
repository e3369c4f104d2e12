/*
 * Drives the dangerous-works document screen under Robolectric. Each test logs in through open(),
 * which routes the home tile to the grouped list and waits for its two groups. The first test
 * expands and collapses a group and previews an image. The second filters through the filter
 * screen, its date picker and the person picker. The third checks the filter after a reset.
 * Screens launched for a result are built by hand from the intent the caller asked with, and their
 * result intents are fed back with receiveResult. The dialog helpers take the latest shown dialog
 * and reach into its view tree by child index.
 */
package com.dorrezo.project.cooperative.system;

import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.askedFor;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.idle;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.row;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.texts;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.tap;
import static com.dorrezo.project.cooperative.system.ConstructionSiteTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.DangerBigFliterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.DangerBigWorkActivity;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.previewlibrary.enitity.ThumbViewInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Dangerous works documents: the grouped list and its filter. */
public class DangerBigTest extends AppTestBase {

    @Test
    public void theGroupsExpandCollapseAndPreviewAnImage() {
        DangerBigWorkActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("深基坑工程(2)|高大模板工程(1)", texts(list));
        row(list, 0).performClick();
        // Expanding group 0 inserts its two documents after its header, so the list grows from 2
        // rows to 4: header, two files, then the second header.
        waitFor("the first group open", () -> dataSize(list) == 4);
        assertEquals("基坑支护专项方案.pdf", ((TextView) row(list, 1).findViewById(R.id.fileNames)).getText().toString());
        assertEquals("2025-03-02 吴技术上传", ((TextView) row(list, 2).findViewById(R.id.time_name)).getText().toString());
        // The look button on the second document starts ImageLookActivity; the images travel as
        // ThumbViewInfo entries under the "imagePaths" extra, and the first entry's URL is
        // checked.
        row(list, 2).findViewById(R.id.look).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), preview.getComponent().getClassName());
        ThumbViewInfo shown = (ThumbViewInfo) preview.getParcelableArrayListExtra("imagePaths").get(0);
        assertEquals("http://app.example/files/dg2.jpg", shown.getUrl());
        // Clicking the same header again collapses it, back to the two group rows.
        row(list, 0).performClick();
        waitFor("the group closed", () -> dataSize(list) == 2);
    }

    @Test
    public void theFilterNarrowsByControlItemDatesAndOperator() {
        DangerBigWorkActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        screen.findViewById(R.id.filter).performClick();
        // askedFor yields the intent the list started for a result; the filter activity is built
        // from that same intent so it sees the extras the list passed.
        ShadowActivity.IntentForResult asked = askedFor(screen, DangerBigFliterActivity.class);
        DangerBigFliterActivity filter = Robolectric.buildActivity(DangerBigFliterActivity.class, asked.intent).setup().get();

        tap(filter.findViewById(R.id.rlprojectType));
        Dialog items = waitForDialog(R.id.projectRecyclerView);
        RecyclerView choices = items.findViewById(R.id.projectRecyclerView);
        // The control-item dialog lists the project's two items, and choosing row 0 writes its
        // name into the gkx field.
        waitFor("the control items", () -> dataSize(choices) == 2);
        row(choices, 0).performClick();
        assertEquals("深基坑工程", ((TextView) filter.findViewById(R.id.gkx)).getText().toString());

        // Choosing the end date before a start date is refused with a toast, so the start date has
        // to be picked first.
        filter.findViewById(R.id.endTime).performClick();
        assertEquals("请先选择开始时间", latestToast());
        filter.findViewById(R.id.startTime).performClick();
        // Month 2 and day 15 come out as 2025-02-15, so the picker columns take calendar month
        // numbers.
        pickDate(2025, 2, 15);
        filter.findViewById(R.id.endTime).performClick();
        pickDate(2025, 3, 31);
        assertEquals("2025-02-15", ((TextView) filter.findViewById(R.id.startTime)).getText().toString());

        filter.findViewById(R.id.rlMeetStartPerson).performClick();
        ShadowActivity.IntentForResult ask = askedFor(filter, SelectPersonActivity.class);
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, ask.intent).setup().get();
        ExpandableListView people = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 2);
        choose(people, 0, 0);
        // The picker's result is delivered by hand; child 0 of group 0 is refused with a toast
        // saying the approver cannot be oneself.
        shadowOf(filter).receiveResult(ask.intent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("审批人不能选择自己", latestToast());
        // A second round through the picker is needed after the refusal; child 2 of group 0 is
        // accepted and its name shown in startPerson.
        filter.findViewById(R.id.rlMeetStartPerson).performClick();
        ask = askedFor(filter, SelectPersonActivity.class);
        picker = Robolectric.buildActivity(SelectPersonActivity.class, ask.intent).setup().get();
        ExpandableListView again = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> again.getExpandableListAdapter() != null && again.getExpandableListAdapter().getGroupCount() == 2);
        choose(again, 0, 2);
        shadowOf(filter).receiveResult(ask.intent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("吴技术", ((TextView) filter.findViewById(R.id.startPerson)).getText().toString());

        // Confirm finishes the filter, and its result intent goes back to the list with result
        // code 288; only one group with one document then remains.
        filter.findViewById(R.id.tv_confirm).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(screen).receiveResult(asked.intent, 288, shadowOf(filter).getResultIntent());
        waitFor("the filtered group", () -> "深基坑工程(1)".equals(texts(list)));
        row(list, 0).performClick();
        waitFor("its document", () -> dataSize(list) == 2);
        assertEquals("基坑监测照片.jpg", ((TextView) row(list, 1).findViewById(R.id.fileNames)).getText().toString());
    }

    @Test
    public void afterAResetTheControlItemsAreStillThoseOfTheProject() {
        DangerBigWorkActivity screen = open();
        screen.findViewById(R.id.filter).performClick();
        ShadowActivity.IntentForResult asked = askedFor(screen, DangerBigFliterActivity.class);
        DangerBigFliterActivity filter = Robolectric.buildActivity(DangerBigFliterActivity.class, asked.intent).setup().get();
        // The reset runs before the control-item dialog opens, and the dialog must still offer the
        // project's two items.
        filter.findViewById(R.id.tv_reset).performClick();

        tap(filter.findViewById(R.id.rlprojectType));
        Dialog items = waitForDialog(R.id.projectRecyclerView);
        RecyclerView choices = items.findViewById(R.id.projectRecyclerView);
        waitFor("the project's control items", () -> dataSize(choices) == 2);
    }

    // Helpers.

    private DangerBigWorkActivity open() {
        // The project-name wait comes before routing, so the list opens only once SPUtil's stored
        // user info names the project.
        MainActivity main = follow(submitLogin("13700000008", "sun12345"), MainActivity.class);
        waitFor("a project on the home", () -> "江北水厂".equals(SPUtil.getUserInfo().getProjectName()));
        RouterUtils.INSTANCE.route(tile("ZAGL-WDGC"), main);
        DangerBigWorkActivity screen = follow(main, DangerBigWorkActivity.class);
        waitFor("the groups", () -> dataSize(screen.findViewById(R.id.recyclerView)) == 2);
        return screen;
    }

    /**
     * The one-element array lets the lambda hand back the dialog it found, since a lambda may
     * capture only effectively final locals. A dialog counts only while showing and holding the
     * given view, so an earlier dialog without that view is passed over.
     */
    private static Dialog waitForDialog(int id) {
        Dialog[] d = new Dialog[1];
        waitFor("the dialog", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null);
        return d[0];
    }

    /**
     * Expands the group first so the child has a flat position, then converts the packed
     * group/child position to that flat index. It clicks with a freshly built child view, passing
     * the child index as the id.
     */
    private static void choose(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, child);
    }

    /** Sets the open date picker's columns (year, month, then day when shown) and submits it. */
    static void pickDate(int year, int month, int day) {
        // The layout is read by index: the content root's first child holds the button bar at
        // index 0 and the column row at index 1. The button at index 2 of the bar submits.
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout columns = (LinearLayout) root.getChildAt(1);
        int[] values = {year, month, day};
        // Loops over the columns actually shown, so a two-column picker uses only year and month
        // and values[2] is ignored. Each setValue is followed by an explicit onValueChange call
        // because NumberPicker.setValue does not notify the listener.
        for (int i = 0; i < columns.getChildCount(); i++) {
            NumberPicker p = (NumberPicker) columns.getChildAt(i);
            int old = p.getValue();
            p.setValue(values[i]);
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, values[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // Idles so the submit's posted work has run before the caller reads the date fields.
        idle();
    }
}
