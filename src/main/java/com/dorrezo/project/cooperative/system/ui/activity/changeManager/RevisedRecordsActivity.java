/*
 * Shows the revision history of one change request as a paged list with pull to refresh and load
 * more. start puts the request id in the intent, and initView reads it, sets up the adapter and
 * both refresh listeners, and triggers the first refresh. Each listener builds a page request for
 * the presenter, whose result comes back through getRevisedRecordsSuccess or
 * getRevisedRecordsError. mPageNo holds the zero-based page last asked for and is shared by both
 * listeners and the error handler.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;
import com.dorrezo.project.cooperative.system.contract.RevisedRecordsContract;
import com.dorrezo.project.cooperative.system.presenter.RevisedRecordsPresenter;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 变更修订记录
 */
public class RevisedRecordsActivity extends BaseActivity<RevisedRecordsContract.View, RevisedRecordsPresenter> implements RevisedRecordsContract.View {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smart)
  SmartRefreshLayout smart;
  @BindView(com.luck.picture.lib.R.id.loading)
  LoadingLayout loading;

  BaseQuickAdapter<RevisedRecordsBean.RevisedRecordsItem, BaseViewHolder> adapter;

  /**
   * Intent extra key under which start stores the change request id and initView reads it back.
   */
  static final String CONTRACT_CODE = "contractCode";
  String changeRequestId;
  /**
   * Zero-based number of the page last requested: reset to 0 on refresh, raised before each load
   * more and lowered again on error.
   */
  AtomicInteger mPageNo = new AtomicInteger(0);
  /**
   * Maps a record's updteField value to the label shown in the item text.
   */
  HashMap<String, String> PROP_MAP;

  public static void start(Context context, String changeRequestId) {
    Intent starter = new Intent(context, RevisedRecordsActivity.class);
    starter.putExtra(CONTRACT_CODE, changeRequestId);
    context.startActivity(starter);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_change_revised_record_list;
  }

  @Override
  public RevisedRecordsPresenter initPresenter() {
    return new RevisedRecordsPresenter();
  }

  @Override
  protected void initView() {

    setTitle("修订记录");

    PROP_MAP = new HashMap<String, String>() {{
      put("bgyybj", "变更原因或背景");
      put("bgxz", "变更性质");
      put("bgbwfa", "变更部位及方案（技术变更（洽商）内容）");
      put("gclzj", "变更预估工程量造价、计价原则");
      put("bz", "备注");
      put("bgje", "变更估算金额");
    }};


    showBackwardViewIco(R.drawable.back);
    showForwardViewIco(R.drawable.gowork);

    // Null if the activity was opened without this extra; the value is sent as is in every
    // request.
    changeRequestId = getIntent().getStringExtra(CONTRACT_CODE);

    adapter = new BaseQuickAdapter<RevisedRecordsBean.RevisedRecordsItem, BaseViewHolder>(R.layout.list_item_revised_record) {
      @Override
      protected void convert(BaseViewHolder holder, RevisedRecordsBean.RevisedRecordsItem bean) {
        ImageView ivIcon = (ImageView) holder.findView(R.id.ivIcon);
        View vItemLine = holder.findView(R.id.vItemLine);

        // Example: with createName A and updteField bz the line reads A修改了"备注"; a field key
        // missing from PROP_MAP is formatted as null.
        holder.setText(R.id.tvUpdateTime, bean.getCreateTime())
            .setText(R.id.tvBefore, bean.getUpdteValueBef())
            .setText(R.id.tvAfter, bean.getUpdteValueAfter())
            .setText(R.id.tvUpdateContent, String.format("%s修改了\"%s\"", bean.getCreateName(), PROP_MAP.get(bean.getUpdteField())));
        // Hides the connecting line on the last item only, so the timeline ends at the final
        // record; because this depends on position, the previous last item must be rebound
        // whenever more data is appended.
        if (adapter.getItemPosition(bean) == adapter.getItemCount() - 1) {
          vItemLine.setVisibility(View.INVISIBLE);
        } else {
          vItemLine.setVisibility(View.VISIBLE);
        }
        ivIcon.setBackgroundResource(R.drawable.changeauditfirst);
      }

    };
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    loading.setStatus(LoadingLayout.Success);
    // Load more stays off until a success response shows that there is a further page.
    smart.setEnableLoadmore(false);

    smart.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        Map<String, Object> params = new HashMap<>();
        // Refresh always restarts from page 0 with 10 records per page.
        mPageNo.set(0);
        params.put("pageNum", mPageNo.get());
        params.put("pageSize", 10);
        params.put("changeRequestId", changeRequestId);
        presenter.getRevisedRecords(params, mAc);
      }
    });

    smart.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        Map<String, Object> params = new HashMap<>();
        // Increments before sending, so after page 0 the next request asks for page 1;
        // getRevisedRecordsError undoes the increment if that request fails.
        params.put("pageNum", mPageNo.incrementAndGet());
        params.put("pageSize", 10);
        params.put("changeRequestId", changeRequestId);
        presenter.getRevisedRecords(params, mAc);
      }
    });
    // Starts the first refresh, which runs the onRefresh listener above.
    smart.autoRefresh();
  }

  @Override
  protected void onBackward(View backwardView) {
    super.onBackward(backwardView);
    finish();
  }

  @Override
  protected void onForward(View forwardView) {
    super.onForward(forwardView);
    MyApplication.getInstance().exitGoWorkActivity();
  }

  @Override
  public void getRevisedRecordsSuccess(RevisedRecordsBean bean) {
    // Ends whichever of refresh or load more started this request.
    smart.finishLoadmore();
    smart.finishRefresh();
    // The page number in the response, not mPageNo, decides between replacing and appending: page
    // 0 replaces the whole list.
    if (bean.getPageNum() == 0) {
      adapter.setList(bean.getDatas());
    } else {
      int oldCount = adapter.getItemCount();
      adapter.addData(bean.getDatas());
      if (oldCount > 0) {
        // Rebinds the item that was last before the append so its timeline line becomes visible
        // again.
        adapter.notifyItemChanged(oldCount - 1);
      }
    }
    // Pages are counted from 0, so with pages 3 load more stays on after pages 0 and 1 and turns
    // off after page 2; pages 0 gives false.
    smart.setEnableLoadmore(bean.getPageNum() < (bean.getPages() - 1));
    // 1: empty view, 0: show content
    if (adapter.getItemCount() == 0) {
      loading.setStatus(LoadingLayout.Empty);
    } else {
      loading.setStatus(LoadingLayout.Success);
    }
  }

  @Override
  public void getRevisedRecordsError(String s) {
    // Steps mPageNo back so the failed page is requested again on the next load more; the guard
    // keeps it at 0 or above.
    if (mPageNo.get() > 0) {
      mPageNo.decrementAndGet();
    }
    // Shows the content state even when the list is empty, and the error appears only in the
    // toast.
    loading.setStatus(LoadingLayout.Success);
    smart.finishLoadmore();
    smart.finishRefresh();
    ToastUtil.toast(this, s);
  }
}
