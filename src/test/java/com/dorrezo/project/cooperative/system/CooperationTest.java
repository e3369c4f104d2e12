/*
 * Exercises the cooperation function: the unread, read and my-documents tabs with their counts,
 * the six-kind type picker, sending each kind through its own form, refusing an incomplete form,
 * reading and confirming a notice, and opening an already read letter. The helper send walks the
 * whole path: list, type picker, form filled by the caller's Consumer, receiver chosen in the
 * person picker, an optional copy recipient, an optional file from a simulated chooser, submit and
 * confirm, checks of the stored post and attachment, then results handed back to the picker and
 * the list until the my-documents count reaches 2. Results of started activities are delivered by
 * hand with Robolectric's receiveResult, because no real activity returns them under the test
 * runner. list() asserts the unread tab starts with its single notice, so every test begins from
 * the same fixture state.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddCooperationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddNoticeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddOtherActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddOwnerActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddPenaltyActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.CooperationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.SelectSendTypeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.SupervisorDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.WorkDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** 协作管理 (TYGN-XZGL): the three tabs, the document type picker, the six forms, and reading a notice or letter. */
@Config(qualifiers = "w360dp-h2000dp")
public class CooperationTest extends AppTestBase {

    @Test
    public void theTabsListUnreadReadAndMyDocuments() {
        CooperationListActivity list = list();
        View v = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first unread row shows its kind as a tag and the sender's company and name,
        // separated by two spaces.
        assertEquals("监理通知单", text(rows.getLayoutManager().findViewByPosition(0), R.id.tag));
        assertEquals("示例监理公司  李总", text(rows.getLayoutManager().findViewByPosition(0), R.id.dept));
        // Each tab holds one document in the fixture, so all three counters read 1.
        assertEquals("1", text(v, R.id.unReadNumber));
        assertEquals("1", text(v, R.id.readNumber));
        assertEquals("1", text(v, R.id.sponsorNumber));
        // The tabs reload the same RecyclerView, so rowsAfter waits until the expected title
        // reaches position 0 before reading; reading at once could return the previous tab's row.
        click(list, R.id.rlread);
        assertEquals(Arrays.asList("关于春节后复工安排的联系函"), rowsAfter(rows, "关于春节后复工安排的联系函"));
        assertEquals("已阅", text(rows.getLayoutManager().findViewByPosition(0), R.id.readState));
        click(list, R.id.rlIsMy);
        assertEquals(Arrays.asList("外脚手架验收"), rowsAfter(rows, "外脚手架验收"));
        rows.getLayoutManager().findViewByPosition(0).performClick();
        // The my-documents row is a task; its detail shows the start and end dates once loaded.
        View task = follow(list, WorkDetailActivity.class).getWindow().getDecorView();
        waitFor("the task", () -> "2025-02-13".equals(text(task, R.id.tv_down_content1)));
        assertEquals("2025-02-20", text(task, R.id.tv_down_content2));
    }

    @Test
    public void theTypePickerOffersTheSixDocumentKinds() {
        CooperationListActivity list = list();
        click(list, R.id.llCreat);
        SelectSendTypeActivity types = follow(list, SelectSendTypeActivity.class);
        RecyclerView grid = types.findViewById(R.id.recyclerView);
        // This order is what chooseKind indexes into, so a kind's position here decides which tile
        // is clicked.
        assertEquals(Arrays.asList("工作联系函", "监理通知单", "任务协作", "罚款单", "甲方通知单", "其他"), rows(grid, R.id.functionName, 6));
    }

    @Test
    public void aWorkLetterIsSentWithItsDatesPeopleAndFile() {
        JsonObject post = send("工作联系函", AddWorkActivity.class, f -> {
            type(f, R.id.title, "关于基坑降水的联系函");
            type(f, R.id.unit, "城东劳务公司");
            type(f, R.id.content, "请于本周内完成降水井施工");
            click(f, R.id.time);
            chooseDate();
            click(f, R.id.tv_end_time);
            chooseDate();
            // Clicking urgency switches it from the default 一般, which the notice test keeps by not
            // clicking, to 紧急.
            click(f, R.id.urgency);
        }, true, true);
        // Across the tests each kind gets its own postType: work letter 1, supervision notice 2,
        // owner notice 3, penalty 4, task 5, other 6.
        assertEquals("1", post.get("postType").getAsString());
        assertEquals("紧急", post.get("urgencyDegree").getAsString());
        // 202 is the copy recipient picked from group 2, child 0 of the multi-person picker.
        assertEquals("202", post.get("carbonCopyUser").getAsString());
        // Both date dialogs are answered by chooseDate with the same date, so start and end match.
        assertEquals(post.get("auditStartTime").getAsString(), post.get("auditEndTime").getAsString());
        assertEquals("请于本周内完成降水井施工", post.get("postContent").getAsString());
    }

    @Test
    public void aSupervisionNoticeIsSentWithoutFiles() {
        JsonObject post = send("监理通知单", AddNoticeActivity.class, f -> {
            type(f, R.id.et_title, "关于钢筋保护层的通知");
            type(f, R.id.unit, "城东劳务公司");
            type(f, R.id.reason, "钢筋保护层厚度不足");
            type(f, R.id.content, "立即整改");
        }, false, false);
        assertEquals("2", post.get("postType").getAsString());
        assertEquals("一般", post.get("urgencyDegree").getAsString());
        // The notice's reason field is stored as postContent and its content field as postGoal.
        assertEquals("钢筋保护层厚度不足", post.get("postContent").getAsString());
        assertEquals("立即整改", post.get("postGoal").getAsString());
    }

    @Test
    public void aTaskIsSentWithItsGoal() {
        JsonObject post = send("任务协作", AddCooperationActivity.class, f -> {
            type(f, R.id.title, "三层模板验收");
            type(f, R.id.receiptUnit, "城东劳务公司");
            type(f, R.id.content, "三层梁板模板验收");
            type(f, R.id.target, "周五前完成");
            click(f, R.id.time);
            chooseDate();
            click(f, R.id.tv_end_time);
            chooseDate();
        }, true, false);
        assertEquals("5", post.get("postType").getAsString());
        assertEquals("周五前完成", post.get("postGoal").getAsString());
    }

    @Test
    public void aPenaltyIsSentWithThePunishedCompanyAndAmount() {
        JsonObject post = send("罚款单", AddPenaltyActivity.class, f -> {
            type(f, R.id.title, "未戴安全帽罚款");
            type(f, R.id.receiveProjectName, "项目工程部");
            click(f, R.id.punishUnit);
            RecyclerView companies = (RecyclerView) dialogView(R.id.projectRecyclerView);
            // The punished-company dialog lists three entries; position 1 is clicked and its name
            // becomes punishDepartment.
            waitFor("the project's companies", () -> companies.getChildCount() == 3);
            assertEquals("城东劳务公司", text(companies.getChildAt(1), R.id.title));
            companies.getChildAt(1).findViewById(R.id.title).performClick();
            click(f, R.id.discoverTime);
            chooseDate();
            type(f, R.id.abarbeitungTime, "3");
            // Clicking yes stores isPenalty as 是 alongside the amount typed next.
            click(f, R.id.yes);
            type(f, R.id.punishMoney, "500");
            type(f, R.id.content, "作业人员未戴安全帽");
            type(f, R.id.suggest, "罚款并教育");
        }, true, false);
        assertEquals("4", post.get("postType").getAsString());
        assertEquals("城东劳务公司", post.get("punishDepartment").getAsString());
        assertEquals("是", post.get("isPenalty").getAsString());
        assertEquals("500", post.get("penaltyAmount").getAsString());
    }

    @Test
    public void anOwnerNoticeIsSent() {
        JsonObject post = send("甲方通知单", AddOwnerActivity.class, f -> {
            type(f, R.id.title, "关于节假日停工的通知");
            type(f, R.id.unit, "示例建设集团");
            type(f, R.id.content, "清明节停工一天");
        }, true, false);
        assertEquals("3", post.get("postType").getAsString());
    }

    @Test
    public void anOtherDocumentIsSentAndOpensAsSuch() {
        JsonObject post = send("其他", AddOtherActivity.class, f -> {
            type(f, R.id.title, "会议纪要");
            type(f, R.id.receiptUnit, "城东劳务公司");
            type(f, R.id.content, "周例会纪要");
        }, true, false);
        assertEquals("6", post.get("postType").getAsString());
        // getPostUser holds the receiver's companyUserId; looking it up among the people records
        // gives back the person picked in send.
        assertEquals("王五", server.records("people").stream().filter(p -> p.get("companyUserId").getAsString()
                .equals(post.get("getPostUser").getAsString())).findFirst().get().get("name").getAsString());
    }

    @Test
    public void anEmptyTitleIsRefusedAndNothingIsSent() {
        CooperationListActivity list = list();
        click(list, R.id.llCreat);
        SelectSendTypeActivity types = follow(list, SelectSendTypeActivity.class);
        AddOtherActivity form = follow(chooseKind(types, "其他"), AddOtherActivity.class);
        type(form, R.id.receiptUnit, "城东劳务公司");
        // The first submit lacks a title and is refused; the second has a title and content but no
        // file, which this kind requires, so no post request is ever recorded.
        click(form, R.id.submit);
        assertEquals("请输入发文标题", latestToast());
        type(form, R.id.title, "会议纪要");
        type(form, R.id.content, "周例会纪要");
        click(form, R.id.submit);
        assertEquals("请选择附件", latestToast());
        assertFalse(called("POST app.example/api/app/postMessageAdd"));
    }

    @Test
    public void aNoticeIsReadAndMarkedReadAndItsAttachmentsOpen() {
        CooperationListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        SupervisorDetailActivity notice = follow(list, SupervisorDetailActivity.class);
        View v = notice.getWindow().getDecorView();
        // The notice's title is shown in the unit field with a label prefix; waiting for it means
        // the detail has loaded.
        waitFor("the notice", () -> "标题：关于二层模板支撑整改的通知".equals(text(v, R.id.unit)));
        assertEquals("致：城东劳务公司", text(v, R.id.companyName));
        assertEquals("二层模板支撑间距过大", text(v, R.id.reason));
        assertEquals("三日内完成整改并书面回复", text(v, R.id.content));
        assertEquals("紧急处理", text(v, R.id.type));
        // The button row is visible because the notice is still unread for this user.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_btn).getVisibility());
        click(notice, R.id.tv_read);
        waitFor("the confirmation", () -> "确认成功".equals(latestToast()));
        assertEquals("已阅", text(v, R.id.tv_read));
        // Confirming adds the user 101, the same id send sees as sender, to the notice's readBy
        // list on the server.
        assertTrue(server.records("posts").get(0).getAsJsonArray("readBy").toString().contains("101"));

        click(notice, R.id.check);
        AttachmentActivity files = follow(notice, AttachmentActivity.class);
        RecyclerView fileRows = files.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("模板支撑照片.jpg"), rows(fileRows, R.id.fileName, 1));
        allowFileAccess(files);
        fileRows.getLayoutManager().findViewByPosition(0).performClick();
        waitFor("the download", () -> called("GET app.example/files/cost/"));

        // Returning from the detail makes the list reload; the notice leaves the unread tab, whose
        // counter then reads 0 or is hidden.
        shadowOf(list).receiveResult(new Intent(list, SupervisorDetailActivity.class), Activity.RESULT_CANCELED, null);
        waitFor("the read notice moved", () -> "0".equals(text(list.getWindow().getDecorView(), R.id.unReadNumber))
                || list.findViewById(R.id.unReadNumber).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aReadLetterShowsItsFieldsAndNoConfirmButton() {
        CooperationListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        click(list, R.id.rlread);
        rowsAfter(rows, "关于春节后复工安排的联系函");
        rows.getLayoutManager().findViewByPosition(0).performClick();
        WorkDetailActivity letter = follow(list, WorkDetailActivity.class);
        View v = letter.getWindow().getDecorView();
        waitFor("the letter", () -> "标题：关于春节后复工安排的联系函".equals(text(v, R.id.tv_down_title)));
        assertEquals("工作联系函", text(v, R.id.text_title));
        assertEquals("附件：1个", text(v, R.id.attach));
        assertEquals("城东劳务公司", text(v, R.id.unit));
        assertEquals("赵六", text(v, R.id.person));
        // The letter is already read, so its button shows 已阅 and a click sends no view request.
        assertEquals("已阅", text(v, R.id.tv_read));
        click(letter, R.id.tv_read);
        assertFalse(called("GET app.example/api/app/postMessageView"));
        click(letter, R.id.attach);
        AttachmentActivity files = follow(letter, AttachmentActivity.class);
        assertEquals(Arrays.asList("复工计划.docx"), rows(files.findViewById(R.id.recyclerView), R.id.fileName, 1));
    }

    private CooperationListActivity list() {
        CooperationListActivity list = openFunction("TYGN-XZGL", CooperationListActivity.class);
        assertEquals(Arrays.asList("关于二层模板支撑整改的通知"), rows(list.findViewById(R.id.recyclerView), R.id.title, 1));
        return list;
    }

    /** The titles once the one-row list shows this one (the tabs reload the same list). */
    private static List<String> rowsAfter(RecyclerView rows, String title) {
        // The first row may be missing while the adapter rebinds, hence the null check before its
        // title is read.
        waitFor(title, () -> rows.getLayoutManager().findViewByPosition(0) != null
                && title.equals(text(rows.getLayoutManager().findViewByPosition(0), R.id.title)));
        return rows(rows, R.id.title, 1);
    }

    private static SelectSendTypeActivity chooseKind(SelectSendTypeActivity types, String kind) {
        RecyclerView grid = types.findViewById(R.id.recyclerView);
        // A kind not among the six gives index -1, no view at that position, and the click fails
        // the test with an exception.
        int i = rows(grid, R.id.functionName, 6).indexOf(kind);
        grid.getLayoutManager().findViewByPosition(i).performClick();
        return types;
    }

    /**
     * Opens the form for this kind from the list, fills it, picks 王五 as receiver (and 李总 as copy),
     * attaches a file, confirms, and returns the stored document.
     */
    private <T extends Activity> JsonObject send(String kind, Class<T> formClass, Consumer<Activity> fill, boolean withFile, boolean withCopy) {
        CooperationListActivity list = list();
        click(list, R.id.llCreat);
        SelectSendTypeActivity types = follow(list, SelectSendTypeActivity.class);
        T form = follow(chooseKind(types, kind), formClass);
        fill.accept(form);

        click(form, R.id.addperson);
        SelectPersonActivity picker = follow(form, SelectPersonActivity.class);
        ExpandableListView people = picker.findViewById(R.id.elv_user);
        // Group 0, child 1 of the person list is the receiver; the picker's result intent is then
        // passed to the form by hand.
        choose(people, 0, 1);
        shadowOf(form).receiveResult(new Intent(form, SelectPersonActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("王五", text(form.getWindow().getDecorView(), R.id.person));
        if (withCopy) {
            click(form, R.id.addCheckPerson);
            SelectPersonMoreActivity more = follow(form, SelectPersonMoreActivity.class);
            // The copy picker needs its own submit before it sets a result intent for the form.
            choose(more.findViewById(R.id.elv_user), 2, 0);
            click(more, R.id.submit);
            shadowOf(form).receiveResult(new Intent(form, SelectPersonMoreActivity.class), Activity.RESULT_OK, shadowOf(more).getResultIntent());
            assertEquals("李总", text(form.getWindow().getDecorView(), R.id.checkPerson));
        }
        String fileName = null;
        if (withFile) {
            RecyclerView files = form.findViewById(R.id.rv_file);
            // The file list starts with one tile, the add button; a picked file makes the adapter
            // count two.
            waitFor("the add tile", () -> files.getChildCount() == 1);
            files.getChildAt(0).performClick();
            Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
            // The chosen file is written to the form's cache directory with a name built from the
            // kind, so each test's attachment name is distinct.
            File picked = new File(form.getCacheDir(), kind + "附件.pdf");
            try {
                Files.write(picked.toPath(), ("附件内容 " + kind).getBytes(StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            waitFor("the file tile", () -> files.getAdapter().getItemCount() == 2);
            fileName = picked.getName();
        }
        click(form, R.id.submit);
        // Submit opens a confirmation dialog; only its confirm button sends the document, after
        // which the form finishes.
        dialogView(R.id.sure).performClick();
        waitFor("the document sent", () -> "发布成功".equals(latestToast()));
        assertTrue(form.isFinishing());

        // The newest stored post is this one: sender 101, receiver 301, project 1.
        JsonObject post = server.records("posts").get(server.records("posts").size() - 1);
        assertEquals("101", post.get("companyUserId").getAsString());
        assertEquals("301", post.get("getPostUser").getAsString());
        assertEquals("1", post.get("projectId").getAsString());
        String id = post.get("id").getAsString();
        List<JsonObject> attached = server.records("attachments");
        JsonObject last = attached.get(attached.size() - 1);
        // With a file, the newest attachment names this post as its business id; without one, the
        // newest attachment belongs to another record, showing none was added.
        if (withFile) {
            assertEquals(id, last.get("businessId").getAsString());
            assertEquals(fileName, last.get("name").getAsString());
        } else {
            assertFalse(id.equals(last.get("businessId").getAsString()));
        }

        // The picker finishes once the form reports success; the list then gets a cancelled result
        // from the picker and reloads.
        shadowOf(types).receiveResult(new Intent(types, formClass), Activity.RESULT_OK, null);
        assertTrue(types.isFinishing());
        shadowOf(list).receiveResult(new Intent(list, SelectSendTypeActivity.class), Activity.RESULT_CANCELED, null);
        click(list, R.id.rlIsMy);
        // The my-documents count rises from the fixture's 1 to 2 with the new post.
        waitFor("the document among mine", () -> "2".equals(text(list.getWindow().getDecorView(), R.id.sponsorNumber)));
        return post;
    }

    private static void choose(ExpandableListView people, int group, int child) {
        // The adapter arrives after loading, so both its presence and its three groups are waited
        // on before use.
        waitFor("the people", () -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() == 3);
        people.expandGroup(group);
        // getFlatListPosition needs the group expanded, which is why expandGroup comes first; the
        // packed child position is turned into the list's flat index.
        int flat = people.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // performItemClick with the child view and its flat position triggers the list's child
        // click handling, the same way a tap on that person would.
        people.performItemClick(people.getExpandableListAdapter().getChildView(group, child, false, null, people), flat, child);
    }
}
