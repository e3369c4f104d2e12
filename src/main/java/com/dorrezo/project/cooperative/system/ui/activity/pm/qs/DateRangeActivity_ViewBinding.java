/*
 * Connects DateRangeActivity's annotated fields and its click handler to the views of its layout,
 * and tears them down again. The constructor looks up each view by id and assigns it to the
 * activity field. For the start row, the end row and the submit button, it also installs a
 * listener that forwards clicks to onViewClicked. It keeps its own references to those three
 * clickable views so that unbind can detach their listeners after the activity fields are cleared.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class DateRangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    private DateRangeActivity target;

    private View rlTypeView;
    private View submitView;
    private View rlEndTimeView;

    public DateRangeActivity_ViewBinding(DateRangeActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DateRangeActivity_ViewBinding(final DateRangeActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is absent from the
        // layout or the view has the wrong type.
        target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        rlTypeView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, then passes the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.startTimeView = Utils.findRequiredView(source, R.id.startTimeView, "field 'startTimeView'");
        target.endTimeHint = Utils.findRequiredViewAsType(source, R.id.endTimeHint, "field 'endTimeHint'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
        target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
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
        DateRangeActivity target = this.target;
        // Calling unbind a second time throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeHint = null;
        target.type = null;
        target.rlType = null;
        target.submit = null;
        target.startTimeView = null;
        target.endTimeHint = null;
        target.endTime = null;
        target.rlEndTime = null;

        // Listeners are removed through the views stored here, because the activity fields were
        // set to null just above.
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        rlEndTimeView.setOnClickListener(null);
        rlEndTimeView = null;
    }
}
