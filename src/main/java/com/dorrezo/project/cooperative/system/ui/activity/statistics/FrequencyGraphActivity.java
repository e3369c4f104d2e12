/*
 * Loads up to ten ranked entries for a project and date range, defaulting to the current month,
 * and shows them in a list. initView builds the filter bean from stored user data, writes it into
 * the header and calls loadingHidden. loadingHidden turns the bean into request parameters and
 * hands the sorted response to IndexHiddenAdapter. Tapping textScreen sends the bean to
 * ScreenStatementActivity. A RESULT_OK reply under REQUESTCODE replaces the bean, refreshes the
 * header and repeats the request, so the bean field is the only state these steps share.
 */
package com.dorrezo.project.cooperative.system.ui.activity.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.IndexHiddenAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.bean.ScreenStatementBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.quality.ScreenStatementActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FrequencyGraphActivity extends BaseActivity {
    @BindView(R.id.textScreen)
    TextView textScreen;
    @BindView(R.id.search)
    TextView search;
    /**
     * 筛选项目
     */
    @BindView(R.id.resultHint)
    TextView resultHint;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.resultRecyclerView)
    RecyclerView resultRecyclerView;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    /**
     * Current filter. It is created in initView and replaced by the bean ScreenStatementActivity
     * returns, and every loadingHidden call reads its parameters from here.
     */
    ScreenStatementBean bean;
    IndexHiddenAdapter indexHiddenAdapter;
    /**
     * Links the launch in onViewClicked to the check in onActivityResult; both must use the same
     * value.
     */
    static final int REQUESTCODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("隐患发生条目频次图（TOP10）");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        // Default filter: the stored project, plus the first and last day of the current month in
        // yyyy-MM-dd form, which is the form the request sends.
        bean = new ScreenStatementBean();
        bean.setProjectName(SPUtil.getUserInfo().getProjectName());
        bean.setProjectId(SPUtil.getProjectId());
        bean.setStartTime(DateUtil.getFirstDayOfMonth("yyyy-MM-dd"));
        bean.setEndTime(DateUtil.getLastDayOfMonth("yyyy-MM-dd"));
        resultHint.setText(SPUtil.getUserInfo().getProjectName());
        indexHiddenAdapter = new IndexHiddenAdapter(this, R.layout.list_item_index_hidden);
        // The header shows the same bounds with dots instead of dashes, as yyyy.MM.dd-yyyy.MM.dd;
        // the bean keeps the dashed form for the request.
        String startTime = DateUtil.getFirstDayOfMonth("yyyy-MM-dd").replace("-", ".");
        String endTime = DateUtil.getLastDayOfMonth("yyyy-MM-dd").replace("-", ".");
        result.setText(startTime + "-" + endTime);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setAdapter(indexHiddenAdapter);
        // The dialog is shown only here, and each observer callback cancels it, so a reload after
        // filtering runs without a dialog.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingHidden();
    }

    private void loadingHidden() {
        Map<String, Object> paramMapShipCount = new HashMap<>();
        // An empty or "0" project id is sent as an empty string, and so are missing dates and a
        // missing category, so the map never carries null values.
        paramMapShipCount.put("projectId", !TextUtils.isEmpty(bean.getProjectId()) && !"0".equals(bean.getProjectId()) ? bean.getProjectId() : "");
        paramMapShipCount.put("startTime", TextUtils.isEmpty(bean.getStartTime()) ? "" : bean.getStartTime());
        paramMapShipCount.put("endTime", TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime());
        paramMapShipCount.put("category", !TextUtils.isEmpty(bean.getType()) ? bean.getType() : "");
        // First page with ten rows, which caps the list at ten entries.
        paramMapShipCount.put("pageNum", 1);
        paramMapShipCount.put("pageSize", 10);
        // Added to compositeDisposable so this subscription is held with the activity's other
        // requests.
        compositeDisposable.add(HttpMethod.getInstance().projectsInspectionByLevel(new DisposableObserver<IndexHiddenBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e,mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(IndexHiddenBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 shows the data and 401 opens the exit dialog. Any other code toasts the
                // code joined directly to the message (500 and "err" give "500err"), and a null
                // body toasts a fixed message.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    if (resourceBeanHttpResult.getData()!=null){
                        // Sorts in place by the elements' natural ordering. A null list skips
                        // sorting and is still passed to the adapter.
                        Collections.sort(resourceBeanHttpResult.getData());
                    }
                    indexHiddenAdapter.setData(resourceBeanHttpResult.getData());
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, paramMapShipCount));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @OnClick({R.id.textScreen, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textScreen:
                // Passes the current bean along so the filter screen receives the active project
                // and dates.
                ScreenStatementActivity.startActivityForResult(this, bean, REQUESTCODE);
                break;
            case R.id.search:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the filter and the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            bean = (ScreenStatementBean) data.getSerializableExtra("bean");
            if (bean != null) {
                // Unlike the initial header text, this range puts spaces around the dash.
                result.setText(bean.getStartTime().replace("-", ".") + " - " + bean.getEndTime().replace("-", "."));
                resultHint.setText(bean.getProjectName());
                loadingHidden();
            }

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_frequency_graph;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; the activity calls HttpMethod itself.
        return null;
    }
}
