/*
 * Draws a ring that shows a proportion of a total. setMProportion stores the filled amount and
 * invalidates the view, and onDraw then paints two arcs on a shared Paint: a grey arc for the
 * unfilled remainder, then a blue arc for the filled part, both starting at twelve o'clock and
 * running clockwise. onMeasure makes the view a square sized only from the width spec, and all
 * geometry is derived from that size and the stroke width.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * @desc:圆环百分比
 */
public class PieCharView extends View {

    private static final String TAG = PieCharView.class.getSimpleName();
    private Context context;
    private Paint mPaint;
    /**
     * The "second" pair colours the filled arc and the "first" pair the remainder; each pair's
     * start and end are equal, so the sweep gradients paint solid colours.
     */
    private int secondStartColor = Color.parseColor("#3495FF");
    private int secondEndColor = Color.parseColor("#3495FF");
    private int firstStartColor = Color.parseColor("#707070");
    private int firstEndColor = Color.parseColor("#707070");
    /**
     * Stroke width in pixels, 25dp converted in the constructor; the arc bounds are inset by half
     * of it so the whole stroke stays inside the view.
     */
    private int circleStroke;
    private SweepGradient mSecondGradient;//设置渐变色
    private SweepGradient mFirstGradient;//设置渐变色
    private int totalAngle = 360;//总角度
    private int totalSize;//大小

    /**
     * With total at 100, mProportion acts as a percentage of the full 360 degrees.
     */
    private float total = 100;
    private float mProportion = 0;



    public PieCharView(Context context) {
        this(context, null);
    }

    public PieCharView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieCharView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        circleStroke = dip2px(25);
        mPaint = new Paint();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // totalSize starts at 0, so resolveSize yields the spec size only for an exact width and 0
        // for at-most or unspecified; the height spec is ignored and the view is square.
        totalSize = resolveSize(totalSize, widthMeasureSpec);
        setMeasuredDimension(totalSize, totalSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawArc overload taking float bounds needs API 21, so earlier devices draw nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawSecondCircle(canvas);
        }
    }

    /**
     * The value is not clamped; 150 against a total of 100 gives a 540 degree filled sweep and a
     * negative remainder sweep.
     */
    public void setMProportion(float mProportion) {
        this.mProportion = mProportion;
        invalidate();
    }

    /**
     * 画圆环
     *
     * @param canvas
     */
    private void drawSecondCircle(Canvas canvas) {
        // Reset clears the shader and text settings that earlier draw calls may have left on the
        // shared Paint.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //画第一个圆环
        float sweepAngle = mProportion / total * totalAngle;
        canvas.save();
        // Rotating by -90 about the centre moves angle 0 from three o'clock to twelve o'clock.
        canvas.rotate(-90, totalSize / 2, totalSize / 2);
        mSecondGradient = new SweepGradient(totalSize / 2, totalSize / 2, new int[]{firstStartColor, firstEndColor, firstStartColor}, null);
        mPaint.setShader(mSecondGradient);
        // The remainder runs from sweepAngle to 360, e.g. 90 to 360 for a quarter fill; the false
        // flag draws an open arc, not a wedge to the centre.
        canvas.drawArc(circleStroke / 2, circleStroke / 2, totalSize - circleStroke / 2, totalSize - circleStroke / 2
                , sweepAngle, totalAngle - sweepAngle, false, mPaint);
        //画第二个圆环
        mFirstGradient = new SweepGradient(totalSize / 2, totalSize / 2, new int[]{secondEndColor, secondStartColor, secondEndColor}, null);
        mPaint.setShader(mFirstGradient);
        // The filled arc is drawn second, so its round caps overlap the grey remainder at both
        // joins.
        canvas.drawArc(circleStroke / 2, circleStroke / 2, totalSize - circleStroke / 2, totalSize - circleStroke / 2
                , 0, sweepAngle, false, mPaint);
        //绘制结束后，重置
        canvas.save();
        mPaint.reset();
        mPaint.setColor(secondStartColor);
        mPaint.setAntiAlias(true);
        canvas.rotate(90, totalSize / 2, totalSize / 2);

    }

    /**
     * Places a label on the stroke's centre line at the given angle, radius totalSize/2 -
     * circleStroke/2; with totalSize 400 and stroke 50 the radius is 175, so angle 0 lands at
     * (375, 200).
     */
    private void drawText(Canvas canvas, String numer, float angle) {
        mPaint.reset();
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(dip2px(10));
        mPaint.setFakeBoldText(true);
        double a = Math.toRadians(angle);

        float x = (float) (totalSize / 2 + Math.cos(a) * ((totalSize / 2) - (circleStroke / 2)));
        float y = (float) (totalSize / 2 + Math.sin(a) * ((totalSize / 2) - (circleStroke / 2)));
        Rect bounds = new Rect();
        mPaint.getTextBounds(numer, 0, numer.length(), bounds);
        // Subtracting half the text width and bounds.left centres the text on x, and subtracting
        // bounds.bottom puts its lowest pixel on y.
        canvas.drawText(numer, x - bounds.width() / 2 - bounds.left, y - bounds.bottom, mPaint);
        canvas.drawText(numer, x - bounds.width() / 2 - bounds.left, y - bounds.bottom, mPaint);
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to nearest: 10dp at density 1.5
        // gives 15.5, stored as 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
