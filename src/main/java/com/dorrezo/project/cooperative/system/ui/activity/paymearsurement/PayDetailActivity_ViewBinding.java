/*
 * Binds the views in PayDetailActivity's layout to the activity's fields and sends clicks on the
 * three edit views to its onViewClicked method. unbind later undoes all of it. The constructor
 * looks up every view from one root view and fails as soon as any id is missing or has the wrong
 * type. It also keeps its own references to the three clickable views so their listeners can be
 * removed later. unbind nulls the activity's fields and detaches those listeners, and calling it a
 * second time throws IllegalStateException.
 */
package com.dorrezo.project.cooperative.system.ui.activity.paymearsurement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PayDetailActivity target;

  /**
   * Held apart from target.productionEdit so unbind can still clear its click listener after the
   * activity's fields are nulled; the two fields below serve the same purpose.
   */
  private View productionEditView;
  private View earnestEditView;
  private View currentPayEditView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup through ButterKnife's Utils throws IllegalStateException when the id is absent or
   * the view is not the expected class; the quoted description only appears in that exception's
   * message.
   */
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    target.imgBase = Utils.findRequiredViewAsType(source, R.id.imgBase, "field 'imgBase'", ImageView.class);
    target.contractBaseHint = Utils.findRequiredViewAsType(source, R.id.contractBaseHint, "field 'contractBaseHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.numberBase = Utils.findRequiredViewAsType(source, R.id.numberBase, "field 'numberBase'", TextView.class);
    target.timeBase = Utils.findRequiredViewAsType(source, R.id.timeBase, "field 'timeBase'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.safety = Utils.findRequiredViewAsType(source, R.id.safety, "field 'safety'", TextView.class);
    target.measure = Utils.findRequiredViewAsType(source, R.id.measure, "field 'measure'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    target.programme = Utils.findRequiredViewAsType(source, R.id.programme, "field 'programme'", TextView.class);
    target.taxes = Utils.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
    target.inventoryPay = Utils.findRequiredViewAsType(source, R.id.inventoryPay, "field 'inventoryPay'", TextView.class);
    target.inventoryRetain = Utils.findRequiredViewAsType(source, R.id.inventoryRetain, "field 'inventoryRetain'", TextView.class);
    target.inventorySubtotal = Utils.findRequiredViewAsType(source, R.id.inventorySubtotal, "field 'inventorySubtotal'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.retain = Utils.findRequiredViewAsType(source, R.id.retain, "field 'retain'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", TextView.class);
    target.supplementPay = Utils.findRequiredViewAsType(source, R.id.supplementPay, "field 'supplementPay'", TextView.class);
    target.alteration = Utils.findRequiredViewAsType(source, R.id.alteration, "field 'alteration'", TextView.class);
    target.productionHint = Utils.findRequiredViewAsType(source, R.id.productionHint, "field 'productionHint'", TextView.class);
    target.productionOld = Utils.findRequiredViewAsType(source, R.id.productionOld, "field 'productionOld'", TextView.class);
    target.production = Utils.findRequiredViewAsType(source, R.id.production, "field 'production'", TextView.class);
    // Fetched first as a plain View because the same instance is needed both for the typed field
    // and for attaching the listener.
    View view = Utils.findRequiredView(source, R.id.productionEdit, "field 'productionEdit' and method 'onViewClicked'");
    target.productionEdit = Utils.castView(view, R.id.productionEdit, "field 'productionEdit'", TextView.class);
    productionEditView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it already handled, so
    // a double tap calls onViewClicked once; the clicked view is passed through so the one handler
    // can tell which edit view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.earnestHint = Utils.findRequiredViewAsType(source, R.id.earnestHint, "field 'earnestHint'", TextView.class);
    target.earnestOld = Utils.findRequiredViewAsType(source, R.id.earnestOld, "field 'earnestOld'", TextView.class);
    target.earnest = Utils.findRequiredViewAsType(source, R.id.earnest, "field 'earnest'", TextView.class);
    // The local view variable is reused for the next clickable view, while earnestEditView keeps
    // the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.earnestEdit, "field 'earnestEdit' and method 'onViewClicked'");
    target.earnestEdit = Utils.castView(view, R.id.earnestEdit, "field 'earnestEdit'", TextView.class);
    earnestEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentPayHint = Utils.findRequiredViewAsType(source, R.id.currentPayHint, "field 'currentPayHint'", TextView.class);
    target.currentPayOld = Utils.findRequiredViewAsType(source, R.id.currentPayOld, "field 'currentPayOld'", TextView.class);
    target.currentPay = Utils.findRequiredViewAsType(source, R.id.currentPay, "field 'currentPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentPayEdit, "field 'currentPayEdit' and method 'onViewClicked'");
    target.currentPayEdit = Utils.castView(view, R.id.currentPayEdit, "field 'currentPayEdit'", TextView.class);
    currentPayEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be nulled once the
    // binding is marked as cleared.
    PayDetailActivity target = this.target;
    // A second unbind stops here, before it would reach the listener references that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBase = null;
    target.contractBaseHint = null;
    target.contract = null;
    target.numberBase = null;
    target.timeBase = null;
    target.title = null;
    target.branch = null;
    target.safety = null;
    target.measure = null;
    target.other = null;
    target.programme = null;
    target.taxes = null;
    target.inventoryPay = null;
    target.inventoryRetain = null;
    target.inventorySubtotal = null;
    target.total = null;
    target.pay = null;
    target.retain = null;
    target.subtotal = null;
    target.supplementPay = null;
    target.alteration = null;
    target.productionHint = null;
    target.productionOld = null;
    target.production = null;
    target.productionEdit = null;
    target.earnestHint = null;
    target.earnestOld = null;
    target.earnest = null;
    target.earnestEdit = null;
    target.currentPayHint = null;
    target.currentPayOld = null;
    target.currentPay = null;
    target.currentPayEdit = null;

    // Each anonymous listener captured the activity through target, so removing the listeners
    // keeps the views from holding the activity after unbind.
    productionEditView.setOnClickListener(null);
    productionEditView = null;
    earnestEditView.setOnClickListener(null);
    earnestEditView = null;
    currentPayEditView.setOnClickListener(null);
    currentPayEditView = null;
  }
}
