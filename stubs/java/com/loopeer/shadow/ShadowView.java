// Stand-in for loopeer ShadowView (not served): a plain FrameLayout that holds its content.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds its child like a card; the shadow itself is not drawn. */
public class ShadowView extends FrameLayout {
    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
