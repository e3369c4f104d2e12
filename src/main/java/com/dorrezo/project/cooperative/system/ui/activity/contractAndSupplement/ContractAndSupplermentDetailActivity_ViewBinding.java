/*
 * Connects the detail activity's thirteen view fields and routes clicks on contractName, agreement
 * and attach to onViewClicked. Each clickable view is also kept in its own field so that unbind
 * can take its listener off again. The one-argument constructor searches the activity window's
 * decor view. unbind nulls every field and detaches the three listeners, and it can run once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ContractAndSupplermentDetailActivity_ViewBinding implements Unbinder {
  private ContractAndSupplermentDetailActivity target;

  /**
   * Holds the contractName view so that unbind can clear its listener.
   */
  private View view7f0901c3;

  /**
   * Holds the agreement view so that unbind can clear its listener.
   */
  private View view7f090089;

  /**
   * Holds the attach view so that unbind can clear its listener.
   */
  private View view7f0900b6;

  public ContractAndSupplermentDetailActivity_ViewBinding(
      ContractAndSupplermentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractAndSupplermentDetailActivity_ViewBinding(
      final ContractAndSupplermentDetailActivity target, View source) {
    this.target = target;

    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    // Reused for each of the three clickable views, which are fetched once and then both cast into
    // a field and given a listener.
    View view;
    // findRequiredView throws when the id is missing; castView then checks the type against
    // TextView.
    view = Utils.findRequiredView(source, R.id.contractName, "field 'contractName' and method 'onViewClicked'");
    target.contractName = Utils.castView(view, R.id.contractName, "field 'contractName'", TextView.class);
    view7f0901c3 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before passing the view
    // to onViewClicked, which tells the source apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contractNo = Utils.findRequiredViewAsType(source, R.id.contractNo, "field 'contractNo'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attach, "field 'attach' and method 'onViewClicked'");
    target.attach = Utils.castView(view, R.id.attach, "field 'attach'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractAndSupplermentDetailActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.contractName = null;
    target.contractNo = null;
    target.sign = null;
    target.type = null;
    target.money = null;
    target.agreement = null;
    target.attach = null;
    target.unit = null;
    target.setting = null;
    target.source = null;
    target.number = null;
    target.time = null;

    // The anonymous listeners capture the activity, so taking them off means the views no longer
    // hold it once unbound.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
