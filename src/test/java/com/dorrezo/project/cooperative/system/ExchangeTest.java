/*
 * Covers the safety technical disclosure function: a per-project list with counts and a name
 * search, a detail screen that counts a year by month and lists a chosen month's disclosures, and
 * an add screen with type, date, three media lists and refusals. Project 1 starts with three
 * disclosures, so a stored addition makes four. Added records are read back from the server's
 * disclosures records for project 1.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.AddExchangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Safety technical disclosure (技术交底): per-project list, detail by year and month, adding one. */
public class ExchangeTest extends AppTestBase {

    @Test
    public void theListShowsEachProjectsCountsAndSearchesByName() {
        ExchangeActivity list = openFunction(mainOfTenant("13900000002", "li123456", 1), "ZAGL-ZAJSJD", ExchangeActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("both projects", () -> dataSize(rows) == 2);
        assertEquals("滨江大桥", text(rowAt(rows, 0), R.id.project_name));
        assertEquals("科创园三期", text(rowAt(rows, 1), R.id.project_name));

        press(list.findViewById(R.id.textScreen));
        EditText search = list.findViewById(R.id.search);
        search.setText("滨江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> dataSize(rows) == 1 && "滨江大桥".equals(text(rowAt(rows, 0), R.id.project_name)));
    }

    @Test
    public void theDetailCountsAYearsMonthsAndListsAMonthsDisclosures() {
        ExchangeActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the project", () -> dataSize(rows) == 1);
        // The project's row shows its totals, 3 disclosures and 26 people.
        assertEquals("3", text(rowAt(rows, 0), R.id.leijicishu));
        assertEquals("26", text(rowAt(rows, 0), R.id.leijirenshu));
        rowAt(rows, 0).performClick();
        ExchangeDetailActivity detail = follow(list, ExchangeDetailActivity.class);
        press(detail.findViewById(R.id.year));
        // chooseDate is given only a year here, and the month list then has twelve rows, with 1
        // for January and 2 for February.
        chooseDate(2025);
        RecyclerView months = detail.findViewById(R.id.yearRecyclerView);
        waitFor("2025's months", () -> dataSize(months) == 12 && "2".equals(text(rowAt(months, 1), R.id.number)));
        assertEquals("1", text(rowAt(months, 0), R.id.number));
        press(rowAt(months, 1));

        RecyclerView records = detail.findViewById(R.id.recyclerView);
        waitFor("February's disclosures", () -> dataSize(records) == 2);
        // February's header shows 2 disclosures and 20 people.
        assertEquals("2", text(detail.findViewById(R.id.rlcishu), R.id.cishu));
        assertEquals("20", text(detail.findViewById(R.id.renci), R.id.renshu));
        View first = rowAt(records, 0);
        assertEquals("脚手架", text(first, R.id.zuoyerenshu));
        assertEquals("危大工程技术交底", text(first, R.id.tvJdType));
        assertEquals(1, dataSize(((RecyclerView) first.findViewById(R.id.videoview))));
    }

    @Test
    public void aPastYearsDecemberListsOnlyThatMonthsDisclosures() {
        ExchangeActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the project", () -> dataSize(rows) == 1);
        rowAt(rows, 0).performClick();
        ExchangeDetailActivity detail = follow(list, ExchangeDetailActivity.class);
        // Waits for the month request sent on opening, so the later count of two requests includes
        // the one for the new year.
        waitFor("this month's disclosures asked", () -> called("POST app.example/api/safetyTech/list"));
        press(detail.findViewById(R.id.year));
        chooseDate(2024);
        RecyclerView months = detail.findViewById(R.id.yearRecyclerView);
        waitFor("2024's months", () -> dataSize(months) == 12 && calls("POST app.example/api/safetyTech/list") >= 2);
        // A wall-clock wait of over a second lets replies still in flight arrive before the month
        // is tapped.
        long asked = System.currentTimeMillis();
        waitFor("the replies in", () -> System.currentTimeMillis() - asked > 1000);
        TextView count = detail.findViewById(R.id.rlcishu).findViewById(R.id.cishu);
        // The count is set to "-" as a marker, so the December reply is seen by the text changing.
        count.setText("-");
        press(rowAt(months, 11));

        // December 2024 has no disclosures, so the count must end at 0 with an empty list rather
        // than a number from an earlier reply.
        waitFor("December's reply", () -> !"-".equals(count.getText().toString()));
        assertEquals("0", count.getText().toString());
        assertEquals(0, dataSize(detail.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aDisclosureIsAddedWithItsTypePhotosScenePhotosAndVideo() throws IOException {
        AddExchangeActivity add = openAdd();
        press(add.findViewById(R.id.rlJdType));
        // The first type row is 质安技术交底, which is stored as the type.
        rowAt(inDialog(R.id.projectRecyclerView), 0).performClick();
        assertEquals("质安技术交底", text(add.getWindow().getDecorView(), R.id.jdType));
        press(add.findViewById(R.id.rlType));
        // The date picked as 2025-03-04 is shown as typed and stored with a 00:00:00 time.
        chooseDate(2025, 3, 4);
        assertEquals("2025-03-04", text(add.getWindow().getDecorView(), R.id.type));
        type(add, R.id.fenbufenxiang, "二次结构");
        type(add, R.id.jiaodiren, "张工");
        type(add, R.id.time, "技术负责人");
        type(add, R.id.banci, "砌筑班");
        type(add, R.id.renshu, "9");
        // The three media lists map to stored fields: jiaodirecyclerView to files, recyclerView to
        // images, videoRecyclerView to videos.
        press(rowAt(add.findViewById(R.id.jiaodirecyclerView), 0));
        answerPicker(add, localFile("record.png"));
        press(rowAt(add.findViewById(R.id.recyclerView), 0));
        answerPicker(add, localFile("scene.png"));
        press(rowAt(add.findViewById(R.id.videoRecyclerView), 0));
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        // a video whose frame the device's decoder reads, as the list's thumbnail shows it (the screen drops a video it cannot show)
        DataSource.setFileDescriptorTransform((fd, offset) -> "scene.mp4");
        // Frames are registered at times -1, 0 and 1 so a lookup at any of those times gets a
        // bitmap.
        for (long time : new long[] {-1, 0, 1}) ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("scene.mp4"), time, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", localFile("scene.mp4").getAbsolutePath()));

        press(add.findViewById(R.id.submit));
        // The confirmation dialog's submit button sends the disclosure.
        press(inDialog(R.id.submit));
        waitFor("the disclosure stored", () -> projectRecords("disclosures", "1").size() == 4);
        JsonObject d = projectRecords("disclosures", "1").get(3);
        assertEquals("质安技术交底", d.get("type").getAsString());
        assertEquals("2025-03-04 00:00:00", d.get("disclosureTime").getAsString());
        assertEquals("9", d.get("disclosuredCount").getAsString());
        assertEquals("record.png", storedName(d.get("files").getAsString()));
        assertEquals("scene.png", storedName(d.get("images").getAsString()));
        assertEquals("scene.mp4", storedName(d.get("videos").getAsString()));
        waitFor("the screen closed", add::isFinishing);
    }

    @Test
    public void aDisclosureWithoutTypeOrScenePhotosIsRefused() {
        AddExchangeActivity add = openAdd();
        press(add.findViewById(R.id.submit));
        // With nothing filled, the first refusal is for the missing type.
        assertEquals("请选择交底类型", latestToast());
        press(add.findViewById(R.id.rlJdType));
        rowAt(inDialog(R.id.projectRecyclerView), 0).performClick();
        press(add.findViewById(R.id.rlType));
        chooseDate(2025, 3, 4);
        for (int id : new int[] {R.id.fenbufenxiang, R.id.jiaodiren, R.id.time, R.id.banci, R.id.renshu}) type(add, id, "1");
        press(add.findViewById(R.id.submit));
        // With type, date and the five fields filled but no scene photo, the refusal asks for
        // scene photos.
        assertEquals("请上传现场图片", latestToast());
        // Neither refusal stores anything, so the project keeps its three disclosures.
        assertTrue(projectRecords("disclosures", "1").size() == 3);
    }

    // Helpers.

    private ExchangeActivity openList() {
        // Logs in as the user with only project 1, so the list later has a single row.
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        return openFunction(main, "ZAGL-ZAJSJD", ExchangeActivity.class);
    }

    private AddExchangeActivity openAdd() {
        // Opens the add screen from the list's forward button, with nothing filled in yet.
        ExchangeActivity list = openList();
        press(list.findViewById(R.id.button_forward));
        return follow(list, AddExchangeActivity.class);
    }
}
