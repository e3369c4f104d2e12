// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a refresh starts (pull down released, or autoRefresh()). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
