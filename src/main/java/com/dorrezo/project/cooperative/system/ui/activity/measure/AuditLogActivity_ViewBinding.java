/*
 * Binds the title row, the list and the loading layout of AuditLogActivity into its fields, and
 * unbind() clears them. There are no click handlers, so no views are kept here beyond the target.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/** Binds AuditLogActivity's title row, list and loading layout, as butterknife-compiler would. */
public class AuditLogActivity_ViewBinding implements Unbinder {
    private AuditLogActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public AuditLogActivity_ViewBinding(AuditLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is missing or the view
     * has another type.
     */
    public AuditLogActivity_ViewBinding(AuditLogActivity target, View source) {
        this.target = target;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    /**
     * A second call throws, because the first one nulls target before clearing the fields.
     */
    @Override
    public void unbind() {
        AuditLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTitle = null;
        target.recyclerView = null;
        target.loading = null;
    }
}
