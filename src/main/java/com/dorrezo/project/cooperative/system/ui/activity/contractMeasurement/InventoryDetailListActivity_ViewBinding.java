/*
 * Connects InventoryDetailListActivity's view fields to views looked up by id under a root view
 * and clears them again. The one-argument constructor uses the activity window's decor view as
 * that root, so it must run after the content view is set. Each lookup needs a view with that id
 * and type, and the descriptive string names the field in the error raised when the view is
 * missing. unbind sets every bound field back to null and may run only once per binding object.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class InventoryDetailListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them as cleared.
   */
  private InventoryDetailListActivity target;

  public InventoryDetailListActivity_ViewBinding(InventoryDetailListActivity target) {
    // Searches the whole window, so the ids must exist in the layout that the activity has already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryDetailListActivity_ViewBinding(InventoryDetailListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail at once, naming the field,
    // instead of leaving a null field.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.contractHint = Utils.findRequiredViewAsType(source, R.id.contractHint, "field 'contractHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.rlContract = Utils.findRequiredViewAsType(source, R.id.rlContract, "field 'rlContract'", RelativeLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.allNumber = Utils.findRequiredViewAsType(source, R.id.allNumber, "field 'allNumber'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    InventoryDetailListActivity target = this.target;
    // A second unbind call throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after it is torn down;
    // every field assigned in the constructor is cleared here.
    target.projectName = null;
    target.contractHint = null;
    target.contract = null;
    target.rlContract = null;
    target.number = null;
    target.time = null;
    target.rlTitle = null;
    target.title = null;
    target.allNumber = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
