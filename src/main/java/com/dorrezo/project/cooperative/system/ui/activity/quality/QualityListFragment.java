/*
 * Shows one status's page-by-page list of project inspection records from the projectsInspection
 * request, filtered by status and by the host activity's filter bean, and reacts to the buttons on
 * each row. Loads start in onResume, pull-to-refresh, load-more, a QualityChangedEvent or a
 * successful return from a child activity. Every load goes through refreshData. A reload clears
 * the adapter first, while load-more appends to it. The adapter's rows, pageNo and
 * compositeDisposable are shared by all request callbacks. The revoke and follow calls change
 * single rows in place, so the whole list is not reloaded.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.QualityAdapter;
import com.dorrezo.project.cooperative.system.adapter.QualityEditAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.event.QualityChangedEvent;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpQualityListBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityListFragment extends BaseFragment<BaseView,SimplePresenter> implements QualityAdapter.OnItemClick, ShowPhotoAdapter.OnItemClick, QualityEditAdapter.OnItemClick {
    /**
     * Request code for SuperviseActivity and HIddenDealActivity; onActivityResult reloads the list
     * only when a result with this code comes back as RESULT_OK.
     */
    private static final int UPDATE_CODE = 1002;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private QualityAdapter qualityAdapter;

    /**
     * Read from the arguments in onCreate, before any view exists, and sent as "inMy" in every
     * list request.
     */
    private int status;
    /**
     * Holds the subscriptions of the list, revoke and follow requests; clear() in onDestroyView
     * disposes them so their observers stop receiving events, and the container stays usable for
     * the next view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Zero-based index of the last requested page. Refresh sets it to 0, load-more increments it
     * before sending, and a failed load-more decrements it so a retry asks for the same page; e.g.
     * after pages 0 and 1 it is 1, load-more sends 2, and an error puts it back to 1.
     */
    private AtomicInteger pageNo = new AtomicInteger(0);
    /**
     * When false, the next list error skips its toast and sets this back to true.
     */
    private boolean isShowError = true;
    /**
     * Set again in initView so each newly created view triggers exactly one load in onResume.
     */
    private boolean firstLoad = true;

    /**
     * Keeps status in the arguments Bundle, which Android restores when it recreates the fragment.
     */
    public static QualityListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        QualityListFragment fragment = new QualityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to have been built by newInstance, since getArguments() is otherwise
        // null.
        status = getArguments().getInt("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(view);
        // The fragment itself is passed in all three callback slots, as it implements the three
        // OnItemClick interfaces.
        qualityAdapter = new QualityAdapter(requireActivity(), R.layout.list_item_quality, this, this, this);
        recyclerView.setAdapter(qualityAdapter);
        firstLoad = true;

        // The rows are emptied before refreshData(true) because onNext appends with addDataAll;
        // without the clear, page 0 would be added after the old rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                qualityAdapter.getDataAll().clear();
                qualityAdapter.notifyDataSetChanged();
                refreshData(true);
            }
        });

        // Keeps the current rows, and refreshData(false) fetches the next page and appends it.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });

        // Registered once per view and unregistered in onDestroyView, so a second view never
        // registers the fragment twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public SimplePresenter initPresenter() {
        return new SimplePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume after the view is created. Later resumes keep the current list, and reloads come
        // from pull-to-refresh, QualityChangedEvent or onActivityResult.
        if(firstLoad){
            firstLoad = false;
            qualityAdapter.getDataAll().clear();
            qualityAdapter.notifyDataSetChanged();
            refreshData(true);
        }
    }

    /**
     * Delivered on the main thread; only a resumed fragment reloads, and one that is not resumed
     * keeps its current rows until another reload trigger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQualityChanged(QualityChangedEvent event) {
        Log.e("TAG", "接收到刷新事件：" + isResumed());
        if (isResumed()) {
            qualityAdapter.getDataAll().clear();
            qualityAdapter.notifyDataSetChanged();
            refreshData(true);
        }
    }


    @Override
    public void onDestroyView() {
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        if (compositeDisposable != null)
            compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Shows the loading dialog, builds the query and sends it. The dialog is dismissed in onNext,
     * onError and onComplete, whichever runs first.
     */
    private void refreshData(boolean isRefresh) {
        LoadingDialogUtil.showLoadingProgressDialog(requireActivity());
        HttpQualityListBean requestBean = null;
        // Only a QualityListActivity host supplies filters; with any other host, or a null bean
        // from it, a default HttpQualityListBean is used.
        if (requireActivity() instanceof QualityListActivity) {
            requestBean = ((QualityListActivity) requireActivity()).getRequestBean();
        }

        if (requestBean == null)
            requestBean = new HttpQualityListBean();

        Map<String, Object> par = new HashMap<>();
        par.put("inMy", status);

        par.put("state", requestBean.getState());
        par.put("timeOut", requestBean.getTimeOut());
        par.put("type", requestBean.getType());
        par.put("category", requestBean.getCategory());

        par.put("categorySubType", requestBean.getCategorySubType());

        // projectId is left out when empty, while startTime, endTime and search are always sent,
        // as "" when empty.
        if (!TextUtils.isEmpty(requestBean.getProjectId())) {
            par.put("projectId", requestBean.getProjectId());
        }

        par.put("companyId", requestBean.getCompanyId());
        par.put("startTime", TextUtils.isEmpty(requestBean.getStartTime()) ? "" : requestBean.getStartTime());
        par.put("endTime", TextUtils.isEmpty(requestBean.getEndTime()) ? "" : requestBean.getEndTime());
        par.put("search", TextUtils.isEmpty(requestBean.getSearch()) ? "" : requestBean.getSearch());

        // Refresh always asks for page 0; after it, load-more sends 1, then 2, and so on.
        if (isRefresh) {
            pageNo.set(0);
            par.put("pageNum", pageNo.get());
        } else {
            par.put("pageNum", pageNo.incrementAndGet());
        }

        par.put("pageSize", requestBean.getPageSize());

        // Added to the container so destroying the view disposes the request.
        compositeDisposable.add(HttpMethod.getInstance().projectsInspection(new DisposableObserver<QualityBean>() {
            @Override
            public void onError(Throwable e) {
                // Rolls back the increment made for this load-more so the failed page is asked for
                // again next time.
                if (!isRefresh)
                    pageNo.decrementAndGet();
                LoadingDialogUtil.cancelProgressDialog();
                // Both are finished because this one observer serves both refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (isShowError)
                    ToastUtil.showHttpError(e, requireActivity());
                else
                    isShowError = true;
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(QualityBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 appends the page, 401 shows the exit dialog, any other code shows the
                // server message, and a null body shows a generic toast.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {

                    if (resourceBeanHttpResult.getData() != null && resourceBeanHttpResult.getData().getDatas() != null) {
                        qualityAdapter.addDataAll(resourceBeanHttpResult.getData().getDatas());
                    }
                    // Empty shows only when the adapter holds no rows after the append, e.g. a
                    // refresh that returns zero items; a load-more that returns nothing keeps
                    // Success because the earlier rows remain.
                    loadingLayout.setStatus(qualityAdapter.getDataAll().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(requireActivity());
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(requireActivity(), resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(requireActivity(), "数据异常");
                }
            }
        }, par));
    }

    //接口 质量管理---撤销提交
    private void projectsInspectionRepeal(int position, String projectsInspectionId) {
        // Revokes the submission with this id; on success the row at position, as captured when
        // the button was tapped, is removed.
        Map<String, Object> par = new HashMap<>();
        par.put("projectsInspectionId", projectsInspectionId);

        compositeDisposable.add(HttpMethod.getInstance().repeal(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, requireActivity());
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // remove() changes the data and notifyItemRemoved lets the RecyclerView
                    // animate just that row away.
                    qualityAdapter.remove(position);
                    qualityAdapter.notifyItemRemoved(position);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(requireActivity());
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(requireActivity(), resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(requireActivity(), "数据异常");
                }
            }
        }, par));
    }

    //接口 质量管理---关注/取消关注
    private void projectsInspectionAttention(int position, int state, String projectsInspectionId) {
        // state 1 follows and 2 unfollows; the click handler picks 2 when the row is already
        // followed and 1 otherwise.
        Map<String, Object> par = new HashMap<>();
        par.put("projectsInspectionId", projectsInspectionId);
        par.put("state", state);

        compositeDisposable.add(HttpMethod.getInstance().attention(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, requireActivity());
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    QualityBean.DataBean.DatasBean bean = qualityAdapter.getItem(position);
                    // The flag is updated locally rather than reloaded; e.g. a followed row sends
                    // 2, and on success isAttention becomes false and only that row is redrawn.
                    bean.getBtns().setIsAttention(state == 1);
                    qualityAdapter.notifyItemChanged(position);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(requireActivity());
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(requireActivity(), resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(requireActivity(), "数据异常");
                }
            }
        }, par));
    }

    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onItemClickListener(QualityBean.DataBean.DatasBean listBeanX) {

    }

    @Override
    public void onItemClickListener(DownloadBean.DataBean listBeanX, QualityBean.DataBean.DatasBean bean, int position) {
        // Chooses the action by the button's file name prefix, tested in order. "处理记录" must come
        // before "处理" because it also starts with "处理"; otherwise the records button would open
        // HIddenDealActivity. Both "关注" and "已关注" toggle following based on the row's current
        // isAttention.
        if (listBeanX.getFileName().startsWith("资料查看")) {
            DownloadActivity.startActivity(requireActivity(), bean.getProjectsInspection().getId() + "");
        } else if (listBeanX.getFileName().startsWith("处理记录")) {
            DealRocordActivity.startActivity(requireActivity(), bean.getProjectsInspection().getId() + "");
        } else if (listBeanX.getFileName().startsWith("关注") || listBeanX.getFileName().startsWith("已关注")) {
            //接口 质量管理---关注/取消关注
            projectsInspectionAttention(position, bean.getBtns().isIsAttention() ? 2 : 1, bean.getProjectsInspection().getId() + "");
        } else if (listBeanX.getFileName().startsWith("撤销提交")) {
            //弹窗提示
            View outerView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_chexiao, null);
            TextView cancelView = outerView.findViewById(R.id.cancel);
            ImageView closeView = outerView.findViewById(R.id.close);
            TextView sureView = outerView.findViewById(R.id.sure);

            // Confirmation dialog for revoking: cancel and close only dismiss it, and sure sends
            // the revoke request, then dismisses it.
            DialogUtil.customView(requireActivity(), outerView);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissDialog();
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissDialog();
                }
            });

            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //接口 质量管理---撤销提交
                    projectsInspectionRepeal(position, bean.getProjectsInspection().getId() + "");
                    DialogUtil.dismissDialog();
                }
            });
        } else if (listBeanX.getFileName().startsWith("督办")) {
            // Started for a result with UPDATE_CODE so the list reloads when the screen returns
            // RESULT_OK.
            SuperviseActivity.startActivityForResult(this, bean.getProjectsInspection().getId() + "", UPDATE_CODE);
        } else if (listBeanX.getFileName().startsWith("处理")) {
            HIddenDealActivity.startActivityForResult(this, bean.getProjectsInspection().getId() + "", bean.getProjectsInspection().getCreateId() + "", UPDATE_CODE);
        }
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> thumbViewInfoList) {
        // Opens ImageLookActivity on the tapped image with a numeric index indicator;
        // setSingleFling(true) is passed to the preview builder.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(thumbViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for UPDATE_CODE reloads; cancelled returns and other request codes
        // keep the current rows.
        if (resultCode == Activity.RESULT_OK && requestCode == UPDATE_CODE) {
            qualityAdapter.getDataAll().clear();
            qualityAdapter.notifyDataSetChanged();
            refreshData(true);
        }
    }

}
