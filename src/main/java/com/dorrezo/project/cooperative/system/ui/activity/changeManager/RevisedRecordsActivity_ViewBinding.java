/*
 * Finds RevisedRecordsActivity's list, refresh layout and loading layout in a view tree and writes
 * them into the activity's fields. unbind clears those fields again, and it can do so only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds RevisedRecordsActivity's list, refresh layout and loading layout, as butterknife-compiler would. */
public class RevisedRecordsActivity_ViewBinding implements Unbinder {
    private RevisedRecordsActivity target;

    public RevisedRecordsActivity_ViewBinding(RevisedRecordsActivity target) {
        // With no view given, the lookups search the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RevisedRecordsActivity_ViewBinding(RevisedRecordsActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        RevisedRecordsActivity target = this.target;
        // A second unbind throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target and nulling the view fields lets the activity's views be released
        // after unbind.
        this.target = null;
        target.recyclerView = null;
        target.smart = null;
        target.loading = null;
    }
}
