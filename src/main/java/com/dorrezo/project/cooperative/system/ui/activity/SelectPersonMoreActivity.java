/*
 * Lets the user tick people from a two-level list of groups and their users, then returns the
 * ticked people to the calling screen. The groups come from the "oldBean" extra when it is
 * non-empty. Otherwise they come from the meeting user list (for "meeting") or the project user
 * list, and a stored copy is used when offline. Child clicks, the forward select-all toggle and
 * submit all read and change the same group list held by exUserAdapter. Submit returns the ticked
 * users under "userBean" and the whole group list under "oldBean", the same shape the "oldBean"
 * extra is read in.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ExProjectMoreUserAdapter;
import com.dorrezo.project.cooperative.system.adapter.SelectPersonMoreAdapter;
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
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 项目协作人员
*/
public class SelectPersonMoreActivity extends BaseActivity implements SelectPersonMoreAdapter.OnItemClick,
        VisaNextPersonContract.View {

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * The list actually shown to the user; recyclerView is hidden in initView, so every loading
     * path fills this list's adapter.
     */
    @BindView(R.id.elv_user)
    ExpandableListView elvUser;

    private SelectPersonMoreAdapter cooperationAdapter;
    /**
     * When true, the next forward tap ticks every user. It starts true and flips only after a tap
     * that found data.
     */
    private boolean selectAll;
    /**
     * Value of the "from_part" extra. "meeting" and "cooperation_part" choose how the list loads
     * and what submit returns; any other value, null included, takes the default path.
     */
    private String mFromPart;
    private VisaNextPersonPresenter personPresenter;
    /**
     * Project whose users are loaded; falls back to SPUtil.getProjectId() when the extra is null
     * or empty.
     */
    private String mProjectId;
    private BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder> personAdapter;
    /**
     * Holds the group list that every selection step reads and changes in place, so the groups
     * themselves carry the tick state and checkNum.
     */
    private ExProjectMoreUserAdapter exUserAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        // The presenter is kept in personPresenter and detached in onDestroy, while null is handed
        // back to the base class.
        personPresenter = new VisaNextPersonPresenter();
        personPresenter.attach(this);
        return null;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setTitle("项目协作人员");
        showForwardView("全选", true);
        selectAll = true;
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFromPart = getIntent().getStringExtra("from_part");
        mProjectId = getIntent().getStringExtra("projectId");
        cooperationAdapter = new SelectPersonMoreAdapter(this,
                R.layout.list_item_select_person_more,this);
        recyclerView.setAdapter(cooperationAdapter);
        recyclerView.setVisibility(View.GONE);

        elvUser.setVisibility(View.VISIBLE);
        exUserAdapter = new ExProjectMoreUserAdapter(SelectPersonMoreActivity.this);
        elvUser.setAdapter(exUserAdapter);


        initListener();//设置监听事件
        if (TextUtils.isEmpty(mProjectId)) {
            mProjectId = SPUtil.getProjectId();
        }
        // Unchecked cast. A previous submit put its whole group list here, tick states and
        // checkNum included, so a caller that passes it back restores the earlier selection
        // without a request.
        List<ProjectUserBean.DataBean> oldBeans = (List<ProjectUserBean.DataBean>)
                getIntent().getSerializableExtra("oldBean");

        if ("meeting".equals(mFromPart)) {//会议传过来的数据
            // A null or empty list means there is nothing to restore. The progress dialog opens
            // here, and each callback of the request closes it.
            if (oldBeans == null || oldBeans.size() <= 0) {//没有选中的数据
                LoadingDialogUtil.showLoadingProgressDialog(SelectPersonMoreActivity.this);
                getAddMeetingPerson();//加载会议可添加的人员
            } else {//之前的选择数据
                exUserAdapter.setData(oldBeans);
                loading.setStatus(oldBeans.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }
        }else {
            // Every non-meeting part, cooperation_part included, loads the full project user list,
            // from the stored copy when offline.
            if (oldBeans == null || oldBeans.size() <= 0) {
                LoadingDialogUtil.showLoadingProgressDialog(SelectPersonMoreActivity.this);
                loadProjectUserList();//加载所有项目协作人员
            }else {
                exUserAdapter.setData(oldBeans);
                loading.setStatus(oldBeans.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
            }
        }
    }

    /**
     * 加载会议可添加的人员
     * 所传参数:项目id
     */
    private void getAddMeetingPerson() {
        // Turns each meeting post into a ProjectUserBean group so the same adapter and tick logic
        // serve meetings too.
        Map<String, Object> map = new HashMap<>();
        // Queries with mProjectId, the project the caller passed or the stored one.
        map.put("projectId", mProjectId);
        compositeDisposable.add(HttpMethod.getInstance().getMeetUserList(new DisposableObserver<MeetUserBean>() {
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
            public void onNext(MeetUserBean response) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the list and 401 opens the exit dialog. Any other code toasts the
                // code joined to the message, e.g. 500 and "fail" give "500fail", and a null
                // response toasts a generic error.
                if (response != null && response.getCode() == 200) {
                    List<ProjectUserBean.DataBean> newBeans = new ArrayList<>();
                    // Example: two posts with three users each become two groups of three
                    // children.
                    for (MeetUserBean.DataBean dataBean : response.getData()) {
                        ProjectUserBean.DataBean newBean = new ProjectUserBean.DataBean();
                        newBean.setName(dataBean.getPostName());
                        List<ProjectUserBean.DataBean.CompanyUserBean> childBeans = new ArrayList<>();

                        for (MeetUserBean.DataBean.ChildrenBean childrenBean : dataBean.getChildren()) {
                            ProjectUserBean.DataBean.CompanyUserBean newChild = new ProjectUserBean.DataBean.CompanyUserBean();
                            newChild.setName(childrenBean.getUserName());
                            // userId goes into value, which submit later sends as the user id. The
                            // child record's own id is stored as text in the tel field, and submit
                            // copies it to the result's tel.
                            newChild.setValue(childrenBean.getUserId());
                            newChild.setTel(childrenBean.getId().toString());
                            childBeans.add(newChild);
                        }
                        newBean.setCompanyUserList(childBeans);
                        newBeans.add(newBean);
                    }
                    exUserAdapter.setData(newBeans);
                    // Status follows the server list size, so an empty list shows the empty state.
                    loading.setStatus(response.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);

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

    private boolean isOffLine() {
        // True when InternetUtil reports no connection; loadProjectUserList then uses the stored
        // list instead of a request.
        return !InternetUtil.isNetworkConnected(this);
    }

    private void initListener() {
        elvUser.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long id) {
                ProjectUserBean.DataBean.CompanyUserBean childBean = (ProjectUserBean.DataBean.CompanyUserBean)
                        exUserAdapter.getChild(groupPosition, childPosition);
                childBean.setCheck(!childBean.isCheck());//切换点击对象的选中状态
                ProjectUserBean.DataBean groupBean = (ProjectUserBean.DataBean)
                        exUserAdapter.getGroup(groupPosition);//获取组
                // Recounts the whole group instead of adding or subtracting one, so checkNum
                // always equals the ticked children after a click, even if ticks were changed
                // elsewhere.
                int number = 0;
                for (ProjectUserBean.DataBean.CompanyUserBean child : groupBean.getCompanyUserList()) {
                    if (child.isCheck()) {//集合有选择的对象
                        number++;//统计选中的对象
                    }
                }
                groupBean.setCheckNum(number);
                // Collapsing and re-expanding the group redraws its header with the new count and
                // leaves the group open.
                expandableListView.collapseGroup(groupPosition);
                expandableListView.expandGroup(groupPosition);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void initAdapter() {
        (personAdapter = new BaseQuickAdapter<VisaCheckUserBean, BaseViewHolder>(R.layout.list_item_select_person_more) {
            @Override
            protected void convert(BaseViewHolder helper, VisaCheckUserBean item) {
                TextView nameHint = helper.getView(R.id.nameHint);
                TextView name = helper.getView(R.id.name);
                TextView role = helper.getView(R.id.role);
                ImageView call = helper.getView(R.id.call);
                TextView company = helper.getView(R.id.company);

                if (!TextUtils.isEmpty(item.getUserName())) {
                    nameHint.setText(item.getUserName().substring(0, 1));
                }
                name.setText(item.getUserName());
                company.setText(item.getCompanyName());

                role.setVisibility(View.GONE);
                nameHint.setBackgroundResource(R.drawable.circle_shigong);
                nameHint.setTextColor(getResources().getColor(R.color.baseblue));
                call.setBackgroundResource(item.isCheck() ? R.drawable.personcheck : R.drawable.personuncheck);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            VisaCheckUserBean item = (VisaCheckUserBean) adapter.getItem(position);
            item.setCheck(!item.isCheck());
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(personAdapter);
    }

    /**
     * 加载项目协作人员
     */
    private void loadNewProjectUserData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", mProjectId);
        personPresenter.getVisaPerson(map, mAc);
    }

    /**
     * 加载项目所有协作人员
     * 所传参数:项目id
     */
    private void loadProjectUserList() {
        // Offline, no request is made; getOffLineUserList fills the list and closes the dialog.
        if (isOffLine()) {
            getOffLineUserList();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", mProjectId);
        compositeDisposable.add(HttpMethod.getInstance().getProjectUserList(new DisposableObserver<ProjectUserBean>() {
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
            public void onNext(ProjectUserBean response) {
                LoadingDialogUtil.cancelProgressDialog();
                if (response != null && response.getCode() == 200) {
                    // The server already returns groups in ProjectUserBean form, so they go to the
                    // adapter unchanged.
                    exUserAdapter.setData(response.getData());
                    loading.setStatus(response.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);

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


    private void getOffLineUserList() {
        // Reads the list saved under "project_user" and uses the first entry whose projectId
        // equals mProjectId.
        List<QualityProjectUserBean> userBeans = SPUtil.getObject(this, "project_user", List.class);
        if (userBeans != null) {
            for (QualityProjectUserBean userBean : userBeans) {
                if (userBean.getProjectId().equals(mProjectId)) {
                    // That entry's companyUserInfo becomes the group list, and a null or empty one
                    // shows the empty state.
                    exUserAdapter.setData(userBean.getCompanyUserInfo());
                    if (userBean.getCompanyUserInfo() == null || userBean.getCompanyUserInfo().size() == 0) {
                        loading.setStatus(LoadingLayout.Empty);
                    } else {
                        loading.setStatus(LoadingLayout.Success);
                    }
                    LoadingDialogUtil.cancelProgressDialog();
                    return;
                }
            }
        } else {
            loading.setStatus(LoadingLayout.Empty);
        }
        // Also reached when a stored list exists but no entry matches. In that case the list and
        // status stay as they were and only the dialog closes.
        LoadingDialogUtil.cancelProgressDialog();
    }


    /**
     * 加载项目协作人员
     */
    private void loadingData() {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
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
            public void onNext(CooperationPersonnelBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    cooperationAdapter.addDataAll(resourceBeanHttpResult.getData());
                    loading.setStatus(resourceBeanHttpResult.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);

                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean listBeanX) {
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // Select-all pass: ticks every child and sets each group's checkNum to its child count,
        // e.g. groups of 2 and 3 users end with 2 and 3. The label then offers "全不选".
        if (selectAll) {
            List<ProjectUserBean.DataBean> dataBeans = exUserAdapter.getData();
            // With no data loaded, the tap only toasts and returns, so selectAll does not flip.
            if (dataBeans == null) {
                ToastUtil.toast(SelectPersonMoreActivity.this, "无协作人员可选择");
                return;
            }
            //所有组的子元素全部选中
            for (int i = 0; i < dataBeans.size(); i++) {
                ProjectUserBean.DataBean dataBean = dataBeans.get(i);
                for (ProjectUserBean.DataBean.CompanyUserBean companyUserBean : dataBean.getCompanyUserList()) {
                    companyUserBean.setCheck(true);//设置选中
                }
                dataBean.setCheckNum(dataBean.getCompanyUserList().size());//选中数量
            }

            exUserAdapter.notifyDataSetChanged();
            showForwardView("全不选", true);
        } else {
            // Clear pass: unticks every child and sets every checkNum to 0, then the label offers
            // "全选" again.
            List<ProjectUserBean.DataBean> dataBeans = exUserAdapter.getData();
            if (dataBeans == null) {
                ToastUtil.toast(SelectPersonMoreActivity.this, "无协作人员可选择");
                return;
            }
            for (int i = 0; i < dataBeans.size(); i++) {
                ProjectUserBean.DataBean dataBean = dataBeans.get(i);
                for (ProjectUserBean.DataBean.CompanyUserBean companyUserBean : dataBean.getCompanyUserList()) {
                    companyUserBean.setCheck(false);
                }
                dataBean.setCheckNum(0);
            }
            exUserAdapter.notifyDataSetChanged();
            showForwardView("全选", true);
        }
        // Flipped only after a pass ran, which keeps the flag in step with the label.
        selectAll = !selectAll;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Walks every group and child and turns each ticked child into a result item; the item
        // type depends on the part.
        List<CooperationPersonnelBean.DataBean> dataBeans = new ArrayList<>();
        List<VisaCheckUserBean> visaList = new ArrayList<>();
        Intent intent = new Intent();
        List<ProjectUserBean.DataBean> dataBeans1 = exUserAdapter.getData();
        if (dataBeans1 == null) {
            ToastUtil.toast(SelectPersonMoreActivity.this, "无协作人员可选择");
            return;
        }
        for (int i = 0; i < dataBeans1.size(); i++) {
            ProjectUserBean.DataBean dataBean = dataBeans1.get(i);
            for (ProjectUserBean.DataBean.CompanyUserBean companyUserBean : dataBean.getCompanyUserList()) {
                if (companyUserBean.isCheck()) {//被选中
                    // cooperation_part builds VisaCheckUserBean items whose id is the child's
                    // value as text, e.g. value 15 gives "15".
                    if (isCooperationPart()) {
                        VisaCheckUserBean visaCheckUserBean = new VisaCheckUserBean();
                        visaCheckUserBean.setId("" + companyUserBean.getValue());
                        visaCheckUserBean.setUserName(companyUserBean.getName());
                        visaList.add(visaCheckUserBean);
                    } else {
                        // Other parts build CooperationPersonnelBean items carrying name, tel and
                        // the child's value as companyUserId.
                        CooperationPersonnelBean.DataBean dataBean1 = new CooperationPersonnelBean.DataBean();
                        dataBean1.setName(companyUserBean.getName());
                        dataBean1.setTel(companyUserBean.getTel());
                        //传递选中的用户id
                        dataBean1.setCompanyUserId(companyUserBean.getValue());
                        dataBeans.add(dataBean1);
                    }
                }
            }
        }
        // Each part needs at least one tick. With none, a toast explains and the screen stays open
        // with no result set; otherwise the picked items and the full group list both go back.
        if (isCooperationPart()) {
            if (visaList.size() == 0) {
                ToastUtil.toast(this, "请选择提醒人员");
                return;
            } else {
                intent.putExtra("userBean", (Serializable) visaList);
                intent.putExtra("oldBean", (Serializable) dataBeans1);
            }
        } else if (isMeetingPart()) {
            if (dataBeans.size() == 0) {
                ToastUtil.toast(this, "请选择参会人员");
                return;
            } else {
                intent.putExtra("userBean", (Serializable) dataBeans);
                intent.putExtra("oldBean", (Serializable) dataBeans1);
            }
        } else {
            if (dataBeans.size() == 0) {
                ToastUtil.toast(this, "请选择提醒人员");
                return;
            } else {
                intent.putExtra("userBean", (Serializable) dataBeans);
                intent.putExtra("oldBean", (Serializable) dataBeans1);
            }
        }
        // The result is set with RESULT_OK before the screen closes.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collaborative_personnel_more;
    }


    private boolean isCooperationPart() {
        // Constant-first equals, so a null part simply gives false.
        if ("cooperation_part".equals(mFromPart)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMeetingPart() {
        if ("meeting".equals(mFromPart)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getVisaPersonNext(List<VisaCheckUserBean> datas) {
        LoadingDialogUtil.cancelProgressDialog();
        personAdapter.addData(datas);
        loading.setStatus(personAdapter.getItemCount() == 0 ? LoadingLayout.Empty :
                LoadingLayout.Success);
    }

    @Override
    public void getVisaPersonError(String error) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, error);
    }

    @Override
    protected void onDestroy() {
        if (personPresenter != null) {
            // Ends the presenter's link to this view before the activity is torn down.
            personPresenter.dettach();
        }
        super.onDestroy();
    }
}
