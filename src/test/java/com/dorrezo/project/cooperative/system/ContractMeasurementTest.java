package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.ContractMeasurementDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.ContractMeasurementListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.InventoryDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.InventoryDetailListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.InventoryEditRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement.MeasureRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 合同计量, reached from the metering detail: list, detail with amounts and files, items, item detail, edits, records. */
@Config(qualifiers = "w360dp-h2000dp")
public class ContractMeasurementTest extends AppTestBase {

    @Test
    public void theListShowsTheMeteringsContractRowsAndTotals() {
        ContractMeasurementListActivity list = contractList();
        View v = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // rows returns the given field's text for the first n rows, here the two contract lines in
        // server order.
        assertEquals(Arrays.asList("主体结构二层", "安全文明施工费"), rows(rows, R.id.content, 2));
        // Only the first line, a bill-of-quantities entry, carries the link to its item list; the
        // second states its type as not from the bill.
        assertEquals("明细列表", text(rows.getLayoutManager().findViewByPosition(0), R.id.detailList));
        assertEquals("清单类型：非清单", text(rows.getLayoutManager().findViewByPosition(1), R.id.classfiy));
        // The header totals cover both lines: a count of 2, 150000 metered, 120000 paid, in period
        // 2.
        assertEquals("数量：2", text(v, R.id.number));
        assertEquals("¥ 150000", text(v, R.id.metering));
        assertEquals("¥ 120000", text(v, R.id.pay));
        assertEquals("计量期次：第2期", text(v, R.id.numberBase));
    }

    @Test
    public void theDetailEditsTheAmountAndOpensItsFiles() {
        ContractMeasurementDetailActivity detail = follow(openRow(1), ContractMeasurementDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitFor("the detail", () -> "¥ 30000".equals(text(v, R.id.money)));
        assertEquals("合同约定按月支付", text(v, R.id.gist));
        RecyclerView files = detail.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("安全文明施工费清单.xlsx", "支付申请.pdf"), rows(files, R.id.fileName, 2));

        // The edit dialog changes only the metering amount: after confirming 32000 the stored
        // meteringMoney is 32000 while payMoney keeps its 30000.
        click(detail, R.id.edit);
        ((EditText) dialogView(R.id.textVersions)).setText("32000");
        dialogView(R.id.sure).performClick();
        waitFor("the update", () -> "修改成功".equals(latestToast()));
        assertEquals("¥ 32000", text(v, R.id.money));
        JsonObject cm = record("contractMeterings", "cm2");
        assertEquals("32000", cm.get("meteringMoney").getAsString());
        assertEquals("30000", cm.get("payMoney").getAsString());

        // File access is granted before the click so the download can start; its request is
        // matched against the attachment's stored path.
        allowFileAccess(detail);
        files.getLayoutManager().findViewByPosition(1).performClick();
        String path = server.records("attachments").stream().filter(a -> "支付申请.pdf".equals(a.get("name").getAsString()))
                .findFirst().get().get("path").getAsString();
        // substring(7) drops the stored path's first seven characters, the form in which called
        // matches request targets.
        waitFor("the download", () -> called("GET " + path.substring(7)));
    }

    @Test
    public void anEmptyAmountIsRefusedAndNothingIsSent() {
        ContractMeasurementDetailActivity detail = follow(openRow(1), ContractMeasurementDetailActivity.class);
        waitFor("the detail", () -> "¥ 30000".equals(text(detail.getWindow().getDecorView(), R.id.money)));
        // pay_edit opens the same dialog; confirming with the field left empty gives a toast,
        // keeps the dialog shown and records no update request.
        click(detail, R.id.pay_edit);
        dialogView(R.id.sure).performClick();
        assertEquals("请输入修改金额", latestToast());
        assertTrue(dialogView(R.id.textVersions).isShown());
        assertTrue(!called("GET app.example/api/app/updateMeteringMoney"));
    }

    @Test
    public void theItemListFlattensTheGroups() {
        InventoryDetailListActivity items = items();
        RecyclerView rows = items.findViewById(R.id.recyclerView);
        // The list flattens the grouped items into one sequence: group 1 gives 1.1 and 1.2, group
        // 2 gives 2.1, and the header counts all three.
        assertEquals(Arrays.asList("1.1", "1.2", "2.1"), rows(rows, R.id.number, 3));
        // Name and amount share one field, split by a line break, with the currency sign directly
        // before the number.
        assertEquals("外脚手架\n¥12000", text(rows.getLayoutManager().findViewByPosition(2), R.id.projectNameAndMoney));
        assertEquals("数量：3", text(items.getWindow().getDecorView(), R.id.allNumber));
    }

    @Test
    public void theItemDetailEditsTheQuantityAndShowsItsAttachments() {
        InventoryDetailActivity item = item();
        View v = item.getWindow().getDecorView();
        assertEquals("附件2个", text(v, R.id.file));
        assertEquals("二层梁板", text(v, R.id.tv_dept_name));
        // Raising the quantity from 120 to 130 also recomputes the stored money: 65000.00 for 130
        // units means 500 per unit, and the reason, left blank, is stored as 无.
        click(item, R.id.edit);
        ((EditText) dialogView(R.id.textVersions)).setText("130");
        dialogView(R.id.sure).performClick();
        waitFor("the update", () -> "修改成功".equals(latestToast()));
        assertEquals("130", text(v, R.id.projectNumber));
        JsonObject i1 = record("meteringItems", "i1");
        assertEquals("130", i1.get("thisMeteringWorkAmount").getAsString());
        assertEquals("65000.00", i1.get("thisMeteringMoney").getAsString());
        assertEquals("无", i1.get("reason").getAsString());

        // The attachment screen opened from an item heads its two files with the contract name and
        // the metering period.
        click(item, R.id.examineFile);
        AttachmentActivity files = follow(item, AttachmentActivity.class);
        assertEquals(Arrays.asList("混凝土浇筑记录.pdf", "二层梁板验收单.pdf"), rows(files.findViewById(R.id.recyclerView), R.id.fileName, 2));
        assertEquals("合同名称：城东安置房一期施工总承包合同", text(files.getWindow().getDecorView(), R.id.contractName));
        assertEquals("计量期次：第2期", text(files.getWindow().getDecorView(), R.id.measureNumber));
    }

    @Test
    public void aChangedFormulaAndReasonAppearInTheEditHistory() {
        InventoryDetailActivity item = item();
        // The formula goes from 12*10 to 13*10; the history then lists two edits, with this change
        // in row 1 and the count reading 2.
        click(item, R.id.editCalculation);
        ((EditText) dialogView(R.id.textVersions)).setText("13*10");
        dialogView(R.id.sure).performClick();
        waitFor("the formula", () -> "13*10".equals(text(item.getWindow().getDecorView(), R.id.calculation)));
        click(item, R.id.contract);
        InventoryEditRecordActivity history = follow(item, InventoryEditRecordActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("赵六", "张工"), rows(rows, R.id.man, 2));
        // The row text is trimmed because the layout may pad it with whitespace around the change
        // description.
        assertEquals("计算式：12*10 改为 13*10", text(rows.getLayoutManager().findViewByPosition(1), R.id.tv_content).trim());
        assertEquals("修改次数：2", text(history.getWindow().getDecorView(), R.id.editNUmber));
    }

    @Test
    public void theMeteringRecordsShowTheQuantityPassedOnByEachUnit() {
        InventoryDetailActivity item = item();
        click(item, R.id.recordFile);
        MeasureRecordActivity records = follow(item, MeasureRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_list);
        // One period record whose nested list shows the quantity each unit passed on: 125 from the
        // construction unit, then 120 from the project department, the item's current quantity.
        assertEquals(Arrays.asList("第2期"), rows(rows, R.id.number, 1));
        RecyclerView flow = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("施工单位", "项目部"), rows(flow, R.id.companyBefore, 2));
        assertEquals(Arrays.asList("125", "120"), rows(flow, R.id.number, 2));
    }

    private ContractMeasurementListActivity contractList() {
        MeasureListActivity list = openFunction("SGXZ-JLZF", MeasureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The returned texts are ignored; the call serves to wait until both metering rows exist
        // before row 1 is clicked.
        rows(rows, R.id.serialNumber, 2);
        rows.getLayoutManager().findViewByPosition(1).performClick();
        MeasureDetailActivity detail = follow(list, MeasureDetailActivity.class);
        click(detail, R.id.contractBottom);
        return follow(detail, ContractMeasurementListActivity.class);
    }

    private ContractMeasurementListActivity openRow(int row) {
        ContractMeasurementListActivity list = contractList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Same wait for the two contract lines, so position row is laid out before its click.
        rows(rows, R.id.content, 2);
        rows.getLayoutManager().findViewByPosition(row).performClick();
        return list;
    }

    private InventoryDetailListActivity items() {
        return follow(openRow(0), InventoryDetailListActivity.class);
    }

    private InventoryDetailActivity item() {
        InventoryDetailListActivity items = items();
        RecyclerView rows = items.findViewById(R.id.recyclerView);
        rows(rows, R.id.number, 3);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        InventoryDetailActivity item = follow(items, InventoryDetailActivity.class);
        // The item's name is the sign its detail has loaded; the quantity of 120 checked next is
        // the baseline the edit test raises to 130.
        waitFor("the item", () -> "C30 混凝土".equals(text(item.getWindow().getDecorView(), R.id.projectName1)));
        assertEquals("120", text(item.getWindow().getDecorView(), R.id.projectNumber));
        return item;
    }

    private JsonObject record(String collection, String id) {
        // get fails the test with NoSuchElementException when no record has this id.
        return server.records(collection).stream().filter(m -> id.equals(m.get("id").getAsString())).findFirst().get();
    }
}
