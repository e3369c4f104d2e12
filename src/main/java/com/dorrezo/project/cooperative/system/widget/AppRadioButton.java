/*
 * Draws an optional badge over a RadioButton: setNumberDot stores whether to show it and its text,
 * then invalidates, and onDraw paints the badge after the button's own drawing so it lies on top.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A tab RadioButton that can show a red badge with a number at its top right corner.
 */
public class AppRadioButton extends AppCompatRadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDot;
    private String number = "";

    public AppRadioButton(Context context) {
        this(context, null);
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.parseColor("#E25170"));
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        // Badge text is 10 sp, so it follows the user's font scale, and is centred horizontally on
        // the dot's centre.
        numberPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNumberDot(boolean show, String number) {
        this.showDot = show;
        // Null becomes empty so drawText never gets null; an empty string draws a dot with no
        // number.
        this.number = number == null ? "" : number;
        invalidate();
    }

    public boolean isNumberDotShown() {
        return showDot;
    }

    public String getNumber() {
        return number;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDot) return;
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The dot has an 8 dp radius and touches the right and top padding edges.
        float cx = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, dotPaint);
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the text's glyph box vertically on the
        // dot.
        canvas.drawText(number, cx, cy - (fm.ascent + fm.descent) / 2f, numberPaint);
    }
}
