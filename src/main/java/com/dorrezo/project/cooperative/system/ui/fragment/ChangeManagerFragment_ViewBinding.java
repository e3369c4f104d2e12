/*
 * Assigns ChangeManagerFragment's ten view fields from the given root and routes clicks on the
 * projectName view to onViewClicked. unbind clears the fields and removes that click listener.
 * Each lookup fails when the view is missing or has the wrong type.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ChangeManagerFragment_ViewBinding implements Unbinder {
  private ChangeManagerFragment target;

  /**
   * Holds the projectName view, the only one with a listener, so unbind can remove that listener
   * after the fields are cleared.
   */
  private View view7f0906b2;

  public ChangeManagerFragment_ViewBinding(final ChangeManagerFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
    view7f0906b2 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one fast
    // double tap does not start two project requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.changeTime = Utils.findRequiredViewAsType(source, R.id.changeTime, "field 'changeTime'", TextView.class);
    target.percentNumber = Utils.findRequiredViewAsType(source, R.id.percentNumber, "field 'percentNumber'", TextView.class);
    target.contractMoney = Utils.findRequiredViewAsType(source, R.id.contractMoney, "field 'contractMoney'", TextView.class);
    target.changeMoney = Utils.findRequiredViewAsType(source, R.id.changeMoney, "field 'changeMoney'", TextView.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.changeNumber, "field 'changeNumber'", TextView.class);
    target.auditingNumber = Utils.findRequiredViewAsType(source, R.id.auditingNumber, "field 'auditingNumber'", TextView.class);
    target.auditedNumber = Utils.findRequiredViewAsType(source, R.id.auditedNumber, "field 'auditedNumber'", TextView.class);
    target.myNumber = Utils.findRequiredViewAsType(source, R.id.myNumber, "field 'myNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeManagerFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.contractNumber = null;
    target.changeTime = null;
    target.percentNumber = null;
    target.contractMoney = null;
    target.changeMoney = null;
    target.changeNumber = null;
    target.auditingNumber = null;
    target.auditedNumber = null;
    target.myNumber = null;

    // Removing the listener stops clicks on the view from reaching the fragment after unbind.
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
  }
}
