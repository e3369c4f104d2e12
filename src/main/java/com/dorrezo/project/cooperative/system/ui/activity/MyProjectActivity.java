/*
 * Shows the signed-in company user's projects in a RecyclerView. initView sets up the title bar
 * and list, shows a loading dialog and makes one request keyed by the stored user id. The reply's
 * code then decides whether the list is filled, a sign-out dialog appears or an error is toasted.
 * The LoadingLayout switches to its success or empty state when the list is filled.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.adapter.MyprojectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class MyProjectActivity extends BaseActivity implements MyprojectAdapter.OnItemClick {


    @BindView(com.dorrezo.project.cooperative.system.R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * This id resolves through the imported picture library's R class, while the other ids name
     * this app's R class in full.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(com.dorrezo.project.cooperative.system.R.id.smart)
    SmartRefreshLayout smart;
    private MyprojectAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initView() {
        setTitle("我的项目");
        showBackwardViewIco(com.dorrezo.project.cooperative.system.R.drawable.back);
        showTitleLine();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyprojectAdapter(this, com.dorrezo.project.cooperative.system.R.layout.list_item_my_project, this);
        recyclerView.setAdapter(adapter);
        // The loading dialog shown here is cancelled again in onNext, onError and onComplete.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        requestData();
    }
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        // The request sends only companyUserId, read from SPUtil.
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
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
            public void onNext(MyProjectBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 fills the list and 401 opens the exit dialog. Any other code toasts the
                // code joined to the message, so code 500 with message "error" shows "500error".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // A null list adds nothing to the adapter.
                    if (resourceBeanHttpResult.getList() != null) {
                        adapter.addDataAll(resourceBeanHttpResult.getList());
                    }
                    // Status 0 for a non-empty list, 1 for an empty or missing one.
                    loading.setStatus(resourceBeanHttpResult.getList() != null && resourceBeanHttpResult.getList().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(MyProjectActivity.this, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(MyProjectActivity.this, "数据异常");
                }
            }
        },map));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Finishes after the base handling so the back icon closes this screen.
        finish();
    }

    @Override
    protected int getContentViewId() {
        return com.dorrezo.project.cooperative.system.R.layout.activity_my_project;
    }
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
    }

}
