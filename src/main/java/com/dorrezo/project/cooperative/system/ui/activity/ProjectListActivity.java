/*
 * Shows the current company user's projects in a list and lets the user pick one. initView sets up
 * the list and its adapter, then loadingProject requests the projects for the stored user id,
 * fills the adapter and sets the LoadingLayout to success or empty. Tapping a row writes that
 * project's id and name into the stored user info and closes with RESULT_OK, so the caller reads
 * the choice from stored preferences rather than from a result intent.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.dorrezo.project.cooperative.system.adapter.IndexMoreProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ProjectListActivity extends BaseActivity implements IndexMoreProjectAdapter.OnItemClick
{

    /**
     * View ids here are resolved through the picture library's R class, while the layouts and
     * drawables below use the app's own R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Created in initView with this activity as both the context and the click listener;
     * loadingProject's callback replaces its data.
     */
    private IndexMoreProjectAdapter indexMyProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId()
    {
        return com.dorrezo.project.cooperative.system.R.layout.activity_project_list;
    }

    @Override
    public BasePresenter initPresenter()
    {
        // No presenter is used; the request is made directly from this activity and tracked in the
        // inherited compositeDisposable.
        return null;
    }

    @Override
    protected void initView()
    {
        setTitle("项目列表");
        showBackwardViewIco(com.dorrezo.project.cooperative.system.R.drawable.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        indexMyProjectAdapter = new IndexMoreProjectAdapter(this, com.dorrezo.project.cooperative.system.R.layout.list_item_more_index_project, this);
        recyclerView.setAdapter(indexMyProjectAdapter);
        // The request starts only after the adapter is attached, because onNext writes straight
        // into it.
        loadingProject();
    }

    @Override
    protected void onBackward(View backwardView)
    {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * 加载项目列表
     */
    private void loadingProject()
    {
        Map<String, String> params = new HashMap<>();
        params.put("companyUserId", SPUtil.getUserId());

        compositeDisposable.add(HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>()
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
            public void onNext(MyProjectBean resourceBeanHttpResult)
            {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 is success, 401 opens the exit dialog, any other code shows the server
                // message, and a null body shows a generic error toast.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200)
                {
                    if (null != resourceBeanHttpResult.getList())
                    {
                        indexMyProjectAdapter.setData(resourceBeanHttpResult.getList());
                        // A non-null empty list shows the empty state, while a null list leaves
                        // the LoadingLayout status unchanged.
                        loading.setStatus(resourceBeanHttpResult.getList().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                    }
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401)
                {
                    ToastUtil.showExitDialog(mAc);
                } else if (null != resourceBeanHttpResult)
                {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getMsg());
                } else
                {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, params));
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX dataBean) {
        // Only the project id and name of the stored user info change; the object is then written
        // back under the key "userinfo".
        UserInfo userInfo = SPUtil.getUserInfo();
        userInfo.setProjectId(dataBean.getId());
        userInfo.setProjectName(dataBean.getProjectName());
        SPUtil.putObject("userinfo", userInfo);
        // RESULT_OK is sent without an intent, so the caller learns only that a project was
        // chosen.
        setResult(RESULT_OK);
        finish();
    }
}
