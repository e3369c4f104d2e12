// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Classic text header: pull / release / refreshing / done. */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text only, unlike the library's ClassicsHeader, which also shows an arrow, a progress icon
     * and a last-update time.
     */
    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE: return "释放立即刷新";
            case STATE_WORKING: return "正在刷新...";
            case STATE_FINISH: return "刷新完成";
            default: return "下拉可以刷新";
        }
    }
}
