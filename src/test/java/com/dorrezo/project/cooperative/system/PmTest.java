/*
 * Exercises the project centre's screens from the home tiles and from the project sheet, and
 * checks what each hub page lists, counts and links to. Tests reach a screen through
 * `openFunction` or `fromSheet`, turn hub pages with `page`, and read lists with `texts`, which
 * reports an empty string until every row is bound so a wait can retry. Filter screens are started
 * for a result. The test builds them from the requested intent, drives them, and feeds their
 * result intent back to the caller. Links into other modules are checked through `started` or
 * `opened` by inspecting the recorded intents rather than building those screens. These static
 * helpers are shared with the plan tests.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.DocumentActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.cb.CbglActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ce.CheckEvaluationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ce.CheckFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.cg.CgzlActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.dm.DataManagementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.dm.DmFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.jd.ProjectJDActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.qs.QSManageActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ry.KqDateRangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ry.KqPersonFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ry.MemberManageActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.xz.ProjectCooperationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.AddProjectProgressActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectPlanActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity;
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.SupervisorDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan.PlanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The project centre: evaluations and project data from their tiles, the project sheet's hub screens. */
public class PmTest extends AppTestBase {

    /**
     * Runs before every test in this class, with the same permission grant and external directory
     * as the plan tests, so the file downloads below can complete.
     */
    @Before
    public void grantFiles() {
        // The user has granted the all-files access the downloads ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void checkEvaluationListsRecordsByCatalogueAndOpensTheirAttachments() {
        // This function code opens the check evaluation list from the home tiles.
        CheckEvaluationActivity list = openFunction(home(), "TYGN-JCKP", CheckEvaluationActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        waitFor("the records", () -> "五月安全专项检查,主体结构质量考评,三月安全大检查".equals(texts(rows, R.id.value2)));
        assertEquals("共3条记录", text(list.findViewById(android.R.id.content), R.id.tvTotal));
        // The third record's count column shows how many attachments it has, with a unit suffix.
        assertEquals("2个", text(rowAt(rows, 2), R.id.value3));
        press(list.findViewById(R.id.tv_upload));
        // The catalogue popup only exists after the press, so the wait checks for null before
        // asking whether it is showing.
        waitFor("the catalogue", () -> list.getPopupMicroWindow() != null && list.getPopupMicroWindow().isShowing());
        RecyclerView catalogue = list.getPopupMicroWindow().getContentView().findViewById(R.id.projectRecyclerView);
        // Choosing the first catalogue entry narrows the records, and the header then shows that
        // catalogue's name in place of the upload label.
        press(rowAt(catalogue, 0));
        waitFor("the safety checks", () -> "五月安全专项检查,三月安全大检查".equals(texts(rows, R.id.value2)));
        assertEquals("安全检查", text(list.findViewById(android.R.id.content), R.id.tv_upload));
        // The preview link of the second remaining record opens its attachment list rather than a
        // file.
        press(rowAt(rows, 1).findViewById(R.id.tvPreview));
        AttachmentActivity files = follow(list, AttachmentActivity.class);
        RecyclerView attached = files.findViewById(R.id.recyclerView);
        waitFor("the attachments", () -> "检查考评记录表.pdf,整改回复.txt".equals(texts(attached, R.id.fileName)));
        press(rowAt(attached, 1));
        // The text attachment leaves the app through a view intent, and the path shows which file
        // was downloaded.
        assertTrue(opened(files).getData().getPath().endsWith("整改回复.txt"));
    }

    @Test
    public void checkEvaluationFilterNarrowsToTheChosenDatesAndWantsBoth() {
        CheckEvaluationActivity list = openFunction(home(), "TYGN-JCKP", CheckEvaluationActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        waitFor("the records", () -> rows.getAdapter().getItemCount() == 3);
        press(list.findViewById(R.id.button_forward));
        // The filter screen is only requested, not launched, so the test builds it from the
        // recorded intent. The intent carries the project name shown at 338.
        ShadowActivity.IntentForResult asked = asked(list);
        CheckFilterActivity filter = Robolectric.buildActivity(CheckFilterActivity.class, asked.intent).setup().get();
        assertEquals("城南医院", text(filter.findViewById(android.R.id.content), R.id.type));
        press(filter.findViewById(R.id.rlStartTime));
        chooseDate(2025, 4, 1);
        // With only a start date chosen, the confirm is refused. Both ends of the range are
        // needed.
        press(filter.findViewById(R.id.tv_confirm));
        assertEquals("请选择完整时间", latestToast());
        press(filter.findViewById(R.id.rlEndTime));
        chooseDate(2025, 4, 30);
        press(filter.findViewById(R.id.tv_confirm));
        assertTrue(filter.isFinishing());
        // Passing the filter's result intent back as a successful return is what makes the list
        // reload with the range.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("April's record", () -> "主体结构质量考评".equals(texts(rows, R.id.value2)));
        // Server calls are recorded as method plus host and path, so a prefix match confirms that
        // the paged evaluation endpoint was used for the reload.
        assertTrue(server.calls.stream().anyMatch(c -> c.startsWith("GET app.example/api/app/pagerEvaluationData")));
    }

    @Test
    public void projectDataFiltersByDateAndCatalogueAndPreviewsOrDownloadsAFile() {
        DataManagementActivity list = openFunction(home(), "TYGN-ZLGL", DataManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        waitFor("the files", () -> "总进度计划.pdf,现场照片.png,施工组织设计.pdf".equals(texts(rows, R.id.value2)));
        assertEquals("施工方案", text(rowAt(rows, 0), R.id.value1));
        press(list.findViewById(R.id.button_forward));
        ShadowActivity.IntentForResult asked = asked(list);
        // The data filter screen is driven the same way: it is built from the requested intent,
        // and its result is handed back by the test.
        DmFilterActivity filter = Robolectric.buildActivity(DmFilterActivity.class, asked.intent).setup().get();
        press(filter.findViewById(R.id.rlStartTime));
        chooseDate(2025, 2, 1);
        press(filter.findViewById(R.id.rlEndTime));
        chooseDate(2025, 3, 31);
        press(filter.findViewById(R.id.tv_confirm));
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("February and March's files", () -> "现场照片.png,施工组织设计.pdf".equals(texts(rows, R.id.value2)));
        press(list.findViewById(R.id.tv_upload));
        waitFor("the catalogue", () -> list.getPopupMicroWindow() != null && list.getPopupMicroWindow().isShowing());
        // The date range stays in force when the second catalogue entry is chosen, so the list
        // narrows to the one picture within the range.
        press(rowAt(list.getPopupMicroWindow().getContentView().findViewById(R.id.projectRecyclerView), 1));
        waitFor("the pictures", () -> "现场照片.png".equals(texts(rows, R.id.value2)));
        press(rowAt(rows, 0).findViewById(R.id.tvPreview));
        follow(list, ImageLookActivity.class);
        // After the in-app preview, the download link saves the same picture. Its success toast
        // begins with a fixed prefix followed by more text.
        press(rowAt(rows, 0).findViewById(R.id.tvDownload));
        // `String.valueOf` turns a missing toast into the string "null", so the prefix check
        // simply fails and the wait retries instead of throwing.
        waitFor("the download", () -> String.valueOf(latestToast()).startsWith("下载成功"));
    }

    @Test
    public void costShowsTheContractsTotalsAndLinksToTheirModules() {
        // `fromSheet` finds the function by its displayed name in the project sheet's first
        // section.
        CbglActivity cost = fromSheet(home(), "成本管理", CbglActivity.class);
        // Each cost section is an included layout that holds its own inner list. So the section is
        // found first, and then its `recyclerView`.
        RecyclerView payments = ((View) cost.findViewById(R.id.recycler_htzf)).findViewById(R.id.recyclerView);
        waitFor("my payments of the first contract", () -> "第1期".equals(texts(payments, R.id.name)));
        assertEquals("城南医院土建施工合同", text(cost.findViewById(android.R.id.content), R.id.contractName));
        RecyclerView changes = ((View) cost.findViewById(R.id.recycler_htbg)).findViewById(R.id.recyclerView);
        RecyclerView pricing = ((View) cost.findViewById(R.id.recycler_zxhj)).findViewById(R.id.recyclerView);
        RecyclerView visas = ((View) cost.findViewById(R.id.recycler_sfqz)).findViewById(R.id.recyclerView);
        // The contract changes, pricing and visa sections load independently, so one combined wait
        // covers all three.
        waitFor("the other totals", () -> "[2025-04-02]地下室防水变更".equals(texts(changes, R.id.name))
                && texts(pricing, R.id.name).equals("混凝土材料核价,脚手架租赁核价,钢筋材料核价") && texts(visas, R.id.name).equals("基坑降水签证,临时道路签证"));
        // Tapping the contract name opens a dialog of contracts. Choosing another reloads the
        // payments, pricing and visa sections for it.
        press(cost.findViewById(R.id.contractName));
        chooseInDialog("机电安装");
        // The pricing and visa lists are checked by size rather than by text here.
        waitFor("the second contract's payments, pricing and visas", () -> "45万".equals(texts(payments, R.id.state1))
                && dataSize(pricing) == 3 && dataSize(visas) == 2);
        ((com.google.android.material.tabs.TabLayout) cost.findViewById(R.id.tab_htzf)).getTabAt(1).select();
        // The second payment tab switches from payments the user made to payments sent to them,
        // for the same contract.
        waitFor("the payments sent to me", () -> "30万".equals(texts(payments, R.id.state1)));
        assertEquals("第2期", text(rowAt(payments, 0), R.id.name));
        // Each row links out to its module's list, and only the started intent is checked.
        press(rowAt(payments, 0));
        started(cost, MeasureListActivity.class);
        press(rowAt(pricing, 0));
        started(cost, PricingManageActivity.class);
        press(rowAt(visas, 0));
        started(cost, VisaListActivity.class);
    }

    @Test
    public void collaborationShowsDocumentsMeetingsAndDailyRecords() {
        ProjectCooperationActivity hub = fromSheet(home(), "项目协作", ProjectCooperationActivity.class);
        // Page 0 of the collaboration hub holds received and sent documents, each with its own
        // count.
        View documents = page(hub, 0).requireView();
        RecyclerView received = ((View) documents.findViewById(R.id.recycler_shouwen)).findViewById(R.id.recyclerView);
        waitFor("the received documents", () -> "关于加强夜间施工管理的通知,图纸会审安排".equals(texts(received, R.id.content)));
        assertEquals("2", text(documents, R.id.shouwen_count));
        // The sent count loads separately from the received list, hence its own wait.
        waitFor("the sent documents' count", () -> "1".equals(text(documents, R.id.fawen_count)));
        assertEquals("待阅", text(rowAt(received, 0), R.id.status));
        press(rowAt(received, 0));
        // The received document's row passes its id as the `post_id` extra to the detail screen.
        assertEquals("r1", started(hub, SupervisorDetailActivity.class).getStringExtra("post_id"));
        View meetings = page(hub, 1).requireView();
        RecyclerView list = meetings.findViewById(R.id.recycler_huiyi);
        waitFor("the meetings", () -> "第12次工程例会,安全专题会,设计交底会".equals(texts(list, R.id.tv_name)));
        // The meeting page's counts are read only after the wait above has seen all three
        // meetings, so they reflect the loaded data.
        assertEquals("1", text(meetings, R.id.tv_wait));
        assertEquals("1", text(meetings, R.id.tv_wait_minute));
        assertEquals("3", text(meetings, R.id.tv_all));
        press(rowAt(list, 0));
        started(hub, MeetInfoActivity.class);
        RecyclerView logs = page(hub, 2).requireView().findViewById(R.id.recycler_rizhi);
        waitFor("the daily records", () -> "2025.05.08,2025.05.07,2025.05.06".equals(texts(logs, R.id.date)));
    }

    @Test
    public void resultsListRecentlyViewedUpdatedAndAllFilesAndOpenOne() {
        CgzlActivity results = fromSheet(home(), "成果资料", CgzlActivity.class);
        // Pages 0 and 1 share the same list id, so each lookup starts from its own page's root.
        RecyclerView viewed = page(results, 0).requireView().findViewById(R.id.recycler_list);
        waitFor("recently viewed", () -> "竣工图纸.pdf".equals(texts(viewed, R.id.documentName)));
        RecyclerView updated = page(results, 1).requireView().findViewById(R.id.recycler_list);
        waitFor("recently updated", () -> "分部验收记录.txt,竣工图纸.pdf".equals(texts(updated, R.id.documentName)));
        press(rowAt(updated, 1));
        // The second row of the updated list is a PDF, opened through a view intent after it
        // downloads.
        assertTrue(opened(results).getData().getPath().endsWith("竣工图纸.pdf"));
    }

    @Test
    public void progressShowsMilestonesLatestProgressAndPlanDocuments() {
        ProjectJDActivity progress = fromSheet(home(), "进度管理", ProjectJDActivity.class);
        View milestones = page(progress, 0).requireView();
        RecyclerView posts = milestones.findViewById(R.id.recycler_xmlcb);
        waitFor("the milestones", () -> "基础完工,主体封顶".equals(texts(posts, R.id.tv_milepost_name)));
        assertEquals("已完成", text(rowAt(posts, 0), R.id.tv_milepost_state));
        // A milestone row on the progress hub opens the full plan screen rather than a milestone
        // detail.
        press(rowAt(posts, 1));
        started(progress, ProjectPlanActivity.class);
        View latest = page(progress, 1).requireView();
        RecyclerView cycles = latest.findViewById(R.id.recycler_xmjd);
        // The latest progress page lists the weekly entry before the monthly one.
        waitFor("this week's and month's progress", () -> "完成 5 层楼板浇筑,完成 5-6 层主体".equals(texts(cycles, R.id.tv_month_plan_completion)));
        press(latest.findViewById(R.id.add_progress));
        started(progress, AddProjectProgressActivity.class);
        RecyclerView documents = page(progress, 2).requireView().findViewById(R.id.recycler_sgjh);
        waitFor("the plan documents", () -> "总进度计划.pdf,进度横道图.png".equals(texts(documents, R.id.tv_name)));
        press(rowAt(documents, 0));
        assertTrue(opened(progress).getData().getPath().endsWith("总进度计划.pdf"));
    }

    @Test
    public void peopleShowsHeadCountsAndFiltersMembersByCompany() {
        MemberManageActivity people = fromSheet(home(), "人员管理", MemberManageActivity.class);
        View members = page(people, 0).requireView();
        RecyclerView list = members.findViewById(R.id.recycler_ry);
        // Six people are listed. The counters below split them by kind, education and access.
        waitFor("the project's people", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("6", text(members, R.id.projectNumTotal));
        assertEquals("4", text(members, R.id.manageNum));
        assertEquals("2", text(members, R.id.laborNum));
        assertEquals("5", text(members, R.id.educationNum));
        assertEquals("5", text(members, R.id.access));
        press(members.findViewById(R.id.filterCompany));
        // Choosing a company narrows the member list to its people, and the filter then shows that
        // company's name.
        chooseInDialog("城南劳务公司");
        waitFor("the labour company's people", () -> "周九,冯二".equals(texts(list, R.id.name)));
        assertEquals("城南劳务公司", text(members, R.id.filterCompany));
    }

    @Test
    public void attendanceFollowsTheChosenMonthAndPerson() {
        MemberManageActivity people = fromSheet(home(), "人员管理", MemberManageActivity.class);
        Fragment attendance = page(people, 1);
        View v = attendance.requireView();
        // the list's empty view (empty_page) holds an rlFilter too: the page's own is its direct child
        android.view.ViewGroup page = (android.view.ViewGroup) v;
        // Only direct children of the page root are pressed. A tree-wide `findViewById` could
        // return the empty view's `rlFilter` first.
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i).getId() == R.id.rlFilter) press(page.getChildAt(i));
        ShadowActivity.IntentForResult asked = asked(people);
        // The date range screen is built from the requested intent, in the same way as the other
        // filters.
        KqDateRangeActivity range = Robolectric.buildActivity(KqDateRangeActivity.class, asked.intent).setup().get();
        press(range.findViewById(R.id.rl_type));
        chooseInDialog("月考核");
        press(range.findViewById(R.id.rl_year));
        // The year column is indexed from 1970, so 2025 - 1970 = 55 selects 2025.
        chooseOption(2025 - 1970);
        press(range.findViewById(R.id.rl_end_time));
        // Month indexes start at zero, so 4 picks the fifth month, matching the month that the
        // wait below names.
        chooseOption(4);
        press(range.findViewById(R.id.submit));
        shadowOf(people).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(range).getResultIntent());
        RecyclerView posts = v.findViewById(R.id.recycler_ykh);
        // Each of the five posts is due 22 days. The third row then shows 2 days present and 1
        // absence.
        waitFor("May's attendance by post", () -> "22,22,22,22,22".equals(texts(posts, R.id.shouldDays)));
        assertEquals("项目经理,安全员,班组长,钢筋工,总监理工程师", texts(posts, R.id.postName));
        assertEquals("2", text(rowAt(posts, 2), R.id.realDays));
        assertEquals("1", text(rowAt(posts, 2), R.id.absence));

        press(v.findViewById(R.id.rlPersonFilter));
        asked = asked(people);
        KqPersonFilterActivity who = Robolectric.buildActivity(KqPersonFilterActivity.class, asked.intent).setup().get();
        // Submitting the person filter with no company chosen is refused before any person can be
        // picked.
        press(who.findViewById(R.id.submit));
        assertEquals("请选择单位", latestToast());
        press(who.findViewById(R.id.rlCompany));
        chooseInDialog("城南劳务公司");
        press(who.findViewById(R.id.rlPerson));
        chooseInDialog("周九");
        press(who.findViewById(R.id.submit));
        shadowOf(people).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(who).getResultIntent());
        RecyclerView days = v.findViewById(R.id.recycler_kqmx);
        waitFor("周九's days", () -> "已签到,迟到,未签到".equals(texts(days, R.id.workCard)));
        // The result and the day threshold shown next to the person's days are read after the same
        // wait, so they belong to the chosen person.
        assertEquals("2", text(v, R.id.tv_khjg_title_value));
        assertEquals("≥22", text(v, R.id.tv_khts_title_value));
    }

    @Test
    public void leaveAndAbsencePagesSplitMineToAuditAndAllAndShowThePenalties() {
        MemberManageActivity people = fromSheet(home(), "人员管理", MemberManageActivity.class);
        View leave = page(people, 2).requireView();
        // The leave page holds three lists of the same shape: everything, the user's own
        // applications, and those the user audits.
        waitFor("the leave lists", () -> texts(leave.findViewById(R.id.recycler_all), R.id.postName).equals("项目经理,安全员,班组长"));
        waitFor("my leave", () -> "项目经理".equals(texts(leave.findViewById(R.id.recycler_apply), R.id.postName)));
        assertEquals("待[吴十]审核", texts(leave.findViewById(R.id.recycler_apply), R.id.status));
        waitFor("the leave I audit", () -> "安全员".equals(texts(leave.findViewById(R.id.recycler_audit), R.id.postName)));
        press(leave.findViewById(R.id.rlApplyMore));
        // The "more" link of the user's own list opens the leave record screen with type "1".
        assertEquals("1", started(people, LeaveRecordActivity.class).getStringExtra("type"));
        View absence = page(people, 3).requireView();
        // On the absence page, the same post-name field shows company names.
        waitFor("the absence lists", () -> texts(absence.findViewById(R.id.recycler_all), R.id.postName).equals("城南劳务公司,城南建工集团,城南监理公司"));
        waitFor("my absence reports", () -> "城南建工集团,城南监理公司".equals(texts(absence.findViewById(R.id.recycler_apply), R.id.postName)));
        waitFor("the absence I audit", () -> "城南劳务公司".equals(texts(absence.findViewById(R.id.recycler_audit), R.id.postName)));
        press(absence.findViewById(R.id.rlAllMore));
        started(people, RepairActivity.class);
        RecyclerView ledger = page(people, 4).requireView().findViewById(R.id.recycler_qqcl);
        // The penalty ledger groups amounts by unit. Its first row shows two columns of totals.
        waitFor("the penalties by unit", () -> "施工单位,监理单位".equals(texts(ledger, R.id.good_unit)));
        assertEquals("700", text(rowAt(ledger, 0), R.id.text2));
        assertEquals("200", text(rowAt(ledger, 0), R.id.text3));
    }

    @Test
    public void qualitySafetyShowsMaterialsKeyNodesAndEducationAndOpensTheirModules() {
        QSManageActivity qs = fromSheet(home(), "质安管理", QSManageActivity.class);
        View education = page(qs, 1).requireView();
        // Waiting for the current month's count first keeps the later change of month from racing
        // the page's first load.
        waitFor("this month's pre-job education", () -> !text(education, R.id.tv_lwry_count).isEmpty());
        press(education.findViewById(R.id.tv_month));
        // The month picker takes a year and a month only. Three fields for a month and two for a
        // year follow from this call and the one at 571.
        chooseDate(2025, 3);
        waitFor("March's pre-job education", () -> "2".equals(text(education, R.id.tv_lwry_count)));
        assertEquals("1", text(education, R.id.tv_wjy_count));
        View tertiary = page(qs, 3).requireView();
        waitFor("third-level education", () -> "2".equals(text(tertiary, R.id.tv_lwry_count)));
        assertEquals("1", text(tertiary, R.id.tv_yjy_count));
        // The third-level education page also lists its records by team.
        assertEquals("木工班", texts(tertiary.findViewById(R.id.recycler_jdjl), R.id.team));
        View keyNodes = page(qs, 4).requireView();
        RecyclerView nodes = keyNodes.findViewById(R.id.recycler_hcyc);
        waitFor("the key nodes", () -> "基坑开挖验收,主体模板验收,塔吊安装验收".equals(texts(nodes, R.id.keyNodeName)));
        assertEquals("3", text(keyNodes, R.id.tv_gjjd_value));
        assertEquals("1", text(keyNodes, R.id.tv_yhcys_value));
        press(rowAt(nodes, 1));
        // A key node row passes its id as the `beanId` extra to the node's detail screen.
        assertEquals("kn142", started(qs, KeyNodeInfoActivity.class).getStringExtra("beanId"));
        // Page 7 shows material test counts by stage, and its counters are read once the uploaded
        // count appears.
        View materials = page(qs, 7).requireView();
        waitFor("the material tests", () -> "1".equals(text(materials, R.id.uploaded)));
        assertEquals("2", text(materials, R.id.approved2));
        assertEquals("1", text(materials, R.id.wait3));
    }

    @Test
    public void qualitySafetyShowsDisclosuresDangerousWorksEmergencyAndProjectMaterials() {
        QSManageActivity qs = fromSheet(home(), "质安管理", QSManageActivity.class);
        View disclosure = page(qs, 2).requireView();
        RecyclerView months = disclosure.findViewById(R.id.recycler_month);
        // The disclosure page always lists twelve month rows, so this wait only confirms that it
        // has loaded.
        waitFor("this year's months", () -> dataSize(months) == 12);
        press(disclosure.findViewById(R.id.tv_month));
        chooseDate(2025);
        // The counts run from the first month to the twelfth, so index 2, the third month, holds
        // the two disclosures checked below.
        waitFor("2025's disclosures by month", () -> "0,0,2,0,1,0,0,0,0,0,0,0".equals(texts(months, R.id.count)));
        // Pressing a month row loads that month's disclosure records into the list beneath.
        press(rowAt(months, 2));
        waitFor("March's disclosures", () -> "项目管理人员,基础底板".equals(texts(disclosure.findViewById(R.id.recycler_jdjl), R.id.tv_jdjl_title)));
        press(disclosure.findViewById(R.id.rlMore));
        started(qs, ExchangeActivity.class);
        RecyclerView works = page(qs, 5).requireView().findViewById(R.id.recycler_wdgc);
        waitFor("the dangerous works", () -> "深基坑工程,高大模板工程".equals(texts(works, R.id.title)));
        assertEquals("1份", text(rowAt(works, 0), R.id.count));
        press(rowAt(works, 0));
        // The dangerous works document screen is built and followed here, where other links only
        // check the started intent.
        follow(qs, DocumentActivity.class);
        View emergency = page(qs, 6).requireView();
        waitFor("the plans and drills", () -> "防汛应急预案,消防应急预案".equals(texts(emergency.findViewById(R.id.recycler_yjgl), R.id.title))
                && "防汛演练,消防疏散演练".equals(texts(emergency.findViewById(R.id.recycler_yjyl), R.id.title)));
        press(emergency.findViewById(R.id.yjgl_more));
        started(qs, PlanListActivity.class);
        RecyclerView units = page(qs, 8).requireView().findViewById(R.id.recycler_xmwz);
        // Project materials are grouped by unit, and each row carries a count.
        waitFor("the materials by unit", () -> "城南建工集团,城南劳务公司".equals(texts(units, R.id.title)));
        assertEquals("2", text(rowAt(units, 0), R.id.count));
    }

    // Helpers.

    private static MainActivity home() {
        // This is the same login as the plan tests, so both classes start from the same account's
        // home screen.
        return follow(submitLogin("13600000014", "chen1234"), MainActivity.class);
    }

    /** Opens the home's project sheet and taps the function with this name, as the user does. */
    static <T extends Activity> T fromSheet(MainActivity main, String name, Class<T> screen) {
        // A one-slot array lets the wait's lambda both find the home fragment and hand it back
        // once its view exists.
        Fragment[] home = new Fragment[1];
        waitFor("the home", () -> (home[0] = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment)) != null
                && home[0].getView() != null);
        press(home[0].getView().findViewById(R.id.project_detail));
        // The sheet is looked up by its tag in the home fragment's child manager right after the
        // press, so it must be attached by then.
        Fragment sheet = home[0].getChildFragmentManager().findFragmentByTag("ProjectDetail");
        RecyclerView sections = sheet.requireView().findViewById(R.id.recycler_function);
        // The first section row holds the function grid that is searched by name.
        RecyclerView functions = rowAt(sections, 0).findViewById(R.id.functionRecyclerView);
        for (int i = 0; i < functions.getAdapter().getItemCount(); i++) {
            // Scrolling to each position before reading it makes sure that row has a bound view
            // for `rowAt`.
            functions.scrollToPosition(i);
            if (name.equals(text(rowAt(functions, i), R.id.functionName))) {
                press(rowAt(functions, i));
                return follow(main, screen);
            }
        }
        // If no function in the first section has the name, the search fails the test.
        throw new AssertionError("no function " + name);
    }

    /** Turns the tab pager to a page and returns its fragment once shown. */
    static Fragment page(FragmentActivity screen, int position) {
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        // The page is switched without smooth scrolling, so the change does not depend on an
        // animation running.
        pager.setCurrentItem(position, false);
        Fragment[] f = new Fragment[1];
        waitFor("page " + position, () -> {
            View root = screen.getWindow().getDecorView();
            // Measuring and laying out the whole window on each poll stands in for a real display
            // pass. Without it, ViewPager2 may never create the selected page's fragment.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position
            // under default ids. Offscreen pages are capped below resumed, so resumed means this
            // is the current page.
            return (f[0] = screen.getSupportFragmentManager().findFragmentByTag("f" + position)) != null && f[0].isResumed();
        });
        return f[0];
    }

    /** The texts of one view of every row of a list, joined by commas ("" while a row is not laid out yet). */
    static String texts(RecyclerView list, int id) {
        // The list may grow up to 4000 pixels tall, and it is laid out at least 1920 high, so a
        // short list still gets a full screen of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Only rows inside the laid-out area have a holder. A row beyond it returns null here.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(id);
            // As soon as one row lacks a holder, the whole result is empty rather than partial.
            // With 3 items and 2 laid out, for example, the result is "", never the first two
            // joined.
            if (h == null) return "";
            // A missing view or a non-text view adds an empty segment, so the comma positions
            // still match the row positions.
            b.append(i == 0 ? "" : ",").append(v instanceof TextView ? ((TextView) v).getText() : "");
        }
        return b.toString();
    }

    /** Waits for the file the screen downloaded to be handed to a viewer app. */
    static Intent opened(Activity screen) {
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` removes each intent as it reads it, so any earlier starts that
        // are not view intents are consumed and lost while waiting.
        waitFor("the file opened", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(next[0].getAction()));
        return next[0];
    }

    /** The next screen started for a result (starts without a request code are passed over). */
    static ShadowActivity.IntentForResult asked(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll removes the next for-result entry from the shadow's queue. An entry without a
        // request code is dropped, and the next poll looks further on.
        waitFor("a screen started for its result", () -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null && next[0].requestCode != -1);
        return next[0];
    }

    /** Waits until the screen starts the expected one and returns its intent (another module's screen is not built here). */
    static Intent started(Activity from, Class<?> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && expected.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Turns the shown option picker's first column to an index and confirms. */
    static void chooseOption(int index) {
        // Idling the main looper first lets the picker that the previous press posted be shown
        // before it is driven.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing a single value to `chooseDate` turns only the picker's first column.
        chooseDate(index);
    }
}
