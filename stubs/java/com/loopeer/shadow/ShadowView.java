// Stand-in for loopeer ShadowView (not served): a plain FrameLayout that holds its content.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds its child like a card; the shadow itself is not drawn, only its settings are kept. */
public class ShadowView extends FrameLayout {
    private int shadowColor;
    private float shadowDy = 1f;

    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
        invalidate();
    }
}
