/*
 * Fills MeasureRecordActivity's loading and recyclerView fields from a view tree, and nulls them
 * again on unbind.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/** Binds MeasureRecordActivity's loading layout and record list, as butterknife-compiler would. */
public class MeasureRecordActivity_ViewBinding implements Unbinder {
    private MeasureRecordActivity target;

    public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target, View source) {
        this.target = target;
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        // The recyclerView field is looked up under the id rv_list; a layout without that id makes
        // this required lookup throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MeasureRecordActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target and later calls find it
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loading = null;
        target.recyclerView = null;
    }
}
