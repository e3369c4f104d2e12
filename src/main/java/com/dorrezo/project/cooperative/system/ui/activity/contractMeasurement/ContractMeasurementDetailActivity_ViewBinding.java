/*
 * Binds ContractMeasurementDetailActivity's annotated view fields by finding each id under a root
 * view and casting it to the field's type, and wires the edit and pay_edit views to onViewClicked.
 * A missing required view makes the lookup throw at bind time instead of leaving a null field.
 * unbind reverses the work: it nulls every field, removes the two click listeners and refuses to
 * run a second time.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractMeasurement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ContractMeasurementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ContractMeasurementDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the edit view.
   */
  private View view7f09026d;

  /**
   * Kept only so unbind can remove the click listener from the pay_edit view.
   */
  private View view7f090659;

  public ContractMeasurementDetailActivity_ViewBinding(ContractMeasurementDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContractMeasurementDetailActivity_ViewBinding(final ContractMeasurementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.contractHint = Utils.findRequiredViewAsType(source, R.id.contractHint, "field 'contractHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.rlContract = Utils.findRequiredViewAsType(source, R.id.rlContract, "field 'rlContract'", RelativeLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.ontent = Utils.findRequiredViewAsType(source, R.id.ontent, "field 'ontent'", TextView.class);
    target.moneyHint = Utils.findRequiredViewAsType(source, R.id.moneyHint, "field 'moneyHint'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // edit is both a field and a click target, so it is found once, cast, stored in view7f09026d
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view7f09026d = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one amount dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gistHint = Utils.findRequiredViewAsType(source, R.id.gistHint, "field 'gistHint'", TextView.class);
    target.gist = Utils.findRequiredViewAsType(source, R.id.gist, "field 'gist'", TextView.class);
    target.materialsHint = Utils.findRequiredViewAsType(source, R.id.materialsHint, "field 'materialsHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This field is typed as plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.reject = Utils.findRequiredViewAsType(source, R.id.reject, "field 'reject'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TextView.class);
    target.rlFile = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    // pay_edit is handled like edit and reaches the same onViewClicked, which tells the two apart
    // by id.
    view = Utils.findRequiredView(source, R.id.pay_edit, "field 'payEdit' and method 'onViewClicked'");
    target.payEdit = Utils.castView(view, R.id.pay_edit, "field 'payEdit'", TextView.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractMeasurementDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.contractHint = null;
    target.contract = null;
    target.rlContract = null;
    target.number = null;
    target.time = null;
    target.rlTitle = null;
    target.contentHint = null;
    target.ontent = null;
    target.moneyHint = null;
    target.money = null;
    target.edit = null;
    target.gistHint = null;
    target.gist = null;
    target.materialsHint = null;
    target.recyclerView = null;
    target.view = null;
    target.reject = null;
    target.pass = null;
    target.rlFile = null;
    target.payMoney = null;
    target.payEdit = null;

    // Listeners are detached so these views no longer call back into the released activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
  }
}
