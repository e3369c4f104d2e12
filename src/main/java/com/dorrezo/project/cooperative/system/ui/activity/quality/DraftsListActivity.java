/*
 * Shows one list of drafts: drafts saved on the device, read through LocalDraftManager, come
 * first, followed by drafts fetched page by page from the server through HttpMethod. initData
 * builds the query bean and requests page 0. The refresh layout's listeners change the page number
 * in that shared bean and call projectsInspection again. A single adapter holds both kinds of item
 * as Object and tells them apart with instanceof when binding, deleting or opening them in
 * AddHiddenActivity. The whole list is reloaded when the editor returns RESULT_OK and whenever the
 * activity restarts.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpQualityListBean;
import com.dorrezo.project.cooperative.system.bean.quality.LocalDraftBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.manager.LocalDraftManager;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftsListActivity extends BaseActivity {
    @BindView(com.luck.picture.lib.R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.rv_drafts)
    RecyclerView rvDrafts;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Holds two item types as Object: LocalDraftBean for device drafts and
     * QualityBean.DataBean.DatasBean for server drafts. Each branch below dispatches on
     * instanceof.
     */
    BaseQuickAdapter<Object, BaseViewHolder> draftsAdapter;
    /**
     * Query state shared by initData, the refresh listeners and the response callbacks. Its
     * pageNum is the page last requested, starting at 0, and initData replaces the whole bean on
     * every call.
     */
    HttpQualityListBean qualityListBean;
    /**
     * Passed when opening the editor. onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    static final int REQUEST_CODE = 1132;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_drafts_list;
    }


    @Override
    protected void initView() {
        setTitle("隐患草稿箱列表");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        // The adapter must exist before initData, because loadLocalDrafts writes into it straight
        // away.
        initAdapter();
        initData();
        initListener();
    }

    void initListener() {
        //刷新和加载更多
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before the request is sent. If the request fails, onError
                // steps it back, so the next pull asks for the same page again.
                int pageNum = qualityListBean.getPageNum() + 1;
                qualityListBean.setPageNum(pageNum);
                projectsInspection(qualityListBean);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 0 makes onNext rebuild the list from scratch instead of appending to it.
                qualityListBean.setPageNum(0);
                projectsInspection(qualityListBean);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; requests go straight through HttpMethod.
        return null;
    }

    void loadLocalDrafts() {
        // Clears every item, including server drafts already shown, so this call also acts as the
        // reset before page 0 is added again in onNext.
        draftsAdapter.getData().clear();
        draftsAdapter.notifyDataSetChanged();
        List<LocalDraftBean> localDraftBeans = LocalDraftManager.getInstance().loadAll(mAc);
        if (!localDraftBeans.isEmpty()) {
            // Inserted at index 0 so device drafts sit above any server drafts appended later.
            draftsAdapter.addData(0, localDraftBeans);
        }
        Log.e("TAG", "草稿箱列表：" + GsonUtils.toJson(localDraftBeans));
    }

    void initData() {
        // Local drafts are shown before the network call, so they appear even if that call fails.
        loadLocalDrafts();
        qualityListBean = new HttpQualityListBean();
        qualityListBean.setProjectId(SPUtil.getProjectId());
        qualityListBean.setCompanyId(SPUtil.getUserInfo().getCompany().getId());
        qualityListBean.setPageNum(0);
        // Page size 20 is also the threshold onNext uses to decide whether more pages exist.
        qualityListBean.setPageSize(20);
        LoadingDialogUtil.showLoadingProgressDialog(this);
        projectsInspection(qualityListBean);
    }

    /**
     * 隐患列表
     */
    void projectsInspection(HttpQualityListBean qualityListBean) {
        // Blank text filters are sent as empty strings; the other fields are sent as the bean
        // holds them.
        Map<String, Object> map = new HashMap<>();
        map.put("inMy", qualityListBean.getInMy());
        map.put("state", qualityListBean.getState());
        map.put("timeOut", qualityListBean.getTimeOut());
        map.put("type", qualityListBean.getType());
        map.put("category", qualityListBean.getCategory());
        map.put("categorySubType", qualityListBean.getCategorySubType());
        map.put("projectId", qualityListBean.getProjectId());
        map.put("companyId", qualityListBean.getCompanyId());
        map.put("startTime", TextUtils.isEmpty(qualityListBean.getStartTime()) ? "" : qualityListBean.getStartTime());
        map.put("endTime", TextUtils.isEmpty(qualityListBean.getEndTime()) ? "" : qualityListBean.getEndTime());
        map.put("search", TextUtils.isEmpty(qualityListBean.getSearch()) ? "" : qualityListBean.getSearch());
        map.put("pageNum", qualityListBean.getPageNum());
        map.put("pageSize", qualityListBean.getPageSize());
        // The subscription is kept in the inherited compositeDisposable, and the response arrives
        // through the observer below.
        compositeDisposable.add(HttpMethod.getInstance().getDraftList(new DisposableObserver<QualityBean>() {
            @Override
            public void onError(Throwable e) {
                smart.finishRefresh();
                smart.finishLoadmore();
                // The error state is shown only when nothing is listed, so local drafts stay
                // visible when the server cannot be reached.
                if (draftsAdapter.getItemCount() == 0) {
                    loading.setStatus(LoadingLayout.Error);
                } else {
                    loading.setStatus(LoadingLayout.Success);
                }
                // Undoes the increment made by onLoadmore, and page 0 is never decremented. For
                // example, a failed page 2 leaves pageNum at 1, so the next load-more asks for
                // page 2 again.
                if (qualityListBean.getPageNum() > 0) {
                    qualityListBean.setPageNum(qualityListBean.getPageNum() - 1);
                }
                MyLog.i(e.getLocalizedMessage() + "错误信息");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                smart.finishRefresh();
                smart.finishLoadmore();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(QualityBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 updates the list, 401 opens the shared exit dialog, any other code
                // shows the server message, and a null body shows a generic message.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    QualityBean.DataBean data = resourceBeanHttpResult.getData();
                    if (data != null && resourceBeanHttpResult.getData().getDatas() != null) {
                        // On page 0 the list is reset to the local drafts, and then the server
                        // drafts are appended after them. Later pages only append.
                        if (DraftsListActivity.this.qualityListBean.getPageNum() < 1) {
                            loadLocalDrafts();
                            draftsAdapter.addData(resourceBeanHttpResult.getData().getDatas());
                        } else {
                            draftsAdapter.addData(resourceBeanHttpResult.getData().getDatas());
                        }

                        // A short page means the server has nothing more. For example, 13 items
                        // with pageSize 20 disables load-more, while exactly 20 keeps it on.
                        if (resourceBeanHttpResult.getData().getDatas().size() < DraftsListActivity.this.qualityListBean.getPageSize()) {
                            smart.setLoadmoreFinished(true);
                        } else {
                            smart.setLoadmoreFinished(false);
                        }
                    }
                    // Runs for every code-200 response, even when the data or its list is null, so
                    // an empty result shows the empty state.
                    loading.setStatus(draftsAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    void initAdapter() {
        draftsAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_quality_drafts) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                // For a server draft, shows the update time, falling back to the create time when
                // it is empty, and hides the offline marker.
                if (item instanceof QualityBean.DataBean.DatasBean) {
                    QualityBean.DataBean.DatasBean datasBean = (QualityBean.DataBean.DatasBean) item;
                    TextView tv_save_time = (TextView) holder.findView(R.id.tv_save_time);
                    TextView tv_save_project = (TextView) holder.findView(R.id.tv_save_project);
                    tv_save_time.setText(TextUtils.isEmpty(datasBean.getProjectsInspection().getUpdateTime()) ? datasBean.getProjectsInspection().getCreateTime() : datasBean.getProjectsInspection().getUpdateTime());
                    tv_save_project.setText(datasBean.getProjectName());
                    holder.setVisible(R.id.iv_offline, false);
                } else {
                    LocalDraftBean localDraftBean = (LocalDraftBean) item;
                    TextView tv_save_time = (TextView) holder.findView(R.id.tv_save_time);
                    TextView tv_save_project = (TextView) holder.findView(R.id.tv_save_project);
                    tv_save_time.setText(localDraftBean.getSaveTime());
                    tv_save_project.setText(localDraftBean.getProjectName());
                    holder.setVisible(R.id.iv_offline, true);
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Both known types return the same layout id, so a single view type and holder
                // layout serves both; convert does the real distinction.
                if (getItem(position) instanceof LocalDraftBean) {
                    return R.layout.item_quality_drafts;
                } else if (getItem(position) instanceof QualityBean.DataBean.DatasBean) {
                    return R.layout.item_quality_drafts;
                }
                return super.getItemViewType(position);
            }
        };
        rvDrafts.setAdapter(draftsAdapter);
        rvDrafts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Only these two child views trigger the listener below.
        draftsAdapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_continue_edit);
        draftsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    if (item instanceof LocalDraftBean) {
                        // Local drafts are removed from device storage after confirmation. Server
                        // drafts need a delete request keyed by the inspection id as a string.
                        showDeleteLocalDialog((LocalDraftBean) item);
                    } else if (item instanceof QualityBean.DataBean.DatasBean) {
                        showDialogs("" + ((QualityBean.DataBean.DatasBean) item).getProjectsInspection().getId(), position);
                    }
                    break;
                case R.id.tv_continue_edit:
                    if (item instanceof LocalDraftBean) {
                        // The editor receives the draft under a key that marks its origin:
                        // localDraftBean for device drafts, draftBean for server drafts.
                        Intent intent = new Intent(this, AddHiddenActivity.class);
                        intent.putExtra("localDraftBean", (LocalDraftBean) item);
                        mAc.startActivityForResult(intent, REQUEST_CODE);
                    } else if (item instanceof QualityBean.DataBean.DatasBean) {
                        Intent intent = new Intent(this, AddHiddenActivity.class);
                        intent.putExtra("draftBean", (QualityBean.DataBean.DatasBean) item);
                        mAc.startActivityForResult(intent, REQUEST_CODE);
                    }
                    break;
            }
        });
    }

    void showDeleteLocalDialog(LocalDraftBean item) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView submit = view.findViewById(R.id.submit);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView content = view.findViewById(com.drake.brv.R.id.content);
        content.setText("确定删除该草稿？");
        submit.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            deleteLocalItem(item);
        });
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
        DialogUtil.customViews(this, view, 0.9);
    }

    void deleteLocalItem(LocalDraftBean item) {
        // Storage is updated first, by uuid. Then the same object is removed from the adapter and
        // the empty state is checked again.
        LocalDraftManager.getInstance().removeItem(mAc, item.getUuid());
        draftsAdapter.remove(item);
        ToastUtil.toast(mAc, "删除成功");
        loading.setStatus(draftsAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
    }

    /**
     * Confirmation dialog for server drafts. It uses the same layout as showDeleteLocalDialog but
     * confirms into removeItem.
     */
    void showDialogs(String id, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView submit = view.findViewById(R.id.submit);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView content = view.findViewById(com.drake.brv.R.id.content);
        content.setText("确定删除该草稿？");
        submit.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            removeItem(id, position);
        });
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
        DialogUtil.customViews(this, view, 0.9);
    }

    /**
     * 删除草稿
     */
    void removeItem(String beanId, int position) {
        // The progress dialog is closed again by whichever of onNext, onError or onComplete runs.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpMethod.getInstance().deleteDraft(new DisposableObserver<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showHttpError(e,mAc);
                        // Keeps the list visible if it still has items, otherwise shows the error
                        // state.
                        loading.setStatus(draftsAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Error);
                        MyLog.i(e.getLocalizedMessage() + "错误信息");
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        LoadingDialogUtil.cancelProgressDialog();
                        if (resultBean != null && resultBean.getCode() == 200) {
                            // The row is found by matching the inspection id rather than by
                            // position, since the list may have been rebuilt while the request was
                            // pending. Only the first match is removed.
                            for (int i = 0; i < draftsAdapter.getData().size(); i++) {
                                Object o = draftsAdapter.getData().get(i);
                                if (o instanceof QualityBean.DataBean.DatasBean
                                        && beanId.equals("" + ((QualityBean.DataBean.DatasBean) o).getProjectsInspection().getId())) {
                                    draftsAdapter.removeAt(i);
                                    break;
                                }
                            }
                            ToastUtil.toast(mAc, "删除成功");
                            loading.setStatus(draftsAdapter.getItemCount() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                        } else if (resultBean != null && resultBean.getCode() == 401) {
                            ToastUtil.showExitDialog(mAc);
                        } else if (resultBean != null) {
                            ToastUtil.toast(mAc, resultBean.getMsg());
                        } else {
                            ToastUtil.toast(mAc, "数据异常");
                        }
                    }
                }, beanId)
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 0 when the editor reports success, so any draft saved or submitted
        // there is picked up.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity comes back after being stopped, with a fresh query bean,
        // the local drafts and a loading dialog.
        initData();
    }
}
