/*
 * Walks from the metering list (SGXZ-JLZF) into the second metering's detail and on to its
 * change-metering list. It then checks each row's basis text, attachment count and amount, along
 * with the header's quantity and period. The tall screen set by @Config lets the lists lay out
 * their rows, so findViewByPosition can return them.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.changeMeasurement.ChangeMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 变更计量, reached from the metering detail: the change-metering rows of one metering. */
@Config(qualifiers = "w360dp-h2000dp")
public class ChangeMeasurementTest extends AppTestBase {

    @Test
    public void theListShowsTheMeteringsChangeRowsWithTheirFiles() {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView meterings = list.findViewById(R.id.recyclerView);
        // Both meterings are read first so that row 1 is in place before it is clicked.
        rows(meterings, R.id.serialNumber, 2);
        meterings.getLayoutManager().findViewByPosition(1).performClick();
        MeasureDetailActivity detail = follow(list, MeasureDetailActivity.class);
        click(detail, R.id.alterationBottom);
        ChangeMeasurementListActivity changes = follow(detail, ChangeMeasurementListActivity.class);
        View v = changes.getWindow().getDecorView();
        RecyclerView rows = changes.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("变更依据：设计变更通知单 BG-001", "变更依据：现场签证 QZ-003"), rows(rows, R.id.money, 2));
        assertEquals(Arrays.asList("附件：1个", "附件：0个"), rows(rows, R.id.accessory, 2));
        assertEquals("¥15000", text(rows.getLayoutManager().findViewByPosition(0), R.id.projectName));
        assertEquals("数量：2", text(v, R.id.number));
        assertEquals("计量期次：第2期", text(v, R.id.numberBase));
    }
}
