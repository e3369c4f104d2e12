/*
 * Binds the three view fields of DraftsListActivity. The constructor looks each one up in the
 * given root view, which defaults to the window's decor view, and unbind sets them back to null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class DraftsListActivity_ViewBinding implements Unbinder {
  private DraftsListActivity target;

  public DraftsListActivity_ViewBinding(DraftsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsListActivity_ViewBinding(DraftsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type. The loading id comes
    // from the imported R of the picture library.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.rvDrafts = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.rv_drafts, "field 'rvDrafts'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DraftsListActivity target = this.target;
    // A second unbind fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rvDrafts = null;
    target.smart = null;
  }
}
