/*
 * Tests the result-file screens. The list is reached from a home tile, and each test waits for its
 * rows through the adapter's data size. One test narrows the list through the directory popup and
 * its search field. Another drives the separate date-filter activity by building it from the
 * intent the list started for a result, then handing its result intent back. The last opens a
 * result's attachment list.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.outcome.OutComeFliterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.outcome.OutComeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Result files: the list with its directory menu and search, the date filter, and the attachments. */
public class OutcomeTest extends AppTestBase {

    @Test
    public void theListShowsTheProjectsResultsNewestFirst() {
        OutComeListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Results load asynchronously, so the test polls the adapter's data until all three rows
        // are present.
        waitFor("the results", () -> dataSize(rows) == 3);
        assertEquals("共3条记录", text(list.getWindow().getDecorView(), R.id.number));
        // Row 0 holding the expected record reflects the newest-first ordering named in the test.
        assertEquals("混凝土试块检测", text(rowOf(rows, 0), R.id.name));
        assertEquals("检测报告", text(rowOf(rows, 0), R.id.directoryName));
        // The third row reports two attachments, which is the same row the attachment test opens.
        assertEquals("2个", text(rowOf(rows, 2), R.id.attach));
    }

    @Test
    public void theDirectoryMenuSearchesAndNarrowsTheList() {
        OutComeListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the results", () -> dataSize(rows) == 3);
        list.findViewById(R.id.filterll).performClick();
        PopupWindow[] menu = new PopupWindow[1];
        // The popup is stored in a one-element array because a lambda can only assign through an
        // effectively final holder.
        waitFor("the directory menu", () -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && menu[0].isShowing());
        RecyclerView directories = menu[0].getContentView().findViewById(R.id.projectRecyclerView);
        // Only result directories are offered in the menu, so there are two rows.
        assertEquals("result directories only", 2, dataSize(directories));
        ((EditText) menu[0].getContentView().findViewById(R.id.edit_search)).setText("检测");
        // Draining the main looper lets any posted filtering run before the narrowed count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dataSize(directories));
        // Choosing the one remaining directory reloads the list with that directory's results,
        // puts its name in the filter label and closes the popup.
        rowOf(directories, 0).performClick();
        waitFor("the directory's results", () -> dataSize(rows) == 2);
        assertEquals("检测报告", text(list.getWindow().getDecorView(), R.id.filter));
        assertFalse(menu[0].isShowing());
    }

    @Test
    public void theDateFilterNeedsBothDatesAndNarrowsTheList() {
        OutComeListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the results", () -> dataSize(rows) == 3);
        click(list, R.id.button_forward);
        // Robolectric does not launch the requested activity. The start-for-result intent is
        // captured here so the filter screen can be built from it on the next line.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        OutComeFliterActivity filter = Robolectric.buildActivity(OutComeFliterActivity.class, asked.intent).setup().get();
        filter.findViewById(R.id.tv_startTime).performClick();
        chooseDate(2025, 8, 1);
        filter.findViewById(R.id.tv_confirm).performClick();
        // With only a start date chosen, confirming is refused with a toast and the filter screen
        // stays open.
        assertEquals("请选择完整时间", latestToast());
        assertFalse(filter.isFinishing());
        filter.findViewById(R.id.tv_endTime).performClick();
        chooseDate(2025, 8, 31);
        assertEquals("2025-08-31", text(filter.getWindow().getDecorView(), R.id.tv_endTime));
        filter.findViewById(R.id.tv_confirm).performClick();
        // The filter's result intent is delivered back to the list by hand, just as a real return
        // would deliver it.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only one result falls between the chosen start and end dates.
        waitFor("the month's results", () -> dataSize(rows) == 1);
        assertEquals("钢筋原材检测", text(rowOf(rows, 0), R.id.name));
    }

    @Test
    public void aResultsAttachmentsAreListed() {
        OutComeListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the results", () -> dataSize(rows) == 3);
        // The third row's view button opens its attachments, which is the row showing two files.
        rowOf(rows, 2).findViewById(R.id.look).performClick();
        AttachmentActivity files = follow(list, AttachmentActivity.class);
        RecyclerView attached = files.findViewById(R.id.recyclerView);
        waitFor("the files", () -> dataSize(attached) == 2);
        assertEquals("主体结构验收报告.pdf", text(rowOf(attached, 0), R.id.fileName));
        assertEquals("上传人：张工", text(rowOf(attached, 1), R.id.uploadName));
    }

    // Helpers.

    private OutComeListActivity openList() {
        // Signs in with this account and taps the tile with this label.
        return follow(tapHomeTile("13300000013", "sun12345", "成果资料"), OutComeListActivity.class);
    }
}
