/*
 * Connects PwdSuccessActivity's annotated fields and click handler to its layout views, and
 * releases them again. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up img, hint and submit by id, casts each to its field type and
 * wires submit to onViewClicked. unbind may run only once, and it clears the fields and the submit
 * listener.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class PwdSuccessActivity_ViewBinding implements Unbinder {
    private PwdSuccessActivity target;

    private View view7f09090f;

    public PwdSuccessActivity_ViewBinding(PwdSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PwdSuccessActivity_ViewBinding(final PwdSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view7f09090f = view;
        // The debouncing listener drops clicks that arrive in quick succession, which guards
        // onViewClicked against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PwdSuccessActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.hint = null;
        target.submit = null;

        // The submit view is kept in its own field so that its listener can be removed here.
        view7f09090f.setOnClickListener(null);
        view7f09090f = null;
    }
}
