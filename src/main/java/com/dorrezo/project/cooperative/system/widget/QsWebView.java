package com.dorrezo.project.cooperative.system.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView for pages inside a pull-to-refresh layout: while the page is scrolled down it keeps
 * vertical drags for itself, so the parent refreshes only from the top of the page.
 */
public class QsWebView extends WebView {
    public QsWebView(Context context) {
        super(context);
    }

    public QsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScrollY() > 0);
        }
        return super.onTouchEvent(event);
    }
}
