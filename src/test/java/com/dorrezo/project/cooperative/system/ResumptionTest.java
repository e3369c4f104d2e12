/*
 * Robolectric tests that sign in, drive the duty calendar, the absence and penalty hub, and the
 * compensatory leave screens through their real widgets, then check both what the lists show and
 * what the test server (`server`) stores. Most steps go through shared helpers. `openHub` and
 * `openLeaves` sign in and open a home function. `fragment` and `list` switch the hub's ViewPager
 * and wait for the page's fragment by its pager tag. `join` and its wrappers read one part of the
 * ItemView in each data row. `pick` taps an entry of whichever ListDialog is showing. Assertions
 * on stored state go through `absence`, which finds a `dutyAbsences` record by id, so those tests
 * depend on the records the server is seeded with.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinMingXiActivity;
import com.dorrezo.project.cooperative.system.ui.activity.message.MessageDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ExamineDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.PunishmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.PunishmentStatusActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ResumptionActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ResumptionDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.UpdateRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.UploadActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.AdditionActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.AdditionDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.AdditionListActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.MessageFragment;
import com.dorrezo.project.cooperative.system.widget.ItemView;
import com.dorrezo.project.cooperative.system.widget.ListDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

/** Duties (RYGL-RYLZ), absences and penalties (RYGL-QQGL), compensatory leave (RYGL-BJ). */
public class ResumptionTest extends AppTestBase {

    @Test
    public void theDutyListShowsTheProjectsUnitsAndTheirPostsAndOpensAUnitsCalendar() {
        // The leave is dated today so that it falls in the week the calendar opens on. Gson's
        // `parseString` reads leniently, which is why the keys can stay unquoted.
        LocalDate today = LocalDate.now();
        JsonObject leave = JsonParser.parseString("{projectId: 4, peopleId: '404', startLeaveTimeState: 0, endLeaveTimeState: 1, leaveDays: '1', state: '1'}")
                .getAsJsonObject();
        // Both ends are today's ISO date, so the expected description below repeats the same month
        // and day on each side.
        leave.addProperty("startLeaveTime", today.toString());
        leave.addProperty("endLeaveTime", today.toString());
        // The leave must be added before signing in so that it is already stored when the calendar
        // asks for the post's checks.
        server.records("leaves").add(leave);
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "人员履职");
        ResumptionActivity duties = follow(main, ResumptionActivity.class);
        RecyclerView projects = duties.findViewById(R.id.recyclerView);
        // `waitFor` polls until the condition holds, because the project list fills only after the
        // request is answered.
        waitFor("the project", () -> listTexts(projects, R.id.projectName).equals("城西学校"));
        RecyclerView units = item(projects, 0).findViewById(R.id.companyRecyclerView);
        assertEquals("城西监理公司,城西建工集团,城西劳务公司", listTexts(units, R.id.shigongfang));
        // Unit 1 is 城西建工集团, the builder; its nested list holds the posts, and post 1 (安全员) opens
        // the calendar.
        RecyclerView posts = item(units, 1).findViewById(R.id.companyRecyclerView);
        assertEquals("项目经理:,安全员:", listTexts(posts, R.id.xiangmujingliHint));
        item(posts, 1).performClick();
        ResumptionDetailsActivity calendar = follow(duties, ResumptionDetailsActivity.class);
        ItemView post = calendar.findViewById(R.id.post);
        // The post picker is pressed only after the post list request has been made; otherwise
        // `pick` could find an empty dialog.
        waitFor("the unit's posts", () -> called("GET app.example/api/app/getPostList"));
        assertEquals("城西建工集团", ((ItemView) calendar.findViewById(R.id.company)).contentView.getText().toString());
        press(post);
        pick("安全员");
        RecyclerView checks = calendar.findViewById(R.id.recyclerView);
        waitFor("the post's checks", () -> listTexts(checks, R.id.detailsName).startsWith("吴工"));
        waitFor("the post's rule", () -> "每天到岗".equals(((ItemView) calendar.findViewById(R.id.claim)).contentView.getText().toString()));
        // Month and day are joined without zero padding, so month 3, day 4 gives "3.4". The
        // expected text pairs startLeaveTimeState 0 with 上午 and endLeaveTimeState 1 with 下午.
        String md = today.getMonthValue() + "." + today.getDayOfMonth();
        assertEquals("请假1.0天(" + md + "上午~" + md + "下午)", listTexts(checks, R.id.desc));
        // The leave row is expected to show the `x` marker.
        assertEquals(View.VISIBLE, item(checks, 0).findViewById(R.id.x).getVisibility());
        CalendarView days = calendar.findViewById(R.id.calendarView);
        // The calendar is expected to open collapsed to a single week: the month pager is hidden
        // and only the week pager shows.
        assertEquals(View.GONE, days.getMonthViewPager().getVisibility());
        ViewPager weeks = days.getWeekViewPager();
        assertEquals(View.VISIBLE, weeks.getVisibility());
        // Moving the week pager back one item stands in for swiping to the previous week, which
        // makes the screen load that week's checks.
        weeks.setCurrentItem(weeks.getCurrentItem() - 1);
        // Going back seven days and then to the Sunday on or before that day gives the first day
        // of last week's row, so the week view is assumed to start on Sunday. `substring(5)` drops
        // the "yyyy-" prefix and the dashes become dots, which keeps the zero padding ("03.02"),
        // unlike `md` above.
        String first = today.minusWeeks(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).toString().substring(5).replace("-", ".");
        waitFor("the check on last week's first day", () -> listTexts(checks, R.id.desc).equals(first + " 08:12:00"));
        // Pressing the check row must open the attendance detail; `follow` fails if that activity
        // was not started.
        item(checks, 0).performClick();
        follow(calendar, KaoqinMingXiActivity.class);
    }

    @Test
    public void theAbsenceHubListsAllToPunishMineAndToAudit() {
        RepairActivity hub = openHub();
        // Page 0 lists every absence, page 1 those to punish, page 2 the user's own penalties and
        // page 3 the penalties this user audits.
        RecyclerView all = list(hub, 0);
        waitFor("all absences", () -> contents(all, R.id.company).equals("城西建工集团,城西劳务公司,城西建工集团,城西劳务公司,城西建工集团"));
        // Each row's status sits in the suffix of the `cname` ItemView, in the same order as the
        // companies above.
        assertEquals("待处罚,待处罚,待审核,处罚中,待确认", suffixes(all, R.id.cname));
        RecyclerView toPunish = list(hub, 1);
        waitFor("absences to punish", () -> titles(toPunish, R.id.item_view).equals("城西建工集团,城西劳务公司"));
        RecyclerView mine = list(hub, 2);
        waitFor("my penalties", () -> titles(mine, R.id.item_view).equals("城西劳务公司"));
        RecyclerView toAudit = list(hub, 3);
        waitFor("penalties I audit", () -> contents(toAudit, R.id.company).equals("城西建工集团,城西建工集团"));
    }

    @Test
    public void startingAPenaltyWithAWatermarkedProofSendsItForAudit() throws Exception {
        RepairActivity hub = openHub();
        RecyclerView toPunish = list(hub, 1);
        waitFor("absences to punish", () -> titles(toPunish, R.id.item_view).equals("城西建工集团,城西劳务公司"));
        // Selecting a row and then pressing the page's `tv_right` action starts a penalty for that
        // absence; without the selection the form has no absence to open.
        press(dataRow(toPunish, 0));
        press(fragment(hub, 1).requireView().findViewById(R.id.tv_right));
        PunishmentActivity form = follow(hub, PunishmentActivity.class);
        RecyclerView people = form.findViewById(R.id.recyclerView);
        waitFor("the absent people", () -> titles(people, R.id.name).equals("周工,吴工"));
        View zhou = row(people, "周工"), wu = row(people, "吴工");
        // Each person's suggestion field starts filled with the number of days absent.
        assertEquals("缺勤 2 天,缺勤 1 天", join(people, R.id.suggestions, v -> v.contentView.getText()));
        ((ItemView) zhou.findViewById(R.id.amount)).contentView.setText("200");
        ((ItemView) zhou.findViewById(R.id.suggestions)).contentView.setText("无故缺勤两天");
        // Wu's handling is set to 不追究; the stored sheet later shows this as penaltyType 0 with a
        // proof file attached.
        press(wu.findViewById(R.id.fashion));
        pick("不追究");
        ((ItemView) row(people, "吴工").findViewById(R.id.suggestions)).contentView.setText("已补请假条");
        // Tile 0 of Wu's image list opens a source dialog; choosing the camera leads to a picker
        // that `answerPicker` answers with a generated photo.
        press(item(row(people, "吴工").findViewById(R.id.imgs), 0));
        press(inDialog(R.id.camera));
        answerPicker(form, photo("leave.jpg"));
        waitFor("the auditors", () -> called("GET app.example/api/appAbsence/getsss"));
        // The first submit is made before a payment deadline is chosen, so the form must refuse it
        // with a toast and send nothing.
        press(form.findViewById(R.id.btn));
        assertEquals("请选择交款时限", latestToast());
        // The deadline and auditor controls sit in the last adapter item, a footer after the
        // people rows.
        View footer = item(people, people.getAdapter().getItemCount() - 1);
        // The clickable part of an ItemView is the parent of its content view, not the content
        // view itself, as in `content`.
        press((View) ((ItemView) footer.findViewById(R.id.date2)).contentView.getParent());
        chooseDate();
        // The footer's auditor group gets its children only after the auditor posts load, so
        // pressing earlier would find no child.
        waitFor("the auditor posts", () -> ((android.view.ViewGroup) footer.findViewById(R.id.userGroup)).getChildCount() > 0);
        press(((android.view.ViewGroup) footer.findViewById(R.id.userGroup)).getChildAt(0));
        pick("王工");
        press(form.findViewById(R.id.btn));
        // The second submit opens a confirmation dialog; only pressing `sure` sends the sheet.
        inDialog(R.id.sure).performClick();
        // The server attaches the submitted sheet to absence a151, the absence selected above.
        waitFor("the penalty stored", () -> absence("a151").has("sheet"));
        JsonObject sheet = absence("a151").getAsJsonObject("sheet");
        assertEquals(0, sheet.get("penaltyState").getAsInt());
        assertEquals(200, sheet.get("fineTotalMoney").getAsInt());
        // The chosen auditor 王工 is stored as reviewer userId 401.
        assertEquals("401", sheet.getAsJsonArray("reviewers").get(0).getAsJsonObject().get("userId").getAsString());
        JsonObject wuSheet = sheet.getAsJsonArray("people").get(1).getAsJsonObject();
        assertEquals(0, wuSheet.get("penaltyType").getAsInt());
        assertEquals(1, wuSheet.getAsJsonArray("files").size());
        assertTrue(called("POST app.example/api/appAbsence/uploadFileForNotInvestigate"));
    }

    @Test
    public void anAuditorPassesAPenaltyFromItsDetail() {
        RepairActivity hub = openHub();
        RecyclerView toAudit = list(hub, 3);
        waitFor("penalties I audit", () -> contents(toAudit, R.id.company).equals("城西建工集团,城西建工集团"));
        // The first row of page 3 is absence a153, whose sheet waits for this user's audit.
        press(dataRow(toAudit, 0));
        PunishmentStatusActivity detail = follow(hub, PunishmentStatusActivity.class);
        // The audit buttons appear only once the detail has loaded and shows that the user may
        // audit.
        waitFor("the audit buttons", () -> detail.findViewById(R.id.btnGroup).getVisibility() == View.VISIBLE);
        RecyclerView people = detail.findViewById(R.id.recyclerView);
        assertTrue(titles(people, R.id.name).startsWith("周工"));
        // `btn2` passes the sheet after confirmation, and the server then records penaltyState 1.
        press(detail, R.id.btn2);
        inDialog(R.id.sure).performClick();
        waitFor("the audit stored", () -> absence("a153").getAsJsonObject("sheet").get("penaltyState").getAsInt() == 1);
    }

    @Test
    public void theSubmitterUploadsTheOwnersProofAndATooLargeAmountIsRefused() throws Exception {
        RepairActivity hub = openHub();
        RecyclerView mine = list(hub, 2);
        waitFor("my penalties", () -> titles(mine, R.id.item_view).equals("城西劳务公司"));
        // The user's only own penalty is absence a154, which is waiting for the owner's payment
        // proof.
        press(dataRow(mine, 0));
        PunishmentStatusActivity detail = follow(hub, PunishmentStatusActivity.class);
        View upload = detail.getFooter().findViewById(R.id.upload);
        // Waiting for the header first makes sure the detail is loaded before the footer's upload
        // button is checked.
        waitFor("the detail", () -> "城西学校".equals(text(detail.getHeader(), R.id.project)));
        waitFor("the upload button", () -> upload.getVisibility() == View.VISIBLE);
        press(upload);
        UploadActivity form = follow(detail, UploadActivity.class);
        // The date field is opened through the parent of its content view, the same way `content`
        // does elsewhere.
        press((View) ((ItemView) form.findViewById(R.id.time)).contentView.getParent());
        chooseDate();
        ((ItemView) form.findViewById(R.id.payAmount)).contentView.setText("500");
        ((ItemView) form.findViewById(R.id.remark)).contentView.setText("已转账");
        press(item(form.findViewById(R.id.imgList), 0));
        answerPicker(form, photo("receipt.jpg"));
        // The photo is uploaded as soon as it is picked, before the form is submitted.
        waitFor("the proof uploaded", () -> called("POST app.example/api/appAbsence/uploadFile"));
        // With 500 entered, the form must refuse the amount as larger than the amount still owed;
        // the amount is then lowered to 300.
        press(form, R.id.btn);
        assertEquals("实缴金额不能大于待缴金额", latestToast());
        ((ItemView) form.findViewById(R.id.payAmount)).contentView.setText("300");
        // The image list reaching two items shows that the uploaded receipt has been added to the
        // form.
        waitFor("the proof listed", () -> ((RecyclerView) form.findViewById(R.id.imgList)).getAdapter().getItemCount() == 2);
        press(form, R.id.btn);
        inDialog(R.id.sure).performClick();
        // An accepted proof moves the sheet to penaltyState 5, and the server also appends a
        // message about it.
        waitFor("the proof stored", () -> absence("a154").getAsJsonObject("sheet").get("penaltyState").getAsInt() == 5);
        JsonObject proof = absence("a154").getAsJsonObject("sheet").getAsJsonArray("proofs").get(0).getAsJsonObject();
        assertEquals("已转账", proof.get("remarks").getAsString());
        assertEquals(1, proof.getAsJsonArray("files").size());
        // The newest message is the last record, so it is the one this submission produced.
        JsonObject message = server.records("messages").get(server.records("messages").size() - 1);
        assertEquals("penaltySheet-5", message.get("classify").getAsString());
        assertEquals("a154", message.get("businessId").getAsString());
        assertEquals("403", message.get("companyUserId").getAsString());
    }

    @Test
    public void anAuditorPassesAPenaltyOpenedFromTheAllList() {
        RepairActivity hub = openHub();
        RecyclerView all = list(hub, 0);
        waitFor("all absences", () -> suffixes(all, R.id.cname).equals("待处罚,待处罚,待审核,处罚中,待确认"));
        // Row 2 of the all list is the 待审核 entry, which is absence a153, so passing it stores the
        // same state as the audit test.
        press(dataRow(all, 2));
        PunishmentStatusActivity detail = follow(hub, PunishmentStatusActivity.class);
        waitFor("the audit buttons", () -> detail.findViewById(R.id.btnGroup).getVisibility() == View.VISIBLE);
        press(detail, R.id.btn2);
        inDialog(R.id.sure).performClick();
        waitFor("the audit stored", () -> absence("a153").getAsJsonObject("sheet").get("penaltyState").getAsInt() == 1);
    }

    @Test
    public void theSubmitterMayPayExactlyTheOutstandingAmountButNotACentMore() {
        // The fine is changed before the hub opens, so the detail and the upload form read 2.16 as
        // the amount owed.
        absence("a154").getAsJsonObject("sheet").addProperty("fineTotalMoney", 2.16);
        RepairActivity hub = openHub();
        RecyclerView mine = list(hub, 2);
        waitFor("my penalties", () -> titles(mine, R.id.item_view).equals("城西劳务公司"));
        press(dataRow(mine, 0));
        PunishmentStatusActivity detail = follow(hub, PunishmentStatusActivity.class);
        View upload = detail.getFooter().findViewById(R.id.upload);
        waitFor("the upload button", () -> upload.getVisibility() == View.VISIBLE);
        press(upload);
        UploadActivity form = follow(detail, UploadActivity.class);
        press((View) ((ItemView) form.findViewById(R.id.time)).contentView.getParent());
        chooseDate();
        ((ItemView) form.findViewById(R.id.payAmount)).contentView.setText("2.17");
        press(form, R.id.btn);
        assertEquals("实缴金额不能大于待缴金额", latestToast());
        ((ItemView) form.findViewById(R.id.payAmount)).contentView.setText("2.16");
        press(form, R.id.btn);
        assertEquals("请上传证明材料", latestToast());
    }

    @Test
    public void theProofHistoryListsTheUploadedProofs() {
        RepairActivity hub = openHub();
        RecyclerView toAudit = list(hub, 3);
        waitFor("penalties I audit", () -> contents(toAudit, R.id.company).equals("城西建工集团,城西建工集团"));
        // Row 1 of the audit page is a penalty that already has one uploaded proof, which the
        // footer list and the record history both show.
        press(dataRow(toAudit, 1));
        PunishmentStatusActivity detail = follow(hub, PunishmentStatusActivity.class);
        waitFor("the detail", () -> "城西学校".equals(text(detail.getHeader(), R.id.project)));
        assertEquals(1, dataSize(detail.getFooter().findViewById(R.id.recyclerView)));
        View records = detail.getFooter().findViewById(R.id.update);
        waitFor("the record button", () -> "查看记录".equals(((android.widget.TextView) records).getText().toString()));
        press(records);
        UpdateRecordActivity history = follow(detail, UpdateRecordActivity.class);
        RecyclerView proofs = history.findViewById(R.id.recyclerView);
        // The adapter can still be null while the history screen loads, so it is checked before
        // `join` reads the rows.
        waitFor("the proofs", () -> proofs.getAdapter() != null && join(proofs, R.id.times, v -> v.descView.getText()).equals("第1次"));
        assertEquals("150元", join(proofs, R.id.amount, v -> v.descView.getText()));
    }

    @Test
    public void theExaminerConfirmsTheOwnersProofFromItsMessage() {
        MainActivity main = signIn("13600000003", "wang1234");
        click(main, R.id.activity_main_radio_button_message);
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, so this tag finds the to-do page at position 0.
        String tag = "android:switcher:" + R.id.vp_content + ":0";
        waitFor("the to-do page", () -> tab.getChildFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView messages = tab.getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.messageRecyclerView);
        waitFor("the message", () -> listTexts(messages, R.id.title).contains("处罚证明待确认"));
        // The row is found by its title text rather than by position, since other messages can
        // come before it.
        press(row(messages, R.id.title, "处罚证明待确认"));
        MessageDetailActivity message = follow(main, MessageDetailActivity.class);
        waitFor("the detail", () -> called("GET app.example/api/message/getMessageDetails"));
        // `deal` opens the confirmation screen for the proof named in the message.
        press(message, R.id.deal);
        ExamineDetailsActivity confirm = follow(message, ExamineDetailsActivity.class);
        // Both conditions are awaited because the buttons and the penalty header fill from
        // separate data.
        waitFor("the proof and the penalty", () -> confirm.findViewById(R.id.btnGroup).getVisibility() == View.VISIBLE
                && "城西学校".equals(text(confirm.getWindow().getDecorView(), R.id.project)));
        assertEquals("城西建工集团", ((ItemView) confirm.findViewById(R.id.company)).contentView.getText().toString());
        // `btn2` opens a remark dialog; pressing `sure` confirms the proof and closes the screen.
        press(confirm, R.id.btn2);
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.sure).performClick();
        waitFor("the proof confirmed", () -> confirm.isFinishing());
        JsonObject sheet = absence("a155").getAsJsonObject("sheet");
        // A confirmed proof leaves the sheet at penaltyState 3 and marks the proof itself with
        // state 1.
        assertEquals(3, sheet.get("penaltyState").getAsInt());
        assertEquals(1, sheet.getAsJsonArray("proofs").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void compensatoryLeaveListsAppliesAndShowsItsDetail() throws Exception {
        AdditionListActivity leaves = openLeaves();
        // `openLeaves` has already waited for the two rows, so `dataRow` can lay out row 1 right
        // away.
        press(dataRow(leaves.findViewById(R.id.recyclerView), 1));
        AdditionDetailsActivity detail = follow(leaves, AdditionDetailsActivity.class);
        waitFor("the detail", () -> called("GET app.example/api/compensatoryVacation/detail"));

        press(leaves, R.id.button_forward);
        AdditionActivity form = follow(leaves, AdditionActivity.class);
        // Submitting an empty form must fail first on the missing person.
        press(form, R.id.btn_submit);
        assertEquals("请选择补假人员", latestToast());
        // `content` gives the clickable part of each field, which opens its list dialog or date
        // picker.
        press(content(form, R.id.person));
        pick("郑工");
        press(content(form, R.id.post));
        pick("安全员");
        press(content(form, R.id.commpany));
        pick("城西劳务公司");
        press(content(form, R.id.start));
        chooseDate();
        press(content(form, R.id.end));
        chooseDate();
        // The day count is requested only once both ends are set, so the wait comes after the end
        // date.
        waitFor("the days", () -> called("GET app.example/api/appLeave/countLeaveDays"));
        press(content(form, R.id.type));
        pick("调休");
        press(item(form.findViewById(R.id.imgs), 0));
        answerPicker(form, photo("form.jpg"));
        // The image list reaching two items shows that the uploaded form photo has been added.
        waitFor("the form uploaded", () -> ((RecyclerView) form.findViewById(R.id.imgs)).getAdapter().getItemCount() == 2);
        press(form, R.id.btn_submit);
        // One new record is appended, making it the fourth, at index 3.
        waitFor("the leave stored", () -> server.records("compensatoryLeaves").size() == 4);
        JsonObject v = server.records("compensatoryLeaves").get(3);
        // Choosing 郑工 stores leaverId 405, and choosing 城西劳务公司 stores companyId 4402.
        assertEquals(405, v.get("leaverId").getAsInt());
        assertEquals("4402", v.get("companyId").getAsString());
        assertEquals(1, v.getAsJsonArray("files").size());
        waitFor("the form closed", form::isFinishing);
    }

    @Test
    public void anEndBeforeTheStartOnTheSameDayClearsTheStart() {
        AdditionListActivity leaves = openLeaves();
        press(leaves, R.id.button_forward);
        AdditionActivity form = follow(leaves, AdditionActivity.class);
        press(content(form, R.id.start));
        chooseDate(364, 1);
        press(content(form, R.id.end));
        chooseDate(364, 0);
        // The start is expected to be cleared, shown as an empty content text, rather than the end
        // being refused.
        assertEquals("", ((ItemView) form.findViewById(R.id.start)).contentView.getText().toString());
    }

    @Test
    public void theCompensatoryLeaveDetailNamesEachValue() {
        AdditionListActivity leaves = openLeaves();
        press(dataRow(leaves.findViewById(R.id.recyclerView), 1));
        AdditionDetailsActivity detail = follow(leaves, AdditionDetailsActivity.class);
        // The values are read from every ItemView among the children of the panel that holds
        // `files`, in layout order.
        android.view.ViewGroup panel = (android.view.ViewGroup) detail.findViewById(R.id.files).getParent();
        List<String> shown = new ArrayList<>();
        waitFor("the detail", () -> {
            // The list is rebuilt on each poll so that values from a half-loaded detail are not
            // kept.
            shown.clear();
            for (int i = 0; i < panel.getChildCount(); i++) if (panel.getChildAt(i) instanceof ItemView) {
                ItemView v = (ItemView) panel.getChildAt(i);
                shown.add(v.titleView.getText() + " " + v.contentView.getText() + v.suffixView.getText());
            }
            // A filled project name in the first entry is taken as the sign that the detail has
            // loaded.
            return shown.get(0).equals("项目名称 城西学校");
        });
        // Each entry is the title, a space, then the content directly followed by the suffix.
        assertEquals("项目名称 城西学校|单位 城西建工集团|补假人员 周工|补假岗位 项目经理|开始时间 2025-03-03 上午|结束时间 2025-03-03 下午"
                + "|结束时间 2025-03-03 下午|补假天数 1.0天|补假类型 调休|申请时间 2025-03-04 09:00:00", String.join("|", shown));
    }

    // Helpers.

    private static RepairActivity openHub() {
        // The tests in this file use this same sign-in, so the hub's pages show this user's
        // absences, penalties and audits.
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "缺勤管理");
        return follow(main, RepairActivity.class);
    }

    private static AdditionListActivity openLeaves() {
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "补假");
        // `follow` returns the activity that the home tile started.
        AdditionListActivity leaves = follow(main, AdditionListActivity.class);
        RecyclerView rows = leaves.findViewById(R.id.recyclerView);
        // Returning only once both rows are loaded lets callers press a row without waiting again.
        waitFor("the leaves", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        return leaves;
    }

    /**
     * Selects the hub's pager page and waits until its fragment exists and has a view, because
     * `requireView` throws before the view is created.
     */
    private static Fragment fragment(RepairActivity hub, int page) {
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(page);
        // This is FragmentPagerAdapter's tag format of pager id plus position, also used for the
        // message tab.
        String tag = "android:switcher:" + R.id.viewPager + ":" + page;
        waitFor("page " + page, () -> hub.getSupportFragmentManager().findFragmentByTag(tag) != null
                && hub.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView list(RepairActivity hub, int page) {
        // Every hub page is expected to keep its list under the same `recycler` id.
        return fragment(hub, page).requireView().findViewById(R.id.recycler);
    }

    /** The ItemView parts of one view id of every row that has it, joined by commas. */
    private static String join(RecyclerView list, int id, java.util.function.Function<ItemView, CharSequence> part) {
        List<String> l = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A missing adapter gives an empty string, so a `waitFor` that compares texts keeps
        // polling.
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            item(list, 0);
            // `getData` leaves out the header, so each data index is moved past the header rows to
            // find its adapter position.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + i);
            // Returning a marker instead of throwing lets a polling `waitFor` try again once the
            // rows are laid out.
            if (h == null) return "(not laid out)";
            View v = h.itemView.findViewById(id);
            // Rows without an ItemView under this id are skipped, so the result can have fewer
            // entries than the list has rows.
            if (v instanceof ItemView) l.add(String.valueOf(part.apply((ItemView) v)));
        }
        return String.join(",", l);
    }

    /** A data row of a list that may have a header. */
    private static View dataRow(RecyclerView list, int i) {
        // With one header, data row 0 is adapter position 1.
        return item(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + i);
    }

    private static String contents(RecyclerView list, int id) {
        return join(list, id, v -> v.contentView.getText());
    }

    private static String titles(RecyclerView list, int id) {
        return join(list, id, v -> v.titleView.getText());
    }

    private static String suffixes(RecyclerView list, int id) {
        return join(list, id, v -> v.suffixView.getText());
    }

    /** The row whose ItemView name has this title. */
    private static View row(RecyclerView list, String title) {
        // Each data row's `name` ItemView title is compared; `contentEquals` is used because
        // `getText` returns a CharSequence.
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            View v = dataRow(list, i).findViewById(R.id.name);
            if (v instanceof ItemView && title.contentEquals(((ItemView) v).titleView.getText())) return dataRow(list, i);
        }
        // A missing title fails the test at once instead of returning null.
        throw new AssertionError("no row " + title);
    }

    /** The row whose text view id shows this text. */
    private static View row(RecyclerView list, int id, String text) {
        // This loops over the adapter's full item count, so header and footer rows are searched as
        // well; rows without this id are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (item(list, i).findViewById(id) != null && text.equals(text(item(list, i), id))) return item(list, i);
        throw new AssertionError("no row " + text);
    }

    /** The clickable content of an ItemView of the screen. */
    private static View content(Activity screen, int id) {
        // The ItemView's click handling is on the parent of its content view, so that parent is
        // what must be pressed.
        return (View) ((ItemView) screen.findViewById(id)).contentView.getParent();
    }

    /** Picks the entry with this text in the list dialog that shows. */
    private static void pick(String entry) {
        // A one-element array carries the dialog out of the lambda, which cannot assign to a local
        // variable.
        ListDialog<?>[] d = new ListDialog<?>[1];
        waitFor("the list dialog", () -> {
            // If several list dialogs are showing, the last one in the shown list is used.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof ListDialog && x.isShowing()) d[0] = (ListDialog<?>) x;
            // The wait also needs at least one entry, since a dialog can appear before its list is
            // filled.
            return d[0] != null && d[0].recyclerView.getAdapter().getItemCount() > 0;
        });
        RecyclerView l = d[0].recyclerView;
        for (int i = 0; i < l.getAdapter().getItemCount(); i++)
            if (entry.contentEquals(((android.widget.TextView) item(l, i)).getText())) {
                item(l, i).performClick();
                // The main looper is run until idle so that the work posted by the click, such as
                // closing the dialog and updating the field, is done before the caller goes on.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no entry " + entry);
    }

    private JsonObject absence(String id) {
        // `get` throws if no record has this id, so a wrong id ends the test there.
        return server.records("dutyAbsences").stream().filter(a -> id.equals(a.get("id").getAsString())).findFirst().get();
    }
}
