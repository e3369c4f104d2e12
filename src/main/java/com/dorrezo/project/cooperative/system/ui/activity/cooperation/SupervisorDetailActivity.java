/*
 * Shows one supervision notice, fetched by the id in the "post_id" extra, and lets the reader mark
 * it as read. initView asks the presenter for the detail, and the presenter answers through
 * getMessageDetailNext or getMessageDetailError. A tap on the read button calls doRead, which is
 * answered by doReadSuccess or doReadError. Every request opens the shared loading dialog, and
 * every callback closes it before doing anything else. The isRead flag is set from the detail's
 * state or after a successful read, and it blocks further read requests.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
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
 * @description:监理通知单详情
 */
public class SupervisorDetailActivity extends BaseActivity<CooperationDetailContract.View, CooperationDetailPresenter> implements CooperationDetailContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.reasonHint)
    TextView reasonHint;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.changeNO)
    TextView changeNO;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Post id from the intent; it is sent as "detailId" to the attachment screen and used for both
     * presenter calls.
     */
    private String mPostId;
    /**
     * True once the server reports state "1" or a read request succeeds; the read button does
     * nothing while it is true.
     */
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
        setTitle("监理通知单");
        showBackwardViewIco(R.drawable.back);
        // The title-bar badge starts as pending ("待阅"); setReadedStyle replaces it when the notice
        // is known to be read.
        showSmallForwardView("待阅", getResources().getColor(R.color.color_E25170), R.drawable.circular_2_pink, true);

        MyApplication.getInstance().addGoWorkActivity(this);

        // Placeholder taken from the stored user info; getMessageDetailNext overwrites it with the
        // project name from the detail.
        title.setText(SPUtil.getUserInfo().getProjectName());

        String id = getIntent().getStringExtra("post_id");
        mPostId = id;

        // With an empty or missing id, no request is sent and no dialog opens, so the views keep
        // their layout defaults.
        if (!TextUtils.isEmpty(id)) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
            presenter.getMessageDetail(mPostId, mAc);
        }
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

    @OnClick({R.id.check, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check:
                Intent intent = new Intent(SupervisorDetailActivity.this, AttachmentActivity.class);
                // The attachment screen receives the post id as "detailId", with its "show" and
                // "showContract" flags set to false.
                intent.putExtra("show", false);
                intent.putExtra("showContract", false);
                intent.putExtra("detailId", mPostId);
                startActivity(intent);
                break;
            case R.id.tv_read:
                // Stops a second read request once the notice is already read, whether the server
                // said so or a doRead succeeded.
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
        unit.setText("标题：" + data.getName());
        companyName.setText("致：" + data.getDept());

        // A null urgency is treated as "" so contains cannot throw. Only a value containing "急"
        // reveals the type row: for example "紧急" shows "紧急处理". Any other value leaves the row as
        // the layout set it.
        String urgencyDegreeStr = data.getUrgencyDegree() == null ? "" : data.getUrgencyDegree();
        if (urgencyDegreeStr.contains("急")) {
            rlType.setVisibility(View.VISIBLE);
            type.setText(urgencyDegreeStr + "处理");
        }

        reason.setText(data.getReason());
        content.setText(data.getContent());

        person.setText(data.getUser());
        changeNO.setText(data.getPostTime());

        // Only the exact string "1" counts as read; null or any other state leaves the notice
        // unread.
        isRead = "1".equals(data.getState());

        // The button row appears only when isReader is "1". Because setReadedStyle is called only
        // in this branch, a non-reader keeps the pending badge even when the state is "1".
        if ("1".equals(data.getIsReader())) {
            this.llBtn.setVisibility(View.VISIBLE);
            if (isRead) {
                setReadedStyle();
            }
        }else
            this.llBtn.setVisibility(View.GONE);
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
     * Turns both the read button and the title-bar badge green with the label "已阅". It is reached
     * from the detail load and from a successful doRead.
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
        return R.layout.activity_supervisor_detail;
    }
}
