/*
 * Binds the views of MeasureDetailActivity's layout into the activity's fields, wires five
 * clickable text views to its single onViewClicked handler, and reverses all of this in unbind.
 * The constructor looks up each view by id under the source view and casts it to the field's type.
 * A missing or mistyped view makes the lookup throw with a message naming the field. The five
 * clickable views are also kept in this object's own fields, so unbind can remove their listeners
 * after clearing the activity's fields. Each instance binds once, and unbind may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class MeasureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MeasureDetailActivity target;

  /**
   * Keeps the clickable contractBottom view so unbind can remove its listener. The next four
   * fields do the same for alterationBottom, payDetail, supplement and audit, in that order.
   */
  private View view7f0901bf;

  private View view7f09009a;

  private View view7f090650;

  private View view7f090922;

  private View view7f0900ba;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's whole window hierarchy.
   */
  public MeasureDetailActivity_ViewBinding(MeasureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDetailActivity_ViewBinding(final MeasureDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds and casts in one step. The quoted string names the field
    // in the exception raised when the view is absent or has another type.
    target.imgBase = Utils.findRequiredViewAsType(source, R.id.imgBase, "field 'imgBase'", ImageView.class);
    target.contractBaseHint = Utils.findRequiredViewAsType(source, R.id.contractBaseHint, "field 'contractBaseHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.numberBase = Utils.findRequiredViewAsType(source, R.id.numberBase, "field 'numberBase'", TextView.class);
    target.timeBase = Utils.findRequiredViewAsType(source, R.id.timeBase, "field 'timeBase'", TextView.class);
    target.totalMoneyHint = Utils.findRequiredViewAsType(source, R.id.totalMoneyHint, "field 'totalMoneyHint'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.aggregateMoneyHint = Utils.findRequiredViewAsType(source, R.id.aggregateMoneyHint, "field 'aggregateMoneyHint'", TextView.class);
    target.aggregateMoney = Utils.findRequiredViewAsType(source, R.id.aggregateMoney, "field 'aggregateMoney'", TextView.class);
    target.currentPayHint = Utils.findRequiredViewAsType(source, R.id.currentPayHint, "field 'currentPayHint'", TextView.class);
    target.currentPay = Utils.findRequiredViewAsType(source, R.id.currentPay, "field 'currentPay'", TextView.class);
    target.aggregatePayHint = Utils.findRequiredViewAsType(source, R.id.aggregatePayHint, "field 'aggregatePayHint'", TextView.class);
    target.aggregatePay = Utils.findRequiredViewAsType(source, R.id.aggregatePay, "field 'aggregatePay'", TextView.class);
    target.attachHint = Utils.findRequiredViewAsType(source, R.id.attachHint, "field 'attachHint'", TextView.class);
    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", TextView.class);
    target.proportionHint = Utils.findRequiredViewAsType(source, R.id.proportionHint, "field 'proportionHint'", TextView.class);
    target.proportion = Utils.findRequiredViewAsType(source, R.id.proportion, "field 'proportion'", TextView.class);
    target.alterationHint = Utils.findRequiredViewAsType(source, R.id.alterationHint, "field 'alterationHint'", TextView.class);
    target.alteration = Utils.findRequiredViewAsType(source, R.id.alteration, "field 'alteration'", TextView.class);
    target.BasisHint = Utils.findRequiredViewAsType(source, R.id.BasisHint, "field 'BasisHint'", TextView.class);
    target.Basis = Utils.findRequiredViewAsType(source, R.id.Basis, "field 'Basis'", TextView.class);
    // Clickable views are first found as a plain View and then cast separately. The same reference
    // can then be stored in the activity's field and also kept here for removing the listener.
    view = Utils.findRequiredView(source, R.id.contractBottom, "field 'contractBottom' and method 'onViewClicked'");
    target.contractBottom = Utils.castView(view, R.id.contractBottom, "field 'contractBottom'", TextView.class);
    view7f0901bf = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled after a
    // handled one, so a fast double tap reaches onViewClicked once. All five listeners call the
    // same method and pass the clicked view, so the handler can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alterationBottom, "field 'alterationBottom' and method 'onViewClicked'");
    target.alterationBottom = Utils.castView(view, R.id.alterationBottom, "field 'alterationBottom'", TextView.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alterationNumber = Utils.findRequiredViewAsType(source, R.id.alterationNumber, "field 'alterationNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supplement, "field 'supplement' and method 'onViewClicked'");
    target.supplement = Utils.castView(view, R.id.supplement, "field 'supplement'", TextView.class);
    view7f090922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supplementNumber = Utils.findRequiredViewAsType(source, R.id.supplementNumber, "field 'supplementNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payDetail, "field 'payDetail' and method 'onViewClicked'");
    target.payDetail = Utils.castView(view, R.id.payDetail, "field 'payDetail'", TextView.class);
    view7f090650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other number fields, payDetailNumber is bound as a plain View with no cast.
    target.payDetailNumber = Utils.findRequiredView(source, R.id.payDetailNumber, "field 'payDetailNumber'");
    view = Utils.findRequiredView(source, R.id.audit, "field 'audit' and method 'onViewClicked'");
    target.audit = Utils.castView(view, R.id.audit, "field 'audit'", TextView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. A null target means unbind already ran,
    // and the call throws instead of touching the views a second time.
    MeasureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so it no longer holds references into its layout.
    target.imgBase = null;
    target.contractBaseHint = null;
    target.contract = null;
    target.numberBase = null;
    target.timeBase = null;
    target.totalMoneyHint = null;
    target.totalMoney = null;
    target.aggregateMoneyHint = null;
    target.aggregateMoney = null;
    target.currentPayHint = null;
    target.currentPay = null;
    target.aggregatePayHint = null;
    target.aggregatePay = null;
    target.attachHint = null;
    target.attach = null;
    target.proportionHint = null;
    target.proportion = null;
    target.alterationHint = null;
    target.alteration = null;
    target.BasisHint = null;
    target.Basis = null;
    target.contractBottom = null;
    target.contractNumber = null;
    target.alterationBottom = null;
    target.alterationNumber = null;
    target.supplement = null;
    target.supplementNumber = null;
    target.payDetail = null;
    target.payDetailNumber = null;
    target.audit = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable through them.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090922.setOnClickListener(null);
    view7f090922 = null;
    view7f090650.setOnClickListener(null);
    view7f090650 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
