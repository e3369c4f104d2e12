/*
 * QualityListFragment hands in itself and its inflated root view, and the constructor fills the
 * three fields at once. unbind must run before that view is dropped, so the fragment keeps no
 * references to it. Each quoted field name is the text the lookup reports when an id is missing or
 * holds a view of another type.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/**
 * Binds the list, its refresh layout and the loading layout of QualityListFragment. All three
 * lookups are required.
 */
public class QualityListFragment_ViewBinding implements Unbinder {
  private QualityListFragment target;

  public QualityListFragment_ViewBinding(QualityListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    QualityListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
