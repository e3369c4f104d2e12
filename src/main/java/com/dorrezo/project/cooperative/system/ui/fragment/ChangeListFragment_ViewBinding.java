/*
 * Assigns ChangeListFragment's three view fields from views found by id under the given root, and
 * clears them in unbind. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong type.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ChangeListFragment_ViewBinding implements Unbinder {
  private ChangeListFragment target;

  public ChangeListFragment_ViewBinding(ChangeListFragment target, View source) {
    this.target = target;

    target.recordNumber = Utils.findRequiredViewAsType(source, R.id.recordNumber, "field 'recordNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ChangeListFragment target = this.target;
    // unbind can run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordNumber = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
