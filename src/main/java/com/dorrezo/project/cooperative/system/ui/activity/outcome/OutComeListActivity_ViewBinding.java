/*
 * Fills the six @BindView fields of OutComeListActivity by looking up each id in a source view,
 * checked against the expected type. The single-argument constructor uses the window's decor view
 * as that source. unbind nulls the fields and the target, so a second call fails.
 */
package com.dorrezo.project.cooperative.system.ui.activity.outcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class OutComeListActivity_ViewBinding implements Unbinder {
  private OutComeListActivity target;

  public OutComeListActivity_ViewBinding(OutComeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws if an id is missing or its view has the wrong type, and the message names the
   * field.
   */
  public OutComeListActivity_ViewBinding(OutComeListActivity target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.filterll = Utils.findRequiredViewAsType(source, R.id.filterll, "field 'filterll'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OutComeListActivity target = this.target;
    // A second unbind call reaches this check because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.filterll = null;
    target.filter = null;
    target.recyclerView = null;
    target.loading = null;
    target.smart = null;
  }
}
