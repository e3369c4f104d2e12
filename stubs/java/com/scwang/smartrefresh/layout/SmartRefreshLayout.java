// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Holds one content child with a header above and a footer below. Pulling down past the header
 * height (or autoRefresh()) starts a refresh and calls OnRefreshListener; pulling up past the footer
 * height, or scrolling the content to its end with auto load-more on, calls OnLoadmoreListener.
 * finishRefresh()/finishLoadmore() hide the header/footer again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private int mState = IDLE;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    /** Content offset: above 0 shows the header, below 0 the footer. */
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoadmoreFinished;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadmore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- children ----

    /** Every addView ends here (XML inflation too): sorts the child into header, footer or content. */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RefreshHeader && mHeader == null) mHeader = (RefreshHeader) child;
        else if (child instanceof RefreshFooter && mFooter == null) mFooter = (RefreshFooter) child;
        else if (mContent == null && !(child instanceof RefreshInternal)) mContent = child;
    }

    private void ensureHeaderFooter() {
        if (mHeader == null) {
            mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            if (mHeader.getView().getParent() == null) addView(mHeader.getView());
            if (mPrimaryColors != null) mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter == null) {
            mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            if (mFooter.getView().getParent() == null) addView(mFooter.getView());
            if (mPrimaryColors != null) mFooter.setPrimaryColors(mPrimaryColors);
            if (mLoadmoreFinished) mFooter.onStateChanged(this, RefreshInternal.STATE_NO_MORE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // ---- measure / layout ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            w = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int inner = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mHeader != null) mHeader.getView().measure(inner, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        if (mFooter != null) mFooter.getView().measure(inner, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        int bottom = top + getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin, ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(left, top - mHeaderHeight, left + v.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + mFooterHeight);
        }
    }

    /**
     * The offset jumps straight to its new value through requestLayout, while the library animates
     * the header or footer into place after a release and back out after a finish.
     */
    private void setSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
        }
    }

    // ---- dragging ----

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private boolean detectDrag(MotionEvent ev) {
        if (mContent == null || mState != IDLE) return false;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) mState = PULL_DOWN;
        else if (dy < -mTouchSlop && mEnableLoadmore && !mLoadmoreFinished && !canScroll(mContent, 1)) mState = PULL_UP;
        else return false;
        ensureHeaderFooter();
        mDragging = true;
        mDownY = ev.getY();
        return true;
    }

    /**
     * Dragging here comes only from plain touch interception; the library also acts as a
     * nested-scrolling parent, so content that scrolls through nested scrolling can behave
     * differently with this stub.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            detectDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !detectDrag(ev)) return true;
                // The pull follows half the finger movement in a straight line with no cap, unlike
                // the library, whose drag is damped more and more as it nears its maximum drag
                // height.
                int dy = (int) ((ev.getY() - mDownY) * 0.5f);
                if (mState == PULL_DOWN) {
                    setSpinner(Math.max(0, dy));
                    mHeader.onStateChanged(this, mSpinner >= mHeaderHeight ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULLING);
                } else if (mState == PULL_UP) {
                    setSpinner(Math.min(0, dy));
                    mFooter.onStateChanged(this, -mSpinner >= mFooterHeight ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == PULL_DOWN && mSpinner >= mHeaderHeight) startRefresh();
                    else if (mState == PULL_UP && -mSpinner >= mFooterHeight) startLoadmore();
                    else resetIdle();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- states ----

    private void resetIdle() {
        // Goes straight back to STATE_NONE and never reports STATE_FINISH, unlike the library,
        // which first shows its finished state (such as 刷新完成) for a moment before hiding the
        // header or footer.
        mState = IDLE;
        setSpinner(0);
        if (mHeader != null) mHeader.onStateChanged(this, RefreshInternal.STATE_NONE);
        if (mFooter != null)
            mFooter.onStateChanged(this, mLoadmoreFinished ? RefreshInternal.STATE_NO_MORE : RefreshInternal.STATE_NONE);
    }

    private void startRefresh() {
        ensureHeaderFooter();
        mState = REFRESHING;
        setSpinner(mHeaderHeight);
        mHeader.onStateChanged(this, RefreshInternal.STATE_WORKING);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        ensureHeaderFooter();
        mState = LOADING;
        setSpinner(-mFooterHeight);
        mFooter.onStateChanged(this, RefreshInternal.STATE_WORKING);
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
    }

    private void checkAutoLoadmore() {
        if (mEnableAutoLoadmore && mEnableLoadmore && !mLoadmoreFinished && mState == IDLE && mLoadmoreListener != null
                && mContent != null && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            startLoadmore();
        }
    }

    private void runDelayed(Runnable r, int delayed) {
        if (delayed <= 0) r.run();
        else mHandler.postDelayed(r, delayed);
    }

    // ---- public API ----

    @Override
    public boolean autoRefresh() {
        // The refresh starts on a later main-thread turn with the header simply placed at full
        // height, whereas the library first animates the header down into view.
        if (mState != IDLE || !mEnableRefresh) return false;
        mHandler.post(() -> {
            if (mState == IDLE && mEnableRefresh) startRefresh();
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Finishes at once, while the library's no-argument finishRefresh waits until about a
        // second has passed since the refresh began.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        runDelayed(() -> {
            if (mState == REFRESHING || mState == PULL_DOWN) resetIdle();
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        // Also finishes at once, unlike the library, whose no-argument form likewise holds the
        // loading footer for about a second from the start of loading.
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        runDelayed(() -> {
            if (mState == LOADING || mState == PULL_UP) resetIdle();
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null && mState != LOADING)
            mFooter.onStateChanged(this, finished ? RefreshInternal.STATE_NO_MORE : RefreshInternal.STATE_NONE);
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        if (mState == REFRESHING) mSpinner = mHeaderHeight;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        mPrimaryColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }
}
