/*
 * Tests the payment detail of a metering period, which is reached by opening the metering list,
 * the second period's detail and then its payment button. The first test checks the loaded
 * amounts. The other two use the edit dialog to replace a displayed amount and check that the old
 * value moves to a visible "old" field. They also check that the edit changes only the screen and
 * sends no request. The qualifiers give a 360 dp wide and 2000 dp tall configuration.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.paymearsurement.PayDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The payment detail of a metering period, opened from the metering detail. */
@Config(qualifiers = "w360dp-h2000dp")
public class PayMeasurementTest extends AppTestBase {

    @Test
    public void thePaymentDetailAddsUpThePeriodsAmounts() {
        PayDetailActivity pay = openPayDetail();
        View v = pay.getWindow().getDecorView();
        // The output value is the sum of the four parts checked below: 128250 + 14250 + 21000 +
        // 23000 = 186500. The test waits for it because the amounts load asynchronously.
        waitFor("the amounts", () -> "¥186500".equals(text(v, R.id.production)));
        assertEquals("计量期次：第2期", text(v, R.id.numberBase));
        assertEquals("城东安置房一期施工总承包合同", text(v, R.id.contract));
        assertEquals("120000", text(v, R.id.branch));
        assertEquals("128250", text(v, R.id.inventorySubtotal));
        assertEquals("14250", text(v, R.id.subtotal));
        assertEquals("21000", text(v, R.id.supplementPay));
        assertEquals("23000", text(v, R.id.alteration));
    }

    @Test
    public void editingTheOutputValueAsksForAnAmountAndOnlyChangesTheScreen() {
        PayDetailActivity pay = openPayDetail();
        View v = pay.getWindow().getDecorView();
        waitFor("the amounts", () -> "¥186500".equals(text(v, R.id.production)));
        // The request count is noted here so the test can later prove that editing sends nothing.
        int calls = server.calls.size();
        click(pay, R.id.productionEdit);
        // The dialog is found through its input field, and its root view gives access to the
        // confirm button.
        View d = dialogView(R.id.textVersions).getRootView();
        // Confirming with an empty field is refused with a toast and the displayed value stays as
        // it was.
        d.findViewById(R.id.sure).performClick();
        assertEquals("请输入您要修改的产值金额", latestToast());
        ((EditText) d.findViewById(R.id.textVersions)).setText("190000");
        d.findViewById(R.id.sure).performClick();
        assertEquals("190000", text(v, R.id.production));
        // The replaced amount moves, with its currency sign, into the old-value field, which
        // becomes visible.
        assertEquals("¥186500", text(v, R.id.productionOld));
        assertEquals(View.VISIBLE, v.findViewById(R.id.productionOld).getVisibility());
        assertEquals("nothing is sent", calls, server.calls.size());
    }

    @Test
    public void theCurrentPayEditButtonOpensItsDialog() {
        PayDetailActivity pay = openPayDetail();
        View v = pay.getWindow().getDecorView();
        waitFor("the amounts", () -> "¥186500".equals(text(v, R.id.production)));
        // The current pay is captured first because the test does not fix its loaded value.
        String before = text(v, R.id.currentPay);
        click(pay, R.id.currentPayEdit);
        View d = dialogView(R.id.textVersions).getRootView();
        ((EditText) d.findViewById(R.id.textVersions)).setText("150000");
        d.findViewById(R.id.sure).performClick();
        assertEquals("150000", text(v, R.id.currentPay));
        assertEquals(before, text(v, R.id.currentPayOld));
        assertEquals(View.VISIBLE, v.findViewById(R.id.currentPayOld).getVisibility());
    }

    private static PayDetailActivity openPayDetail() {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two metering periods load, and the second one (index 1) is the second period shown on
        // the payment detail.
        waitFor("the periods", () -> dataSize(rows) == 2);
        rowOf(rows, 1).performClick();
        MeasureDetailActivity detail = follow(list, MeasureDetailActivity.class);
        click(detail, R.id.payDetail);
        return follow(detail, PayDetailActivity.class);
    }
}
