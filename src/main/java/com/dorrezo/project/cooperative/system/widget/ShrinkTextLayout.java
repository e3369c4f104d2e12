/*
 * Compound view that inflates a layout into itself and binds four TextViews by platform ids: a
 * title, a second text, the content and an edit button. XML attributes supply the title, button
 * label and initial content; callers set the button's click handler and can hide it with
 * setEditable.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrezo.project.cooperative.system.R;

public class ShrinkTextLayout extends FrameLayout {
    @BindView(android.R.id.text1)
    TextView text1;
    @BindView(android.R.id.text2)
    TextView text2;
    @BindView(android.R.id.content)
    TextView content;
    @BindView(android.R.id.button1)
    TextView button1;

    public ShrinkTextLayout(Context context) {
        this(context,null);
    }

    public ShrinkTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShrinkTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before ButterKnife.bind, since the bound fields are looked up among
        // the children it adds.
        inflate(context, R.layout.view_shrink_text, this);
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShrinkTextLayout, defStyleAttr, 0);
        // Attributes are read by position within the ShrinkTextLayout styleable: index 3 is the
        // title, 1 the button label, 2 the content.
        String title = a.getString(3);
        String edit = a.getString(1);
        // A missing or empty label falls back to "修改".
        if (TextUtils.isEmpty(edit)) edit = "修改";
        String text = a.getString(2);
        a.recycle();

        text1.setText(title);
        button1.setText(edit);
        // Content is set only when non-empty, so otherwise the inflated layout's own text stays.
        if (!TextUtils.isEmpty(text)) content.setText(text);
    }

    public void setOnEditClickListener(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        text1.setText(title);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    public void setEditable(boolean editable) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        button1.setVisibility(editable ? VISIBLE : GONE);
    }

    public String getContentText() {
        return content.getText().toString();
    }
}
