/*
 * Wires PassWordFindActivity to its layout: twelve required views are looked up into the
 * activity's fields, and submit and close share one click listener that calls onViewClicked.
 * unbind nulls those fields, removes the listener and empties the list of clicked views. A second
 * unbind throws, and any lookup whose id is absent from the layout throws during construction.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/** Binds PassWordFindActivity's views and its clicks (submit, close) to onViewClicked, as butterknife-compiler would. */
public class PassWordFindActivity_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, which is how a repeated unbind is detected.
     */
    private PassWordFindActivity target;
    /**
     * Collects the views given the shared listener, so unbind removes the listener from these same
     * views.
     */
    private final java.util.List<View> clicked = new java.util.ArrayList<>();

    public PassWordFindActivity_ViewBinding(PassWordFindActivity target) {
        // The lookups go through the window's decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PassWordFindActivity_ViewBinding(final PassWordFindActivity target, View source) {
        this.target = target;
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
        target.userNameLine = Utils.findRequiredViewAsType(source, R.id.userNameLine, "field 'userNameLine'", View.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.passwordHint = Utils.findRequiredViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.viewPd = Utils.findRequiredViewAsType(source, R.id.viewPd, "field 'viewPd'", View.class);
        target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rlHint, "field 'rlHint'", RelativeLayout.class);
        target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", ImageView.class);
        // A single debounced instance handles both buttons. The clicked view goes to onViewClicked
        // unchanged.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // submit and close were required above, so these lookups return views and never null.
        clicked.add(source.findViewById(R.id.submit));
        clicked.add(source.findViewById(R.id.close));
        for (View v : clicked) v.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        PassWordFindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled first, so the guard above rejects any later call.
        this.target = null;
        target.userName = null;
        target.userNameLine = null;
        target.password = null;
        target.passwordHint = null;
        target.submit = null;
        target.viewPd = null;
        target.nameHint = null;
        target.error = null;
        target.text = null;
        target.close = null;
        target.rlHint = null;
        target.imgs = null;
        // Without this, the two buttons would keep calling into an activity that no longer has its
        // views.
        for (View v : clicked) v.setOnClickListener(null);
        clicked.clear();
    }
}
