/*
 * Looks up ShrinkTextLayout's four TextViews by the platform ids text1, text2, content and button1
 * under a source view and stores them in its fields, and unbind clears those fields and its own
 * target.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds ShrinkTextLayout's title, hint, content and edit button (android ids), as butterknife-compiler would. */
public class ShrinkTextLayout_ViewBinding implements Unbinder {
    private ShrinkTextLayout target;

    public ShrinkTextLayout_ViewBinding(ShrinkTextLayout target) {
        this(target, target);
    }

    public ShrinkTextLayout_ViewBinding(ShrinkTextLayout target, View source) {
        this.target = target;
        // Fails with an exception naming the field when the id is absent or the view is not a
        // TextView.
        target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, android.R.id.text2, "field 'text2'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'content'", TextView.class);
        target.button1 = Utils.findRequiredViewAsType(source, android.R.id.button1, "field 'button1'", TextView.class);
    }

    @Override
    public void unbind() {
        ShrinkTextLayout target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.text1 = null;
        target.text2 = null;
        target.content = null;
        target.button1 = null;
    }
}
