// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when loading more starts (pull up released, or the content scrolled to its end). */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
