/*
 * Drives the pricing screens under Robolectric against the test server, and every test starts from
 * the list that openList reaches by logging in and opening the function. Screens opened for a
 * result are built from the captured request intent. Their result intent is then handed back to
 * the list with receiveResult, so the list reacts as after a real return. Assertions compare row
 * texts with the records the server stored, such as the added pricing, the remaining drafts and
 * the uploaded archive file.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.AddPricingActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.ImagePreviewFragment;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PdfPreviewFragment;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PreviewActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingMeansActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingUrlActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.UploadMeansActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Pricing: list, filter, add, delete, web detail, documents by stage, preview and archive upload. */
public class PricingTest extends AppTestBase {

    /**
     * Runs before each test, so storage is set up for the preview download and the file upload.
     */
    @Before
    public void grantFiles() {
        // The user has granted the all-files access the downloads ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Registers an external storage directory, giving downloaded and picked files a place on
        // the shadow file system.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void theListShowsTheProjectsPricingsAndTheFilterNarrowsThem() {
        // The list holds the three seed pricings in the order openList waited for, so row 0 is the
        // finished one and row 1 is waiting on another person.
        PricingManageActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        assertEquals("已核价", text(rowAt(rows, 0), R.id.status1));
        assertEquals("待 吴十处理", text(rowAt(rows, 1), R.id.status2));
        assertEquals("材料核价", text(rowAt(rows, 0), R.id.tvType));
        // The forward button asks for a result, and the filter screen is built from that same
        // intent so its answer can be routed back.
        press(list.findViewById(R.id.button_forward));
        ShadowActivity.IntentForResult asked = PmTest.asked(list);
        PricingFilterActivity filter = Robolectric.buildActivity(PricingFilterActivity.class, asked.intent).setup().get();
        press(filter.findViewById(R.id.rlCompany));
        chooseInDialog("城南建工集团");
        // The chosen company is written into the filter's value text before the subject is typed.
        assertEquals("城南建工集团", text(filter.findViewById(android.R.id.content), R.id.tvCompanyValue));
        type(filter, R.id.etSubjectValue, "钢筋");
        press(filter.findViewById(R.id.submit));
        // Hands the filter's result intent to the list as if the filter had returned, which makes
        // the list reload with the chosen company and subject.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the matching pricing", () -> "钢筋材料核价".equals(PmTest.texts(rows, R.id.tvSubject)));
        // The company choice is filled from the server's company list, so that request must appear
        // among the recorded calls.
        assertTrue(server.calls.stream().anyMatch(c -> c.startsWith("GET app.example/api/app/personManager/listCompanyList")));
    }

    @Test
    public void aNewPricingIsSubmittedAndListed() {
        PricingManageActivity list = openList();
        press(list.findViewById(R.id.add));
        ShadowActivity.IntentForResult asked = PmTest.asked(list);
        AddPricingActivity add = Robolectric.buildActivity(AddPricingActivity.class, asked.intent).setup().get();
        // Submitting with nothing filled stops at the first missing field, the issuing company,
        // and shows a toast.
        press(add.findViewById(R.id.submit));
        assertEquals("请选择发起单位", latestToast());
        press(add.findViewById(R.id.rlCompany));
        chooseInDialog("城南监理公司");
        type(add, R.id.etDeptValue, "合约部");
        press(add.findViewById(R.id.rlCategory));
        chooseInDialog("租赁核价");
        // Choosing the rental category reveals the time-range row, which then becomes required:
        // the next submit stops at the missing start time.
        assertEquals(View.VISIBLE, add.findViewById(R.id.llTimeRegion).getVisibility());
        type(add, R.id.etSubjectValue, "塔吊租赁核价");
        press(add.findViewById(R.id.submit));
        assertEquals("请选择开始时间", latestToast());
        press(add.findViewById(R.id.rlStartTime));
        chooseDate(2025, 7, 1);
        press(add.findViewById(R.id.rlEndTime));
        chooseDate(2025, 12, 31);
        press(add.findViewById(R.id.submit));
        waitFor("the pricing stored", add::isFinishing);
        // Index 3 is the record after the three seed pricings, so it is the one just stored. Its
        // fields carry the ids of the chosen company and category, and the end date in
        // year-month-day form.
        JsonObject saved = server.records("pricings").get(3);
        assertEquals("c143", saved.get("companyId").getAsString());
        assertEquals("rt2", saved.get("reviewType").getAsString());
        assertEquals("2025-12-31", saved.get("endTime").getAsString());
        // The list reloads on the OK result alone, so no data intent is passed.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        waitFor("the new pricing listed", () -> PmTest.texts(rows, R.id.tvSubject).startsWith("塔吊租赁核价"));
        // The new pricing heads the list with an in-review status.
        assertEquals("审核中", text(rowAt(rows, 0), R.id.status1));
    }

    @Test
    public void aDraftPricingIsDeletedAfterConfirming() {
        PricingManageActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // The finished pricing in row 0 has its delete button hidden.
        assertEquals(View.GONE, rowAt(rows, 0).findViewById(android.R.id.button1).getVisibility());
        press(rowAt(rows, 2).findViewById(android.R.id.button1));
        // The row and its server record go only after the dialog's confirm button is pressed.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor("the draft gone", () -> "混凝土材料核价,脚手架租赁核价".equals(PmTest.texts(rows, R.id.tvSubject)));
        // Three seed records less the deleted draft leave two.
        assertEquals(2, server.records("pricings").size());
    }

    @Test
    public void theWebDetailOpensThePricingsProcessPage() {
        PricingManageActivity list = openList();
        // The third button of row 1 opens the web detail of that pricing.
        press(rowAt(list.findViewById(R.id.recycler_list), 1).findViewById(android.R.id.button3));
        PricingUrlActivity web = follow(list, PricingUrlActivity.class);
        WebView view = web.getMAgentWeb().getWebCreator().getWebView();
        // The loaded address carries the row's id and status, so the page shows that pricing's
        // process.
        assertEquals("http://pcs.example/#/pricing/detail?id=hj2&status=5", shadowOf(view).getLastLoadedUrl());
        // The page can call back into the app only through the bridge registered under this name.
        assertNotNull(shadowOf(view).getJavascriptInterface("AndroidWebView"));
    }

    @Test
    public void theDocumentsOfEachStageArePreviewed() {
        PricingMeansActivity means = openMeans();
        // Each stage's documents sit in their own tab fragment, and page 0 holds the initial ones.
        RecyclerView initial = PmTest.page(means, 0).requireView().findViewById(R.id.recycler_list);
        waitFor("the initial documents", () -> "附件：草签照片.png".equals(PmTest.texts(initial, R.id.fileName)));
        press(rowAt(initial, 0));
        PreviewActivity image = follow(means, PreviewActivity.class);
        // The preview screen picks its fragment by file type, and a picture gets the image
        // fragment.
        assertTrue(image.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ImagePreviewFragment);
        RecyclerView checked = PmTest.page(means, 1).requireView().findViewById(R.id.recycler_list);
        waitFor("the pricing sheet", () -> "附件：核价单.pdf".equals(PmTest.texts(checked, R.id.fileName)));
        press(rowAt(checked, 0));
        PreviewActivity pdf = follow(means, PreviewActivity.class);
        Fragment viewer = pdf.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // A PDF gets the PDF fragment instead.
        assertTrue(viewer instanceof PdfPreviewFragment);
        // The PDF viewer downloads the file, so the wait ends only once the request was made and
        // no loading shows.
        waitFor("the PDF downloaded", () -> called("GET files.example/hj-1.pdf") && !loadingShown());
    }

    @Test
    public void archiveFilesAreUploadedAndShownInTheArchiveTab() throws Exception {
        PricingMeansActivity means = openMeans();
        press(means.findViewById(R.id.uploadMeans));
        UploadMeansActivity upload = follow(means, UploadMeansActivity.class);
        press(upload.findViewById(R.id.submit));
        // Submitting without a file is refused with a toast.
        assertEquals("请选择文件", latestToast());
        RecyclerView files = upload.findViewById(R.id.recycler_files);
        // Pressing the first row of the file list asks for a file picker result.
        press(rowAt(files, 0));
        Intent pick = PmTest.asked(upload).intent;
        File pdf = localFile("归档核价单.pdf");
        // Returns the local file as the picked URI, as a picker would.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // One picked file brings the list to two rows.
        assertEquals(2, files.getAdapter().getItemCount());
        press(upload.findViewById(R.id.submit));
        waitFor("the archive uploaded", upload::isFinishing);
        // Index 2 follows the two seed documents, one in each earlier tab, so it is the uploaded
        // file, stored as an archived pricing file under its own name.
        JsonObject stored = server.records("pricingFiles").get(2);
        assertEquals("price_archived", stored.get("type").getAsString());
        assertEquals("归档核价单.pdf", stored.get("name").getAsString());
        // The archive tab is page 2, and it lists the new file once the upload finishes.
        RecyclerView archived = PmTest.page(means, 2).requireView().findViewById(R.id.recycler_list);
        waitFor("the archive listed", () -> "附件：归档核价单.pdf".equals(PmTest.texts(archived, R.id.fileName)));
    }

    // Helpers.

    private static PricingManageActivity openList() {
        // Logs in as the pricing user and opens the pricing function from the home by its code.
        MainActivity main = follow(submitLogin("13600000014", "chen1234"), MainActivity.class);
        PricingManageActivity list = openFunction(main, "SGXZ-ZXHJ", PricingManageActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // Waits until all three seed pricings are shown in this order, which every test's row
        // indexes rely on.
        waitFor("the pricings", () -> "混凝土材料核价,脚手架租赁核价,钢筋材料核价".equals(PmTest.texts(rows, R.id.tvSubject)));
        return list;
    }

    /** The documents of the finished pricing (混凝土材料核价), from its row's button. */
    private static PricingMeansActivity openMeans() {
        PricingManageActivity list = openList();
        // The second button of row 0, the finished pricing, opens its documents by stage.
        press(rowAt(list.findViewById(R.id.recycler_list), 0).findViewById(android.R.id.button2));
        return follow(list, PricingMeansActivity.class);
    }
}
