// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The library's TextView (its shape attributes are not reproduced). */
public class _TextView extends AppCompatTextView {
    public _TextView(Context context) {
        super(context);
    }

    public _TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
