/*
 * Switches a frame layout between its own content children and three state views. setStatus
 * records the code, creates the state views on first use, then shows content children for Success
 * alone and each state view for its matching code. The empty and error views are centred text
 * views filling the layout and the loading view is a centred progress bar. They are added after
 * any content children present at that point, so they draw above them.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds its content children and switches between them and an empty, error or loading state
 * drawn on top. Status values: 0 content, 1 empty, 2 error, 4 loading.
 */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    private int status = Success;
    private TextView emptyView;
    private TextView errorView;
    private ProgressBar loadingView;

    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // The state views are built on the first call, not in the constructor.
        ensureStateViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state views are children too, so they are skipped here and set below.
            if (child == emptyView || child == errorView || child == loadingView) continue;
            // Any code other than Success hides the content; an unknown code such as 3 also hides
            // all three state views, leaving the layout blank.
            child.setVisibility(status == Success ? VISIBLE : GONE);
        }
        emptyView.setVisibility(status == Empty ? VISIBLE : GONE);
        errorView.setVisibility(status == Error ? VISIBLE : GONE);
        loadingView.setVisibility(status == Loading ? VISIBLE : GONE);
    }

    private void ensureStateViews() {
        // emptyView stands for all three, since they are created together.
        if (emptyView != null) return;
        emptyView = stateText("暂无数据");
        errorView = stateText("加载失败");
        loadingView = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, lp);
    }

    private TextView stateText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#B8BEC5"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
