/*
 * Robolectric tests for the mine tab and the screens it opens: profile and deregistration,
 * qualification upload, feedback submission, list filtering and video playback, qualification
 * approval, the about page and logout. Each test logs in as the same user and reaches its screen
 * by pressing views or, for approvals, by routing a module tile through RouterUtils. It then
 * checks UI text, toasts and the test server's records. Screens started for a result are built by
 * hand from the recorded intent, and their result is fed back with receiveResult, so the calling
 * list can be checked for a refresh. The row helper forces a layout on lists that have no size
 * yet, so their view holders exist before they are pressed or read.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity;
import com.dorrezo.project.cooperative.system.ui.activity.VersionActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.FeedBackActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.FeedBackResultActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineFilterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.MyQualificationsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.fragment.FeedBackAddFragment;
import com.dorrezo.project.cooperative.system.ui.activity.mine.fragment.FeedBackListFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.MineFragment;
import com.dorrezo.project.cooperative.system.utils.RouterUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The mine tab and the screens it opens: profile, info and deregister, qualifications, feedback, approvals, about, logout. */
public class MineTest extends AppTestBase {

    @Test
    public void mineTabShowsTheProfileFromTheBackend() {
        // openMine has already waited for the backend profile, so these views are filled.
        View v = mine(openMine()).getView();
        assertEquals("张工", text(v, R.id.name));
        assertEquals("示例建设集团", text(v, R.id.company));
        assertEquals("当前版本：3.1.9", text(v, R.id.version_code));
        // verified user: certified; no qualification passed yet
        assertEquals(R.drawable.certification_ok, drawable(v, R.id.certification_ok));
        assertEquals(R.drawable.qualification_no, drawable(v, R.id.qualifications_ok));
    }

    @Test
    public void infoScreenShowsTheProfileAndDeregisterDisablesTheAccount() {
        MineInfoActivity info = openInfo(openMine());
        assertEquals("张工", text(info.getWindow().getDecorView(), R.id.name));
        assertEquals("未满足", text(info.getWindow().getDecorView(), R.id.qualification));
        assertEquals("已认证", text(info.getWindow().getDecorView(), R.id.certification));

        // Deregistration needs both the unregister tap and the dialog's sure button before the
        // login screen is started.
        press(info.findViewById(R.id.unregister_textView));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        follow(info, LoginActivity.class);
        // The backend marks the user disabled and the stored user info is cleared. A fresh login
        // with the same credentials is then refused and starts no screen.
        assertTrue(server.records("users").get(0).get("disabled").getAsBoolean());
        assertNull(SPUtil.getUserInfo());
        LoginActivity again = submitLogin("13800000001", "zhang123");
        waitFor("the refusal", () -> "用户名或密码错误".equals(latestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void myQualificationsUploadsAFileIntoASlotAndSubmitsIt() throws IOException {
        MineInfoActivity info = openInfo(openMine());
        press(info.findViewById(R.id.myQualification));
        MyQualificationsActivity screen = follow(info, MyQualificationsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Slot 1 of the two qualification rows; the submit button stays GONE until a file sits in
        // a slot.
        View slot = row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("安全生产考核合格证", text(slot, R.id.qualificationName));
        assertEquals(View.GONE, screen.findViewById(R.id.submitBtn).getVisibility());

        press(slot.findViewById(R.id.img_personrl));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 图片
        // localFile and answerPicker supply the chosen photo to the screen as the picker's result.
        File photo = localFile("safety-cert.png");
        answerPicker(screen, photo);
        waitFor("the uploaded file in its slot", () -> screen.findViewById(R.id.submitBtn).getVisibility() == View.VISIBLE);
        // The upload becomes the newest files record, with the local file's name and byte length.
        JsonObject file = last("files");
        assertEquals("safety-cert.png", file.get("name").getAsString());
        assertEquals(photo.length(), file.get("size").getAsLong());

        press(screen.findViewById(R.id.submitBtn));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Waits for the submissions collection to reach two records.
        waitFor("the submission", () -> server.records("qualificationSubmissions").size() == 2);
        JsonObject sent = last("qualificationSubmissions");
        assertEquals("张工", sent.get("userName").getAsString());
        JsonObject sentFile = sent.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("安全生产考核合格证", sentFile.get("qualificationsName").getAsString());
        // The submitted slot refers to the uploaded file by its id, tying the upload to the
        // submission.
        assertEquals(file.get("id").getAsString(), sentFile.get("fileId").getAsString());
        // After the submission the list reloads, and the submit button is hidden again.
        waitFor("the reloaded list", () -> screen.findViewById(R.id.submitBtn).getVisibility() == View.GONE);
    }

    @Test
    public void feedbackIsSubmittedWithTypeTextAndPhotos() throws IOException {
        FeedBackActivity screen = openFeedback();
        View add = fragment(screen, FeedBackAddFragment.class).getView();
        ((EditText) add.findViewById(R.id.content)).setText("  消息页偶尔闪退  ");
        press(add.findViewById(R.id.dynamicsType));
        // The problem-type dialog fills asynchronously, so its list is awaited before row 0 (功能异常)
        // is pressed.
        waitFor("the problem types", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.projectRecyclerView) != null);
        press(row(ShadowDialog.getLatestDialog().findViewById(R.id.projectRecyclerView), 0));
        assertEquals("功能异常", text(add, R.id.dynamicsType));

        RecyclerView photos = add.findViewById(R.id.photoRecyclerView);
        // The image in photo row 0 opens the picker; two files are returned at once.
        press(row(photos, 0).findViewById(R.id.img));
        File a = localFile("crash-1.png"), b = localFile("crash-2.png");
        answerPicker(screen, a, b);
        // Waits for the photo adapter to reach three items.
        waitFor("both photos uploaded", () -> photos.getAdapter().getItemCount() == 3);
        press(add.findViewById(R.id.submitBtn));
        waitFor("the submit", () -> "提交成功".equals(latestToast()));

        JsonObject sent = last("feedbacks");
        assertEquals("fault", sent.get("type").getAsString());
        assertEquals("消息页偶尔闪退", sent.get("describes").getAsString());
        List<String> names = new ArrayList<>();
        // pictureFileIds is a comma-separated list of file ids, and each is mapped back to its
        // files record's name.
        for (String id : sent.get("pictureFileIds").getAsString().split(","))
            server.records("files").stream().filter(f -> f.get("id").getAsString().equals(id)).forEach(f -> names.add(f.get("name").getAsString()));
        assertEquals(2, names.size());
        assertTrue(names.contains("crash-1.png") && names.contains("crash-2.png"));
        // After a successful submit the content field is cleared.
        assertEquals("", text(add, R.id.content));
    }

    @Test
    public void feedbackListFiltersByTypeAndStateAndOpensTheReply() {
        FeedBackActivity screen = openFeedback();
        // readDynamics switches FeedBackActivity to its list fragment.
        press(screen.findViewById(R.id.readDynamics));
        View list = fragment(screen, FeedBackListFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("both feedbacks", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("功能异常", text(row(rows, 0), R.id.feedName));
        assertEquals("未完结", text(row(rows, 0), R.id.meetStatus));
        assertEquals("完结", text(row(rows, 1), R.id.meetStatus));

        press(list.findViewById(R.id.filter));
        // The filter screen is started for a result, so it is built from that intent, a type is
        // chosen and confirmed, and its result intent is handed back to the feedback screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        MineFilterActivity filter = Robolectric.buildActivity(MineFilterActivity.class, asked.intent).setup().get();
        RecyclerView types = filter.findViewById(R.id.typeRecyclerView);
        waitFor("the problem types", () -> types.getAdapter().getItemCount() == 3);
        press(row(types, 1)); // 优化建议
        press(filter.findViewById(R.id.tv_confirm));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The check that position 1 has no holder ensures the old second row is gone, not just the
        // count.
        waitFor("the advice only", () -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(1) == null);
        assertEquals("希望消息列表支持按项目筛选", text(row(rows, 0), R.id.feedContent));

        // The 未完结 and 完结 state buttons filter the list by state; per the test, the earlier type
        // filter no longer applies.
        press(list.findViewById(R.id.rl_noFinish)); // open ones, any type
        waitFor("the open fault", () -> rows.getAdapter().getItemCount() == 1
                && "巡查照片上传后列表不刷新".equals(text(row(rows, 0), R.id.feedContent)));
        press(list.findViewById(R.id.rl_yesFinish));
        waitFor("the closed advice", () -> "完结".equals(text(row(rows, 0), R.id.meetStatus)));
        press(row(rows, 0));
        FeedBackResultActivity detail = follow(screen, FeedBackResultActivity.class);
        waitFor("the reply", () -> "已在新版本中支持".equals(text(detail.getWindow().getDecorView(), R.id.result)));
        assertEquals("优化建议", text(detail.getWindow().getDecorView(), R.id.typeName));
        assertEquals("张工", text(detail.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void aFeedbacksVideoPlaysFromItsDetail() {
        FeedBackActivity screen = openFeedback();
        press(screen.findViewById(R.id.readDynamics));
        RecyclerView rows = fragment(screen, FeedBackListFragment.class).getView().findViewById(R.id.recyclerView);
        press(row(rows, 1)); // the advice, with a video
        FeedBackResultActivity detail = follow(screen, FeedBackResultActivity.class);
        RecyclerView videos = detail.findViewById(R.id.coverRecyclerView);
        waitFor("the feedback", () -> "张工".equals(text(detail.getWindow().getDecorView(), R.id.name)));
        press(row(videos, 0));
        VideoPlayActivity play = follow(detail, VideoPlayActivity.class);
        assertEquals("视频播放", text(play.getWindow().getDecorView(), R.id.text_title));
        // The shadow exposes the URI the screen set and the prepared listener it registered.
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.vi));
        assertEquals("http://app.example/files/v1", video.getVideoURIString());
        // A loading dialog stays up until the video is prepared; calling the listener by hand
        // starts playback and dismisses it.
        assertTrue("loading until prepared", ShadowDialog.getLatestDialog().isShowing());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qualificationApprovalFromItsRouterCodeApprovesTheSubmission() {
        QualificationApproveListActivity list = openApprovals();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View first = row(rows, 0);
        assertEquals("特种作业操作证", text(first, R.id.qualificationName));
        assertEquals("待审批", text(first, R.id.meetStatus));
        assertEquals("发起人：赵六", text(first, R.id.person));

        press(first);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        QualificationApproveInfoActivity info = Robolectric.buildActivity(QualificationApproveInfoActivity.class, asked.intent).setup().get();
        // subRl is only VISIBLE while the submission still awaits a decision.
        waitFor("the pending detail", () -> info.findViewById(R.id.subRl).getVisibility() == View.VISIBLE);
        assertEquals("特种作业操作证", text(row(info.findViewById(R.id.recyclerView), 0), R.id.qualificationName));

        press(info.findViewById(R.id.submitBtn));
        // The decision dialog needs a choice and an opinion, then a second confirm dialog, before
        // the request is sent.
        android.app.Dialog decide = ShadowDialog.getLatestDialog();
        ((RadioButton) decide.findViewById(R.id.btnPass)).setChecked(true);
        ((EditText) decide.findViewById(R.id.etContent)).setText("证件齐全");
        press(decide.findViewById(R.id.btnSubmit));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Once decided, the action area is hidden and the approval history is shown, with the
        // decision as its first entry.
        waitFor("the decision shown", () -> info.findViewById(R.id.subRl).getVisibility() == View.GONE
                && info.findViewById(R.id.approvalHistoryRl).getVisibility() == View.VISIBLE);
        View trail = row(info.findViewById(R.id.approvalStatusRecycle), 0);
        assertEquals("通过", text(trail, R.id.tv_log_review_status));
        assertEquals("意见：证件齐全", text(trail, R.id.tv_log_review_content));
        // The test expects the first submission's state to be 0 after a pass.
        assertEquals(0, server.records("qualificationSubmissions").get(0).get("state").getAsInt());

        // Returning RESULT_OK without data makes the list reload and show the new state.
        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitFor("the list updated", () -> "通过".equals(text(row(rows, 0), R.id.meetStatus)));
    }

    @Test
    public void approvingWithoutAChoiceIsRefusedBeforeAnyRequest() {
        QualificationApproveListActivity list = openApprovals();
        press(row(list.findViewById(R.id.recyclerView), 0));
        QualificationApproveInfoActivity info = Robolectric.buildActivity(QualificationApproveInfoActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitFor("the pending detail", () -> info.findViewById(R.id.subRl).getVisibility() == View.VISIBLE);
        press(info.findViewById(R.id.submitBtn));
        // Pressing submit with no radio choice shows a toast and sends no examine request.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("请选择处理意见", latestToast());
        assertFalse(server.calls.contains("POST app.example/api/app/personManager/examine"));
    }

    @Test
    public void aboutScreenOpensTheRecordLink() {
        MainActivity main = openMine();
        // Row 2 of the mine tab's button list opens the about screen.
        press(row(mine(main).getView().findViewById(R.id.userBtnList), 2));
        VersionActivity about = follow(main, VersionActivity.class);
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.text_title));
        press(about.findViewById(R.id.beianTextView));
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The record link leaves the app as an ACTION_VIEW intent, and only its host is checked.
        assertEquals("beian.miit.gov.cn", web.getData().getHost());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = openMine();
        // Login leaves exactly one session record; logout must remove it and clear the stored user
        // info.
        assertEquals(1, server.records("sessions").size());
        press(mine(main).getView().findViewById(R.id.logout));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        follow(main, LoginActivity.class);
        assertEquals(0, server.records("sessions").size());
        assertNull(SPUtil.getUserInfo());
    }

    @Test
    public void feedbackNeedsTextThenATypeBeforeItIsSent() {
        View add = fragment(openFeedback(), FeedBackAddFragment.class).getView();
        // Validation order: the text is checked first, then the type, and no request goes out
        // while either is missing.
        press(add.findViewById(R.id.submitBtn));
        assertEquals("请填写问题内容", latestToast());
        ((EditText) add.findViewById(R.id.content)).setText("无法上传视频");
        press(add.findViewById(R.id.submitBtn));
        assertEquals("请选择问题类型", latestToast());
        assertFalse(called("POST app.example/api/app/my/addSystemProblem"));
    }

    // Helpers.

    /** Logs in as 张工 and opens the mine tab; waits for the backend's profile. */
    private MainActivity openMine() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        click(main, R.id.activity_main_radio_button_mine);
        // The certification image gets its drawable only once the profile has arrived, so it is
        // used as the sign that loading is done.
        waitFor("the profile", () -> mine(main) != null && mine(main).getView() != null
                && ((ImageView) mine(main).getView().findViewById(R.id.certification_ok)).getDrawable() != null);
        return main;
    }

    private static MineFragment mine(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
        // Returns null while another tab's fragment is still current, so waitFor can poll through
        // the tab switch.
        return f instanceof MineFragment ? (MineFragment) f : null;
    }

    private MineInfoActivity openInfo(MainActivity main) {
        press(mine(main).getView().findViewById(R.id.rlProject));
        return follow(main, MineInfoActivity.class);
    }

    private FeedBackActivity openFeedback() {
        MainActivity main = openMine();
        press(row(mine(main).getView().findViewById(R.id.userBtnList), 0));
        return follow(main, FeedBackActivity.class);
    }

    /** As the service tab does for a module tile with router code RYGL-ZZSP. */
    private QualificationApproveListActivity openApprovals() {
        MainActivity main = follow(submitLogin("13800000001", "zhang123"), MainActivity.class);
        // The tile is built by hand and routed as the service tab would, which opens the approval
        // list.
        MainFuncBean tile = new MainFuncBean();
        tile.setName("资质审批");
        tile.setRouter("RYGL-ZZSP");
        RouterUtils.INSTANCE.route(tile, main);
        return follow(main, QualificationApproveListActivity.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Looks only at the activity's top-level fragments, returns the first of the given type,
        // and fails the test if none exists.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row's view once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            // A list that Robolectric has not sized has no view holders, so it is measured at
            // exactly 1080 wide and at most 1920 high, then laid out.
            if (list.getWidth() == 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
            }
            // Scrolls only when the position is within the adapter's count, so an out-of-range
            // position keeps waiting instead of scrolling.
            if (list.getAdapter() != null && position < list.getAdapter().getItemCount()) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int drawable(View root, int id) {
        // Reads the resource id the ImageView's current drawable was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private JsonObject last(String collection) {
        List<JsonObject> l = server.records(collection);
        // The newest record of the collection; throws if the collection is empty.
        return l.get(l.size() - 1);
    }
}
