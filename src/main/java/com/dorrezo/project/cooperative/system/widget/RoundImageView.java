/*
 * Clips the image's drawing to a rounded rectangle covering the whole view. onDraw rebuilds one
 * reused path from the view size, the radius and the four corner flags, clips the canvas to it and
 * lets the ImageView paint inside. The radius starts at 8dp; setRadius takes pixels while init
 * takes dp plus the corner choice, and both lead to a redraw.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners (8dp by default).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /**
     * Radius in pixels, shared by every rounded corner.
     */
    private float radius;
    /** Which corners are rounded: top-left, top-right, bottom-left, bottom-right. */
    private final boolean[] corners = {true, true, true, true};

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radiusPx) {
        radius = radiusPx;
        invalidate();
    }

    /**
     * Sets the corner radius in dp and which corners are rounded; the other corners stay square.
     */
    public void init(int radiusDp, boolean topLeft, boolean topRight, boolean bottomLeft,
                     boolean bottomRight) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomLeft;
        corners[3] = bottomRight;
        setRadius(radiusDp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        float tl = corners[0] ? radius : 0f;
        float tr = corners[1] ? radius : 0f;
        float br = corners[3] ? radius : 0f;
        float bl = corners[2] ? radius : 0f;
        // addRoundRect reads x/y radius pairs clockwise from top-left, so bottom-right comes
        // before bottom-left; with just the top corners rounded at radius 16 the array is
        // 16,16,16,16,0,0,0,0.
        clip.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
