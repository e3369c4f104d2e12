/*
 * Robolectric tests for the messages tab, the message detail screen, 转阅 (transfer), 处理 (deal) and
 * the two person pickers, all run against the test server's record collections. Most tests log in
 * as 13800000001 and switch to the messages tab, optionally after seeding or editing a message
 * record first. They then move the tab's ViewPager to one state page and wait until its list rows
 * are laid out. Finally they click through and check the started intents, toasts and server
 * records. The helpers find each page by the ViewPager's fragment tag and compare the adapter's
 * data with the rows actually drawn, so a test only acts once the screen matches.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity;
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity;
import com.dorrezo.project.cooperative.system.ui.activity.WebActivity;
import com.dorrezo.project.cooperative.system.ui.activity.message.MessageDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.MessageFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The messages tab, message detail, 转阅, 处理 and the person pickers. */
@Config(qualifiers = "w360dp-h1000dp")
public class MessagesTest extends AppTestBase {

    @Test
    public void theStateTabsListTheUsersMessagesFilteredByModule() {
        // Seeds an extra unread message for user 101. The test expects it to appear above 周报待阅 on
        // the 待阅 page, index 1.
        addMessage("{companyUserId:'101',projectId:1,category:1,done:false,modelId:1,title:'临边防护检查通知',createTime:'2025-02-13 08:00:00'}");
        MainActivity main = messagesTab();
        View toRead = page(main, 1);
        shows(toRead, "临边防护检查通知", "周报待阅");
        shows(page(main, 0), "隐患整改待处理");
        shows(page(main, 2), "安全交底已发布");
        // With no titles given, shows waits for the 已办 page's list to be empty.
        shows(page(main, 3));

        // The module strip on the 待阅 page: its third tile is 进度管理 with a count of 1. Clicking it
        // narrows the list to 周报待阅 alone, so the seeded modelId 1 message drops out.
        RecyclerView modules = toRead.findViewById(R.id.recycler_quick);
        assertEquals("进度管理", text(modules.getChildAt(2), R.id.functionName));
        assertEquals("1", text(modules.getChildAt(2), R.id.number));
        modules.getChildAt(2).performClick();
        shows(toRead, "周报待阅");
    }

    @Test
    public void openingAToReadMessageMarksItReadAndShowsItsDetail() {
        MainActivity main = messagesTab();
        View toRead = page(main, 1);
        shows(toRead, "周报待阅");
        row(toRead, 0).performClick();
        // Polls the server record until its done flag turns true, and only then checks that the
        // row's status dot has become INVISIBLE.
        waitFor("the message read", () -> message("周报待阅").get("done").getAsBoolean());
        assertEquals(View.INVISIBLE, row(toRead, 0).findViewById(R.id.msgStatus).getVisibility());

        MessageDetailActivity detail = follow(main, MessageDetailActivity.class);
        // The detail loads asynchronously, so the title is awaited before the content and sender
        // are read.
        waitFor("the detail", () -> "周报待阅".equals(text(detail.getWindow().getDecorView(), R.id.title)));
        assertEquals("第 12 周进度周报", text(detail.getWindow().getDecorView(), R.id.content));
        assertEquals("张工", text(detail.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void transferSendsTheMessageOnToTheChosenPerson() {
        MessageDetailActivity detail = openToDo();
        click(detail, R.id.transfer);
        // peopleDialog waits until at least two people rows are bound, because child 1 is used
        // next.
        RecyclerView people = peopleDialog();
        assertEquals("王五", text(people.getChildAt(1), R.id.title));
        people.getChildAt(1).performClick();
        waitFor("the transfer", () -> "转阅成功".equals(latestToast()));
        // A successful transfer appends a copy to the messages collection, so the newest record is
        // the copy. It is addressed to 301 and keeps the title, with 101 as the sender.
        JsonObject copy = server.records("messages").get(server.records("messages").size() - 1);
        assertEquals("301", copy.get("companyUserId").getAsString());
        assertEquals("隐患整改待处理", copy.get("title").getAsString());
        assertEquals("101", copy.get("fromUserId").getAsString());
    }

    @Test
    public void transferToOneselfIsRefusedAndThePickerStaysOpen() {
        MessageDetailActivity detail = openToDo();
        click(detail, R.id.transfer);
        RecyclerView people = peopleDialog();
        assertEquals("张工", text(people.getChildAt(0), R.id.title));
        // The record count taken here lets the last assertion prove that a refused transfer adds
        // nothing.
        int before = server.records("messages").size();
        people.getChildAt(0).performClick();
        // The toast carries the leading 500 exactly as the screen shows it.
        waitFor("the refusal", () -> "500不能转阅给自己".equals(latestToast()));
        // Calling peopleDialog again waits for a still-showing dialog, which proves the picker was
        // not dismissed.
        assertTrue(peopleDialog().isShown());
        assertEquals(before, server.records("messages").size());
    }

    @Test
    public void dealOpensTheScreenTheClassifyNames() {
        // Links the to-do message to the first inspection record. Deal must then pass that id as
        // the "key" extra along with projectId "1".
        String inspection = server.records("inspections").get(0).get("id").getAsString();
        message("隐患整改待处理").addProperty("projectsInspectionId", inspection);
        MessageDetailActivity detail = openToDo();
        click(detail, R.id.deal);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(QualityListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(inspection, next.getStringExtra("key"));
        assertEquals("1", next.getStringExtra("projectId"));
    }

    @Test
    public void dealOnAMessageWithNoClassifySaysItIsNotReady() {
        // Without a classify field, deal shows the not-ready toast and, per this test, starts
        // nothing.
        message("隐患整改待处理").remove("classify");
        MessageDetailActivity detail = openToDo();
        click(detail, R.id.deal);
        assertEquals("该功能开发中，敬请期待", latestToast());
    }

    @Test
    public void anH5MessageOpensItsPageInTheWebScreen() {
        // An h5-sourced to-do message with its own URL; the test expects it at the top of the 待办
        // page.
        addMessage("{companyUserId:'101',projectId:1,category:2,done:false,modelId:3,title:'考勤补卡审批',"
                + "sourceType:'h5',url:'http://portal.example/#/audit?id=7',createTime:'2025-02-13 09:00:00'}");
        MainActivity main = messagesTab();
        View toDo = page(main, 0);
        shows(toDo, "考勤补卡审批", "隐患整改待处理");
        row(toDo, 0).performClick();
        WebActivity web = follow(main, WebActivity.class);
        String url = web.getIntent().getStringExtra("key_url");
        // The original URL must survive as a prefix, with a token parameter joined using & because
        // the URL already has a query.
        assertTrue(url, url.startsWith("http://portal.example/#/audit?id=7&token="));
        assertEquals("考勤补卡审批", web.getIntent().getStringExtra("key_title"));
    }

    @Test
    public void thePersonPickerListsTheProjectsPeopleByCompanyAndReturnsTheChosenOne() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        // Builds the picker directly with a projectId extra instead of reaching it through a
        // click.
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class,
                new Intent(main, SelectPersonActivity.class).putExtra("projectId", "1")).setup().get();
        ExpandableListView list = picker.findViewById(R.id.elv_user);
        // Waits until the adapter holds three company groups.
        waitFor("the people", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("城东劳务公司", groupName(list, 1));
        assertEquals(Arrays.asList("赵六", "钱七"), names(list, 1));
        // Group 1 child 1 is 钱七; choosing a person finishes the picker and returns the DataBean
        // serialised under "userBean".
        clickChild(list, 1, 1);
        assertTrue(picker.isFinishing());
        CooperationPersonnelBean.DataBean chosen = (CooperationPersonnelBean.DataBean)
                shadowOf(picker).getResultIntent().getSerializableExtra("userBean");
        assertEquals(303, chosen.getCompanyUserId());
        assertEquals("钱七", chosen.getName());
    }

    @Test
    public void theMultiplePickerReturnsTheTickedPeopleAndAsksForOneWhenNoneIs() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        SelectPersonMoreActivity picker = Robolectric.buildActivity(SelectPersonMoreActivity.class,
                new Intent(main, SelectPersonMoreActivity.class).putExtra("projectId", "1")).setup().get();
        ExpandableListView list = picker.findViewById(R.id.elv_user);
        waitFor("the people", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        // Submitting with nothing ticked shows a toast and leaves the picker open.
        click(picker, R.id.submit);
        assertEquals("请选择提醒人员", latestToast());
        assertTrue(!picker.isFinishing());

        // Ticks 王五 (group 0, child 1) and 李总 (group 2, child 0); the result list carries both, in
        // that order.
        clickChild(list, 0, 1);
        clickChild(list, 2, 0);
        click(picker, R.id.submit);
        assertTrue(picker.isFinishing());
        List<String> chosen = new ArrayList<>();
        for (Object p : (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("userBean"))
            chosen.add(((CooperationPersonnelBean.DataBean) p).getName() + ((CooperationPersonnelBean.DataBean) p).getCompanyUserId());
        assertEquals(Arrays.asList("王五301", "李总202"), chosen);
    }

    // Helpers.

    private MainActivity messagesTab() {
        // Logs in as the to-do user and clicks the message radio button, which puts
        // MessageFragment in the main container.
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        click(main, R.id.activity_main_radio_button_message);
        return main;
    }

    /** Opens the to-do message 隐患整改待处理 from the 待办 tab. */
    private MessageDetailActivity openToDo() {
        MainActivity main = messagesTab();
        View toDo = page(main, 0);
        shows(toDo, "隐患整改待处理");
        row(toDo, 0).performClick();
        MessageDetailActivity detail = follow(main, MessageDetailActivity.class);
        // Waits for both the detail request and the 待办 status text, so later button clicks act on
        // loaded data.
        waitFor("the detail", () -> called("GET app.example/api/message/getMessageDetails")
                && "待办".equals(text(detail.getWindow().getDecorView(), R.id.status)));
        return detail;
    }

    private void addMessage(String json) {
        JsonObject m = JsonParser.parseString(json).getAsJsonObject();
        // The id is 900 plus the current record count; with three records the new message gets
        // 903.
        m.addProperty("id", 900 + server.records("messages").size());
        server.records("messages").add(m);
    }

    private JsonObject message(String title) {
        // Returns the live element of the server list, so addProperty or remove on it changes what
        // the server serves. get() throws if no title matches.
        return server.records("messages").stream().filter(m -> title.equals(m.get("title").getAsString())).findFirst().get();
    }

    /** The view of the list fragment in tab index (待办, 待阅, 已阅, 已办), made current. */
    private static View page(MainActivity main, int index) {
        // The messages tab's fragment holds the ViewPager whose current page is switched here.
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        ((ViewPager) tab.getView().findViewById(R.id.vp_content)).setCurrentItem(index);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>".
        // The page fragment may not exist yet right after setCurrentItem, hence the wait.
        String tag = "android:switcher:" + R.id.vp_content + ":" + index;
        waitFor("tab " + index, () -> tab.getChildFragmentManager().findFragmentByTag(tag) != null);
        View page = tab.getChildFragmentManager().findFragmentByTag(tag).getView();
        return page;
    }

    /** Waits until the page's list shows these titles in this order. */
    private static void shows(View page, String... expected) {
        // titles returns a placeholder until every row is drawn, so this matches only when the
        // visible list equals the expected titles in order.
        waitFor(Arrays.toString(expected), () -> titles(page).equals(Arrays.asList(expected)));
    }

    private static List<String> titles(View page) {
        RecyclerView list = page.findViewById(R.id.messageRecyclerView);
        List<String> out = new ArrayList<>();
        // Reads titles from the adapter's data, then checks that each position has a laid-out row
        // showing the same title. Any missing or mismatched row yields the placeholder; empty data
        // yields an empty list.
        for (Object m : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            out.add(((com.dorrezo.project.cooperative.system.bean.MessageBean.DataBean.DatasBean) m).getTitle());
        for (int i = 0; i < out.size(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row == null || !out.get(i).equals(text(row, R.id.title))) return Arrays.asList("(not shown yet)");
        }
        return out;
    }

    private static View row(View page, int i) {
        // Returns null if the layout manager has not laid out that position.
        return ((RecyclerView) page.findViewById(R.id.messageRecyclerView)).getLayoutManager().findViewByPosition(i);
    }

    /** The people list of the 转阅 dialog, once shown. */
    private static RecyclerView peopleDialog() {
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        // Requires a showing dialog with the people list and more than one bound child, because
        // the tests click child 0 or child 1.
        waitFor("the people dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (list[0] = d.findViewById(R.id.projectRecyclerView)) != null && list[0].getChildCount() > 1));
        return list[0];
    }

    private static String groupName(ExpandableListView list, int g) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // getGroupView with a null convertView builds a fresh row view, which is read for its name
        // text.
        return text(a.getGroupView(g, false, null, list), R.id.name);
    }

    private static List<String> names(ExpandableListView list, int g) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        // Reads every child of group g the same way, in adapter order.
        for (int c = 0; c < a.getChildrenCount(g); c++) out.add(text(a.getChildView(g, c, false, null, list), R.id.name));
        return out;
    }

    private static void clickChild(ExpandableListView list, int g, int c) {
        // The group must be expanded for the child to have a flat list position.
        list.expandGroup(g);
        // performItemClick with the child's flat position is routed by ExpandableListView to its
        // child-click handling; c is passed as the id.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(list.getExpandableListAdapter().getChildView(g, c, false, null, list), flat, c);
    }
}
