/*
 * Shows a paged list of result records for the current project, with two filters: a directory
 * chosen in a searchable popup, and a time range returned by a separate filter screen. initData
 * builds a request from the shared fields directoryId, startTime, endTime and mPage and passes it
 * to the presenter, which calls back getOutComeListNext or getOutComeListError. Pull-to-refresh
 * resets mPage to 0 and load-more increments it. A page-0 result replaces the rows and any later
 * page appends to them. The directory options are fetched once into list and then reused each time
 * the popup opens; picking one sets directoryId and reloads from page 0.
 */
package com.dorrezo.project.cooperative.system.ui.activity.outcome;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.OutComePostTypeAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.OutComeMenuBean;
import com.dorrezo.project.cooperative.system.bean.ResultManagerBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.contract.outcome.OutComeListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.outcome.OutComeListPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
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

public class OutComeListActivity extends BaseActivity<OutComeListContract.View, OutComeListPresenter>
        implements OnItemChildClickListener, OutComeListContract.View {

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.filterll)
    LinearLayout filterll;

    @BindView(R.id.filter)
    TextView filter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Renders one record row; only the look and detail child views are routed to onItemChildClick.
     */
    BaseQuickAdapter<ResultManagerBean.ResultItemBean, BaseViewHolder> adapter;

    /**
     * Cached directory options. While this list is non-empty, the filter row reuses it instead of
     * requesting the directories again.
     */
    List<ScreenBean> list = new ArrayList<>();

    OutComePostTypeAdapter postAdapter;

    /**
     * A page shorter than this tells the refresh layout there is nothing more to load.
     */
    static final int PAGE_SIZE=15;
    /**
     * Zero-based page sent as pageNo; 0 means the result replaces the list, anything higher means
     * it is appended.
     */
    int mPage = 0;
    /**
     * Empty filter values are left out of the request entirely rather than sent as empty strings.
     */
    String directoryId = "";
    String endTime = "";
    String startTime = "";

    /**
     * A new popup is built on every showPopuwindow call and kept here so that the selection
     * callback and a later fetch can dismiss it.
     */
    PopupWindow pop_micro;//目录筛选弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public OutComeListPresenter initPresenter() {
        return new OutComeListPresenter();
    }

    /**
     * initAdapter must run before initData and initListener, because the list callback and the
     * listeners use adapter and postAdapter.
     */
    @Override
    protected void initView() {

        setTitle("成果资料管理");

        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.screen);

        MyApplication.getInstance().addGoWorkActivity(this);

        initAdapter();

        initData();

        initListener();

    }

    /**
     * For example, with no directory chosen and only an end time returned from the filter screen,
     * the map holds projectId, endTime, pageSize 15 and pageNo.
     */
    void initData() {

        Map<String, Object> map = new HashMap<>();

        map.put("projectId", SPUtil.getProjectId());

        if (!TextUtils.isEmpty(directoryId))
            map.put("directoryId", directoryId);
        if (!TextUtils.isEmpty(startTime))
            map.put("startTime", startTime);
        if (!TextUtils.isEmpty(endTime))
            map.put("endTime", endTime);

        map.put("pageSize", PAGE_SIZE);
        map.put("pageNo", mPage);

        // The progress dialog opened here is closed in both getOutComeListNext and
        // getOutComeListError.
        LoadingDialogUtil.showLoadingProgressDialog(this);

        presenter.getOutComeList(map, mAc);

    }


    /**
     * Requests the directories of type "result" for the project, appends each one to list as a
     * ScreenBean with 0 as its third argument, and then opens the popup.
     */
    void loadingUserProjectType() {

        LoadingDialogUtil.showLoadingProgressDialog(this);

        Map<String, Object> map = new HashMap<>();

        map.put("projectId", SPUtil.getProjectId());
        map.put("type", "result");

        compositeDisposable.add(HttpMethod.getInstance().getOutComeMenu(new DisposableObserver<OutComeMenuBean>() {

            @Override
            public void onError(Throwable e) {

                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);

            }

            @Override
            public void onComplete() {

                LoadingDialogUtil.cancelProgressDialog();

            }

            @Override
            public void onNext(OutComeMenuBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();

                // Code 200 fills the popup, 401 shows the exit dialog, any other code is shown as
                // the code followed by the message, and a null response gets a generic toast.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {

                    for (OutComeMenuBean.DataBean bean : resourceBeanHttpResult.getData()) {

                        list.add(new ScreenBean(bean.getId(), bean.getName(), 0));

                    }

                    if (list.size() > 0) {

                        // Dismisses any earlier popup before showPopuwindow creates a new one, so
                        // two are not shown at once.
                        if (pop_micro != null)
                            pop_micro.dismiss();
                        postAdapter._setItemToUpdate(list);
                        showPopuwindow();

                    } else {

                        showToast("未获取到上报目录");

                    }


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


    /**
     * Inflates a fresh layout and anchors it below the filter row. postAdapter is shared across
     * popups, so both the search box and taps in the list act on the same adapter.
     */
    void showPopuwindow() {

        View view = getLayoutInflater().inflate(R.layout.dialog_project, null);

        pop_micro = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent5));
        pop_micro.setBackgroundDrawable(drawable);
        pop_micro.setFocusable(true);
        pop_micro.setAnimationStyle(R.style.AnimationPreview);

        pop_micro.showAsDropDown(filterll);

        RecyclerView projectRecyclerView = (RecyclerView) view.findViewById(R.id.projectRecyclerView);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        projectRecyclerView.setAdapter(postAdapter);

        ViewGroup searchView = (ViewGroup) view.findViewById(R.id.layout_search);

        EditText editText = (EditText) view.findViewById(R.id.edit_search);

        // The search frame gets a blue border while the box has focus and a gray one otherwise.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus)
                    searchView.setBackgroundResource(R.drawable.circular_4_blue_border);
                else
                    searchView.setBackgroundResource(R.drawable.circular_4_gray_1);

            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Filters on every keystroke; the search button applies the same filter to the current
            // text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                postAdapter.getFilter().filter(s);

                Log.e("qs", "onTextChanged: " + s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = editText.getText().toString();

                Log.e("qs", "onTextChanged: " + name);

                postAdapter.getFilter().filter(name);

            }
        });

    }


    void initAdapter() {

        adapter = new BaseQuickAdapter<ResultManagerBean.ResultItemBean, BaseViewHolder>(R.layout.list_item_material) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, ResultManagerBean.ResultItemBean fileBean) {

                TextView directoryName = baseViewHolder.findView(R.id.directoryName);
                TextView name = baseViewHolder.findView(R.id.name);
                TextView time = baseViewHolder.findView(R.id.time);
                TextView attach = baseViewHolder.findView(R.id.attach);
                TextView look = baseViewHolder.findView(R.id.look);
                TextView detail = baseViewHolder.findView(R.id.detail);

                name.setText(fileBean.getName());
                time.setText(fileBean.getCreateTime());
                directoryName.setText(fileBean.getDirectoryName());
                // The attachment count comes from the size of the file list, e.g. three files show
                // "3个".
                attach.setText(fileBean.getFile().size() + "个");

            }
        };

        adapter.addChildClickViewIds(R.id.look, R.id.detail);
        adapter.setOnItemChildClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // The chosen option's type becomes directoryId and its title is shown in the filter row,
        // then the list reloads from page 0. postAdapter is attached to a list only inside
        // showPopuwindow, so pop_micro already exists when this runs.
        postAdapter = new OutComePostTypeAdapter(R.layout.list_item_index_project, bean -> {


            directoryId = bean.getType();

            filter.setText(bean.getTitle());

            DialogUtil.dismissDialog();

            mPage = 0;
            initData();

            pop_micro.dismiss();

        });

    }

    void initListener() {

        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Moves on to the next page, e.g. from 2 to 3; getOutComeListError steps it back
                // if the request fails.
                mPage += 1;
                initData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 0;
                initData();

            }
        });

        // With cached options, clears the adapter's data and sets it again from list before
        // showing the popup; otherwise the options are fetched first.
        filterll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() > 0) {
                    postAdapter.getListData().clear();
                    postAdapter._setItemToUpdate(list);
                    showPopuwindow();
                } else
                    loadingUserProjectType();
            }
        });


    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Opens the time-range filter with request code 33; its result arrives in onActivityResult.
     */
    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        Intent intent = new Intent(this, OutComeFliterActivity.class);
        startActivityForResult(intent, 33);
    }

    /**
     * Both buttons open the same attachment screen for the row's resultsDataId, with the show and
     * showContract flags turned off.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ResultManagerBean.ResultItemBean itemBean = (ResultManagerBean.ResultItemBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.detail:
            case R.id.look:

                    Intent intent = new Intent(this, AttachmentActivity.class);
                    intent.putExtra("show", false);
                    intent.putExtra("showContract", false);
                    intent.putExtra("detailId",itemBean.getResultsDataId());
                    startActivity(intent);

                break;
        }

    }

    @Override
    public void getOutComeListNext(ResultManagerBean data) {

        LoadingDialogUtil.cancelProgressDialog();

        smart.finishRefresh();
        smart.finishLoadmore();

        // With null data, only the refresh and load-more animations stop; the rows, the count and
        // the loading state stay as they were.
        if (data == null)
            return;

        // A full page of 15 keeps load-more enabled and a page of 9 disables it. A null list falls
        // into the else branch, so load-more stays enabled.
        if (data.getList() != null && data.getList().size() < PAGE_SIZE)
            smart.setLoadmoreFinished(true);
        else
            smart.setLoadmoreFinished(false);

        number.setText("共" + data.getTotalNo() + "条记录");

        // On a refresh or a new filter, mPage is 0, so stale rows are replaced instead of kept.
        if (mPage == 0)
            adapter.setList(data.getList());
        else
            adapter.addData(data.getList());

        // The state is based on the adapter's total count, so an empty later page still shows
        // Success when earlier rows exist.
        loading.setStatus(adapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);//设置空布局

    }

    @Override
    public void getOutComeListError(String msg) {

        LoadingDialogUtil.cancelProgressDialog();

        smart.finishRefresh();
        smart.finishLoadmore();

        // A failed load-more steps mPage back, so the same page is requested again next time.
        if (mPage > 0)
            mPage -= 1;

        loading.setStatus(LoadingLayout.Error);//设置失败布局

        ToastUtil.toast(this, msg);

    }


    /**
     * Any RESULT_OK result, whatever its request code, replaces both time bounds and reloads from
     * page 0; directoryId is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");

            mPage = 0;
            initData();

        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_out_come_list;
    }

}
