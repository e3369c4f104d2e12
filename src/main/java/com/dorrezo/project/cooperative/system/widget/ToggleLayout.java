/*
 * Vertical layout that needs exactly two children, a header and a body. Tapping the header toggles
 * the body between VISIBLE and GONE, marks the header selected while collapsed, and tells the
 * optional listener the new open state. The start state comes from styleable index 0 (default
 * open) and is applied in onFinishInflate, once the children exist.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrezo.project.cooperative.system.R;

public class ToggleLayout extends LinearLayout {

    /**
     * Read only at inflation; it is not updated when the header toggles the body.
     */
    boolean isOpen = true;
    OnOpenChangeListener onOpenChangeListener;
    public ToggleLayout(Context context) {
        super(context);
        init(context,null);
    }


    public ToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ToggleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public void setOnOpenChangeListener(OnOpenChangeListener onOpenChangeListener) {
        this.onOpenChangeListener = onOpenChangeListener;
    }

    void init(Context context, AttributeSet attrs) {
        setClickable(true);
        setOrientation(VERTICAL);

        // With clipping off, children may draw past the layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleLayout);
            isOpen = a.getBoolean(0, isOpen);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass enforces the two-child rule, so adding or removing a child makes the
        // next layout throw.
        if (getChildCount() != 2) throw new IllegalStateException("ToggleLayout must has two child view !");
        View topView = getChildAt(0);
        final View bodyView = getChildAt(1);
        topView.setBackgroundColor(Color.WHITE);
        bodyView.setBackgroundColor(getResources().getColor(R.color.bg_default));
        // The click listener and backgrounds are set on every measure pass, each time replacing
        // the header's previous listener.
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyView.getVisibility() == VISIBLE){
                    topView.setSelected(true);
                    bodyView.setVisibility(GONE);
                }else{
                    topView.setSelected(false);
                    bodyView.setVisibility(VISIBLE);
                }
                // The listener gets the state after the toggle: true once the body is visible.
                if (onOpenChangeListener != null) onOpenChangeListener.onOpenChange(bodyView.getVisibility() == VISIBLE);
            }
        });
        bodyView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A closed start uses the same convention as the click handler: header selected and body
        // gone.
        if (!isOpen) {

            getChildAt(0).setSelected(true);
            getChildAt(1).setVisibility(GONE);
        }
    }

    public interface OnOpenChangeListener{
        void onOpenChange(boolean isOpen);
    }
}
