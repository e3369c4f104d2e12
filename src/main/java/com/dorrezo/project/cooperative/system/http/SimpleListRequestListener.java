/*
 * Binds a LoadData request to a SmartRefreshLayout and a recycler adapter for paged lists.
 * Pull-to-refresh calls _reLoadData(true) and load-more calls _reLoadData(false). When a request
 * finishes, its isRefresh flag decides whether the list is replaced or appended and which
 * indicator stops. The result type decides whether load-more stays enabled. An error only stops
 * the indicator and leaves the adapter's items as they were.
 */
package com.dorrezo.project.cooperative.system.http;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhusx.core.adapter._BaseRecyclerAdapter;
import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.interfaces.IList;
import com.zhusx.core.interfaces.IPageData;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.OnHttpLoadingListener;

import java.util.List;

/**
 * 对于某些分页查询的请求结果处理,实现{@linkplain com.zhusx.core.network.OnHttpLoadingListener}
 */
public class SimpleListRequestListener<T> implements OnHttpLoadingListener<Api, IHttpResult<T>> {
    private _BaseRecyclerAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;

    public SimpleListRequestListener(SmartRefreshLayout smartRefreshLayout, final LoadData<T> loadData, _BaseRecyclerAdapter adapter) {
        this.adapter = adapter;

        this.smartRefreshLayout = smartRefreshLayout;

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When _reLoadData returns false, the refresh indicator is finished at once so it
                // does not keep spinning.
                if (!loadData._reLoadData(true)) {
                    refreshLayout.finishRefresh(0);
                }
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same handling for load-more: a false return stops the indicator immediately.
                if (!loadData._reLoadData(false)) {
                    refreshlayout.finishLoadmore(0);
                }
            }
        });
    }

    @Override
    public void onLoadStart(Api Api, HttpRequest httpRequest) {

    }

    @Override
    public void onLoadComplete(Api Api, HttpRequest httpRequest, IHttpResult<T> tiHttpResult) {
        // The indicator is stopped first, whatever the result type turns out to be.
        if (httpRequest.isRefresh) {
            smartRefreshLayout.finishRefresh(0);
        } else {
            smartRefreshLayout.finishLoadmore(0);
        }
        // For page data, a refresh replaces the items and load-more appends them. Load-more stays
        // enabled only while hasNextPage reports another page after currentPage.
        if (tiHttpResult.getData() instanceof IPageData) {
            IPageData pageData = (IPageData) tiHttpResult.getData();
            if (httpRequest.isRefresh) {
                adapter._setItemToUpdate(pageData.getListData());
            } else {
                adapter._addItemToUpdate(pageData.getListData());
            }
            if (pageData.hasNextPage(httpRequest.currentPage)) {
                smartRefreshLayout.setEnableLoadmore(true);
            } else {
                smartRefreshLayout.setEnableLoadmore(false);
            }
        } else if (tiHttpResult.getData() instanceof IList) {
            IList pageData = (IList) tiHttpResult.getData();
            if (httpRequest.isRefresh) {
                adapter._setItemToUpdate(pageData.getListData());
            } else {
                adapter._addItemToUpdate(pageData.getListData());
            }
            smartRefreshLayout.setEnableLoadmore(false);
        } else if (tiHttpResult.getData() instanceof List) {
            // A plain List always replaces the items, even after a load-more, and turns load-more
            // off.
            adapter._setItemToUpdate((List) tiHttpResult.getData());
            smartRefreshLayout.setEnableLoadmore(false);
        }


    }

    @Override
    public void onLoadError(Api Api, HttpRequest httpRequest, IHttpResult<T> tiHttpResult, boolean isAPIError, String errorMessage) {
        // No adapter change on error; the current items stay on screen.
        if (httpRequest.isRefresh) {
            smartRefreshLayout.finishRefresh(0);
        } else {
            smartRefreshLayout.finishLoadmore(0);
        }
    }

}
