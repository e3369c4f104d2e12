/*
 * Drives the supplemental-agreement screen under Robolectric and checks results both on screen and
 * in the test server's records. Each test enters through openAgreements, which goes from the
 * SGXZ-JLZF metering list into the second period's detail and taps its supplement entry. The first
 * test checks the period totals and the first row, then follows its attachment count into
 * AttachmentActivity. The second edits the second agreement's pay amount three ways: an empty
 * amount, a stored one and one the server refuses. The tall screen qualifier on the class gives
 * each list the height to lay out every row that rowOf reads.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.supplementalagreement.SupplementalAgreementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The supplemental agreements metered in a period, opened from the metering detail: list, attachments, amount edits. */
@Config(qualifiers = "w360dp-h2000dp")
public class SupplementalAgreementTest extends AppTestBase {

    @Test
    public void theListShowsThePeriodsAgreementsWithTotalsAndAttachments() {
        SupplementalAgreementActivity screen = openAgreements();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        View v = screen.getWindow().getDecorView();
        // Rows load asynchronously, so nothing is read until the adapter holds both agreements of
        // the period.
        waitFor("the agreements", () -> dataSize(rows) == 2);
        // The period's header totals carry no currency sign, unlike the row amounts: 28000 metered
        // against 21000 paid.
        assertEquals("28000", text(v, R.id.metering));
        assertEquals("21000", text(v, R.id.pay));
        assertEquals("补充协议一：地下室防水变更", text(rowOf(rows, 0), R.id.agreement));
        assertEquals("¥20000", text(rowOf(rows, 0), R.id.money));
        assertEquals("赵六", text(rowOf(rows, 0), R.id.applyPerson));
        assertEquals("1个", text(rowOf(rows, 0), R.id.materials));
        // The materials check on a row opens that agreement's attachments; follow returns the
        // AttachmentActivity the click started, whose list also loads asynchronously.
        rowOf(rows, 0).findViewById(R.id.materialsCheck).performClick();
        AttachmentActivity files = follow(screen, AttachmentActivity.class);
        RecyclerView attached = files.findViewById(R.id.recyclerView);
        waitFor("the agreement's files", () -> dataSize(attached) == 1);
        assertEquals("补充协议一.pdf", text(rowOf(attached, 0), R.id.fileName));
        // The attachment screen heads its list with the period the agreement belongs to, the
        // second one picked in openAgreements.
        assertEquals("计量期次：第2期", text(files.getWindow().getDecorView(), R.id.measureNumber));
    }

    @Test
    public void editingAnAmountStoresItAndARefusedOneChangesNothing() {
        SupplementalAgreementActivity screen = openAgreements();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitFor("the agreements", () -> dataSize(rows) == 2);
        // Row 1 is agreement sa2, the record the server-side checks below read.
        rowOf(rows, 1).findViewById(R.id.editPayMoney).performClick();
        // The dialog is found through its amount field, and getRootView widens that to the whole
        // dialog so its confirm button can be reached.
        View d = dialogView(R.id.textVersions).getRootView();
        d.findViewById(R.id.sure).performClick();
        // An empty amount is refused with a toast and the same dialog stays usable, so the next
        // lines type into d and confirm again.
        assertEquals("请输入修改金额", latestToast());
        ((EditText) d.findViewById(R.id.textVersions)).setText("7000");
        d.findViewById(R.id.sure).performClick();
        // The save answers asynchronously, so the row and the record are checked only once the
        // success toast has appeared.
        waitFor("saved", () -> "修改成功".equals(latestToast()));
        assertEquals("¥7000", text(rowOf(rows, 1), R.id.payMoney));
        assertEquals("7000", agreement("sa2").get("payMoney").getAsString());
        // Exactly one supplementTrail record exists after one stored edit, so the empty attempt
        // above wrote none.
        assertEquals(1, server.records("supplementTrail").size());

        rowOf(rows, 1).findViewById(R.id.editPayMoney).performClick();
        // The second edit opens a new dialog, so d is looked up again rather than reused.
        d = dialogView(R.id.textVersions).getRootView();
        ((EditText) d.findViewById(R.id.textVersions)).setText("9000");
        d.findViewById(R.id.sure).performClick();
        waitFor("refused: more pay than metered", () -> "修改失败".equals(latestToast()));
        // After the refusal of 9000 the record and the row both still hold 7000 from the first
        // edit.
        assertEquals("7000", agreement("sa2").get("payMoney").getAsString());
        assertEquals("¥7000", text(rowOf(rows, 1), R.id.payMoney));
    }

    private static SupplementalAgreementActivity openAgreements() {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the periods", () -> dataSize(rows) == 2);
        // Row 1 is the second period, which the attachment screen later shows as 第2期.
        rowOf(rows, 1).performClick();
        MeasureDetailActivity detail = follow(list, MeasureDetailActivity.class);
        click(detail, R.id.supplement);
        return follow(detail, SupplementalAgreementActivity.class);
    }

    /**
     * Returns null when no supplementAgreements record has the id; callers dereference the result
     * at once, so a wrong id fails the test with a NullPointerException.
     */
    private JsonObject agreement(String id) {
        return server.records("supplementAgreements").stream().filter(a -> a.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }
}
