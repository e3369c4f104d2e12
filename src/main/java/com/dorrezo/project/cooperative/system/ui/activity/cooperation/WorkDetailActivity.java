/*
 * Shows one cooperation message of the kind named by the "message_type" extra and lets the reader
 * mark it as read. initView reads the type and post id, sets the title from the type and asks the
 * presenter for the detail. getMessageDetailNext fills the shared fields, then setStyleByType
 * relabels the views and shows extra rows for that type. A tap on the read button calls doRead,
 * which is answered by doReadSuccess or doReadError. Every callback closes the loading dialog
 * first. isRead comes from the detail's state or from a successful read, and it blocks repeated
 * read requests.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationDetailContract;
import com.dorrezo.project.cooperative.system.presenter.cooperation.CooperationDetailPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

/**
 * @description:工作联系函、甲方通知单、罚款单、任务协作、其他详情
 */
public class WorkDetailActivity extends BaseActivity<CooperationDetailContract.View, CooperationDetailPresenter> implements CooperationDetailContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.tv_down_title)
    TextView tvDownTitle;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.tv_bottom_title1)
    TextView tvBottomTitle1;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.tv_bottom_title2)
    TextView tvBottomTitle2;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.tv_bottom_title3)
    TextView tvBottomTitle3;
    @BindView(R.id.incoming)
    TextView incoming;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.rl_title_down1)
    RelativeLayout rlTitleDown1;
    @BindView(R.id.tv_down_title1)
    TextView tvDownTitle1;
    @BindView(R.id.tv_down_content1)
    TextView tvDownContent1;
    @BindView(R.id.rl_title_down2)
    RelativeLayout rlTitleDown2;
    @BindView(R.id.tv_down_title2)
    TextView tvDownTitle2;
    @BindView(R.id.tv_down_content2)
    TextView tvDownContent2;
    @BindView(R.id.rl_title_down3)
    RelativeLayout rlTitleDown3;
    @BindView(R.id.tv_down_title3)
    TextView tvDownTitle3;
    @BindView(R.id.tv_down_content3)
    TextView tvDownContent3;
    @BindView(R.id.ll_title_down4)
    LinearLayout llTitleDown4;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_second_content)
    LinearLayout llSecondContent;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tv_second_content)
    TextView tvSecondContent;
    @BindView(R.id.ll_bottom3)
    LinearLayout llBottom3;
    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.attach)
    TextView attach;
    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @BindView(R.id.ll_bottom4)
    LinearLayout llBottom4;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    // 具体消息id
    private String mPostId;
    // 消息类型1：工作联系函3：甲方通知单4：罚款单5：任务协作6：其他
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Intent extra key for the message id; the value is stored in mPostId.
     */
    public static final String POST_ID = "post_id";
    /**
     * Type codes compared with the "message_type" extra. A code not listed here takes the default
     * branches, which give the same title and layout as DETAIL_WORK.
     */
    public static final String DETAIL_WORK = "1";
    public static final String DETAIL_OWN = "3";
    public static final String DETAIL_PENALTY = "4";
    public static final String DETAIL_TASK = "5";
    public static final String DETAIL_OTHER = "6";
    /**
     * This initial value is replaced in initView by whatever the intent carries.
     */
    private String messageType = DETAIL_WORK;
    private boolean isRead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CooperationDetailPresenter initPresenter() {
        return new CooperationDetailPresenter();
    }

    @Override
    protected void initView() {
        // Must be read before setTitleByType, which switches on messageType.
        messageType = getIntent().getStringExtra(MESSAGE_TYPE);
        mPostId = getIntent().getStringExtra(POST_ID);

        setTitleByType();
        showBackwardViewIco(R.drawable.back);
        showSmallForwardView("待阅", getResources().getColor(R.color.color_E25170), R.drawable.circular_2_pink, true);
        showTitleLine();

        // Placeholder until getMessageDetailNext sets the project name from the detail.
        title.setText(SPUtil.getUserInfo().getProjectName());

        // With an empty or missing id, no request is sent and no dialog opens.
        if (!TextUtils.isEmpty(mPostId)) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            presenter.getMessageDetail(mPostId, mAc);
        }
    }

    /**
     * Maps the type code to the screen title; an unknown code gets "工作联系函", the same as "1".
     */
    private void setTitleByType() {
        String title;
        switch (messageType) {
            case DETAIL_WORK:
                title = "工作联系函";
                break;
            case DETAIL_OWN:
                title = "甲方通知单";
                break;
            case DETAIL_PENALTY:
                title = "罚款单";
                break;
            case DETAIL_TASK:
                title = "任务协作";
                break;
            case DETAIL_OTHER:
                title = "其他";
                break;
            default:
                title = "工作联系函";
                break;
        }
        setTitle(title);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
    }

    @OnClick({R.id.attach, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attach:
                Intent intent = new Intent(WorkDetailActivity.this, AttachmentActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("showContract", false);
                // The post id is reused as "detailId", so the attachment screen loads the files of
                // this message.
                intent.putExtra("detailId", mPostId);
                startActivity(intent);
                break;
            case R.id.tv_read:
                // Stops a second read request once the message is known to be read.
                if (isRead)
                    return;
                LoadingDialogUtil.showLoadingProgressDialog(this);
                presenter.doRead(mPostId, mAc);
                break;
        }
    }

    @Override
    public void getMessageDetailNext(CooperationDetailBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null detail only shows "数据错误"; no fields are filled and isRead stays false.
        if (data == null) {
            ToastUtil.toast(this, "数据错误");
            return;
        }

        title.setText(data.getProjectName());

        // A null file list counts as zero; for example, three files show "附件：3个".
        int fileCount = data.getFile() == null ? 0 : data.getFile().size();
        attach.setText("附件：" + fileCount + "个");

        setUrgencyStatus(data.getUrgencyDegree());

        // Shared fields are set first and the type-specific layout afterwards, so setStyleByType
        // can overwrite labels. The copy recipient in send is set the same way for every type.
        setStyleByType(data);

        send.setText(data.getCopyUser());

        // Only the exact string "1" counts as read.
        isRead = "1".equals(data.getState());

        // The button row appears only when isReader is "1", and the green read style is applied
        // only inside this branch.
        if ("1".equals(data.getIsReader())) {
            this.llBtn.setVisibility(View.VISIBLE);
            if (isRead) {
                setReadedStyle();
            }
        } else
            this.llBtn.setVisibility(View.GONE);
    }

    /**
     * A null status, or one without "急", leaves the urgency row as the layout set it. For example,
     * "特急" shows "特急处理".
     */
    private void setUrgencyStatus(String status) {
        if (status != null && status.contains("急")) {
            rlType.setVisibility(View.VISIBLE);
            type.setText(status + "处理");
        }
    }
    
    /**
     * Each type reuses the same views with different labels. For task, other and owner notices,
     * unit holds the sender, person holds the post time and incoming holds the receiver, and
     * tvBottomTitle1 to tvBottomTitle3 are renamed to match. The work branch shares its code with
     * default, so an unknown type gets the work-letter layout.
     */
    private void setStyleByType(CooperationDetailBean data) {
        switch (messageType) {
            case DETAIL_WORK:
            default:
                time.setText("发函时间：" + data.getPostTime());
                llTitleDown4.setVisibility(View.VISIBLE);
                tvDownTitle.setText("标题：" + data.getName());
                content.setText(data.getReason());
                unit.setText(data.getPostDept());
                person.setText(data.getUser());
                incoming.setText(data.getDept());
                break;
            // The penalty layout puts the receiving department in the top line. It reveals three
            // detail rows plus the second content block, and hides llBottom1, so unit is not
            // shown.
            case DETAIL_PENALTY:
                time.setText("接收工程部门：" + data.getDept());
                setViewVisibility(rlTitleDown1, rlTitleDown2, rlTitleDown3, llSecondContent);

                tvDownTitle1.setText("违规发现时间");
                // split(" ")[0] keeps the text before the first space, so only the date part of a
                // date-time string is shown.
                tvDownContent1.setText(data.getViolationTime().split(" ")[0]);

                tvDownTitle2.setText("违规整改时限(天)");
                tvDownContent2.setText(data.getRectificationDays());

                tvDownTitle3.setText("罚款金额");
                // An empty or null amount shows "不罚款"; otherwise the amount is shown with a "¥ "
                // prefix.
                if (TextUtils.isEmpty(data.getPenaltyAmount()))
                    tvDownContent3.setText("不罚款");
                else
                    tvDownContent3.setText("¥ " + data.getPenaltyAmount());

                contentHint.setText("存在问题:");
                content.setText(data.getReason());

                tvSecondTitle.setText("处罚建议：");
                tvSecondContent.setText(data.getContent());

                llBottom1.setVisibility(View.GONE);
                person.setText(data.getUser());

                // The third bottom label is renamed so incoming shows the post time instead of a
                // receiver.
                tvBottomTitle3.setText("发文时间");
                incoming.setText(data.getPostTime());
                break;
            // The task layout reveals two date rows and the second content block. The third detail
            // row stays as the layout set it.
            case DETAIL_TASK:
                time.setText("标题：" + data.getName());
                setViewVisibility(llSecondContent, rlTitleDown1, rlTitleDown2);

                tvDownTitle1.setText("开始时间");
                tvDownTitle2.setText("结束时间");
                tvDownContent1.setText(data.getStartTime().split(" ")[0]);
                tvDownContent2.setText(data.getEndTime().split(" ")[0]);

                contentHint.setText("任务内容：");
                content.setText(data.getReason());

                tvSecondTitle.setText("完成目标：");
                tvSecondContent.setText(data.getContent());

                tvBottomTitle1.setText("发文人");
                tvBottomTitle2.setText("发文时间");
                tvBottomTitle3.setText("接收人");

                unit.setText(data.getUser());
                person.setText(data.getPostTime());
                incoming.setText(data.getGetPostUser());
                break;
            // The other-type layout reveals no extra rows; only the labels and the three bottom
            // values change.
            case DETAIL_OTHER:
                time.setText("标题：" + data.getName());
                contentHint.setText("任务内容：");
                content.setText(data.getReason());

                tvBottomTitle1.setText("发文人");
                tvBottomTitle2.setText("发文时间");
                tvBottomTitle3.setText("接收人");

                unit.setText(data.getUser());
                person.setText(data.getPostTime());
                incoming.setText(data.getGetPostUser());
                break;
            // The owner-notice layout shows the separate title row, as the work layout does, but
            // uses the sender, post-time and receiver labels.
            case DETAIL_OWN:
                time.setText("收文单位：" + data.getDept());
                llTitleDown4.setVisibility(View.VISIBLE);
                tvDownTitle.setText("标题：" + data.getName());
                content.setText(data.getReason());

                tvBottomTitle1.setText("发文人");
                tvBottomTitle2.setText("发文时间");
                tvBottomTitle3.setText("接收人");

                unit.setText(data.getUser());
                person.setText(data.getPostTime());
                incoming.setText(data.getGetPostUser());
                break;
        }
    }
    
    /**
     * Only makes views visible and never hides them, so rows not passed in keep their layout
     * visibility.
     */
    private void setViewVisibility(View...views){
        for (View view: views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMessageDetailError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    public void doReadSuccess(ChangeResultBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        // A null result, or an isSuccess other than "1", closes the dialog and changes nothing,
        // with no toast.
        if (data == null)
            return;

        if ("1".equals(data.getIsSuccess())) {
            ToastUtil.toast(this, TextUtils.isEmpty(data.getMsg()) ? "确认成功" : data.getMsg());
            isRead = true;
            setReadedStyle();
        }
    }

    /**
     * Turns both the read button and the title-bar badge green with "已阅". It is called after a
     * detail load shows the message as read and after a successful doRead.
     */
    private void setReadedStyle() {
        tvRead.setBackgroundResource(R.drawable.circular_2_green);
        tvRead.setText("已阅");
        tvRead.setTextColor(getResources().getColor(R.color.color_24C68E));

        showSmallForwardView("已阅", getResources().getColor(R.color.color_24C68E), R.drawable.circular_2_green, true);
    }

    @Override
    public void doReadError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        // Falls back to "确认失败" when the presenter passes an empty or null message.
        ToastUtil.toast(this, TextUtils.isEmpty(msg) ? "确认失败" : msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_work_detail;
    }
}
