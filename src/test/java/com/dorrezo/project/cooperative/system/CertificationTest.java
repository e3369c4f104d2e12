/*
 * Drives the real-name certification screens end to end under Robolectric and checks both what
 * each screen shows and what the inherited server field ends up holding. Two tests sign in as an
 * approver to filter the list and to approve an entry. The other two sign in as ordinary users to
 * submit a new certification and to change an existing one. Robolectric records a screen that is
 * started for a result instead of starting it, so the test builds that screen from the requested
 * intent and hands its result intent back with receiveResult.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationApproveActivity;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineInfoActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.MineFragment;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/** Real-name certification: the approver's list, filter and project; approving; filling and changing one's own. */
public class CertificationTest extends AppTestBase {

    /**
     * Runs before every test, so the photo and file steps find camera and storage permissions
     * already granted and no permission prompt interrupts them.
     */
    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theListFiltersByStateAndNameAndFollowsTheChosenProject() {
        // The approver's project holds four certifications: row 0 is waiting for approval and row
        // 2 was rejected.
        CertificationListActivity list = openTile("13500000006", "he123456", "RYGL-SMRZ", CertificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the project's four people", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("示例建设集团-周八", text(row(rows, 0), R.id.name));
        assertEquals("待审批", text(row(rows, 0), R.id.meetStatus));
        assertEquals("驳回", text(row(rows, 2), R.id.meetStatus));

        press(list.findViewById(R.id.filter));
        // The filter screen is built from the captured intent, and its result is fed back to the
        // list by hand.
        ShadowActivity.IntentForResult asked = resultAsked(list, "MineFilterActivity");
        MineFilterActivity filter = Robolectric.buildActivity(MineFilterActivity.class, asked.intent).setup().get();
        // Position 2 of the type list is the waiting state, so after confirming only the single
        // waiting row remains.
        press(row(filter.findViewById(R.id.typeRecyclerView), 2)); // 待审批
        press(filter.findViewById(R.id.tv_confirm));
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the waiting one only", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("示例建设集团-周八", text(row(rows, 0), R.id.name));

        press(list.findViewById(R.id.textScreen));
        EditText search = list.findViewById(R.id.search);
        search.setText("吴");
        // Setting the text does not search by itself; the search runs from the keyboard's search
        // action, which this call fires.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the name found", () -> rows.getAdapter().getItemCount() == 1 && "城南机电公司-吴九".equals(text(row(rows, 0), R.id.name)));

        // Picking the project again reloads it with all four rows, so the state and name filters
        // set above no longer narrow the list.
        press(list.findViewById(R.id.rlProject));
        waitFor("the project choice", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView projects = popup.getContentView().findViewById(R.id.projectRecyclerView);
        waitFor("my project", () -> projects.getAdapter().getItemCount() == 1);
        press(row(projects, 0));
        waitFor("the whole list again", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("城南污水厂", text(list.getWindow().getDecorView(), R.id.projectName));
    }

    @Test
    public void anApproverPassesAWaitingCertification() {
        CertificationListActivity list = openTile("13500000006", "he123456", "RYGL-SMRZ", CertificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 4);
        // Row 0 is the waiting entry, so its detail opens with the approval panel (subRl) visible.
        press(row(rows, 0));
        CertificationApproveActivity approve = follow(list, CertificationApproveActivity.class);
        View v = approve.getWindow().getDecorView();
        waitFor("the detail", () -> "周八".equals(text(v, R.id.name)));
        assertEquals("330102199001010012", text(v, R.id.personNum));
        assertEquals(View.VISIBLE, approve.findViewById(R.id.subRl).getVisibility());

        // Submitting before an opinion is chosen must only show a toast. The choice and the remark
        // are then filled in, submitted again and confirmed in the dialog.
        press(approve.findViewById(R.id.submitBtn));
        Dialog d = ShadowDialog.getLatestDialog();
        press(d.findViewById(R.id.btnSubmit));
        assertTrue(toasted("请选择处理意见"));
        ((RadioButton) d.findViewById(R.id.btnPass)).setChecked(true);
        ((EditText) d.findViewById(R.id.etContent)).setText("资料齐全");
        press(d.findViewById(R.id.btnSubmit));
        tapDialog("确定");
        // Record 0 is the entry just approved: its auditStatus becomes "1", and once the detail
        // reloads the approval panel is hidden.
        waitFor("the audit stored", () -> "1".equals(server.records("certifications").get(0).get("auditStatus").getAsString()));
        waitFor("the detail reloaded", () -> approve.findViewById(R.id.subRl).getVisibility() == View.GONE);
        // The second entry of the record's history holds the approval's status text and the remark
        // typed above.
        JsonObject trail = server.records("certifications").get(0).getAsJsonArray("history").get(1).getAsJsonObject();
        assertEquals("审核通过", trail.get("operatorStatus").getAsString());
        assertEquals("资料齐全", trail.get("opinion").getAsString());
    }

    @Test
    public void aNewUserFillsTheCertificationFromTheMainScreensPrompt() throws Exception {
        // This user has not verified yet, so after the verification check the main screen shows a
        // prompt. Idling the main looper lets that dialog appear before its confirm button is
        // tapped.
        MainActivity main = follow(submitLogin("13600000003", "wang1234"), MainActivity.class);
        waitFor("the prompt", () -> called("GET app.example/api/app/realNameAuthentication/checkHasVerified"));
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.confString);
        CertificationAddActivity add = follow(main, CertificationAddActivity.class);
        View v = add.getWindow().getDecorView();
        waitFor("my details", () -> "王工".equals(text(v, R.id.name)));
        assertEquals("提交认证", text(v, R.id.submit));

        // The photo reaches the screen through the picker's result callback rather than a real
        // camera. It counts as uploaded once a file record of type identificationPhoto exists.
        takePhoto(add, R.id.img, photo("me.jpg"));
        waitFor("my photo uploaded", () -> server.records("files").stream().anyMatch(f -> "identificationPhoto".equals(str(f, "type"))));
        press(add.findViewById(R.id.codebtn));
        waitFor("the code sent", () -> server.records("verifyCodes").size() == 1);
        // The code has been requested but its field is still empty, so submitting only shows the
        // missing-code toast.
        press(add.findViewById(R.id.submit));
        assertTrue(toasted("请输入验证码"));

        RecyclerView files = add.findViewById(R.id.fileList);
        waitFor("the file rows", () -> files.getAdapter().getItemCount() == 3);
        press(row(files, 1).findViewById(R.id.iv_add_meetGuidang));
        // A small file with a PDF header is written to the cache directory and returned as the
        // answer to the content chooser that the row opened. The row then shows the file's name.
        File record = new File(RuntimeEnvironment.getApplication().getCacheDir(), "培训记录.pdf");
        java.nio.file.Files.write(record.toPath(), "%PDF-1.4 training".getBytes());
        ShadowActivity.IntentForResult chooser = resultAsked(add, Intent.ACTION_GET_CONTENT);
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(record)));
        waitFor("the record uploaded", () -> "培训记录.pdf".equals(text(row(files, 1), R.id.guidangName)));

        type(add, R.id.personNum, "330102199505050078");
        // The verification code is read back from the server's record, since the test has no other
        // way to receive it.
        type(add, R.id.code, server.records("verifyCodes").get(0).get("code").getAsString());
        press(add.findViewById(R.id.submit));
        tapDialog("确定");
        // Four certifications are seeded, so the new one is the fifth record, at index 4. It holds
        // the user's id, the typed ID number and two files, and a successful submit closes the
        // screen.
        waitFor("the certification stored", () -> server.records("certifications").size() == 5);
        JsonObject mine = server.records("certifications").get(4);
        assertEquals("401", mine.get("companyUserId").getAsString());
        assertEquals("330102199505050078", mine.get("idCardNumber").getAsString());
        assertEquals(2, mine.getAsJsonArray("files").size());
        waitFor("提交成功", () -> toasted("提交成功"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aVerifiedUserChangesTheCertificationFromMineInfo() {
        // This user is already verified, so the project row on the mine tab leads to the info
        // screen and from there to the stored certification.
        MainActivity main = follow(submitLogin("13500000006", "he123456"), MainActivity.class);
        click(main, R.id.activity_main_radio_button_mine);
        // The fragment in the main container is replaced when the tab changes, so the test waits
        // until mine() finds a MineFragment whose view exists.
        waitFor("the mine tab", () -> mine(main) != null && mine(main).getView() != null);
        press(mine(main).getView().findViewById(R.id.rlProject));
        MineInfoActivity info = follow(main, MineInfoActivity.class);
        press(info.findViewById(R.id.myCertification));
        CertificationAddActivity add = follow(info, CertificationAddActivity.class);
        View v = add.getWindow().getDecorView();
        // An existing certification opens read-only: the button reads 修改 and the ID field is
        // filled but disabled. Pressing the button switches to edit mode and changes its label.
        waitFor("my certification", () -> "修改".equals(text(v, R.id.submit)));
        assertEquals("330102198805050056", ((EditText) add.findViewById(R.id.personNum)).getText().toString());
        assertTrue(!add.findViewById(R.id.personNum).isEnabled());
        press(add.findViewById(R.id.submit));
        assertEquals("提交认证修改", text(v, R.id.submit));
        type(add, R.id.personNum, "330102198805050099");
        press(add.findViewById(R.id.codebtn));
        waitFor("the code sent", () -> server.records("verifyCodes").size() == 1);
        type(add, R.id.code, server.records("verifyCodes").get(0).get("code").getAsString());
        press(add.findViewById(R.id.submit));
        tapDialog("确定");
        // This user's record is at index 3. After the change it carries the new ID number and
        // auditStatus 2.
        waitFor("the change stored", () -> "330102198805050099".equals(server.records("certifications").get(3).get("idCardNumber").getAsString()));
        assertEquals(2, server.records("certifications").get(3).get("auditStatus").getAsInt());
        waitFor("提交成功", () -> toasted("提交成功"));
    }

    // Helpers.

    private static String str(JsonObject o, String k) {
        // Returns null both when the key is absent and when it holds JSON null, so callers can
        // compare it against a constant with equals.
        return o.get(k) == null || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    /**
     * Returns null until the fragment in the main container is a MineFragment, which lets waitFor
     * keep polling across the tab switch.
     */
    private static MineFragment mine(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        return f instanceof MineFragment ? (MineFragment) f : null;
    }

    /** Taps a photo slot, which opens PictureSelector's camera, and hands the screen the photo the camera took. */
    private static void takePhoto(Activity screen, int slot, File photo) {
        // The current config is kept so the test can tell, by identity, when pressing the slot has
        // installed a new one. It also waits until that new config has its result listener set.
        com.luck.picture.lib.config.SelectorProviders selectors = com.luck.picture.lib.config.SelectorProviders.getInstance();
        com.luck.picture.lib.config.SelectorConfig before = selectors.getSelectorConfig();
        press(screen.findViewById(slot));
        waitFor("the camera", () -> selectors.getSelectorConfig() != before && selectors.getSelectorConfig().onResultCallListener != null);
        // The taken photo is one LocalMedia whose path and real path both point at the given file,
        // typed as JPEG.
        LocalMedia taken = new LocalMedia();
        taken.setPath(photo.getAbsolutePath());
        taken.setRealPath(photo.getAbsolutePath());
        taken.setMimeType("image/jpeg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(taken);
        selectors.getSelectorConfig().onResultCallListener.onResult(result);
        // Idling runs whatever the screen posted to the main thread in response to the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Pending work runs first, then the list is measured and laid out in a 1080 by 4000 pixel
        // box so that view holders exist for the rows that fit. A position outside that box has no
        // holder, and the call ends in a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
