/*
 * Writes recyclerView, elvUser and loading of SelectPersonActivity from a root view; unbind sets
 * them back to null and refuses a second call.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/**
 * Binds the three views of SelectPersonActivity. Each lookup is required.
 */
public class SelectPersonActivity_ViewBinding implements Unbinder {
  private SelectPersonActivity target;

  public SelectPersonActivity_ViewBinding(SelectPersonActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonActivity_ViewBinding(SelectPersonActivity target, View source) {
    this.target = target;

    // recyclerView and loading take their ids from com.luck.picture.lib's R, while elvUser uses
    // the app's own R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.elvUser = Utils.findRequiredViewAsType(source, R.id.elv_user, "field 'elvUser'", ExpandableListView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SelectPersonActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.elvUser = null;
    target.loading = null;
  }
}
