/*
 * Lets the user pick one project member and returns it to the caller as the "userBean" extra with
 * RESULT_OK. initView reads the "from_part" and "projectId" extras, falls back to the stored
 * project id, shows a progress dialog and loads groups of users into an expandable list. It loads
 * meeting participants when from_part is "meeting", otherwise the project user list, or a cached
 * copy when offline. Each load path cancels the dialog and sets the LoadingLayout status, and a
 * child click builds the returned bean, whose type depends on from_part. The attached
 * VisaNextPersonPresenter reports back through getVisaPersonNext and getVisaPersonError and is
 * detached in onDestroy.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ExProjectUserAdapter;
import com.dorrezo.project.cooperative.system.adapter.SelectPersonAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.bean.meet.MeetUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaNextPersonContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.visa.VisaNextPersonPresenter;
import com.dorrezo.project.cooperative.system.utils.InternetUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPersonActivity extends BaseActivity implements SelectPersonAdapter.OnItemClick, VisaNextPersonContract.View
{

    /**
     * The ids for the RecyclerView and the LoadingLayout come from the picture library's R class,
     * while elv_user comes from the app's R.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.elv_user)
    ExpandableListView elvUser;
    @BindView(com.luck.picture.lib.R.id.loading)
    LoadingLayout loading;
    /**
     * RecyclerView adapter for CooperationPersonnelBean rows; its clicks arrive in
     * onItemClickListener.
     */
    private SelectPersonAdapter cooperationAdapter;
    /**
     * Value of the "from_part" extra; it picks the data source in initView and the result bean
     * type in the child click listener.
     */
    private String mFromPart;
    private VisaNextPersonPresenter personPresenter;
    /**
     * Built only by initAdapter; getVisaPersonNext appends to it.
     */
    private BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder> personAdapter;
    /**
     * Backs the expandable list, holding ProjectUserBean.DataBean groups that each have
     * CompanyUserBean children.
     */
    private ExProjectUserAdapter exUserAdapter;
    /**
     * Taken from the "projectId" extra, or from the stored project id when that extra is empty.
     */
    private String mProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_collaborative_personnel;
    }

    @Override
    public BasePresenter initPresenter()
    {
        // The presenter is kept in a field and attached here, but null is returned to the base
        // class; this activity detaches it itself in onDestroy.
        personPresenter = new VisaNextPersonPresenter();
        personPresenter.attach(this);
        return null;
    }

    @Override
    protected void initView()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setTitle("项目协作人员");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFromPart = getIntent().getStringExtra("from_part");
        mProjectId = getIntent().getStringExtra("projectId");
        cooperationAdapter = new SelectPersonAdapter(this, R.layout.list_item_select_person, this);
        recyclerView.setAdapter(cooperationAdapter);
        // The RecyclerView starts hidden, so the expandable list is the visible picker.
        recyclerView.setVisibility(View.GONE);
        elvUser.setVisibility(View.VISIBLE);
        initListener();
        exUserAdapter = new ExProjectUserAdapter(this);
        elvUser.setAdapter(exUserAdapter);
        // Whichever load path runs cancels this dialog: onNext, onError or onComplete of a
        // request, or the offline cache read.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (TextUtils.isEmpty(mProjectId))
        {
            mProjectId = SPUtil.getProjectId();
        }
        // Meeting mode skips the offline check and always requests over the network.
        if ("meeting".equals(mFromPart))
        {
            getAddMeetingPerson();
        } else
        {
            loadProjectUserList();
        }
    }

    private void getAddMeetingPerson()
    {
        Map<String, Object> params = new HashMap<>();
        // Uses the stored project id directly, not mProjectId, so a "projectId" extra has no
        // effect in meeting mode.
        params.put("projectId", SPUtil.getProjectId());

        compositeDisposable.add(HttpMethod.getInstance().getMeetUserList(new DisposableObserver<MeetUserBean>()
        {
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
            public void onNext(MeetUserBean response)
            {
                LoadingDialogUtil.cancelProgressDialog();
                if (response != null && response.getCode() == 200)
                {
                    // Convert meeting groups into the project user structure shown by the expandable list
                    List<ProjectUserBean.DataBean> list = new ArrayList<>();
                    // Each meeting group becomes one list group named after its post name, and
                    // each of its children becomes a CompanyUserBean.
                    for (MeetUserBean.DataBean dataBean : response.getData())
                    {
                        ProjectUserBean.DataBean data = new ProjectUserBean.DataBean();
                        data.setName(dataBean.getPostName());

                        List<ProjectUserBean.DataBean.CompanyUserBean> userBeans = new ArrayList<>();
                        for (MeetUserBean.DataBean.ChildrenBean childrenBean : dataBean.getChildren())
                        {
                            ProjectUserBean.DataBean.CompanyUserBean companyUserBean = new ProjectUserBean.DataBean.CompanyUserBean();
                            companyUserBean.setName(childrenBean.getUserName());
                            // The child's user id goes into value and the child's own id into tel;
                            // the click listener later reads value as the user id and, outside
                            // cooperation mode, returns tel as the telephone field.
                            companyUserBean.setValue(childrenBean.getUserId());
                            companyUserBean.setTel(childrenBean.getId().toString());
                            userBeans.add(companyUserBean);
                            // The same list is set on the group after each child is added, so a
                            // group with no children never has a list assigned.
                            data.setCompanyUserList(userBeans);
                        }
                        list.add(data);
                    }
                    exUserAdapter.setData(list);
                    // The empty state depends on the number of groups, not users: one group with
                    // no children still counts as success.
                    loading.setStatus(response.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (response != null && response.getCode() == 401)
                {
                    ToastUtil.showExitDialog(mAc);
                } else if (null != response)
                {
                    // The numeric code is prefixed to the message, so code 500 with message "fail"
                    // shows "500fail".
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
                } else
                {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    private void initListener()
    {
        // Returning true marks the click as handled. With from_part "cooperation_part" the result
        // is a VisaCheckUserBean whose id is the value as a string; otherwise it is a
        // CooperationPersonnelBean.DataBean carrying the name, the tel and the value as
        // companyUserId. Both go under the extra key "userBean".
        elvUser.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            ProjectUserBean.DataBean.CompanyUserBean item = (ProjectUserBean.DataBean.CompanyUserBean) exUserAdapter.getChild(groupPosition, childPosition);
            Intent intent = new Intent();
            if (isCooperationPart())
            {
                VisaCheckUserBean checkUserBean = new VisaCheckUserBean();
                checkUserBean.setId(item.getValue() + "");
                checkUserBean.setUserName(item.getName());
                intent.putExtra("userBean", checkUserBean);
            } else
            {
                CooperationPersonnelBean.DataBean dataBean = new CooperationPersonnelBean.DataBean();
                dataBean.setName(item.getName());
                dataBean.setTel(item.getTel());
                dataBean.setCompanyUserId(item.getValue());
                intent.putExtra("userBean", dataBean);
            }
            setResult(RESULT_OK, intent);
            finish();
            return true;
        });
    }

    private void initAdapter()
    {
        // Each VisaCheckUserBean row shows the first character of the user name as a circular
        // hint, then the name and company, with the role hidden.
        personAdapter = new BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder>(R.layout.list_item_select_person)
        {
            @Override
            protected void convert(BaseViewHolder helper, VisaCheckUserBean item)
            {
                TextView tvHint = helper.getView(R.id.nameHint);
                TextView tvName = helper.getView(R.id.name);
                TextView tvRole = helper.getView(R.id.role);
                TextView tvCompany = helper.getView(R.id.companyName);

                // The guard keeps substring from failing on a null or empty name; in that case the
                // hint text is left untouched.
                if (!TextUtils.isEmpty(item.getUserName()))
                {
                    tvHint.setText(item.getUserName().substring(0, 1));
                }
                tvName.setText(item.getUserName());
                tvCompany.setText(item.getCompanyName());
                tvRole.setVisibility(View.GONE);
                tvHint.setBackgroundResource(R.drawable.circle_shigong);
                tvHint.setTextColor(getResources().getColor(R.color.baseblue));
            }
        };
        personAdapter.setOnItemClickListener((adapter, view, position) -> {
            VisaCheckUserBean item = (VisaCheckUserBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("userBean", item);
            setResult(RESULT_OK, intent);
            finish();
        });
        // This replaces cooperationAdapter on the RecyclerView.
        recyclerView.setAdapter(personAdapter);
    }

    private boolean isOffLine()
    {
        // Offline means InternetUtil reports no network connection; the result decides between the
        // server list and the cache.
        return !InternetUtil.isNetworkConnected(this);
    }

    private void loadNewProjectUserData()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", mProjectId);
        // Results arrive asynchronously in getVisaPersonNext or getVisaPersonError.
        personPresenter.getVisaPerson(params, mAc);
    }

    private void loadProjectUserList()
    {
        // When offline, the cached list is used and no request is made.
        if (isOffLine())
        {
            getOffLineUserList();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", mProjectId);

        compositeDisposable.add(HttpMethod.getInstance().getProjectUserList(new DisposableObserver<ProjectUserBean>()
        {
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
            public void onNext(ProjectUserBean response)
            {
                LoadingDialogUtil.cancelProgressDialog();
                if (response != null && response.getCode() == 200)
                {
                    exUserAdapter.setData(response.getData());
                    // As in meeting mode, the empty state is decided by the group count.
                    loading.setStatus(response.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (response != null && response.getCode() == 401)
                {
                    ToastUtil.showExitDialog(mAc);
                } else if (null != response)
                {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
                } else
                {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    private void getOffLineUserList()
    {
        // The cache under "project_user" holds entries per project; the first whose projectId
        // equals mProjectId supplies the groups.
        List<QualityProjectUserBean> projectUserList = SPUtil.getObject(this, "project_user", List.class);
        // If a cache exists but no project matches, the status is left as it was; if there is no
        // cache at all, the empty state shows.
        if (projectUserList != null)
        {
            for (QualityProjectUserBean item : projectUserList)
            {
                if (item.getProjectId().equals(mProjectId))
                {
                    exUserAdapter.setData(item.getCompanyUserInfo());
                    if (item.getCompanyUserInfo() == null || item.getCompanyUserInfo().size() == 0)
                    {
                        loading.setStatus(LoadingLayout.Empty);
                    } else
                    {
                        loading.setStatus(LoadingLayout.Success);
                    }
                    break;
                }
            }
        } else
        {
            loading.setStatus(LoadingLayout.Empty);
        }
        // Cancelled here because this path makes no request and so has no callback to do it.
        LoadingDialogUtil.cancelProgressDialog();
    }

    /**
     * Loads cooperation personnel for the stored project and appends them to cooperationAdapter
     * rather than replacing its data.
     */
    private void loadingData()
    {
        Map<String, String> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());

        compositeDisposable.add(HttpMethod.getInstance().listProjectUser(new DisposableObserver<CooperationPersonnelBean>()
        {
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
            public void onNext(CooperationPersonnelBean resourceBeanHttpResult)
            {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200)
                {
                    // addDataAll appends, so a second call would list the same people twice.
                    cooperationAdapter.addDataAll(resourceBeanHttpResult.getData());
                    loading.setStatus(resourceBeanHttpResult.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401)
                {
                    ToastUtil.showExitDialog(mAc);
                } else if (null != resourceBeanHttpResult)
                {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else
                {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    private boolean isCooperationPart()
    {
        // Only the exact "cooperation_part" value counts; null or any other from_part leads to the
        // CooperationPersonnelBean result.
        return "cooperation_part".equals(mFromPart);
    }

    @Override
    protected void onBackward(View backwardView)
    {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean dataBean)
    {
        // Only logs; the row's bean is returned unchanged as "userBean".
        MyLog.i("打电话");
        Intent intent = new Intent();
        intent.putExtra("userBean", dataBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void getVisaPersonNext(List<VisaCheckUserBean> data)
    {
        LoadingDialogUtil.cancelProgressDialog();
        // New rows are appended to existing ones, so the empty check uses the adapter's total
        // count after the append.
        personAdapter.addData(data);
        loading.setStatus(personAdapter.getItemCount() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    @Override
    public void getVisaPersonError(String msg)
    {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    protected void onDestroy()
    {
        if (personPresenter != null)
        {
            // Pairs with the attach call in initPresenter.
            personPresenter.dettach();
        }
        super.onDestroy();
    }
}
