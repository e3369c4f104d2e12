/*
 * Shows one notification message fetched by its id and turns it into actions. loadingData requests
 * the message detail, fills the header and status views, caches the business id, state, type and
 * classify in fields, and decides which action views are visible; for some unread read-only
 * messages it also marks the message read through loadingRead. onViewClicked then routes on
 * classify to a detail screen, sometimes after a further request such as the current role, a
 * monitor record, the presenter's post lookup or the log detail. Transfer first lists project
 * users in a dialog, and choosing one sends the forward request. onRestart reloads the detail so
 * the status reflects work done in the screens this activity opened.
 */
package com.dorrezo.project.cooperative.system.ui.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenUserAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.MessageBean;
import com.dorrezo.project.cooperative.system.bean.MessageDetailBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.bean.logs.LogsDetailBean;
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.RequestInfoEntity;
import com.dorrezo.project.cooperative.system.bean.monitor.TestInfoEntity;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationDetailContract;
import com.dorrezo.project.cooperative.system.http.Api;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.LoadData;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationDetailPresenter;
import com.dorrezo.project.cooperative.system.tools.Constant;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationApproveActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.SupervisorDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.WorkDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.DebitAuditActivity;
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.LogsDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorCheckAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorCheckHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorRequestAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorRequestInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestAppendActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorTestHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProgressDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingUrlActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ExamineDetailsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.PunishmentStatusActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesInfoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity;
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaAuditActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.network.HttpRequest;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情界面
 */
public class MessageDetailActivity extends BaseActivity implements ScreenUserAdapter.OnItemClick, CooperationDetailContract.View {
    @BindView(R.id.transfer)
    TextView transfer;
    @BindView(R.id.deal)
    TextView deal;
    @BindView(R.id.check)
    TextView check;
    /**
     * Row of actions that loadingData shows or hides per message type and state; its first child
     * is toggled by index, separately from check, so reordering the layout changes which view
     * those calls affect.
     */
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    /**
     * Receives only the first character of the stored user name, and only when that name is
     * non-empty.
     */
    @BindView(R.id.nameHint)
    TextView nameHint;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    /**
     * Text, background and text colour are all set together per state, so each status branch in
     * loadingData sets all three to keep them consistent.
     */
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Comes from the launching intent; loadingData and checkLogsDetailState send it, while
     * loadingRead and the transfer request read the same extra straight from the intent.
     */
    private String mMessageId; // 消息Id
    /**
     * Set from the detail response and handed to the target screens as their record id; it stays
     * null until the first detail load succeeds.
     */
    private String mBusinessId; // 业务id
    /**
     * Compared against "已查阅" and "未查阅" to pick the status look; any other value leaves the status
     * views as they were.
     */
    private String mMessageState; // 消息状态
    /**
     * Compared against "待办", "已办", "已阅" and "待阅"; an empty value stops loadingData before any
     * status is drawn.
     */
    private String mMessageType; // 消息类型
    private ScreenUserAdapter screenUserAdapter;
    /**
     * Present only when the second launcher was used; onViewClicked reads just its classify and
     * url, for the "handleUrl" shortcut.
     */
    private MessageBean.DataBean.DatasBean messageBean;
    /**
     * Turned into text with + "" so it can be passed straight to QualityListActivity by the
     * inspection and default cases.
     */
    private String projectsInspectionId;
    /**
     * Starts as "0" and is replaced by the response's classify, which may be null; it drives both
     * button visibility in loadingData and routing in onViewClicked, for example "penaltySheet-3",
     * "logs…" or "matTrial".
     */
    private String classify = "0";
    /**
     * Project of the message; stored into the saved user info when present and sent with the
     * material, meter and inspection screens.
     */
    private String mProjectId;
    private String mProjectName;
    /**
     * Loader for the current role; its shared listener does nothing, so each material case gets
     * its result through the callback given to _refreshDataWithExtra.
     */
    private LoadData<String> roleData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created in initPresenter; used only by the post1/post2 case, whose answer comes back through
     * getMessageDetailNext or getMessageDetailError.
     */
    private CooperationDetailPresenter cooperationPresenter;

    @Override
    public BasePresenter initPresenter() {
        // attach(this) gives the presenter this activity as its CooperationDetailContract.View,
        // which is how post lookups reach the callbacks below.
        cooperationPresenter = new CooperationDetailPresenter();
        cooperationPresenter.attach(this);
        return null;
    }

    /**
     * Launch by id alone; messageBean then stays null, so the "handleUrl" branch in onViewClicked
     * can never apply.
     */
    public static void startActivityForResult(Activity activity, String messageId, int requestCode) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("messageId", messageId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, MessageBean.DataBean.DatasBean message, int requestCode) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        // + "" makes the id a String extra, so initView reads it with getStringExtra the same way
        // for both launchers.
        intent.putExtra("messageId", message.getId()+"");
        // Passed as a Serializable extra; initView casts it back with getSerializableExtra.
        intent.putExtra("message", message);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("消息详情");

        mMessageId = getIntent().getStringExtra("messageId");
        if (getIntent().hasExtra("message")){
            // Only read when the extra exists, so a launch by id leaves messageBean null rather
            // than failing the cast.
            messageBean = (MessageBean.DataBean.DatasBean) getIntent().getSerializableExtra("message");
        }

        // This activity is the adapter's click listener, so picking a user in the transfer dialog
        // calls onItemClickListener.
        screenUserAdapter = new ScreenUserAdapter(this, R.layout.list_item_deal_project, this);

        roleData = new LoadData<String>(Api.CurrentRole, this);
        roleData._setOnLoadingListener(new SimpleProgressRequestListener<String>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<String> result) {

            }
        });

        // First load; later loads come from onRestart.
        loadingData(); // 加载消息详情
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Reloads when the user returns from a screen opened here, so status and buttons reflect
     * anything handled there; for unread read-only messages this also repeats loadingRead.
     */
    @Override
    protected void onRestart() {
        loadingData();
        super.onRestart();
    }

    /**
     * 加载消息详情
     */
    private void loadingData() {
        // Each of the three observer callbacks cancels this dialog, so it closes on success,
        // server error or network failure.
        LoadingDialogUtil.showLoadingProgressDialog(this);

        Map<String, Object> map = new HashMap<>();
        map.put("messageId", mMessageId);

        compositeDisposable.add(HttpMethod.getInstance().getMessageDetails(new DisposableObserver<MessageDetailBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MessageDetailBean response) {
                LoadingDialogUtil.cancelProgressDialog();

                // Results split four ways: 200 fills the screen, 401 shows the exit dialog, any
                // other code shows code and message together, and a null body shows a generic
                // error.
                if (response != null && response.getCode() == 200) {

                    title.setText(response.getData().getTitle());
                    time.setText(response.getData().getCreateTime());
                    projectsInspectionId = response.getData().getProjectsInspectionId() + "";
                    // The guard keeps substring(0, 1) from throwing on an empty name; a name such
                    // as "Lee" shows "L".
                    if (!TextUtils.isEmpty(SPUtil.getUserInfo().getUser().getUserName()))
                        nameHint.setText(SPUtil.getUserInfo().getUser().getUserName().substring(0, 1));
                    name.setText(SPUtil.getUserInfo().getUser().getUserName());
                    company.setText(SPUtil.getUserInfo().getCompany().getName());
                    content.setText(response.getData().getContext());
                    classify = response.getData().getClassify();
                    mProjectName = response.getData().getProjectName();
                    mProjectId = response.getData().getProjectId();

                    // Only when both id and name are present does the saved user info switch to
                    // the message's project; Integer.parseInt needs mProjectId to be numeric.
                    if (!TextUtils.isEmpty(mProjectId) && !TextUtils.isEmpty(mProjectName)) {
                        UserInfo saveUserInfo = SPUtil.getUserInfo();
                        saveUserInfo.setProjectId(Integer.parseInt(mProjectId));
                        saveUserInfo.setProjectName(mProjectName);
                        SPUtil.putObject("userinfo", saveUserInfo);
                    }

                    mBusinessId = response.getData().getBusinessId();
                    mMessageState = response.getData().getState();
                    mMessageType = response.getData().getType();

                    // Without a type the status and action views keep their layout defaults and no
                    // read request is sent.
                    if (TextUtils.isEmpty(mMessageType)) return;

                    switch (mMessageType) {
                        case "待办":
                            // A to-do without a state is left undrawn, and the penalty check below
                            // is skipped as well.
                            if (TextUtils.isEmpty(mMessageState)) return;
                            switch (mMessageState) {
                                case "已查阅":
                                    status.setText("已办");
                                    llEdit.setVisibility(View.GONE);
                                    status.setBackgroundResource(R.drawable.circular_2_jianli);
                                    status.setTextColor(getResources().getColor(R.color.color_24C68E));
                                    break;
                                case "未查阅":
                                    status.setText("待办");
                                    llEdit.setVisibility(View.VISIBLE);
                                    status.setBackgroundResource(R.drawable.circular_2_genshen);
                                    status.setTextColor(getResources().getColor(R.color.color_FFB000));
                                    break;
                            }
                            // matches needs the whole string, so "penaltySheet-3" passes but
                            // "penaltySheet-12" does not; a match re-shows the row and its first
                            // child even after the "已查阅" case hid them.
                            if (classify != null && classify.matches("penaltySheet-\\d")) {
                                llEdit.setVisibility(View.VISIBLE);
                                llEdit.getChildAt(0).setVisibility(View.VISIBLE);
                            }
                            break;
                        // A done message never shows actions.
                        case "已办":
                            status.setText("已办");
                            llEdit.setVisibility(View.GONE);
                            status.setBackgroundResource(R.drawable.circular_2_jianli);
                            status.setTextColor(getResources().getColor(R.color.color_24C68E));
                            break;
                        case "已阅":
                            status.setText("已阅");
                            llEdit.setVisibility(View.GONE);
                            status.setBackgroundResource(R.drawable.circular_2_shigong);
                            status.setTextColor(getResources().getColor(R.color.baseblue));
                            // Only "penaltySheet-4" brings back the row here, with its first child
                            // hidden and check shown, so a read penalty can still be opened.
                            if (TextUtils.equals(classify, "penaltySheet-4")){
                                llEdit.setVisibility(View.VISIBLE);
                                llEdit.getChildAt(0).setVisibility(View.GONE);
                                check.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "待阅":
                            // Log messages always show only check and return early, so their state
                            // is not drawn and loadingRead is never sent for them.
                            if (classify != null && classify.startsWith("logs")){
                                llEdit.setVisibility(View.GONE);
                                llEdit.setVisibility(View.VISIBLE);
                                llEdit.getChildAt(0).setVisibility(View.GONE);
                                check.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (TextUtils.isEmpty(mMessageState)) return;
                            switch (mMessageState) {
                                case "已查阅":
                                    status.setText("已阅");
                                    llEdit.setVisibility(View.GONE);
                                    status.setBackgroundResource(R.drawable.circular_2_shigong);
                                    status.setTextColor(getResources().getColor(R.color.baseblue));
                                    break;
                                case "未查阅":
                                    status.setText("待阅");
                                    status.setBackgroundResource(R.drawable.circular_2_yezhu);
                                    status.setTextColor(getResources().getColor(R.color.color_E25170));
                                    // "post1" and "post2" keep the row with transfer hidden so the
                                    // user can open the post; every other unread classify is
                                    // marked read at once through loadingRead.
                                    if ("post1".equals(classify) || "post2".equals(classify)){
                                        llEdit.setVisibility(View.VISIBLE);
                                        transfer.setVisibility(View.GONE);
                                    }else loadingRead();
                                    break;
                            }
                            // Applies after the state switch, so it overrides the hidden row set
                            // by "已查阅".
                            if (TextUtils.equals(classify, "penaltySheet-4")){
                                llEdit.setVisibility(View.VISIBLE);
                                llEdit.getChildAt(0).setVisibility(View.GONE);
                                check.setVisibility(View.VISIBLE);
                            }
                            // Meeting messages, whatever their state, show only check, which opens
                            // MeetInfoActivity.
                            if (classify!=null && classify.startsWith("meetingType")){
                                llEdit.setVisibility(View.VISIBLE);
                                llEdit.getChildAt(0).setVisibility(View.GONE);
                                check.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                } else if (response != null && response.getCode() == 401) {
                    // 401 is treated as an expired login and handed to the exit dialog.
                    ToastUtil.showExitDialog(mAc);
                } else if (response != null) {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    /**
     * 阅读消息
     */
    private void loadingRead() {
        Map<String, Object> map = new HashMap<>();
        // Same value as mMessageId, since initView copied it from this extra.
        map.put("messageId",getIntent().getStringExtra("messageId"));

        // Success needs no handling here; the new state shows on the next loadingData, for example
        // after onRestart.
        compositeDisposable.add(HttpMethod.getInstance().readMessage(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resultBean) {
                LoadingDialogUtil.cancelProgressDialog();

                // An empty success branch is deliberate: only failures are reported to the user.
                if (resultBean != null && resultBean.getCode() == 200) {

                } else if (resultBean != null && resultBean.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resultBean != null) {
                    ToastUtil.toast(mAc, resultBean.getCode() + resultBean.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    @OnClick({R.id.transfer, R.id.deal, R.id.check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.transfer: // 转阅
                // Transfer needs a selected project; an empty id or "0" both count as none.
                if (TextUtils.isEmpty(SPUtil.getProjectId()) || "0".equals(SPUtil.getProjectId())) {
                    ToastUtil.toast(this, "请先选择项目");
                    return;
                }
                // loadingUserData() closes this dialog in each of its callbacks.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                loadingUserData();
                break;
            case R.id.check:
                // Logs and meetings open their viewers directly; any other classify has no break
                // and falls through into the deal case.
                if (classify != null && classify.startsWith("logs")) {
                    LogsDetailActivity.start(this, mBusinessId,1);
                    return;
                }
                if (classify != null && classify.startsWith("meetingType")) {
                    startActivity(new Intent(mAc, MeetInfoActivity.class)
                            .putExtra("meetId", mBusinessId));
                    return;
                }
            case R.id.deal: // 处理
                // Requires the bean from the second launcher, a "handleUrl" classify on that bean
                // and a non-empty url; it then opens the url in PricingUrlActivity.
                if (messageBean != null && "handleUrl".equals(messageBean.getClassify()) && !TextUtils.isEmpty(messageBean.getUrl())){
                    PricingUrlActivity.start(this,messageBean.getUrl(),"http://portal.example/#/audit","消息详情");
                    return;
                }
                if (classify != null && classify.startsWith("logs")) {
                    // Log messages are not opened straight away: checkLogsDetailState requests the
                    // detail with the message id first and opens the viewer on success.
                    checkLogsDetailState();
                    return;
                }
                // Null or "" classify stops here, so every matches, startsWith and switch below
                // works on a non-empty string.
                if (TextUtils.isEmpty(classify)) {
                    ToastUtil.toast(this, "该功能开发中，敬请期待");
                    return;
                }
                // For "penaltySheet-3", split("-")[1] is "3", so authority is 3. Level 5 opens the
                // confirmation of the owner's proof.
                if (classify.matches("penaltySheet-\\d")) {
                    // Any exception from parsing or starting the screen is swallowed, so a failure
                    // leaves the user on this screen with no message.
                    try {
                        int authority = Integer.parseInt(classify.split("-")[1]);
                        Intent intent = new Intent(this,PunishmentStatusActivity.class);
                        intent.putExtra("id",mBusinessId);
                        intent.putExtra("authority",authority);
                        // Level 5 swaps the target class while keeping the same id and authority
                        // extras.
                        if (authority==5){
                            intent.setClass(this, ExamineDetailsActivity.class);
                        }
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                if (classify.matches("leaveInstance-\\d")) {
                    String leaveType = null;
                    try {
                        leaveType = classify.split("-")[1];
                    } catch (Exception ignored) {
                    }
                    // "leaveInstance-1" passes true and any other digit passes false; a failed
                    // split leaves leaveType null, which also gives false.
                    LeaveDetailActivity.start(this, mBusinessId, "1".equals(leaveType));
                    return;
                }
                if (classify.matches("SiteDynamics-\\d")) {
                    String intoType = null;
                    try {
                        intoType = classify.split("-")[1];
                    } catch (Exception ignored) {
                    }
                    // Opened for a result with request code 1009 and a fixed intoType of 0.
                    startActivityForResult(new Intent(this, ApprovalDynamicsActivity.class)
                            .putExtra("beanId", mBusinessId)
                            .putExtra("intoType", 0), 1009);
                    return;
                }
                if (classify.matches("qualifications-\\d")) {
                    String intoType = null;
                    try {
                        intoType = classify.split("-")[1];
                    } catch (Exception ignored) {
                    }
                    // Opened for a result with request code 1009; the record id travels under
                    // "beanid".
                    startActivityForResult(new Intent(this, QualificationApproveInfoActivity.class)
                            .putExtra("beanid", mBusinessId), 1009);
                    return;
                }

                if (classify.matches("milepost-\\d")) {
                    ProgressDetailActivity.start(this, mBusinessId);
                    return;
                }

                // Any classify starting with "oneFile" opens the archive screen with the flag set
                // to true.
                if (classify.startsWith("oneFile")) {
                    PersonArchivesInfoActivity.start(this, mBusinessId, true);
                    return;
                }

                // Shared by the three material cases, each putting the message's project id before
                // asking for the current role.
                Map<String, String> map = new HashMap<>();

                Log.d("TAG", "onViewClicked: classify="+classify+" projectId"+mProjectId);

                switch (classify) {
                    // The presenter fetches the post and getMessageDetailNext picks the screen;
                    // that callback or the error callback closes this dialog.
                    case "post1":
                    case "post2":
                        LoadingDialogUtil.showLoadingProgressDialog(this);
                        cooperationPresenter.getMessageDetail(mBusinessId, mAc);
                        break;
                    case "keyNode": // 计划
                        startActivityForResult(new Intent(this, KeyNodeInfoActivity.class)
                                .putExtra("beanId", mBusinessId)
                                .putExtra("intoType", 0), 1009);
                        break;
                    case "matTrial": // 材料-试验
                        map.put("projectId", mProjectId);
                        // Order matters: the role and project are written into Constant before
                        // loadTrialInfo runs, because its routing reads Constant's current role.
                        roleData._refreshDataWithExtra(result -> {
                            Constant.INSTANCE.setCurrentProjectId(mProjectId);
                            Constant.INSTANCE.setCurrentRole(result.getData());
                            loadTrialInfo(mBusinessId);
                        }, map);
                        break;
                    case "matReport": // 材料
                        map.put("projectId", mProjectId);
                        // Same sequence as the trial case, ending in loadRequestInfo, whose role
                        // check is "10".
                        roleData._refreshDataWithExtra(result -> {
                            Constant.INSTANCE.setCurrentProjectId(mProjectId);
                            Constant.INSTANCE.setCurrentRole(result.getData());
                            loadRequestInfo(mBusinessId);
                        }, map);
                        break;
                    case "matCheck": // 材料-验收
                        map.put("projectId", mProjectId);
                        // Same sequence again, ending in loadCheckInfo, whose role check is "5".
                        roleData._refreshDataWithExtra(result -> {
                            Constant.INSTANCE.setCurrentProjectId(mProjectId);
                            Constant.INSTANCE.setCurrentRole(result.getData());
                            loadCheckInfo(mBusinessId);
                        }, map);
                        break;
                    case "meter": // 计量
                        // MeasureListActivity receives the message's project and this activity's
                        // name as its origin.
                        Intent intent = new Intent(this, MeasureListActivity.class);
                        intent.putExtra("fromActivity", "MessageDetailActivity");
                        intent.putExtra("projectId", mProjectId);
                        intent.putExtra("projectName", mProjectName);
                        startActivity(intent);
                        break;
                    case "change": // 变更
                        // Opens the change detail by the business id with the flag true and an
                        // empty last argument.
                        ChangeManagerDetailActivity.startActivityWithMeasureDetailId(this, mBusinessId, true, "");
                        break;
                    case "visa": // 签证单
                        Intent visaIntent = new Intent(this, VisaAuditActivity.class);
                        visaIntent.putExtra("recipientVisaId", mBusinessId);
                        visaIntent.putExtra("isMyCheck", true);
                        startActivity(visaIntent);
                        break;
                    case "price": // 单价审核
                        Intent priceIntent = new Intent(this, DebitAuditActivity.class);
                        priceIntent.putExtra("reviewPriceId", mBusinessId);
                        priceIntent.putExtra("isMyCheck", true);
                        startActivity(priceIntent);
                        break;
                    case "verify": // 资质审核
                        Intent verifyIntent = new Intent(this, CertificationApproveActivity.class);
                        verifyIntent.putExtra("id", mBusinessId);
                        startActivity(verifyIntent);
                        break;
                    case "inspection": //质量
                        // The inspection case and the default both open the quality list by
                        // projectsInspectionId, so an unknown classify lands here too.
                        QualityListActivity.startActivity(this, projectsInspectionId, "MessageDetailActivity", mProjectId);
                        break;
                    default:
                        QualityListActivity.startActivity(this, projectsInspectionId, "MessageDetailActivity", mProjectId);
                        break;
                }


                break;
        }
    }

    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean listBeanX) {
        loadingUserData(listBeanX.getCompanyUserId() + "");
    }

    /**
     * 转阅
     */
    private void loadingUserData(String companyUserId) {
        Map<String, Object> map = new HashMap<>();
        // An empty or "0" stored project is sent as "" rather than omitted.
        map.put("projectId", !TextUtils.isEmpty(SPUtil.getProjectId()) && !"0".equals(SPUtil.getProjectId()) ? SPUtil.getProjectId() : "");
        map.put("companyUserId", companyUserId);
        map.put("messageId", getIntent().getStringExtra("messageId"));

        compositeDisposable.add(HttpMethod.getInstance().turnToRead(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean response) {
                LoadingDialogUtil.cancelProgressDialog();

                if (response != null && response.getCode() == 200) {
                    ToastUtil.toast(mAc, "转阅成功");
                    DialogUtil.dismissDialog();
                } else if (response != null && response.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (response != null) {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    /**
     * 转阅
     */
    private void loadingUserData() {
        // Loads the current project's users for the picker; the loading dialog was opened by the
        // transfer click and is closed in each callback.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", !TextUtils.isEmpty(SPUtil.getProjectId()) && !"0".equals(SPUtil.getProjectId()) ? SPUtil.getProjectId() : "");

        compositeDisposable.add(HttpMethod.getInstance().listProjectUser(new DisposableObserver<CooperationPersonnelBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(CooperationPersonnelBean response) {
                LoadingDialogUtil.cancelProgressDialog();

                if (response != null && response.getCode() == 200) {
                    // The adapter is filled before the dialog is shown, so the picker opens with
                    // the fresh list.
                    screenUserAdapter.setData(response.getData());
                    DialogShowUtils.showProjectDialog(mAc, screenUserAdapter);
                } else if (response != null && response.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (response != null) {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    @Override
    public void getMessageDetailNext(CooperationDetailBean data) {
        LoadingDialogUtil.cancelProgressDialog();

        Intent intent = new Intent();
        intent.putExtra("post_id", mBusinessId);
        if ("2".equals(data.getPostType())) {
            intent.setClass(this, SupervisorDetailActivity.class);
        } else {
            intent.setClass(this, WorkDetailActivity.class);
            intent.putExtra("message_type", data.getPostType());
        }
        startActivity(intent);
    }

    @Override
    public void getMessageDetailError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    public void doReadSuccess(ChangeResultBean data) {

    }

    @Override
    public void doReadError(String msg) {

    }

    /**
     * After the trial record loads, role "5" with processStatus "1" opens the append screen, and
     * any other pair, such as role "5" with status "2", opens the home screen; both get the same
     * id, and a null result or data opens nothing.
     */
    private void loadTrialInfo(String id) {
        LoadData<TestInfoEntity> loadData = new LoadData<>(Api.TrialInfo, this);
        loadData._setOnLoadingListener(new SimpleProgressRequestListener<TestInfoEntity>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<TestInfoEntity> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                if ("5".equals(Constant.INSTANCE.getCurrentRole())
                        && "1".equals(result.getData().getProcessStatus())) {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorTestAppendActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorTestHomeActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        loadData._refreshData(params);
    }

    /**
     * The request goes out under "reportId"; role "10" with reportResult "0" opens the append
     * screen, anything else opens the info screen, which gets mBusinessId, the same value the
     * caller passed as id.
     */
    private void loadRequestInfo(String id) {
        LoadData<RequestInfoEntity> loadData = new LoadData<>(Api.RequestInfo, this);
        loadData._setOnLoadingListener(new SimpleProgressRequestListener<RequestInfoEntity>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<RequestInfoEntity> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                if ("10".equals(Constant.INSTANCE.getCurrentRole())
                        && "0".equals(result.getData().getReportResult())) {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorRequestAppendActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorRequestInfoActivity.class);
                    intent.putExtra("id", mBusinessId);
                    startActivity(intent);
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("reportId", id);
        loadData._refreshData(params);
    }

    /**
     * Routing also needs the nested check object, so a record without one opens nothing.
     */
    private void loadCheckInfo(String id) {
        LoadData<CheckInfoEntity> loadData = new LoadData<>(Api.CheckInfo, this);
        loadData._setOnLoadingListener(new SimpleProgressRequestListener<CheckInfoEntity>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<CheckInfoEntity> result) {
                if (result == null || result.getData() == null || result.getData().getCheck() == null) {
                    return;
                }
                // All four must hold for the append screen: role "5", check status "0", modeType
                // not "2" and not "3"; for example modeType "1" opens append, while modeType "2"
                // opens the home screen.
                if ("5".equals(Constant.INSTANCE.getCurrentRole())
                        && "0".equals(result.getData().getCheck().getStatus())
                        && !"2".equals(result.getData().getCheck().getModeType())
                        && !"3".equals(result.getData().getCheck().getModeType())) {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorCheckAppendActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessageDetailActivity.this, MonitorCheckHomeActivity.class);
                    intent.putExtra("id", mBusinessId);
                    startActivity(intent);
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        loadData._refreshData(params);
    }

    /**
     * Sends the log id and message id; success ignores the returned detail and opens
     * LogsDetailActivity in mode 1, while failure closes the dialog and shows the server message.
     */
    private void checkLogsDetailState() {
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        Map<String,String> map = new HashMap<>();
        map.put("logId",mBusinessId);
        map.put("messageId",mMessageId);
        HttpMethod.getInstance().toSubscribe(HttpMethod.getInstance().getAppService().getLogDetails(map), new MySubscriber(new SubscriberOnNextListener<LogsDetailBean>() {
            @Override
            public void onNext(LogsDetailBean o) {
                LoadingDialogUtil.cancelProgressDialog();
                LogsDetailActivity.start(mAc,mBusinessId, 1);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                showToast(msg);
            }
        }, mAc));
    }
}
