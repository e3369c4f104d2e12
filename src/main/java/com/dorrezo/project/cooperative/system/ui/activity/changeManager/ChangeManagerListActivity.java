/*
 * Shows the change-request list screen for the current project. Two tabs, llManager and llList,
 * swap a ChangeManagerFragment or a ChangeListFragment into layoutContent, and the managerNumber
 * badge shows a count fetched through the presenter. initView draws the first tab, reads the
 * project id from SPUtil and asks the presenter for the count, which comes back through
 * getChangeManagerListNext. updateProject and setContractMoney let other code change the project
 * and the amount that later fragments are built with.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerListContract;
import com.dorrezo.project.cooperative.system.presenter.ChangeManagerListPresenter;
import com.dorrezo.project.cooperative.system.ui.fragment.ChangeListFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ChangeManagerFragment;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangeManagerListActivity extends BaseActivity<ChangeManagerListContract.View, ChangeManagerListPresenter> implements ChangeManagerListContract.View {


    @BindView(R.id.llManager)
    LinearLayout llManager;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.managerNumber)
    TextView managerNumber;
    @BindView(R.id.layoutContent)
    RelativeLayout layoutContent;
    /**
     * Replaced on every tab switch; each switch starts a fresh transaction because a committed one
     * cannot be reused.
     */
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    ChangeManagerFragment changeManagerFragment;
    ChangeListFragment changeListFragment;

    /**
     * projectName and contractMoney start null and are filled in by updateProject and
     * setContractMoney, so a fragment created before those calls receives null for them.
     */
    String projectName;
    String projectId;
    String contractMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_manager;
    }

    @Override
    public ChangeManagerListPresenter initPresenter() {
        return new ChangeManagerListPresenter();
    }

    @Override
    protected void initView() {
        setTitle("变更申请列表");
        showBackwardViewIco(R.drawable.back);

        changeFragment(true);

        MyApplication.getInstance().addGoWorkActivity(this);

        projectId = SPUtil.getProjectId();

        initData();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Sends the current projectId to the presenter; the answer arrives in getChangeManagerListNext
     * or getChangeManagerListError.
     */
    void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        presenter.getChangeManagerList(map, mAc);
    }

    /**
     * Each call builds a new fragment and replaces whatever is in layoutContent, so switching tabs
     * discards the old fragment's state; true shows the manager tab, false shows the list tab
     * built with contractMoney.
     */
    void changeFragment(boolean add) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (add) {
            changeManagerFragment = ChangeManagerFragment.newInstance(projectId, projectName);
            transaction.replace(R.id.layoutContent, changeManagerFragment);
        } else {
            changeListFragment = ChangeListFragment.newInstance(projectId, contractMoney);
            transaction.replace(R.id.layoutContent, changeListFragment);
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state, at
        // the cost that this switch may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.llManager, R.id.llList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llManager:
                changeFragment(true);
                break;
            case R.id.llList:
                changeFragment(false);
                break;
        }
    }

    /**
     * Updates the project and reloads the badge count; the fragment already on screen is not
     * rebuilt here.
     */
    public void updateProject(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        initData();
    }

    public void setContractMoney(String contractMoney) {
        this.contractMoney = contractMoney;
    }

    @Override
    public void getChangeManagerListNext(ChangeRequestBean data) {

        setNumMark(data.getCount());
    }

    /**
     * Hides the badge for null, empty or "0"; any other string, including non-numeric text, is
     * shown as is. Example: "3" makes the badge visible with the text 3.
     */
    public void setNumMark(String num) {
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            managerNumber.setVisibility(View.GONE);
        } else {
            managerNumber.setVisibility(View.VISIBLE);
            managerNumber.setText(num);
        }
    }

    /**
     * Errors are ignored, so the badge keeps whatever state it already had.
     */
    @Override
    public void getChangeManagerListError(String s) {

    }
}
