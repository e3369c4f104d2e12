// Stand-in for DecoView (not served): only the members this app calls.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its series as arcs on one circle: each arc sweeps (value - min) / (max - min) of the
 * total angle, starting at the top (or centred on the top when the total is under 360).
 */
public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public void deleteAll() {
        series.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0;
        for (SeriesItem s : series) widest = Math.max(widest, s.getLineWidth());
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - widest;
        if (size <= 0) return;
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float start = (totalAngle >= 360 ? 270f : 90f + (360 - totalAngle) / 2f) + rotateAngle;
        for (SeriesItem s : series) {
            float span = s.getMaxValue() - s.getMinValue();
            float fraction = span == 0 ? 0 : (s.getInitialValue() - s.getMinValue()) / span;
            fraction = Math.max(0f, Math.min(1f, fraction));
            if (fraction <= 0) continue;
            paint.setColor(s.getColor());
            paint.setStrokeWidth(s.getLineWidth());
            paint.setStrokeCap(s.getRoundCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawArc(oval, start, totalAngle * fraction, false, paint);
        }
    }
}
