/*
 * Drives the contract and supplementary-agreement screens through the app's UI against the test
 * server. Each test logs in, opens the function from the main screen and waits for the two-row
 * list. The list test then checks the list itself; the other tests click a row, follow the detail
 * screen and, from its attachment count, either reach the attachment list or get a toast. openList
 * and openDetail chain these steps, so every test starts from a fresh login.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement.ContractAndSupplermentDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement.ContractAndSupplermentListActivity;

import org.junit.Test;

/** Contracts and supplementary agreements (合同与补充协议): the project's list, a contract's detail and attachments. */
public class ContractAndSupplementTest extends AppTestBase {

    @Test
    public void theListShowsTheProjectsContractsNewestFirst() {
        ContractAndSupplermentListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The header count and row texts are read only once the adapter holds both contracts, so
        // they come from the loaded data.
        waitFor("the contracts", () -> dataSize(rows) == 2);
        assertEquals("当前合同记录2条", text(list.getWindow().getDecorView(), R.id.number));
        // Row 0 is the supplement marked as added, with its amount prefixed by the currency sign;
        // row 1 comes from the business system.
        View first = rowAt(rows, 0);
        assertEquals("地下室防水补充协议", text(first, R.id.name));
        assertEquals("新增", text(first, R.id.source));
        assertEquals("¥ 860000", text(first, R.id.money));
        assertEquals("业务系统", text(rowAt(rows, 1), R.id.source));
    }

    @Test
    public void aContractsDetailOpensItsAttachments() {
        ContractAndSupplermentDetailActivity detail = openDetail(1);
        View v = detail.getWindow().getDecorView();
        waitFor("the detail", () -> "城东安置房一期施工总承包合同".equals(text(v, R.id.contractName)));
        assertEquals("HT-2024-001", text(v, R.id.contractNo));
        assertEquals("城东安置房一期", text(v, R.id.projectName));
        assertEquals("按月计量", text(v, R.id.setting));
        // The attach label carries the file count; two here, matching the two attachment rows
        // checked after the press.
        assertEquals("2个", text(v, R.id.attach));
        press(detail.findViewById(R.id.attach));
        AttachmentActivity files = follow(detail, AttachmentActivity.class);
        RecyclerView rows = files.findViewById(R.id.recyclerView);
        waitFor("the attachments", () -> dataSize(rows) == 2);
        assertEquals("施工总承包合同.pdf", text(rowAt(rows, 0), R.id.fileName));
        assertEquals("上传人：李总", text(rowAt(rows, 1), R.id.uploadName));
    }

    @Test
    public void aContractWithoutAttachmentsSaysSo() {
        ContractAndSupplermentDetailActivity detail = openDetail(0);
        // Row 0 is the contract with no files, so its loaded detail reads a count of zero.
        waitFor("the detail", () -> "0个".equals(text(detail.getWindow().getDecorView(), R.id.attach)));
        press(detail.findViewById(R.id.attach));
        // With zero files the press only shows a toast; the empty next-started activity shows no
        // attachment screen was opened.
        assertEquals("暂无附件", latestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private ContractAndSupplermentListActivity openList() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        return openFunction(main, "TYGN-HTGL", ContractAndSupplermentListActivity.class);
    }

    /**
     * row is a position in the two-row list: 0 opens the contract without attachments, 1 the one
     * with two files.
     */
    private ContractAndSupplermentDetailActivity openDetail(int row) {
        ContractAndSupplermentListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor("the contracts", () -> dataSize(rows) == 2);
        rowAt(rows, row).performClick();
        return follow(list, ContractAndSupplermentDetailActivity.class);
    }
}
