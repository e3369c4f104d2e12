/*
 * Connects the activity's annotated view fields to the views of its inflated layout and releases
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one looks up each id in the given source view and casts it to the field's type. The text passed
 * with each lookup names the field in the error raised when a required view is missing. unbind
 * drops the stored target before nulling the fields, so a second call fails with
 * IllegalStateException instead of touching the activity again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ContractMeasurementListActivity_ViewBinding implements Unbinder {
  private ContractMeasurementListActivity target;

  public ContractMeasurementListActivity_ViewBinding(ContractMeasurementListActivity target) {
    // Searches the whole window's view tree, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContractMeasurementListActivity_ViewBinding(ContractMeasurementListActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the binding with an
    // error that names the field.
    target.imgBase = Utils.findRequiredViewAsType(source, R.id.imgBase, "field 'imgBase'", ImageView.class);
    target.contractBaseHint = Utils.findRequiredViewAsType(source, R.id.contractBaseHint, "field 'contractBaseHint'", TextView.class);
    target.numberBase = Utils.findRequiredViewAsType(source, R.id.numberBase, "field 'numberBase'", TextView.class);
    target.timeBase = Utils.findRequiredViewAsType(source, R.id.timeBase, "field 'timeBase'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.metering = Utils.findRequiredViewAsType(source, R.id.metering, "field 'metering'", TextView.class);
    target.meteringHint = Utils.findRequiredViewAsType(source, R.id.meteringHint, "field 'meteringHint'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payHint = Utils.findRequiredViewAsType(source, R.id.payHint, "field 'payHint'", TextView.class);
    // centerView is declared as a plain View, so it is bound without a type cast.
    target.centerView = Utils.findRequiredView(source, R.id.centerView, "field 'centerView'");
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rlMoney, "field 'rlMoney'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rlSelectAll, "field 'rlSelectAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContractMeasurementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity stop holding the layout's views once it has been
    // unbound.
    target.imgBase = null;
    target.contractBaseHint = null;
    target.numberBase = null;
    target.timeBase = null;
    target.contract = null;
    target.metering = null;
    target.meteringHint = null;
    target.pay = null;
    target.payHint = null;
    target.centerView = null;
    target.rlMoney = null;
    target.title = null;
    target.number = null;
    target.recyclerView = null;
    target.loading = null;
    target.checkAll = null;
    target.rlSelectAll = null;
  }
}
