/*
 * Puts a clear icon at the end of a text view and treats a finger lifted over a strip at the right
 * edge as a clear request. The text is then emptied and the listener, if one is set, is told. The
 * icon is fetched once in the constructor, and when it cannot be loaded every touch goes to the
 * normal text view handling.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView with a clear icon at its end. Tapping the icon empties the text and calls the
 * OnClearListener.
 */
public class ClearTextView extends AppCompatTextView {
    private OnClearListener onClearListener;
    private final Drawable clearIcon;

    public interface OnClearListener {
        void onClear();
    }

    public ClearTextView(Context context) {
        this(context, null);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // 18dp in pixels; at density 2 the icon is 36×36.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
            Drawable[] d = getCompoundDrawables();
            // Keeps any start, top and bottom drawables from the layout and puts the icon in the
            // right-hand slot.
            setCompoundDrawables(d[0], d[1], clearIcon, d[3]);
        }
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a vertical strip at the right: with width 300, right padding 10 and a
        // 36px icon, an up event at x ≥ 254 clears. Only ACTION_UP is matched, so down and move
        // events still reach the text view.
        if (clearIcon != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            if (onClearListener != null) onClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
