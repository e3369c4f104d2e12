// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What a header or footer shows; SmartRefreshLayout adds getView() and reports its state changes. */
public interface RefreshInternal {
    int STATE_NONE = 0, STATE_PULLING = 1, STATE_RELEASE = 2, STATE_WORKING = 3, STATE_FINISH = 4, STATE_NO_MORE = 5;

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, int state);
}
