/*
 * Connects InventoryEditRecordActivity's view fields to views looked up by id under a root view,
 * and clears them again. The one-argument constructor uses the window's decor view as that root.
 * Each lookup needs a view of that id and type and fails with a message naming the field
 * otherwise. unbind nulls all bound fields and throws if it is called again on the same binding
 * object.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class InventoryEditRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private InventoryEditRecordActivity target;

  public InventoryEditRecordActivity_ViewBinding(InventoryEditRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryEditRecordActivity_ViewBinding(InventoryEditRecordActivity target, View source) {
    this.target = target;

    // The lookups only succeed once the activity's content layout containing these ids is
    // inflated.
    target.contractHint = Utils.findRequiredViewAsType(source, R.id.contractHint, "field 'contractHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.editNUmber = Utils.findRequiredViewAsType(source, R.id.editNUmber, "field 'editNUmber'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    InventoryEditRecordActivity target = this.target;
    // Clearing target before the fields means any later unbind call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractHint = null;
    target.contract = null;
    target.editNUmber = null;
    target.number = null;
    target.time = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
