package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/**
 * Binds the loading layout and the list of DealRocordActivity. Both lookups are required; the loading
 * id comes from the picture library's R class, as in the field's @BindView.
 */
public class DealRocordActivity_ViewBinding implements Unbinder {
  private DealRocordActivity target;

  public DealRocordActivity_ViewBinding(DealRocordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealRocordActivity_ViewBinding(DealRocordActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealRocordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
  }
}
