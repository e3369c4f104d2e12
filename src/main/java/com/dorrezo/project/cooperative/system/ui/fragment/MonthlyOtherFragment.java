/*
 * Shows a monthly summary for one month: figures for the month beside last month's, and a list of
 * focus projects. The month comes from the arguments and can later be swapped by setMonthData,
 * which reloads through the same setProjectData path used by the first load in initView. Each load
 * marks the layout as loading, sends the month as the "time" parameter, and on a reply fills the
 * text views and replaces the list. Both success and error end by showing content if the list has
 * any rows and the empty state otherwise.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.PreJobEducationSummaryBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;
import com.dorrezo.project.cooperative.system.utils.CalcUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class MonthlyOtherFragment extends BaseFragment {
    @BindView(R.id.educationNumber)
    TextView educationNumber;
    @BindView(R.id.patrolLastNumber)
    TextView patrolLastNumber;
    @BindView(R.id.rlPatrol)
    RelativeLayout rlPatrol;
    @BindView(R.id.viewPatrol)
    View viewPatrol;
    @BindView(R.id.exchangeNumber)
    TextView exchangeNumber;
    @BindView(R.id.safetyEliminateLastNumber)
    TextView safetyEliminateLastNumber;
    @BindView(R.id.thisMonthNmuber)
    TextView thisMonthNmuber;
    @BindView(R.id.dayPatrolLastNumber)
    TextView dayPatrolLastNumber;
    @BindView(R.id.rlDayPatrol)
    RelativeLayout rlDayPatrol;
    @BindView(R.id.viewDayPatrol)
    View viewDayPatrol;
    @BindView(R.id.averageMonthNmuber)
    TextView averageMonthNmuber;
    @BindView(R.id.qualityLastNumber)
    TextView qualityLastNumber;
    @BindView(R.id.rlTotal)
    RelativeLayout rlTotal;
    @BindView(com.luck.picture.lib.R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final String MONTH = "month";
    /**
     * Month string sent as "time"; empty if the argument is missing, null if no arguments were
     * set.
     */
    private String month;
    private BaseQuickAdapter<PreJobEducationSummaryBean.FocusProjectBean, BaseViewHolder> adapter;

    public static MonthlyOtherFragment newInstance(String month) {
        MonthlyOtherFragment fragment = new MonthlyOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MONTH, month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            month = getArguments().getString(MONTH, "");
        }
    }

    /**
     * Uses the loading layout and adapter, so it can only be called after initView has run; the
     * progress dialog it opens is closed by either callback of setProjectData.
     */
    public void setMonthData(String month) {
        this.month = month;
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        setProjectData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setAdapter();
        // setAdapter must run first, since the response callbacks write to the adapter.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        setProjectData();
    }

    private void setProjectData() {
        // 4: loading
        loading.setStatus(LoadingLayout.Loading);
        // Only the month is sent and there is no paging, so each reply replaces the whole list.
        Map<String, Object> map = new HashMap<>();
        map.put("time", month);
        compositeDisposable.add(HttpMethod.getInstance()
                .PreJobEducationSummary(new MySubscriber<>(new SubscriberOnNextListener<PreJobEducationSummaryBean>() {
                    @Override
                    public void onNext(PreJobEducationSummaryBean preJobEducationSummaryBean) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // A null summary leaves the old figures and rows in place, but the status
                        // below is still recomputed from them.
                        if (preJobEducationSummaryBean != null) {
                            adapter.setList(preJobEducationSummaryBean.getFocusProject());
                            educationNumber.setText(CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getTimes()) + "");
                            patrolLastNumber.setText("上月：" + CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getLasttimes()));

                            exchangeNumber.setText(CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getSafeTimes()));
                            safetyEliminateLastNumber.setText("上月：" + CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getLastsafeTimes()));

                            // The two count fields are cast to int so they show without a
                            // fractional part, while the other figures go through
                            // CalcUtils.getDoubleTo2.
                            thisMonthNmuber.setText((int) preJobEducationSummaryBean.getUncheckCount() + "");
                            dayPatrolLastNumber.setText("上月：" + (int) preJobEducationSummaryBean.getLastuncheckCount());

                            averageMonthNmuber.setText(CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getAvgUncheckCount()) + "");
                            qualityLastNumber.setText("上月：" + CalcUtils.getDoubleTo2(preJobEducationSummaryBean.getLastAvgUncheckCount()));

                        }
                        // 0: content, 1: empty
                        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                    }

                    @Override
                    public void onError(String Code, String Msg) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // On failure the server message is shown and previously loaded rows stay,
                        // so the status reflects the last list that loaded.
                        ToastUtil.toast(getContext(), Msg);
                        // 0: content, 1: empty
                        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                    }
                }, getContext()), map));
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<PreJobEducationSummaryBean.FocusProjectBean, BaseViewHolder>(R.layout.list_item_attention_unit) {
            @Override
            protected void convert(BaseViewHolder helper, PreJobEducationSummaryBean.FocusProjectBean item) {
                TextView companyName = helper.findView(R.id.companyName);
                TextView participationProject = helper.findView(R.id.participationProject);
                TextView department = helper.findView(R.id.department);
                TextView number = helper.findView(R.id.number);
                companyName.setText(item.getCompanyName());
                participationProject.setText("参与项目：" + item.getProjectName());
                department.setText(item.getDeptName());
                number.setText(item.getUncheckCount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // This second layout manager replaces the one set above and turns off vertical scrolling
        // for the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monthly_ohter;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go straight through HttpMethod.
        return null;
    }
}
