// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Classic text footer: pull / release / loading / done / no more data. */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE: return "释放立即加载";
            case STATE_WORKING: return "正在加载...";
            case STATE_FINISH: return "加载完成";
            case STATE_NO_MORE: return "没有更多数据了";
            default: return "上拉加载更多";
        }
    }
}
