/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more. The category
 * label comes from the fragment arguments and is turned into numeric type and state codes for each
 * request, which also carries the page index, a page size of 20 and the stored user id. A page-0
 * response replaces the adapter data and any later page is appended, while a failed load steps the
 * page index back so the same page is asked for again. Every resume clears the list and reloads
 * from page 0, and tapping an item opens the detail screen for that item's id.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrezo.project.cooperative.system.adapter.MessageAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MessageBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.message.MessageDetailActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends BaseFragment implements MessageAdapter.OnItemClick {
    /**
     * Request code handed to the detail screen when an item is tapped.
     */
    private static final int REQUESTCODE = 1004;

    private static final String TYPE = "Type";
    private String type;
    @BindView(com.dorrezo.project.cooperative.system.R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;
    @BindView(com.dorrezo.project.cooperative.system.R.id.img)
    ImageView img;
    @BindView(com.dorrezo.project.cooperative.system.R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private MessageAdapter adapter;

    /**
     * Zero-based page index sent to the server; 0 also tells onNext to replace the rows rather
     * than append them.
     */
    private int pageNum = 0;

    public static MessageListFragment newInstance(String Type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, Type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields an empty label, which matches no case in loadingData, so no
            // type or state is sent.
            type = getArguments().getString(TYPE, "");
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // No data is requested here; the first load comes from onResume, which together with both
        // listeners uses the adapter created below.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext(), com.dorrezo.project.cooperative.system.R.layout.list_item_message, MessageListFragment.this);
        messageRecyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 and empties the list at once, so old rows vanish
                // before the new page arrives.
                pageNum = 0;
                adapter.getDataAll().clear();
                adapter.notifyDataSetChanged();
                loadingData();
            }
        });

        smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this request fails, onError undoes the step, e.g. page 2 failing puts pageNum
                // back to 1, so the next load-more asks for page 2 again.
                pageNum += 1;
                loadingData();
            }
        });
    }

    private void loadingData() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("companyUserId", SPUtil.getUserId());

        // Each of the five labels maps to a fixed pair of codes, e.g. the first case sends type 0
        // and state 0; any other label adds neither key.
        switch (type) {
            case "全部":
                map.put("type", 0);
                map.put("state", 0);
                break;
            case "待办":
                map.put("type", 2);
                map.put("state", 1);
                break;
            case "已办":
                map.put("type", 4);
                map.put("state", 2);
                break;
            case "待阅":
                map.put("type", 1);
                map.put("state", 1);
                break;
            case "已阅":
                map.put("type", 3);
                map.put("state", 2);
                break;
        }

        compositeDisposable.add(HttpMethod.getInstance().messageList(new DisposableObserver<MessageBean>() {
            @Override
            public void onError(Throwable e) {
                smart.finishRefresh();
                smart.finishLoadmore();
                // Only pages after the first are rolled back, so a failed refresh stays at page 0.
                if (pageNum > 0) {
                    pageNum -= 1;
                }
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                smart.finishRefresh();
                smart.finishLoadmore();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(MessageBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Only a 200 reply touches the adapter and loading status; 401 opens the exit
                // dialog, and any other code is shown joined directly to the message.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    if (pageNum == 0) {
                        adapter.setData(resourceBeanHttpResult.getData().getDatas());
                    } else {
                        adapter.addDataAll(resourceBeanHttpResult.getData().getDatas());
                    }
                    if ((resourceBeanHttpResult.getData().getDatas() != null) && (resourceBeanHttpResult.getData().getDatas().size() < 20)) {
                        img.setVisibility(View.GONE);
                    } else {
                        img.setVisibility(View.GONE);
                    }

                    // 0: content, 1: empty
                    loading.setStatus(adapter.items.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);

                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(getContext());
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(getContext(), resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(getContext(), "数据异常");
                }
            }
        }, map));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming, including coming back from the detail screen, repeats the pull-to-refresh
        // steps: page 0, empty list, reload.
        pageNum = 0;
        adapter.getDataAll().clear();
        adapter.notifyDataSetChanged();
        loadingData();
    }

    @Override
    public void onItemClickListener(MessageBean.DataBean.DatasBean listBeanX) {
        MessageDetailActivity.startActivityForResult(getHoldingActivity(), listBeanX.getId() + "", REQUESTCODE);
    }

    @Override
    protected int getLayoutId() {
        return com.dorrezo.project.cooperative.system.R.layout.fragment_message_list;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go straight through HttpMethod.
        return null;
    }


}
