/*
 * Connects the list activity's nine view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * root, so it only finds views once the content view is in place. unbind can run once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeMeasurement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ChangeMeasurementListActivity_ViewBinding implements Unbinder {
  private ChangeMeasurementListActivity target;

  public ChangeMeasurementListActivity_ViewBinding(ChangeMeasurementListActivity target) {
    // The decor view is the top of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMeasurementListActivity_ViewBinding(ChangeMeasurementListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type.
    target.imgBase = Utils.findRequiredViewAsType(source, R.id.imgBase, "field 'imgBase'", ImageView.class);
    target.contractBaseHint = Utils.findRequiredViewAsType(source, R.id.contractBaseHint, "field 'contractBaseHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.numberBase = Utils.findRequiredViewAsType(source, R.id.numberBase, "field 'numberBase'", TextView.class);
    target.timeBase = Utils.findRequiredViewAsType(source, R.id.timeBase, "field 'timeBase'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ChangeMeasurementListActivity target = this.target;
    // A second unbind call finds target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer refers to the activity even though the
    // fields are nulled afterwards.
    this.target = null;

    target.imgBase = null;
    target.contractBaseHint = null;
    target.contract = null;
    target.numberBase = null;
    target.timeBase = null;
    target.title = null;
    target.number = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
