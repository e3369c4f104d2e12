/*
 * Shows change-request totals for one project and lets the user switch to another project.
 * initView builds the project-list adapter and reads the arguments. initData fills in a missing id
 * or name from SPUtil, shows the name, and calls requestNet. getChangeManagerNext fills the text
 * views and passes the contract total to the host. Tapping the name loads the user's projects into
 * a dialog, and picking one goes through onItemClickListener, which updates the label and the host
 * and then reloads. Each request shows the progress dialog first, and each callback cancels it.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerBean;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.ChangeManagerPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ChangeManagerFragment extends BaseFragment<ChangeManagerContract.View, ChangeManagerPresenter>
        implements ChangeManagerContract.View, ScreenProjectAdapter.OnItemClick {

    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.contractNumber)
    TextView contractNumber;
    @BindView(R.id.changeTime)
    TextView changeTime;
    @BindView(R.id.percentNumber)
    TextView percentNumber;
    @BindView(R.id.contractMoney)
    TextView contractMoney;
    @BindView(R.id.changeMoney)
    TextView changeMoney;
    @BindView(R.id.changeNumber)
    TextView changeNumber;
    @BindView(R.id.auditingNumber)
    TextView auditingNumber;
    @BindView(R.id.auditedNumber)
    TextView auditedNumber;
    @BindView(R.id.myNumber)
    TextView myNumber;
    /**
     * Replaced when a project is picked. Sent as "projectId" in every summary request.
     */
    private String projectId;
    /**
     * Built once and reused every time the project dialog opens. This fragment receives its item
     * clicks.
     */
    private ScreenProjectAdapter screenProjectAdapter;
    /**
     * Used only for the first label. Later picks write the label straight from the chosen item.
     */
    private String mProjectName;

    public static ChangeManagerFragment newInstance(String projectId, String projectName) {
        ChangeManagerFragment fragment = new ChangeManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", projectId);
        bundle.putString("name", projectName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        initAdapter();
        if (getArguments() != null) {
            projectId = getArguments().getString("id");
            mProjectName = getArguments().getString("name");
        }
        initData();
    }

    private void initData() {
        if (TextUtils.isEmpty(projectId))
            projectId = SPUtil.getProjectId();
        // A missing name falls back to the stored user info's project name.
        if (TextUtils.isEmpty(mProjectName))
            mProjectName = SPUtil.getUserInfo().getProjectName();

        projectName.setText(mProjectName);
        requestNet();
    }

    private void requestNet() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        // Cancelled in getChangeManagerNext or getChangeManagerError, whichever the presenter
        // calls.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        presenter.getChangeManager(map, getContext());
    }

    private void initAdapter() {
        screenProjectAdapter = new ScreenProjectAdapter(getContext(), R.layout.list_item_deal_project, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_change_manager_data;
    }

    @Override
    public ChangeManagerPresenter initPresenter() {
        return new ChangeManagerPresenter();
    }

    @OnClick(R.id.projectName)
    public void onViewClicked() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        requestProjectData();
    }

    /**
     * 获取项目数据
     */
    private void requestProjectData() {
        Map<String, String> param = new HashMap<>();
        // The project list is requested for the stored user id.
        param.put("companyUserId", SPUtil.getUserId());

        DisposableObserver<MyProjectBean> result = new DisposableObserver<MyProjectBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MyProjectBean resourceBeanHttpResult) {
                // Cancelled as soon as data arrives because the project dialog opens here. Code
                // 200 fills the adapter and shows the dialog, and 401 shows the exit dialog. Any
                // other code toasts the code joined to the message, so 500 with "x" gives "500x".
                // A null result toasts a fixed text.
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null &&
                        resourceBeanHttpResult.getCode() == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.getList());
                    DialogShowUtils.showProjectDialog(getContext(), screenProjectAdapter);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(getContext(), resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }
        };

        // The subscription is tracked in compositeDisposable along with the fragment's other
        // subscriptions.
        compositeDisposable.add(
                HttpMethod.getInstance().myProjects(result, param)
        );
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        // Concatenating with "" turns the id into a String, so 42 becomes "42".
        this.projectId = "" + listBeanX.getId();
        this.projectName.setText(listBeanX.getProjectName());
        // The dialog is closed before the reload, so its progress dialog is not covered.
        DialogUtil.dismissDialog();
        ((ChangeManagerListActivity)getActivity()).updateProject(projectId,listBeanX.getProjectName());
        // Reloads the totals for the new project, which shows the progress dialog again.
        requestNet();
    }

    @Override
    public void getChangeManagerNext(ChangeManagerBean data) {
        LoadingDialogUtil.cancelProgressDialog();
        ((ChangeManagerListActivity)getActivity()).setContractMoney(data.getAgtContractTotalMoney());

        contractNumber.setText(data.getContractNumber());
        changeTime.setText(data.getChangeRequestFrequency());
        // A "%" is added to the returned value, so "12.5" shows as "12.5%".
        percentNumber.setText(data.getChangeRequestPercent() + "%");
        contractMoney.setText(data.getAgtContractTotalMoney());
        changeMoney.setText(data.getChangeRequestTotalMoney());
        changeNumber.setText(data.getChangeRequestNumber());
        auditingNumber.setText(data.getAuditInNumber());
        auditedNumber.setText(data.getAuditCompleteNumber());
        myNumber.setText(data.getTobeSubmitNumber());
    }

    @Override
    public void getChangeManagerError(String msg) {
        // On error the text views keep the values of the last successful load.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(getContext(), msg);
    }
}
