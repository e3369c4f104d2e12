/*
 * Shows the change requests of one project as a list whose rows are styled by review state, and
 * opens a detail screen when a row is tapped. initView reads the project id and contract total
 * from the arguments and builds the adapter. onResume then calls initData on every resume, which
 * sets the loading state and asks the presenter for the list. The presenter answers through
 * getChangeManagerListNext or getChangeManagerListError, and these either fill the adapter or
 * switch the LoadingLayout to Empty or Error. The host activity must be ChangeManagerListActivity,
 * because the success callback casts to it to update its number mark.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerListBean;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerListContract;
import com.dorrezo.project.cooperative.system.presenter.ChangeManagerListPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerDetailActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class ChangeListFragment extends BaseFragment<ChangeManagerListContract.View, ChangeManagerListPresenter>
        implements OnItemClickListener, ChangeManagerListContract.View {
    @BindView(R.id.recordNumber)
    TextView recordNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.luck.picture.lib.R.id.loading)
    LoadingLayout loading;
    /**
     * Created once in initAdapter; each successful load replaces its whole list.
     */
    private BaseQuickAdapter<ChangeManagerListBean, BaseViewHolder> changeAdapter;
    /**
     * Taken from the "id" argument, or from SPUtil when that is null or empty; sent as "projectId"
     * on every load.
     */
    private String mProjectId;
    /**
     * Read only to pass it on to the detail screen when a row is tapped.
     */
    private String mContractTotalMoney;

    /**
     * The bundle keys "id" and "contractTotalMoney" must match the keys that initView reads.
     */
    public static ChangeListFragment newInstance(String id, String contractTotalMoney) {
        ChangeListFragment fragment = new ChangeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("contractTotalMoney", contractTotalMoney);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        if (getArguments() != null) {
            mProjectId = getArguments().getString("id");
            mContractTotalMoney = getArguments().getString("contractTotalMoney");
        }
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        if (TextUtils.isEmpty(mProjectId))
            mProjectId = SPUtil.getProjectId();
        Map<String, String> map = new HashMap<>();
        map.put("projectId", mProjectId);
        // Set before the request. Each callback replaces it with Success, Empty or Error.
        loading.setStatus(LoadingLayout.Loading);
        presenter.getChangeManagerList(map, getContext());
    }

    private void initAdapter() {
        changeAdapter = new BaseQuickAdapter<ChangeManagerListBean, BaseViewHolder>(R.layout.list_item_change_manager) {
            @Override
            protected void convert(BaseViewHolder helper, ChangeManagerListBean item) {
                // Each row's views are looked up on every bind. Each switch branch below sets
                // myCheck visibility, the background and both text colours, so a reused row never
                // keeps the styling of the item it showed before.
                RelativeLayout layout = helper.findView(R.id.stateBackGroud);
                TextView number = helper.findView(R.id.number);
                TextView checkState = helper.findView(R.id.checkState);
                TextView creadTime = helper.findView(R.id.creadTime);
                TextView agreement = helper.findView(R.id.agreement);
                TextView unit = helper.findView(R.id.unit);
                TextView materials = helper.findView(R.id.materials);
                TextView myCheck = helper.findView(R.id.myCheck);


                number.setText("编号：" + item.getChangeNo());

                // Only the text before the first space is shown, so "A B" shows "A". A value with
                // no space is shown whole.
                String[] split = item.getChangeDate().split(" ");
                creadTime.setText("创建时间：" + split[0]);
                agreement.setText(item.getProjectName());
                unit.setText(item.getDept());
                // A null file list clears the count text for this row.
                if (item.getFiles()!=null) {
                    // For example, a list of three files shows "3个".
                    materials.setText(item.getFiles().size() + "个");
                } else {
                    materials.setText("");
                }
                // Only these two states have their own styling. Any other state shows its text
                // with the blue styling and no myCheck marker.
                switch (item.getCheckState()) {
                    case "审核进行中":
                        // Only a value of 1 counts as the user's own review. Any other value hides
                        // the marker.
                        if (item.getIsMyCheck()==1) {
                            myCheck.setVisibility(View.VISIBLE);
                        } else {
                            myCheck.setVisibility(View.GONE);
                        }
                        checkState.setText(item.getCheckState());

                        // Rows the user must review get orange styling, and other in-progress rows
                        // get blue.
                        if (item.getIsMyCheck()==1) {
                            layout.setBackgroundResource(R.drawable.circular_12_top_orange);
                            checkState.setTextColor(getResources().getColor(R.color.color_FFB000));
                            number.setTextColor(getResources().getColor(R.color.color_FFB000));
                        } else {
                            layout.setBackgroundResource(R.drawable.circular_12_top_blue);
                            checkState.setTextColor(getResources().getColor(R.color.baseblue));
                            number.setTextColor(getResources().getColor(R.color.baseblue));
                        }
                        break;
                    // Completed reviews always use green styling with no marker, whatever
                    // getIsMyCheck returns.
                    case "审核已完结":
                        myCheck.setVisibility(View.GONE);
                        checkState.setText(item.getCheckState());
                        layout.setBackgroundResource(R.drawable.circular_12_top_green);
                        checkState.setTextColor(getResources().getColor(R.color.color_24C68E));
                        number.setTextColor(getResources().getColor(R.color.color_24C68E));
                        break;
                    default:
                        myCheck.setVisibility(View.GONE);
                        checkState.setText(item.getCheckState());
                        layout.setBackgroundResource(R.drawable.circular_12_top_blue);
                        checkState.setTextColor(getResources().getColor(R.color.baseblue));
                        number.setTextColor(getResources().getColor(R.color.baseblue));
                        break;
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(changeAdapter);
        // The fragment itself handles taps through onItemClick.
        changeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_change_manager_list;
    }

    @Override
    public ChangeManagerListPresenter initPresenter() {
        return new ChangeManagerListPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current list, which is the list from the last successful
        // load.
        ChangeManagerListBean item = changeAdapter.getItem(position);
        // Uses the same ==1 rule as the row styling, so the flag passed on matches the orange
        // marker.
        boolean isMyCheck = item.getIsMyCheck()==1;
        ChangeManagerDetailActivity.startActivityWithMeasureDetailId(getContext(), item.getChangeId(), isMyCheck, mContractTotalMoney);
    }

    @Override
    public void getChangeManagerListNext(ChangeRequestBean data) {
        // A null response, a null list or an empty list all show Empty. recordNumber and the
        // adapter keep their earlier contents.
        if (data != null && data.getChangeRequestList() != null && data.getChangeRequestList().size()!=0) {
            // The text counts the rows returned, so five rows give "共5条变更记录". The host's mark gets
            // data.getCount() instead.
            recordNumber.setText("共" + data.getChangeRequestList().size() + "条变更记录");
            ((ChangeManagerListActivity) getActivity()).setNumMark(data.getCount());
            changeAdapter.setList(data.getChangeRequestList());
            loading.setStatus(LoadingLayout.Success);
        } else {
            loading.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void getChangeManagerListError(String msg) {
        // The list keeps its previous rows. Only the state view and a toast change.
        loading.setStatus(LoadingLayout.Error);
        ToastUtil.toast(getContext(), msg);
    }
}
