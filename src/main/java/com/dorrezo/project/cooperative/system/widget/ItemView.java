/*
 * Builds one horizontal row from styled attributes: an optional left icon, a one-line title, a
 * description, a weighted content area, a suffix label and an optional right icon, with an
 * optional divider drawn along the bottom edge. The constructor reads every setting from one
 * TypedArray and must create the views in this order, because setters such as setLeftIcon and
 * setContent use fields assigned just before they are called. The content area holds an editable
 * field and a plain text copy. setInputEnable shows one of them and points contentView at it, so
 * later setContent calls and right-icon clicks follow whichever is active.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewKt;

import com.dorrezo.project.cooperative.system.R;

public class ItemView extends LinearLayout {

    public ImageView leftIconView;
    public TextView titleView;
    public TextView descView;
    public TextView contentView;
    public TextView suffixView;
    public ImageView rightIconView;
    /**
     * Painted in onDraw across the bottom dividerHeight pixels; null turns bottom drawing off.
     */
    Drawable divider;

    int leftIconMargin = 0;
    int rightIconMargin = 0;
    int suffixMargin = 0;

    /**
     * Divider thickness in pixels, fixed in the constructor to at least 1.
     */
    int dividerHeight = 0;
    /**
     * Holds the editable field at child index 0 and the read-only copy at index 1; setInputEnable
     * depends on that order.
     */
    LinearLayout contentPanel;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.TitleViewStyle);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.TitleViewStyle);
    }

    /**
     * Every shorter constructor ends here, passing the default style attribute and style resource
     * so attributes missing from XML fall back to the theme's style.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        // The indices passed to ta below are positions in the ItemView styleable array, so they
        // must stay in line with that declaration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView, defStyleAttr, defStyleRes);
        leftIconView = new ImageView(context);
        LayoutParams lvp = generateDefaultLayoutParams();
        lvp.width = ta.getDimensionPixelOffset(15, ViewGroup.LayoutParams.WRAP_CONTENT);
        lvp.rightMargin = (int) convertSp(4);

        leftIconView.setLayoutParams(lvp);
        leftIconView.setAdjustViewBounds(true);
        leftIconMargin = ta.getDimensionPixelOffset(14, 0);

        // A null drawable also hides the icon, so rows without a left icon take no space for it.
        setLeftIcon(ta.getDrawable(13));
        addView(leftIconView, lvp);

        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        setTitle(ta.getString(24));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(26, convertSp(16)));
        setTextStyle(ta, titleView, 27);
        titleView.setTextColor(getColor(ta, 25));
        lvp = generateDefaultLayoutParams();
        lvp.rightMargin = (int) convertSp(4);
        // Caps the title width at about twelve characters, so a long title ends in an ellipsis
        // instead of pushing the content area off the row.
        titleView.setMaxEms(12);
        addView(titleView, lvp);

        descView = new TextView(context);
        descView.setText(ta.getString(7));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(10, convertSp(14)));
        setTextStyle(ta, descView, 11);
        descView.setTextColor(getColor(ta, 8));
        lvp = generateDefaultLayoutParams();
        lvp.rightMargin = (int) convertSp(4);
        addView(descView, lvp);

        // Both content children share this one params object: full height, weight 1, aligned to
        // the end.
        LayoutParams cvp = generateDefaultLayoutParams();
        cvp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        cvp.weight = 1;
        cvp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        contentView = new EditTextView(context);
        contentView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Read-only twin of the editable field. The text, size, style, colour, hint, gravity and
        // single-line settings below are copied to it so that switching between the two keeps the
        // same look.
        TextView vv = new TextView(context);
        // 44 dp turned into pixels, for example 132 px at density 3.
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getContext().getResources().getDisplayMetrics());
        contentView.setMinWidth(minWidth);
        vv.setMinWidth(minWidth);
        boolean inputEnable = ta.getBoolean(12, false);
        contentView.setLongClickable(false);
        contentView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        vv.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // contentView is still the editable field at this point, so the initial text lands there
        // and the next line copies it to the twin.
        setContent(ta.getString(1));
        vv.setText(contentView.getText());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(5, convertSp(14)));
        vv.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentView.getTextSize());
        setTextStyle(ta, contentView, 6);
        setTextStyle(ta, vv, 6);
        contentView.setTextColor(getColor(ta, 2));
        vv.setTextColor(contentView.getTextColors());
        contentView.setHint(ta.getString(3));
        vv.setHint(contentView.getHint());
        contentView.setHintTextColor(getColor(ta, 4));
        vv.setHintTextColor(contentView.getHintTextColors());
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        vv.setGravity(contentView.getGravity());
        contentView.setSingleLine();
        vv.setSingleLine();
        contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(HORIZONTAL);
        contentPanel.addView(contentView, cvp);
        contentPanel.addView(vv, cvp);
        LayoutParams pvp = generateDefaultLayoutParams();
        pvp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Zero width plus weight 1 lets the panel take all the space that its siblings leave.
        pvp.width = 0;
        pvp.weight = 1;
        this.addView(contentPanel, pvp);
        // Must run after both children are in contentPanel, because it reads them back by index.
        setInputEnable(inputEnable);

        suffixView = new TextView(context);
        suffixMargin = ta.getDimensionPixelOffset(21, 0);
        suffixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(22, convertSp(14)));
        suffixView.setTextColor(getColor(ta, 20));
        setTextStyle(ta, suffixView, 23);
        // Skipped when the text is empty, which leaves the suffix without its margin until
        // non-empty text is set.
        setSuffixText(ta.getString(19));
        addView(suffixView);

        rightIconView = new ImageView(context);
        lvp = generateDefaultLayoutParams();
        lvp.width = ta.getDimensionPixelOffset(18, ViewGroup.LayoutParams.WRAP_CONTENT);
        lvp.leftMargin = (int) convertSp(4);

        rightIconView.setAdjustViewBounds(true);
        rightIconMargin = ta.getDimensionPixelOffset(17, 0);
        rightIconView.setLayoutParams(lvp);
        setRightIcon(ta.getDrawable(16));
        addView(rightIconView);

        divider = ta.getDrawable(0);
        // Takes 0.5 dp rounded down, but never less than 1 px: at density 3 it gives 1.5, cast to
        // 1; at density 1 it gives 0.5, cast to 0, then raised to 1.
        dividerHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));

        // A layout skips onDraw while willNotDraw is set, so drawing is turned on only when there
        // is a divider to paint.
        this.setWillNotDraw(divider == null);
        ta.recycle();
    }

    /**
     * Falls back to solid black when the attribute is absent from both the XML and the style.
     */
    ColorStateList getColor(TypedArray ta, int index) {
        ColorStateList csl = ta.getColorStateList(index);
        return csl == null ? ColorStateList.valueOf(Color.BLACK) : csl;
    }

    /**
     * Maps the stored style value: 1 gives bold, 2 gives italic, and 0 or any other value gives
     * the default typeface.
     */
    void setTextStyle(TypedArray ta, TextView titleView, int titleTextStyleId) {
        int lStyle = ta.getInt(titleTextStyleId, 0);
        Typeface typeface = Typeface.DEFAULT;
        switch (lStyle) {
            case 1:
                typeface = Typeface.DEFAULT_BOLD;
                break;
            case 2:
                typeface = Typeface.create((String) null, Typeface.ITALIC);
                break;
        }
        titleView.setTypeface(typeface);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
        ViewKt.setVisible(leftIconView, drawable != null);
    }

    public void setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
        ViewKt.setVisible(rightIconView, drawable != null);
    }

    /**
     * Unlike setSuffix, this applies suffixMargin as the left margin. Null or empty text returns
     * at once and leaves the previous text shown.
     */
    public void setSuffixText(CharSequence suffixText) {
        if (TextUtils.isEmpty(suffixText)) return;
        suffixView.setText(suffixText);
        // Before the view is added to the layout it has no params, so defaults are created here.
        LayoutParams lp = (LayoutParams) suffixView.getLayoutParams();
        if (null == lp) {
            lp = generateDefaultLayoutParams();
        }
        if (TextUtils.isEmpty(suffixText)) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = suffixMargin;
        }
        suffixView.setLayoutParams(lp);
    }

    public void setDividerColor(@ColorInt int color) {
        setDivider(new ColorDrawable(color));
    }


    public void setDividerResource(@DrawableRes int resId) {
        setDivider(getResources().getDrawable(resId));
    }


    public void setDivider(Drawable divider) {
        this.divider = divider;
        setWillNotDraw(divider == null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (divider == null) return;
        // The bounds span the width inside the horizontal padding and the last dividerHeight
        // pixels of the height.
        divider.setBounds(getPaddingLeft(), getHeight() - dividerHeight, getWidth() - getPaddingRight(), getHeight());
        divider.draw(canvas);
    }


    float convertSp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否可以输入
     *
     */
    @Deprecated
    public void setInputEnable(boolean inputEnable) {
        // Relies on the child order set in the constructor: editable field first, read-only copy
        // second.
        TextView child1 = (TextView) contentPanel.getChildAt(0);
        TextView child2 = (TextView) contentPanel.getChildAt(1);
        ViewKt.setVisible(child1, inputEnable);
        ViewKt.setVisible(child2, !inputEnable);
        // The text moves from the outgoing view to the incoming one before contentView is
        // repointed, so the current value survives each switch.
        if (inputEnable) {
            child1.setText(child2.getText());
            contentView = child1;
        } else {
            child2.setText(child1.getText());
            contentView = child2;
        }
    }

    /**
     * Panel clicks report the panel itself, while right-icon clicks report the active content
     * view, so one listener can serve both.
     */
    public void setContentClickListener(OnClickListener listener) {
        contentPanel.setOnClickListener(listener);
        if (listener == null) {
            rightIconView.setOnClickListener(null);
        } else {
            rightIconView.setOnClickListener(v -> listener.onClick(this.contentView));
        }
    }

    /**
     * Sets text only; the margin that setSuffixText applies is left as it is.
     */
    public void setSuffix(CharSequence suffix) {
        suffixView.setText(suffix);
    }

    public void setSuffix(String suffix) {
        suffixView.setText(suffix);
    }


    /**
     * An EditText with zero padding, so its text lines up with the read-only copy.
     */
    class EditTextView extends AppCompatEditText {

        public EditTextView(Context context) {
            super(context);
            setPadding(0, 0, 0, 0);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            //不可输入时不应该接受点击事件
            if (!isFocusable() || !isFocusableInTouchMode()) {
                // When the field cannot take focus, a touch is handled only if the field is
                // clickable. Otherwise it returns false, so the touch falls through to the parent
                // panel and its click listener.
                if (isClickable()) return super.dispatchTouchEvent(event);
                return false;
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            //不可输入时不应该接受点击事件
            if (!isFocusable() || !isFocusableInTouchMode()) {
                // Same rule for touch handling: a field that is neither focusable nor clickable
                // declines the event.
                if (isClickable()) return super.onTouchEvent(event);
                return false;
            }
            return super.onTouchEvent(event);
        }
    }
}
