/*
 * Shows the education list for the stored project, with a search field, pull-to-refresh and a
 * forward button that opens the add-record screen. On start it first asks the server for its
 * current time and only then loads the list; that time is handed to the adapter with every
 * successful list result. The search action, refresh, the cancel button and a successful return
 * from the add screen all clear the adapter and rerun the same list request, using key as the
 * project-name filter. Tapping an item opens the detail screen for that project.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.EducationAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.EducationListBean;
import com.dorrezo.project.cooperative.system.bean.SystemTimeBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 岗前教育
 */
public class EducationListActivity extends BaseActivity implements EducationAdapter.OnItemClick {


    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.textScreen)
    TextView textScreen;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Created in initView(); its data is replaced on each successful list response.
     */
    EducationAdapter educationAdapter;
    /**
     * Server time from getSystemCurrentTime. It keeps its previous value when the time request
     * fails, and the list still loads.
     */
    private  String times="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("岗前教育");
        showBackwardViewIco(R.drawable.back);
        // The forward view is the add-record button handled in onForward().
        showForwardView("新增记录", getResources().getColor(R.color.baseblue), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        educationAdapter = new EducationAdapter(this, R.layout.list_item_education,this);
        recyclerView.setAdapter(educationAdapter);

        // The dialog is closed by the list request's callbacks, which only start once the time
        // request has answered, or by the time request itself when it answers without 200.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The list request starts from inside the time request's callbacks, so on success times is
        // set before the first list result reaches the adapter.
        loadingSystemTimeData();
        initListener();
    }

    private void initListener() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索要做的事情
                    MyUtils.hideKeyboard(search);
                    // The trimmed text becomes the projectName filter; an empty field searches
                    // with an empty name.
                    key = search.getText().toString().trim();
                    loadingData();
                    educationAdapter.getDataAll().clear();
                    educationAdapter.notifyDataSetChanged();

                    return true;
                }
                return false;
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh drops any filter and empties the field so the unfiltered list reloads.
                key = "";
                search.setText(key);
                loadingData();
                educationAdapter.getDataAll().clear();
                educationAdapter.notifyDataSetChanged();

            }
        });

        // Only pull-to-refresh is used, because the list comes back whole from one request with no
        // paging.
        smart.setEnableLoadmore(false);
    }

    /**
     * Project-name filter sent with every list request. The search action sets it, and refresh and
     * cancel reset it to empty.
     */
    private String key = "";

    /**
     * 列表搜索
     */
    private void loadingData() {
        // The request sends the project id from SPUtil and the current key as projectName.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("projectName", key);
        compositeDisposable.add(HttpMethod.getInstance().preJobEducationIndex(new DisposableObserver<EducationListBean>() {
            @Override
            public void onError(Throwable e) {
                // Both finish calls stop the spinner whichever gesture started it. The dialog is
                // closed as well, since this may be the request started at launch.
                smart.finishLoadmore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                smart.finishLoadmore();
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(EducationListBean resourceBeanHttpResult) {
                // Closes the launch dialog as soon as any response arrives, before its code is
                // checked.
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // The time is set before the data so the adapter already has it when the new
                    // list is bound.
                    educationAdapter.setTime(times);
                    educationAdapter.setData(resourceBeanHttpResult.getList());
                    // A list with no items switches the layout to its empty state instead of
                    // showing a blank list.
                    loading.setStatus(resourceBeanHttpResult.getList().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    // Code 401 shows the exit dialog and leaves the list untouched.
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    // Other codes show the code and message joined with no separator, e.g. code
                    // 500 with message "fail" shows "500fail".
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    /**
     * 获取当前服务器时间
     */
    private void loadingSystemTimeData() {
        compositeDisposable.add(HttpMethod.getInstance().getSystemCurrentTime(new DisposableObserver<SystemTimeBean>() {
            @Override
            public void onError(Throwable e) {
                // A failed time request still loads the list with times unchanged; the list
                // callbacks then close the dialog.
                loadingData();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(SystemTimeBean resourceBeanHttpResult) {
                // Only a 200 answer stores the time and goes on to the list request.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    times = resourceBeanHttpResult.getData();
                    loadingData();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    // Non-200 answers stop here without loading the list, so each of these
                    // branches has to close the dialog itself.
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }));
    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the activity calls HttpMethod directly.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_education_list;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // finish() after the base handling closes the screen when the back view is tapped.
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // onActivityResult reloads after a record is added.
        startActivityForResult(new Intent(this,AddEducationActivity.class),REQUESTCODE);

    }

    @Override
    public void onItemClickListener(EducationListBean.ListBean listBeanX) {
            // The numeric project id becomes a string by concatenation with an empty string.
            EducationDetailActivity.startActivity(this, listBeanX.getProjectId() + "", listBeanX.getProjectName());
    }

    /**
     * Request code that onActivityResult matches to reload the list after a record is added.
     */
    private final static int REQUESTCODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An add screen closed without RESULT_OK leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE:
                    // Clears the shown rows first so stale entries are not shown while the reload
                    // runs.
                    educationAdapter.getDataAll().clear();
                    educationAdapter.notifyDataSetChanged();
                    loadingData();
                    break;
            }
        }
    }

    /**
     * cancel resets the search and swaps the search bar back out, and textScreen swaps it in. Both
     * use INVISIBLE rather than GONE, so the hidden view keeps its space in the layout.
     */
    @OnClick({R.id.cancel, R.id.textScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                key = "";
                search.setText(key);
                loadingData();
                educationAdapter.getDataAll().clear();
                educationAdapter.notifyDataSetChanged();
                rlSearch.setVisibility(View.INVISIBLE);
                textScreen.setVisibility(View.VISIBLE);
                break;
            case R.id.textScreen:
                rlSearch.setVisibility(View.VISIBLE);
                textScreen.setVisibility(View.INVISIBLE);

                break;
        }
    }
}
