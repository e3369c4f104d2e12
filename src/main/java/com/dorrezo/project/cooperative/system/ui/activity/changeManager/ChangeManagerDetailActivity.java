/*
 * Shows one change request's detail screen, loads it through ChangeDetailPresenter, and lets a
 * reviewer revise its estimated amount and five text fields one at a time. initView reads the
 * request id and flags from the Intent and asks the presenter for the detail. getChangeDetailNext
 * fills the views and fixes the base amount that later recalculations add to. An edit click
 * records which field is being changed in mSelectedIndex and opens a dialog; onConfirm sends that
 * field through doUpdateProp, and the success callback reads the same index to show the new value.
 * Attachments are downloaded on a worker thread after storage permission is granted, then opened.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.ChangeDetailContract;
import com.dorrezo.project.cooperative.system.presenter.ChangeDetailPresenter;
import com.dorrezo.project.cooperative.system.utils.CalcUtils;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DownloadUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.ShrinkTextLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both the presenter's view and the dialog callback, so every revision dialog opened here
 * reports back through onConfirm.
 */
public class ChangeManagerDetailActivity extends BaseActivity<ChangeDetailContract.View, ChangeDetailPresenter> implements ChangeDetailContract.View, DialogShowUtils.EditNumberClick {

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contractNO)
    TextView contractNO;
    @BindView(R.id.changeNO)
    TextView changeNO;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.production)
    TextView production;
    @BindView(R.id.productionEdit)
    TextView productionEdit;
    @BindView(R.id.beforChange)
    TextView beforChange;
    @BindView(R.id.beforChangePercent)
    TextView beforChangePercent;
    @BindView(R.id.productionHint)
    TextView productionHint;
    @BindView(R.id.productionOld)
    TextView productionOld;
    @BindView(R.id.afterChange)
    TextView afterChange;
    @BindView(R.id.afterChangePercent)
    TextView afterChangePercent;
    @BindView(R.id.ll_after_money)
    LinearLayout llAfterMoney;
    @BindView(R.id.ll_after_rate)
    LinearLayout llAfterRate;
    @BindView(R.id.stlReason)
    ShrinkTextLayout stlReason;
    @BindView(R.id.stlScheme)
    ShrinkTextLayout stlScheme;
    @BindView(R.id.stlNature)
    ShrinkTextLayout stlNature;
    @BindView(R.id.stlRule)
    ShrinkTextLayout stlRule;
    @BindView(R.id.stlNote)
    ShrinkTextLayout stlNote;
    @BindView(R.id.audit)
    TextView audit;
    @BindView(R.id.rl_audit_layout)
    RelativeLayout rlAuditLayout;
    @BindView(R.id.rv_fj_list)
    RecyclerView rvFjList;
    /**
     * Intent key for the change request id; initView reads it back into changeRequestId.
     */
    static final String CONTRACT_CODE = "contractCode";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_manager_detail;
    }

    /**
     * Starts from the Intent extra and is overwritten by the server's flag in getChangeDetailNext;
     * it picks the audit button text and is forwarded to the audit screen.
     */
    boolean isMyCheck;


    static final String IS_MY_CHECK = "isMyCheck";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Intent key for the signed contract total, which is the divisor for the after-change
     * percentage until the detail response replaces it.
     */
    static final String CONTRACT_TOTAL_MONEY = "contractTotalMoney";


    @Override
    public ChangeDetailPresenter initPresenter() {
        return new ChangeDetailPresenter();
    }

    /**
     * Does nothing for a null context; the id goes under CONTRACT_CODE, and the flag and contract
     * total go under their own keys for initView to read.
     */
    public static void startActivityWithMeasureDetailId(Context activity, String measureDetailId, boolean ismycheck, String contractMoney) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChangeManagerDetailActivity.class);
        intent.putExtra(CONTRACT_CODE, measureDetailId);
        intent.putExtra(IS_MY_CHECK, ismycheck);
        intent.putExtra(CONTRACT_TOTAL_MONEY, contractMoney);
        activity.startActivity(intent);
    }

    BaseQuickAdapter<ChangeFileBean, BaseViewHolder> mFileListAdapter;

    /**
     * Fills the title bar, reads the extras, and applies the Intent's edit flag to the amount
     * button and the five text blocks before the detail request is sent, so the screen is editable
     * or read-only from the start.
     */
    @Override
    protected void initView() {
        setTitle("变更详情");

        showBackwardViewIco(R.drawable.back);

        MyApplication.getInstance().addGoWorkActivity(this);

        showForwardView("修订记录", getResources().getColor(R.color.baseblue), true);
        showTitleLine();
        // The project name from stored user info shows at once and is replaced with the contract
        // name when the detail arrives.
        projectName.setText(SPUtil.getUserInfo().getProjectName());

        changeRequestId = getIntent().getStringExtra(CONTRACT_CODE);
        isMyCheck = getIntent().getBooleanExtra(IS_MY_CHECK, false);
        mContractTotalMoney = getIntent().getStringExtra(CONTRACT_TOTAL_MONEY);

        audit.setText(isMyCheck ? "开始审核" : "查看审核详情");
        //是否显示修改费用，可修订
        productionEdit.setVisibility(isMyCheck ? View.VISIBLE : View.GONE);
        //是否说明可修订
        stlReason.setEditable(isMyCheck);
        stlScheme.setEditable(isMyCheck);
        stlNote.setEditable(isMyCheck);
        stlNature.setEditable(isMyCheck);
        stlRule.setEditable(isMyCheck);

        initAdapter();

        // The detail request carries only the change request id; the loading dialog opened here is
        // closed by getChangeDetailNext or getChangeManagerError.
        Map<String, String> map = new HashMap<>();
        map.put("changeRequestId", changeRequestId);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        presenter.getChangeDetail(map, mAc);

        // Each of the five edit listeners first stores its EDIT_ constant in mSelectedIndex, then
        // opens a text dialog prefilled with the block's current text; onConfirm relies on that
        // index to pick the field key, so the order matters.
        stlReason.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = EDIT_REASON;
                DialogShowUtils.showTextDialog(ChangeManagerDetailActivity.this, "修改-变更原因或背景", "请输入修改的内容",
                        ChangeManagerDetailActivity.this, stlReason.getContentText(), false);
            }
        });
        stlNature.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = EDIT_NATURE;
                DialogShowUtils.showTextDialog(ChangeManagerDetailActivity.this, "修改-变更性质", "请输入修改的内容",
                        ChangeManagerDetailActivity.this, stlNature.getContentText(), false);
            }
        });
        stlNote.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = EDIT_NOTE;
                DialogShowUtils.showTextDialog(ChangeManagerDetailActivity.this, "修改-备注", "请输入修改的内容",
                        ChangeManagerDetailActivity.this, stlNote.getContentText(), false);
            }
        });
        stlRule.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = EDIT_RULE;
                DialogShowUtils.showTextDialog(ChangeManagerDetailActivity.this, "修改-变更预估工程量", "请输入修改的内容",
                        ChangeManagerDetailActivity.this, stlRule.getContentText(), false);
            }
        });
        stlScheme.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = EDIT_SCHEME;
                DialogShowUtils.showTextDialog(ChangeManagerDetailActivity.this, "修改-变更部位及方案", "请输入修改的内容",
                        ChangeManagerDetailActivity.this, stlScheme.getContentText(), false);
            }
        });

    }

    /**
     * Each attachment row shows the file name; tapping its R.id.attach child starts a download, or
     * shows a toast when the item has no path.
     */
    void initAdapter() {
        mFileListAdapter = new BaseQuickAdapter<ChangeFileBean, BaseViewHolder>(R.layout.item_change_fj) {

            @Override
            protected void convert(BaseViewHolder holder, ChangeFileBean plogsBean) {
                TextView attachHint = holder.findView(R.id.attachHint);
                attachHint.setText(plogsBean.getName());
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAc, LinearLayoutManager.VERTICAL, false);
        rvFjList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls together with the page rather than on its
        // own.
        rvFjList.setNestedScrollingEnabled(false);
        rvFjList.setAdapter(mFileListAdapter);


        mFileListAdapter.addChildClickViewIds(R.id.attach);
        mFileListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChangeFileBean plogsBean = (ChangeFileBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.attach:
                        if (!TextUtils.isEmpty(plogsBean.getPath())) {
                            // The result of FileUtils.parseImage on the stored path is the URL
                            // handed to the download step, with the file name kept for saving.
                            String url = FileUtils.parseImage(plogsBean.getPath());
                            getFilePermissionAndDownload(url, plogsBean.getName());
                        } else {
                            ToastUtil.toast(mAc, "无效地址");
                        }

                        break;
                    default:
                }
            }
        });
    }


    /**
     * Asks for storage permission. When it is granted, it shows a loading dialog and runs downFile
     * on a new thread so the download stays off the main thread. When it is denied, it shows a
     * toast and opens the app's settings page.
     */
    void getFilePermissionAndDownload(String url, String name) {
        ZZPermissionUtil.requestPermission(Permission.存储权限, Permission.存储权限.getTitle(), Permission.存储权限.getContent(), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LoadingDialogUtil.showLoadingProgressDialog(ChangeManagerDetailActivity.this);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        downFile(url, name);
                    }
                };
                new Thread(runnable).start();

            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    /**
     * Saves into a folder under external storage made of "xiaoyuer" plus the current millisecond
     * time, so each download gets its own directory; the path is built once for the log and again
     * for the download. Both listener outcomes close the loading dialog from
     * getFilePermissionAndDownload and post their view work with runOnUiThread.
     */
    void downFile(String url, String fileName) {

        MyLog.i(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator);
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xiaoyuer" + File.separator + System.currentTimeMillis() + File.separator, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        // The saved file is opened by its absolute path as soon as the dialog
                        // closes.
                        OpenFileUtil.openFileByPath(mAc, file.getAbsolutePath());
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        // The failure toast appends the exception's localized message to the fixed
                        // text.
                        ToastUtil.toast(mAc, "下载失败" + e.getLocalizedMessage());
                    }
                });
            }
        });
    }


    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * The forward title button opens the revision records for this change request id.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        RevisedRecordsActivity.start(this, changeRequestId);
    }

    /**
     * Values for mSelectedIndex; money is 0, which is also the field's default before any edit
     * click.
     */
    static final int EDIT_MONEY = 0;
    static final int EDIT_REASON = 1;
    static final int EDIT_NATURE = 2;
    static final int EDIT_SCHEME = 3;
    static final int EDIT_RULE = 4;
    static final int EDIT_NOTE = 5;
    int mSelectedIndex;

    /**
     * The audit button opens ChangeAuditActivity with request code 1217, passing the id under
     * "detailId" and the current isMyCheck. The amount button opens the money dialog prefilled
     * with the production text, which carries the "¥" prefix set in getChangeDetailNext.
     */
    @OnClick({R.id.audit, R.id.productionEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audit:


                Intent intent = new Intent(ChangeManagerDetailActivity.this, ChangeAuditActivity.class);
                intent.putExtra("detailId", changeRequestId);

                intent.putExtra(IS_MY_CHECK, isMyCheck);

                startActivityForResult(intent, 1217);
                break;

            case R.id.productionEdit:
                mSelectedIndex = EDIT_MONEY;
                DialogShowUtils.showMoneyDialog(this, "修改-变更估算金额",
                        "修改前变更估算金额",
                        "请输入修改变更估算金额",
                        production.getText().toString().trim(),
                        this);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 1217, the audit launch, is handled, and it closes this
        // screen.
        if (resultCode == RESULT_OK && requestCode == 1217) {
            rlAuditLayout.setVisibility(isMyCheck ? View.GONE : View.VISIBLE);
            finish();
        }

    }

    //点击修订的确定
    @Override
    public void onConfirm(String content) {

        // Every confirm sends the id with the new value under "updteValueAfter". The switch adds
        // the "updteField" key for the selected field and keeps the value in the matching mUpdate
        // field, which doUpdatePropSuccess shows only after the server accepts it. Money edits
        // also go through doUpdateProp, so their totals are recomputed in doUpdatePropSuccess. The
        // default branch sends no field key.
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        Map<String, Object> map = new HashMap<>();
        map.put("changeRequestId", changeRequestId);
        map.put("updteValueAfter", content);
        String updateRequestType = "";
        switch (mSelectedIndex) {
            case EDIT_MONEY:
                // mUpdateMoney is later parsed as a double to compute the new total, so the
                // dialog's text must be numeric.
                mUpdateMoney = content;
                updateRequestType = "bgje";
                map.put("updteField", updateRequestType);
                map.put("updteValueAfter", content);
                presenter.doUpdateProp(map, mAc);
                break;
            case EDIT_NOTE:
                mUpdateNote = content;
                updateRequestType = "bz";
                map.put("updteField", updateRequestType);
                presenter.doUpdateProp(map, mAc);
                break;
            case EDIT_REASON:
                mUpdateReason = content;
                updateRequestType = "bgyybj";
                map.put("updteField", updateRequestType);
                presenter.doUpdateProp(map, mAc);
                break;
            case EDIT_NATURE:
                mUpdateNature = content;
                updateRequestType = "bgxz";
                map.put("updteField", updateRequestType);
                presenter.doUpdateProp(map, mAc);
                break;
            case EDIT_RULE:
                mUpdateRule = content;
                //变更预估工程量
                updateRequestType = "gclzj";
                map.put("updteField", updateRequestType);
                presenter.doUpdateProp(map, mAc);
                break;
            case EDIT_SCHEME:
                mUpdateScheme = content;
                //变更部位及方案
                updateRequestType = "bgbwfa";
                map.put("updteField", updateRequestType);
                presenter.doUpdateProp(map, mAc);
                break;
            default:
                presenter.doUpdateProp(map, mAc);
        }
    }

    /**
     * Cancelling a dialog sends nothing; mSelectedIndex keeps its last value until the next edit
     * click.
     */
    @Override
    public void oncancel() {

    }

    /**
     * Closes the loading dialog first, so a null detail leaves the screen with its initial values
     * and no spinner.
     */
    @Override
    public void getChangeDetailNext(ChangeDetailBean changeDetailBean) {
        LoadingDialogUtil.cancelProgressDialog();
        if (changeDetailBean == null) {
            return;
        }
        mDetailBean = changeDetailBean;
        projectName.setText(changeDetailBean.getContractName());
        contractNO.setText(changeDetailBean.getContractcode());
        changeNO.setText(changeDetailBean.getChangeNo());
        // Only the part before the first space of the change date is shown, so a value holding a
        // date and a time shows just the date.
        String[] dateAndTime = changeDetailBean.getChangeDate().split(" ");
        time.setText(dateAndTime[0]);
        person.setText(changeDetailBean.getHandelPeople());
        // The server's contract amount replaces the Intent value and becomes the divisor for the
        // after-change percentage.
        mContractTotalMoney = changeDetailBean.getContractAmount();

        int ismycheck = changeDetailBean.getIsMyCheck();

        // A server flag of 0 makes the screen read-only and relabels the audit button. Any other
        // value only sets isMyCheck to true and leaves the button text and editability as initView
        // set them from the Intent.
        if (ismycheck == 0) {
            isMyCheck = false;
            audit.setText("查看审核详情");

            //是否显示修改费用，可修订
            productionEdit.setVisibility(View.GONE);

            stlReason.setEditable(false);
            stlScheme.setEditable(false);
            stlNote.setEditable(false);
            stlNature.setEditable(false);
            stlRule.setEditable(false);

        } else {
            isMyCheck = true;

        }


        beforChange.setText(changeDetailBean.getLastTotal());

        // The attachment list is hidden when the file list is null or empty, and the adapter data
        // is replaced only when there are files.
        boolean hasFileData = changeDetailBean.getFile() != null && changeDetailBean.getFile().size() > 0;
        rvFjList.setVisibility(hasFileData ? View.VISIBLE : View.GONE);

        if (hasFileData) {
            mFileListAdapter.setList(changeDetailBean.getFile());
        }

        beforChangePercent.setText(changeDetailBean.getLastRate() + "%");
        production.setText("¥" + changeDetailBean.getChangeAmount());

        //变更前（元）  -  本次变更估算  （基数）
        mBaseMoney = CalcUtils.sub(Double.parseDouble(changeDetailBean.getLastTotal()), Double.parseDouble(changeDetailBean.getChangeAmount()));

        stlReason.setContentText(changeDetailBean.getReason());
        stlScheme.setContentText(changeDetailBean.getChangePlan());
        stlNature.setContentText(changeDetailBean.getChangeProperty());
        stlRule.setContentText(changeDetailBean.getChangeRule());
        stlNote.setContentText(changeDetailBean.getRemarks());

    }

    /**
     * Set from the Intent and sent with the detail, update, audit and revision-record requests.
     */
    String changeRequestId;
    /**
     * Pending values kept between onConfirm and its success callback; only the entry that matches
     * mSelectedIndex at response time is read.
     */
    String mUpdateMoney;
    String mUpdateReason;
    String mUpdateNature;
    String mUpdateScheme;
    String mUpdateRule;
    String mUpdateNote;


    ChangeDetailBean mDetailBean;

    /**
     * A failed detail load only closes the dialog and shows the message; the views keep their
     * initial values.
     */
    @Override
    public void getChangeManagerError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    double mBaseMoney;

    /**
     * mLastTotal and mLastRate hold the last successful money revision; on the next success they
     * move into the before fields.
     */
    double mLastTotal;
    double mLastRate;
    String mContractTotalMoney;

    /**
     * Stays true until the first successful money revision. The first one keeps the server's
     * before values on screen, and each later one shows the previous revision as before.
     */
    boolean isFirstChange = true;


    //修改金额成功后刷新变更后金额与比例
    @Override
    public void doUpdateMoneySuccess(ChangeResultBean changeResultBean) {
        // Recomputes the after total and percentage like the money branch of doUpdatePropSuccess,
        // but it checks getIsSuccess and shows the server message after updating, even when the
        // result is not "1".
        LoadingDialogUtil.cancelProgressDialog();

        if (changeResultBean == null) {
            ToastUtil.toast(this, "异常情况");
            return;
        }


        if (changeResultBean != null && "1".equals(changeResultBean.getIsSuccess())) {

            llAfterMoney.setVisibility(View.VISIBLE);
            llAfterRate.setVisibility(View.VISIBLE);

            //变更后总金额
            double after;
            //比例
            double proportion;
            proportion = 0;
            double base = Double.parseDouble(mUpdateMoney);

            after = CalcUtils.add(mBaseMoney, base);

//变更后的总金额/已签总金额
            double contractTotalMoney = TextUtils.isEmpty(mContractTotalMoney) ? 0 : Double.parseDouble(mContractTotalMoney);

            // With mBaseMoney 800 and a new amount "300", after is 1100. With a contract total of
            // "5000", the divide call (scale 2, RoundingMode.DOWN) gives 0.22, movePointRight(2)
            // turns that into 22.0, and the label reads "22.0%". A missing or zero contract total
            // leaves the percentage at 0.
            if (contractTotalMoney != 0) {
//            变更估算金额+变更前（元）/已签总金额
                proportion = BigDecimal.valueOf(CalcUtils.divide(after, contractTotalMoney, 2, RoundingMode.DOWN)).movePointRight(2).doubleValue();
            }
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            //显示到下方的text显示
            if (!isFirstChange) {
                beforChange.setText(mLastTotal + "");
                beforChangePercent.setText(mLastRate + "%");
            }
            isFirstChange = false;

            // "#,##0.00" shows 1100 as "1,100.00", while the before field on the next revision
            // shows mLastTotal by string concatenation as "1100.0".
            afterChange.setText(decimalFormat.format(after));
            afterChangePercent.setText(proportion + "%");


            mLastRate = proportion;
            mLastTotal = after;
            // The production text now holds the revised amount with "¥ " and a space, and that
            // text prefills the next money dialog.
            production.setText(String.format("¥ %s", mUpdateMoney));
        }

        ToastUtil.toast(this, changeResultBean.getMsg());

    }

    @Override
    public void doUpdateMoneyError(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    public void doUpdatePropSuccess(ChangeResult2Bean changeResultBean) {
        LoadingDialogUtil.cancelProgressDialog();

        if (changeResultBean == null) {
            ToastUtil.toast(this, "异常情况");
            return;
        }
        ToastUtil.toast(this, changeResultBean.getMsg());

        if (changeResultBean != null && "1".equals(changeResultBean.getResult())) {

            switch (mSelectedIndex) {
                // Same calculation and before/after shifting as doUpdateMoneySuccess, so with base
                // 800, amount "300" and contract total "5000" this also shows "1,100.00" and
                // "22.0%".
                case EDIT_MONEY:
                    llAfterMoney.setVisibility(View.VISIBLE);
                    llAfterRate.setVisibility(View.VISIBLE);

                    //变更后总金额
                    double after;
                    //比例
                    double proportion;
                    proportion = 0;
                    double base = Double.parseDouble(mUpdateMoney);

                    after = CalcUtils.add(mBaseMoney, base);

//变更后的总金额/已签总金额
                    double contractTotalMoney = TextUtils.isEmpty(mContractTotalMoney) ? 0 : Double.parseDouble(mContractTotalMoney);

                    if (contractTotalMoney != 0) {
//            变更估算金额+变更前（元）/已签总金额
                        proportion = BigDecimal.valueOf(CalcUtils.divide(after, contractTotalMoney, 2, RoundingMode.DOWN)).movePointRight(2).doubleValue();
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                    //显示到下方的text显示
                    if (!isFirstChange) {
                        beforChange.setText(mLastTotal + "");
                        beforChangePercent.setText(mLastRate + "%");
                    }
                    isFirstChange = false;

                    afterChange.setText(decimalFormat.format(after));
                    afterChangePercent.setText(proportion + "%");


                    mLastRate = proportion;
                    mLastTotal = after;
                    production.setText(String.format("¥ %s", mUpdateMoney));
                    break;
                // Text revisions only replace the block's content; no totals change.
                case EDIT_NOTE:
                    stlNote.setContentText(mUpdateNote);
                    break;
                case EDIT_REASON:
                    stlReason.setContentText(mUpdateReason);
                    break;
                case EDIT_NATURE:
                    stlNature.setContentText(mUpdateNature);
                    break;
                case EDIT_RULE:
                    stlRule.setContentText(mUpdateRule);
                    break;
                case EDIT_SCHEME:
                    stlScheme.setContentText(mUpdateScheme);
                    break;
                default:
            }
        }

    }

    @Override
    public void doUpdatePropError(String msg) {
        // On failure the views keep their old values and the pending mUpdate value is never shown.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    // 展开收缩
    boolean isExpandDescripeReason;
    String hintText = "内容为文字内容，按两行的标准显示，超出隐藏多余部分会隐藏不展示出来，这里只做展示数据，可以点击";
    boolean isExpandDescripeScheme;
    boolean isExpandDescripeNature;
    boolean isExpandDescripeRule;
}
