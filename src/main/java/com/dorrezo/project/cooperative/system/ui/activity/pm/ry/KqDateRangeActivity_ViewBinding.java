/*
 * Wires KqDateRangeActivity's annotated views and its onViewClicked handler to the layout. Seven
 * views are assigned to activity fields. The type, year and period rows are looked up only to
 * receive click listeners, while submit gets both a field and a listener. The four clickable views
 * are kept here so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class KqDateRangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings were already cleared.
     */
    private KqDateRangeActivity target;

    private View submitView;
    private View rlTypeView;
    private View yearView;
    private View rlEndTimeView;

    public KqDateRangeActivity_ViewBinding(KqDateRangeActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public KqDateRangeActivity_ViewBinding(final KqDateRangeActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup throw, naming the quoted field or
        // method.
        target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.startTimeHint = Utils.findRequiredViewAsType(source, R.id.startTimeHint, "field 'startTimeHint'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTimeHint = Utils.findRequiredViewAsType(source, R.id.endTimeHint, "field 'endTimeHint'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        // Clicks that arrive before the debouncing listener re-enables itself on the main thread
        // are dropped; the others reach onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three row views have no activity fields; only this class holds them, so that unbind
        // can reach them.
        view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
        rlTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_year, "method 'onViewClicked'");
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
        rlEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KqDateRangeActivity target = this.target;
        // Calling unbind a second time throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeHint = null;
        target.type = null;
        target.startTimeHint = null;
        target.startTime = null;
        target.endTimeHint = null;
        target.endTime = null;
        target.submit = null;

        // Listeners are detached through the views kept here, because the activity fields are
        // already null and the rows never had fields.
        submitView.setOnClickListener(null);
        submitView = null;
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        yearView.setOnClickListener(null);
        yearView = null;
        rlEndTimeView.setOnClickListener(null);
        rlEndTimeView = null;
    }
}
