/*
 * Robolectric tests that sign in, walk the safety education and personnel archive screens tap by
 * tap, and check both what the screens show and the records the in-process server stores. Each
 * test opens its screen through helpers inherited from AppTestBase, waits for asynchronous loads
 * with waitFor, and then asserts on views, toasts or server.records collections. Activity results
 * are passed back by hand through shadowOf(...).receiveResult. The private helpers at the end pick
 * teams and workers in the add form, poll for finished uploads and look up stored records.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationSaveActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationWorkActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Three-level safety education (ZAGL-SJJY) and the one-file-per-person archives (RYGL-YRYD). */
public class SafetyEducationTest extends AppTestBase {

    /**
     * The list first loads four workers, two of them unmarked and one marked educated. The filter
     * keeps only 陈大, and then picking the second team replaces the list with the two carpenters.
     */
    @Test
    public void theWorkersListFiltersByWorkTypeAndStateThenByTeam() {
        SafetyEducationWorkActivity work = openEducation();
        RecyclerView rows = work.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,陈二,刘三,刘四"));
        assertEquals("未教育,已教育,未教育,未教育", listTexts(rows, R.id.isEducation));
        press(work, R.id.filter);
        // The filter screen is started for a result, so it is built from the captured intent to
        // receive the same extras the list sent.
        ShadowActivity.IntentForResult asked = shadowOf(work).getNextStartedActivityForResult();
        SafetyEducationFilterActivity filter = Robolectric.buildActivity(SafetyEducationFilterActivity.class, asked.intent).setup().get();
        RecyclerView types = filter.findViewById(R.id.gzRecyclerView);
        waitFor("the work types", () -> listTexts(types, R.id.title).equals("钢筋工,木工"));
        item(types, 0).performClick();
        item(filter.findViewById(R.id.typeRecyclerView), 1).performClick();
        press(filter, R.id.tv_confirm);
        // Robolectric does not deliver a finished activity's result to its caller, so the filter's
        // result intent is handed to the list here.
        shadowOf(work).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the uneducated steel fixers", () -> listTexts(rows, R.id.name).equals("陈大"));
        press(work, R.id.rlProject);
        // The team picker is a dialog rather than an activity, so its list is found among the
        // shown dialogs.
        RecyclerView teams = inDialog(R.id.projectRecyclerView);
        assertEquals("钢筋班,木工班", listTexts(teams, R.id.title));
        item(teams, 1).performClick();
        waitFor("the carpenters", () -> listTexts(rows, R.id.name).equals("刘三,刘四"));
        assertEquals("班组-木工班", text(work.getWindow().getDecorView(), R.id.projectName));
    }

    /**
     * Fills the add form for one worker with one photo, confirms submission, and checks that the
     * stored record links that worker to the uploaded file's id.
     */
    @Test
    public void addingAnEducationSubmitsTheWorkersWithTheirPhotos() throws Exception {
        SafetyEducationWorkActivity work = openEducation();
        press(work, R.id.submitBtn);
        SafetyEducationAddActivity add = follow(work, SafetyEducationAddActivity.class);
        chooseWorkers(add, 0, 0);
        RecyclerView people = add.findViewById(R.id.recycleView);
        assertEquals("陈大", listTexts(people, R.id.name));
        // The first cell of the worker's photo grid opens the picker. After upload the grid holds
        // that cell plus the photo, which is what uploaded counts.
        item(item(people, 0).findViewById(R.id.recyclerView), 0).findViewById(R.id.img).performClick();
        answerPicker(add, localFile("edu.png"));
        waitFor("the photo uploaded", () -> uploaded(people));
        click(add, R.id.rlTime);
        chooseDate();
        click(add, R.id.rlEndTime);
        chooseDate();
        type(add, R.id.content, "钢筋绑扎安全");
        press(add, R.id.submitBtn);
        inDialog(R.id.confirm).performClick();
        waitFor("the screen closed", add::isFinishing);
        assertEquals("提交成功", latestToast());
        // The newest safetyEducations record is the one just submitted, and the newest files
        // record is the photo uploaded for it.
        JsonObject e = last("safetyEducations");
        assertEquals("submitted", e.get("state").getAsString());
        assertEquals("钢筋绑扎安全", e.get("content").getAsString());
        JsonObject person = e.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("w151", person.get("laborPersonnelId").getAsString());
        assertEquals(last("files").get("id").getAsString(), person.get("educationIds").getAsString());
        assertEquals(0, worker("w151").get("safetyEducationState").getAsInt());
    }

    /**
     * Validation runs in order. With nothing chosen, the team message comes first. With a team and
     * worker 陈二 but no photo, the message names that worker.
     */
    @Test
    public void anEducationWithoutATeamOrWithoutMaterialsIsRefused() {
        SafetyEducationWorkActivity work = openEducation();
        press(work, R.id.submitBtn);
        SafetyEducationAddActivity add = follow(work, SafetyEducationAddActivity.class);
        press(add, R.id.submitBtn);
        assertEquals("请选择班组", latestToast());
        chooseWorkers(add, 0, 1);
        press(add, R.id.submitBtn);
        assertEquals("请提交陈二的教育材料", latestToast());
        // Two is the same count the date test expects after its refusal, so neither refused press
        // may add a record.
        assertEquals(2, server.records("safetyEducations").size());
    }

    /**
     * Stages a new record, then opens a different stored staged record from the staged list and
     * completes its submission.
     */
    @Test
    public void stagingKeepsTheRecordAndTheStagedListReopensItForSubmission() throws Exception {
        SafetyEducationWorkActivity work = openEducation();
        press(work, R.id.submitBtn);
        SafetyEducationAddActivity add = follow(work, SafetyEducationAddActivity.class);
        chooseWorkers(add, 0, 0);
        click(add, R.id.rlTime);
        chooseDate();
        click(add, R.id.rlEndTime);
        chooseDate();
        // button_forward on the add form stages instead of submitting. It still asks for
        // confirmation and needs both times but no photo.
        press(add, R.id.button_forward);
        inDialog(R.id.confirm).performClick();
        waitFor("the screen closed", add::isFinishing);
        assertEquals("暂存成功", latestToast());
        assertEquals("staged", last("safetyEducations").get("state").getAsString());

        // The same id on the list screen opens the staged records list instead.
        work.findViewById(R.id.button_forward).performClick();
        SafetyEducationSaveActivity staged = follow(work, SafetyEducationSaveActivity.class);
        RecyclerView rows = staged.findViewById(R.id.recyclerView);
        waitFor("the staged records", () -> listTexts(rows, R.id.teamName).equals("班组-木工班,班组-钢筋班"));
        // The first staged row is the carpenters' record holding one worker.
        assertEquals("教育人数-1人", text(item(rows, 0), R.id.saveNum));
        item(rows, 0).performClick();
        SafetyEducationAddActivity edit = follow(staged, SafetyEducationAddActivity.class);
        RecyclerView people = edit.findViewById(R.id.recycleView);
        waitFor("the staged worker", () -> listTexts(people, R.id.name).equals("刘三"));
        assertEquals("木工机械使用安全", text(edit.getWindow().getDecorView(), R.id.content));
        item(item(people, 0).findViewById(R.id.recyclerView), 0).findViewById(R.id.img).performClick();
        answerPicker(edit, localFile("wood.png"));
        waitFor("the photo uploaded", () -> uploaded(people));
        click(edit, R.id.rlEndTime);
        chooseDate();
        press(edit, R.id.submitBtn);
        inDialog(R.id.confirm).performClick();
        waitFor("the screen closed", edit::isFinishing);
        // The reopened record shows 刘三, not 陈大 who was staged above, so it is the stored record at
        // index 1 rather than the last one, and it is expected to be updated in place.
        JsonObject e = server.records("safetyEducations").get(1);
        assertEquals("submitted", e.get("state").getAsString());
        assertEquals(0, worker("w153").get("safetyEducationState").getAsInt());
        assertTrue(called("POST app.example/api/app/laborPersonnel/addSafetyEducationByState"));
    }

    /**
     * Row 1 is 陈二, the one worker shown as educated. The detail loads that worker's education,
     * with its content, team, start time and one file.
     */
    @Test
    public void aWorkersEducationDetailShowsTheLatestEducationAndItsFiles() {
        SafetyEducationWorkActivity work = openEducation();
        RecyclerView rows = work.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,陈二,刘三,刘四"));
        item(rows, 1).performClick();
        SafetyEducationInfoActivity info = follow(work, SafetyEducationInfoActivity.class);
        View v = info.getWindow().getDecorView();
        waitFor("the education", () -> "钢筋加工安全操作规程".equals(text(v, R.id.contents)));
        assertEquals("受教育人员-陈二", text(v, R.id.meetName));
        assertEquals("班组-钢筋班", text(v, R.id.bz));
        assertEquals("2025-03-01 09:00:00", text(v, R.id.meetSTime));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.fileList)).getAdapter().getItemCount());
    }

    /**
     * The state counts load apart from the rows, so the first count is awaited and the other two
     * are read right after.
     */
    @Test
    public void theArchivesListCountsTheWorkersByStateAndShowsTheirAudit() {
        PersonArchivesListActivity list = openArchives();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,陈二,刘三,刘四"));
        assertEquals("未发起,未发起,待我审核,未发起", listTexts(rows, R.id.state));
        waitFor("the counts", () -> "1".equals(text(list.getWindow().getDecorView(), R.id.value1)));
        assertEquals("2", text(list.getWindow().getDecorView(), R.id.value2));
        assertEquals("1", text(list.getWindow().getDecorView(), R.id.value3));
    }

    /**
     * Row 2 opens 刘三, whose list state is awaiting the viewer's audit, so the audit bar at the
     * bottom is shown. The final audit stores the opinion and marks the worker passed.
     */
    @Test
    public void anArchiveDetailShowsTheWorkerAndTheFinalAuditPassesIt() {
        PersonArchivesInfoActivity info = openArchive(2);
        View v = info.getWindow().getDecorView();
        waitFor("the worker", () -> "刘三".equals(text(v, R.id.user_name)));
        assertEquals("技术工种: 木工", text(v, R.id.gzName));
        assertEquals("在场", text(v, R.id.onlineStatus));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.archivesList)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.bottoms).getVisibility());
        click(info, R.id.tv_final);
        // The opinion field lives in a dialog, so its root view is taken to reach both the field
        // and its confirm button.
        View opinion = inDialog(R.id.textVersions).getRootView();
        ((android.widget.EditText) opinion.findViewById(R.id.textVersions)).setText("材料齐全");
        opinion.findViewById(R.id.sure).performClick();
        waitFor("the audit stored", () -> !server.records("archiveAudits").isEmpty());
        assertEquals("passed", worker("w153").get("archiveState").getAsString());
        assertEquals("材料齐全", last("archiveAudits").get("opinion").getAsString());
        // After the audit the detail reloads, and subRl becoming visible marks that reload.
        waitFor("the detail reloaded", () -> v.findViewById(R.id.subRl).getVisibility() == View.VISIBLE);
    }

    /**
     * Uploads one image and one document for 陈大, picks an auditor and submits, which leaves the
     * worker pending with both files stored.
     */
    @Test
    public void uploadingArchiveFilesSendsThemForAuditAndAnEmptyUploadIsRefused() throws Exception {
        PersonArchivesInfoActivity info = openArchive(0);
        waitFor("the worker", () -> "陈大".equals(text(info.getWindow().getDecorView(), R.id.user_name)));
        click(info, R.id.submitBtn);
        PersonArchivesAddActivity add = follow(info, PersonArchivesAddActivity.class);
        waitFor("the audit choice", () -> add.findViewById(R.id.llAudit).getVisibility() == View.VISIBLE);
        press(add, R.id.submitBtn);
        assertEquals("请先上传图片", latestToast());
        item(add.findViewById(R.id.fileList), 0).findViewById(R.id.img).performClick();
        answerPicker(add, localFile("archive.png"));
        waitFor("the image uploaded", () -> ((RecyclerView) add.findViewById(R.id.fileList)).getAdapter().getItemCount() == 1);
        item(add.findViewById(R.id.fileList2), 0).performClick();
        // The second list's add cell starts a document chooser for a result. The test answers it
        // with a local PDF Uri.
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(localFile("card.pdf"))));
        waitFor("the card uploaded", () -> server.records("files").stream().anyMatch(f -> "card.pdf".equals(f.get("name").getAsString())));
        click(add, R.id.llAudit);
        RecyclerView auditors = inDialog(R.id.projectRecyclerView);
        waitFor("the auditors", () -> auditors.getAdapter().getItemCount() > 0);
        item(auditors, 0).performClick();
        press(add, R.id.submitBtn);
        inDialog(R.id.confirm).performClick();
        waitFor("the screen closed", add::isFinishing);
        JsonObject w = worker("w151");
        assertEquals("pending", w.get("archiveState").getAsString());
        assertEquals("401", w.get("archiveCreateUserId").getAsString());
        // Only the total is checked, so the image and the PDF may fall in either file list.
        assertEquals(2, w.getAsJsonArray("archiveFiles").size() + w.getAsJsonArray("medicalFiles").size());
    }

    /**
     * Start 10:00 and end 09:30 on the same day must be refused when staging, and the record count
     * stays at two.
     */
    @Test
    public void anEducationEndingBeforeItStartsOnTheSameDayIsRefused() {
        SafetyEducationWorkActivity work = openEducation();
        press(work, R.id.submitBtn);
        SafetyEducationAddActivity add = follow(work, SafetyEducationAddActivity.class);
        chooseWorkers(add, 0, 0);
        click(add, R.id.rlTime);
        chooseDate(2025, 3, 1, 10, 0);
        click(add, R.id.rlEndTime);
        chooseDate(2025, 3, 1, 9, 30);
        press(add, R.id.button_forward);
        assertEquals("开始时间不能小于结束时间", latestToast());
        assertEquals(2, server.records("safetyEducations").size());
    }

    /**
     * One hundred copies of a six-character string make 600 characters. The field keeps the first
     * 500 and the counter shows 500/500.
     */
    @Test
    public void aContentOverFiveHundredCharactersIsCutToFiveHundred() {
        SafetyEducationWorkActivity work = openEducation();
        press(work, R.id.submitBtn);
        SafetyEducationAddActivity add = follow(work, SafetyEducationAddActivity.class);
        String text = String.join("", java.util.Collections.nCopies(100, "钢筋绑扎安全"));
        type(add, R.id.content, text);
        assertEquals(text.substring(0, 500), text(add.getWindow().getDecorView(), R.id.content));
        assertEquals("500/500", text(add.getWindow().getDecorView(), R.id.textNumber));
    }

    /**
     * Blanking w152's name on the server before opening empties the second row's name. Its initial
     * then shows empty instead of failing.
     */
    @Test
    public void aWorkerWithoutANameIsListedWithAnEmptyInitial() {
        worker("w152").addProperty("name", "");
        SafetyEducationWorkActivity work = openEducation();
        RecyclerView rows = work.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,,刘三,刘四"));
        assertEquals("", text(item(rows, 1), R.id.firstName));
    }

    /**
     * A leader signs in as the tenant at index 0 and opens the statistics tab, and the test waits
     * for at least two board-address requests. Only after that does the archives list's pay button
     * open a web page whose URL carries a token.
     */
    @Test
    public void aWorkersPayRecordOpensWithATokenAfterTheLeadersBoardWasSeen() {
        MainActivity leader = mainOfTenant("13900000002", "li123456", 0);
        click(leader, R.id.activity_main_radio_button_statistics);
        waitFor("the board's address asked", () -> calls("POST app.example/api/appAddr/getByIdAndTenantId") >= 2);
        leader.finish();
        PersonArchivesListActivity list = openArchives();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,陈二,刘三,刘四"));
        press(item(rows, 1).findViewById(R.id.pay));
        com.dorrezo.project.cooperative.system.ui.activity.WebActivity web = follow(list, com.dorrezo.project.cooperative.system.ui.activity.WebActivity.class);
        // The URL is the assertion message, so a failure shows what was opened.
        assertTrue(web.getIntent().getStringExtra("key_url"), web.getIntent().getStringExtra("key_url").startsWith("http://pay.example/peasant/statistics?token="));
    }

    /**
     * Signs in with the same account as openArchives and opens the function tile with this label.
     * The returned screen is the one the main screen started.
     */
    private static SafetyEducationWorkActivity openEducation() {
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "三级教育");
        return follow(main, SafetyEducationWorkActivity.class);
    }

    private static PersonArchivesListActivity openArchives() {
        MainActivity main = signIn("13600000003", "wang1234");
        openFunction(main, "一人一档");
        return follow(main, PersonArchivesListActivity.class);
    }

    /**
     * Adapter positions are one ahead of the worker rows. Row 0 opens 陈大 and row 2 opens 刘三.
     */
    private static PersonArchivesInfoActivity openArchive(int row) {
        PersonArchivesListActivity list = openArchives();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the workers", () -> listTexts(rows, R.id.name).equals("陈大,陈二,刘三,刘四"));
        press(item(rows, row + 1).findViewById(R.id.detail));
        return follow(list, PersonArchivesInfoActivity.class);
    }

    /** Picks the team at the row, opens its workers and keeps the one at the given row. */
    private static void chooseWorkers(SafetyEducationAddActivity add, int team, int worker) {
        // the form loads its teams when it opens; until they are there, a tap loads them again
        waitFor("the team choice", () -> {
            // Dismissed dialogs can remain in the shown list, so only one still showing that holds
            // the team list counts.
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.projectRecyclerView) != null) return true;
            // Returning false makes waitFor call again, which taps the team field once more.
            press(add, R.id.rlBz);
            return false;
        });
        // Choosing a team closes its dialog. The add button then opens the worker picker, and
        // btnOk keeps the checked worker.
        item(inDialog(R.id.projectRecyclerView), team).performClick();
        click(add, R.id.add);
        View pop = inDialog(R.id.personList).getRootView();
        item(pop.findViewById(R.id.personList), worker).performClick();
        pop.findViewById(R.id.btnOk).performClick();
    }

    /** Whether the first worker's photo grid holds the uploaded photo besides its add cell. */
    private boolean uploaded(RecyclerView people) {
        // Until the upload endpoint has been called, there is nothing to count yet.
        if (!called("POST app.example/api/app/laborPersonnel/addFile")) return false;
        // Idling the main looper for a second lets the upload response reach the grid before it is
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return ((RecyclerView) item(people, 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2;
    }

    /**
     * Finds a stored worker by id. If no worker has that id, Optional.get throws
     * NoSuchElementException.
     */
    private JsonObject worker(String id) {
        return server.records("laborPersonnel").stream().filter(w -> id.equals(w.get("id").getAsString())).findFirst().get();
    }

    /**
     * On an empty collection, get(-1) throws IndexOutOfBoundsException, so callers need at least
     * one stored record.
     */
    private JsonObject last(String collection) {
        List<JsonObject> l = server.records(collection);
        return l.get(l.size() - 1);
    }
}
