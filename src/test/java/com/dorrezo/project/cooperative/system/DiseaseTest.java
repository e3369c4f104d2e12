/*
 * Checks the daily epidemic report screen, which shows one of two form fragments depending on the
 * project's work state: MultiplexFragment for a project back at work, MultiplexNotFragment for one
 * that is not. Two logins reach a project in each state. A report is filled, confirmed in a dialog
 * and read back from the server's epidemicReports records, where each test expects one earlier
 * record before its own. The short-form test also adds a roster entry on a separate screen built
 * from the requested intent. It then opens the tile again to see the saved report loaded.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.disease.DiseaseWriteActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.SubmitRosterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.fragment.MultiplexFragment;
import com.dorrezo.project.cooperative.system.ui.activity.disease.fragment.MultiplexNotFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** The daily epidemic report: the form the project's state chooses, saved and found again, and the person roster. */
public class DiseaseTest extends AppTestBase {

    @Test
    public void aProjectBackAtWorkGetsTheFullFormWithItsLastReport() {
        DiseaseWriteActivity w = openTile("13500000006", "he123456", "YQFK-YQSJTB", DiseaseWriteActivity.class);
        // The state label is filled in asynchronously, so the form fragment is checked only after
        // it reads 已复工.
        waitFor("the project's state", () -> "已复工".equals(text(w.getWindow().getDecorView(), R.id.tv_multiplex)));
        assertEquals("城南片区防疫组", text(w.getWindow().getDecorView(), R.id.tv_groupname));
        Fragment form = shown(w);
        assertTrue(form instanceof MultiplexFragment);
        View v = form.getView();
        // The full form is prefilled from the project's last report, so the fields start with its
        // numbers, 120 people among them.
        waitFor("the last report", () -> "120".equals(text(v, R.id.et_projectNum)));
        assertEquals("刘医生", text(v, R.id.et_doctorName));
        ((EditText) v.findViewById(R.id.et_projectNum)).setText("126");
        ((EditText) v.findViewById(R.id.et_scenePeople)).setText("95");
        tap(v.findViewById(R.id.btn_submit));
        tapDialog(R.id.sure);
        waitFor("the report saved", () -> server.records("epidemicReports").size() == 2);
        JsonObject saved = server.records("epidemicReports").get(1);
        assertEquals(126, saved.get("projectNum").getAsInt());
        assertEquals(95, saved.get("scenePeople").getAsInt());
        // screeningDate was not edited here yet is sent as comma-separated times.
        assertEquals("08:00,14:00", saved.get("screeningDate").getAsString());
        waitFor("提交成功", () -> toasted("提交成功"));
        assertTrue(w.isFinishing());
    }

    @Test
    public void aProjectNotBackFillsTheShortFormWithARosterAndFindsItAgain() throws Exception {
        DiseaseWriteActivity w = openTile("13600000003", "wang1234", "YQFK-YQSJTB", DiseaseWriteActivity.class);
        waitFor("the project's state", () -> "未复工".equals(text(w.getWindow().getDecorView(), R.id.tv_multiplex)));
        Fragment form = shown(w);
        assertTrue(form instanceof MultiplexNotFragment);
        View v = form.getView();
        // With no earlier report the form starts empty and a toast says so.
        waitFor("no report yet", () -> toasted("暂无填报记录"));
        tap(v.findViewById(R.id.tv_multiplexReport));
        // Turning the first picker column by one row selects 已完成, which is stored as
        // multiplexReport 1.
        turn(columns().get(0), 1);
        tapDialog(R.id.pickerview_custom_option_definite);
        assertEquals("已完成", text(v, R.id.tv_multiplexReport));
        tap(v.findViewById(R.id.tv_setDateWork));
        tapDialog("确认");
        int[] fields = {R.id.et_projectNum, R.id.et_projectNucleicNum, R.id.et_lowNum, R.id.et_lowNucleicNum, R.id.et_centerNum,
                R.id.et_centerNucleicNum, R.id.et_highNum, R.id.et_highNucleicNum, R.id.et_streetNum, R.id.et_streetNucleicNum,
                R.id.et_readyMask, R.id.et_readyDisinfectant, R.id.et_readyTemperature};
        // The thirteen fields are filled pairwise from values by index, so both arrays must keep
        // the same order and length.
        String[] values = {"60", "58", "55", "53", "5", "1", "0", "0", "60", "58", "300", "20", "3"};
        for (int i = 0; i < fields.length; i++) ((EditText) v.findViewById(fields[i])).setText(values[i]);
        tap(v.findViewById(R.id.btn_submit));
        // Submitting with these counts but no roster is refused with a toast asking for the
        // medium-risk-area list.
        assertTrue(toasted("请填写中风险地区人员名单"));

        tap(v.findViewById(R.id.tv_write_m));
        // The roster screen is built from the intent the form started for a result, and its result
        // intent is later passed back to the form by hand.
        ShadowActivity.IntentForResult asked = resultAsked(w, "SubmitRosterActivity");
        SubmitRosterActivity roster = Robolectric.buildActivity(SubmitRosterActivity.class, asked.intent).setup().get();
        assertEquals("中风险地区-人员名单", text(roster.getWindow().getDecorView(), R.id.tv_title));
        tap(roster.findViewById(R.id.btn_add_roster));
        // Adding an entry with an empty name is refused before any field is checked further.
        assertTrue(toasted("请输入姓名"));
        type(roster, R.id.et_name, "陈一");
        type(roster, R.id.et_age, "35");
        type(roster, R.id.et_cardno, "330106198901010011");
        type(roster, R.id.et_phone, "13700000701");
        tap(roster.findViewById(R.id.tv_city));
        waitFor("the cities", () -> !dialogViews(android.widget.NumberPicker.class).isEmpty());
        List<android.widget.NumberPicker> c = columns();
        // Turning the third column by one gives the full province, city and district text on
        // screen, while the stored areaName is only the district.
        turn(c.get(2), 1);
        tapDialog(R.id.tv_finish);
        assertEquals("江苏省南京市玄武区", text(roster.getWindow().getDecorView(), R.id.tv_city));
        type(roster, R.id.et_address, "南京玄武区");
        type(roster, R.id.et_health, "健康");
        RecyclerView photos = roster.findViewById(R.id.recyclerView_Medias);
        tap(row(photos, 0));
        answerGallery(roster, photo("nucleic.jpg"));
        // The first photo slot opens the gallery; after the photo uploads, the adapter's count
        // grows from one to two, and the stored nucleicImage is a file URL on the server.
        waitFor("the report photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        tap(roster.findViewById(R.id.btn_add_roster));
        assertTrue(toasted("添加成功"));
        tap(roster.findViewById(R.id.btn_submit));
        shadowOf(w).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(roster).getResultIntent());

        // The second submit passes the roster check and asks for confirmation through tv_yes.
        tap(v.findViewById(R.id.btn_submit));
        tapDialog(R.id.tv_yes);
        waitFor("the report saved", () -> server.records("epidemicReports").size() == 2);
        JsonObject saved = server.records("epidemicReports").get(1);
        assertEquals(4, saved.get("projectId").getAsInt());
        assertEquals(1, saved.get("multiplexReport").getAsInt());
        JsonObject person = saved.getAsJsonArray("peopleRosterCenterDto").get(0).getAsJsonObject();
        assertEquals("陈一", person.get("name").getAsString());
        assertEquals("玄武区", person.get("areaName").getAsString());
        assertTrue(person.get("nucleicImage").getAsString().startsWith("http://app.example/files/"));

        // A new screen built from the first one's intent loads the saved report, showing 60 and
        // 已完成 again.
        DiseaseWriteActivity again = openAgain(w);
        View v2 = shown(again).getView();
        waitFor("the saved report found", () -> "60".equals(text(v2, R.id.et_projectNum)));
        assertEquals("已完成", text(v2, R.id.tv_multiplexReport));
    }

    // Helpers.

    private static Fragment shown(DiseaseWriteActivity w) {
        // Idles the main looper so pending fragment transactions are committed; it may still
        // return null before the form is attached.
        shadowOf(Looper.getMainLooper()).idle();
        return w.getSupportFragmentManager().findFragmentById(R.id.layout_main_fragment);
    }

    /** The same tile once more, from a new screen (the saved report is what the stand-in has). */
    private static DiseaseWriteActivity openAgain(DiseaseWriteActivity w) {
        // Waits until shown() gives a fragment with a view, since the fragment is not there as
        // soon as setup returns.
        DiseaseWriteActivity again = Robolectric.buildActivity(DiseaseWriteActivity.class, w.getIntent()).setup().get();
        waitFor("the form", () -> shown(again) != null && shown(again).getView() != null);
        return again;
    }

    private static void tap(View view) {
        // Idles after the click so the work and dialogs it posts are done before the next step.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measures the list and lays it out at 1080 by 4000 so holders exist.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // itemView then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
