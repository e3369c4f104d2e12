/*
 * Builds one text tab per adapter page inside a horizontal LinearLayout in a scroll view and keeps
 * the tabs in step with a ViewPager. setViewPager attaches a page listener and calls
 * notifyDataSetChanged, which rebuilds every tab from the adapter's titles, and updateTabStyles
 * repaints size and colours from currentPosition. While the pager scrolls, the listener stores
 * page and offset, and onDraw slides an underline in the selected colour from the current tab
 * toward the next. On selection the tabs are restyled and the strip scrolls the chosen tab toward
 * the left third.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles for a ViewPager, read from the adapter's page titles. Tapping a tab selects
 * its page; the selected tab gets the selected text colour and an underline indicator.
 */
public class PagerSlidingTabStrips extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Page shown or scrolled from, plus the fraction 0..1 toward the next page; onDraw reads both
     * to place the indicator.
     */
    private int currentPosition;
    private float currentOffset;
    private int textColor = Color.parseColor("#B8BEC5");
    private int selectedTextColor = Color.parseColor("#28343C");
    private float textSizePx;
    private boolean shouldExpand = false;
    private final int tabPadding;
    private final int indicatorHeight;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Just redraws; text colours change on onPageSelected, not while dragging.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            // Puts the tab's left edge a third of the strip's width from the left: a tab at x=600
            // in a 900px strip scrolls to 300, and tabs near the start clamp to 0.
            if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 3), 0);
        }
    };

    public PagerSlidingTabStrips(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrips(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab row to at least the strip's width, which lets weighted tabs share it
        // when shouldExpand is set.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; without this the indicator is never
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        tabPadding = (int) (16 * density);
        indicatorHeight = (int) (2 * density);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager so its page changes stop moving this strip.
        if (this.pager != null) this.pager.removeOnPageChangeListener(pageListener);
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            // The lambda keeps the loop index and reads pager when tapped.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // With shouldExpand every tab gets width 0 and weight 1, splitting the width evenly;
            // otherwise each is as wide as its text plus padding.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    /** size in the given TypedValue unit, e.g. setTextSize(18, TypedValue.COMPLEX_UNIT_SP). */
    public void setTextSize(int size, int unit) {
        textSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Tabs are rebuilt to take the new layout params.
        if (pager != null) notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) return;
        // Inset by the tab padding, so the underline spans the text area.
        float left = current.getLeft() + tabPadding;
        float right = current.getRight() - tabPadding;
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves each edge toward the next tab's: at offset 0.5, from a tab spanning 16..116 to one
        // spanning 148..248 gives 82..182.
        if (next != null && currentOffset > 0f) {
            left += currentOffset * (next.getLeft() + tabPadding - left);
            right += currentOffset * (next.getRight() - tabPadding - right);
        }
        indicatorPaint.setColor(selectedTextColor);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
