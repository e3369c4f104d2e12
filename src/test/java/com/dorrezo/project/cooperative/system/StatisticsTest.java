/*
 * Checks the two hazard statistics screens one account reaches from home tiles: the item frequency
 * graph and the project hazard table. Each test waits until the screen's list holds the expected
 * number of rows before reading rows or header texts. Filter tests open ScreenStatementActivity
 * with the intent the screen asked with, click choices in it, then hand its result back so the
 * screen reloads.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.quality.ScreenStatementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.statistics.FrequencyGraphActivity;
import com.dorrezo.project.cooperative.system.ui.activity.statistics.StatementActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

/** The hazard statistics: the item frequency graph and the project hazard table, each with its filter. */
public class StatisticsTest extends AppTestBase {

    @Test
    public void theFrequencyGraphListsThisMonthsHazardItemsMostFrequentFirst() {
        FrequencyGraphActivity graph = follow(tapHomeTile("13300000013", "sun12345", "隐患条目频次"), FrequencyGraphActivity.class);
        RecyclerView items = graph.findViewById(R.id.resultRecyclerView);
        // Three items are listed; row 0 must be the most frequent, with a count of 2.
        waitFor("the items", () -> dataSize(items) == 3);
        assertEquals("连墙件缺失", text(rowOf(items, 0), R.id.title));
        assertEquals("2", text(rowOf(items, 0), R.id.number));
        // The hint shows the user's own project until a filter picks another.
        assertEquals("城东安置房一期", text(graph.getWindow().getDecorView(), R.id.resultHint));
    }

    @Test
    public void theFrequencyGraphFilterTakesAnotherProjectAndTheYear() {
        FrequencyGraphActivity graph = follow(tapHomeTile("13300000013", "sun12345", "隐患条目频次"), FrequencyGraphActivity.class);
        RecyclerView items = graph.findViewById(R.id.resultRecyclerView);
        waitFor("the items", () -> dataSize(items) == 3);
        ScreenStatementActivity filter = openFilter(graph);
        click(filter, R.id.rlProject);
        // The project is changed through a choice dialog before the period is picked.
        chooseInDialog("滨江大桥");
        // Type row 2 picks the whole-year period, as the range asserted below shows.
        rowOf(filter.findViewById(R.id.typeRecyclerView), 2).performClick();
        submit(graph, filter);
        waitFor("the other project's items", () -> dataSize(items) == 1 && "防护栏杆缺失".equals(text(rowOf(items, 0), R.id.title)));
        // The year is taken at run time so the expected range of January 1 to December 31 holds in
        // any year.
        String year = DateUtil.getStringByFormat(new Date(), "yyyy");
        assertEquals(year + ".01.01 - " + year + ".12.31", text(graph.getWindow().getDecorView(), R.id.result));
        assertEquals("滨江大桥", text(graph.getWindow().getDecorView(), R.id.resultHint));
    }

    @Test
    public void theHazardTableSharesThisMonthsHazardsByLevel() {
        StatementActivity table = follow(tapHomeTile("13300000013", "sun12345", "项目隐患汇总"), StatementActivity.class);
        RecyclerView levels = table.findViewById(R.id.hiddenRecyclerView);
        waitFor("the levels", () -> dataSize(levels) == 2);
        // Three hazards split 2 and 1 over two levels, so the shares are 2/3 = 66.67% and 1/3 =
        // 33.33%, with two decimals.
        assertEquals("3", text(table.getWindow().getDecorView(), R.id.resultNumber));
        assertEquals("一般安全隐患", text(rowOf(levels, 0), R.id.title));
        assertEquals("2", text(rowOf(levels, 0), R.id.number));
        assertEquals("66.67%", text(rowOf(levels, 0), R.id.percent));
        assertEquals("33.33%", text(rowOf(levels, 1), R.id.percent));
    }

    @Test
    public void theHazardTableFilterTakesTheQualityCategory() {
        StatementActivity table = follow(tapHomeTile("13300000013", "sun12345", "项目隐患汇总"), StatementActivity.class);
        RecyclerView levels = table.findViewById(R.id.hiddenRecyclerView);
        waitFor("the levels", () -> dataSize(levels) == 2);
        ScreenStatementActivity filter = openFilter(table);
        // Row 2 of the category list is the quality category.
        rowOf(filter.findViewById(R.id.typeTextRecyclerView), 2).performClick();
        submit(table, filter);
        waitFor("the quality hazards", () -> dataSize(levels) == 1);
        assertEquals("1", text(table.getWindow().getDecorView(), R.id.resultNumber));
        assertEquals("较大及以上质量隐患", text(rowOf(levels, 0), R.id.title));
        // One quality hazard on one level gives 1/1 = 100.00%.
        assertEquals("100.00%", text(rowOf(levels, 0), R.id.percent));
    }

    // Helpers.

    private static ScreenStatementActivity openFilter(Activity screen) {
        click(screen, R.id.textScreen);
        // peek leaves the request recorded, so submit can take it later with get.
        ShadowActivity.IntentForResult asked = shadowOf(screen).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(ScreenStatementActivity.class, asked.intent).setup().get();
    }

    private static void submit(Activity screen, ScreenStatementActivity filter) {
        click(filter, R.id.submit);
        // get consumes the request, which is then answered with RESULT_OK and the filter's result
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

}
