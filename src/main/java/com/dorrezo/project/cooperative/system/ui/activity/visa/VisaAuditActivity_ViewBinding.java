/*
 * Connects VisaAuditActivity's annotated fields to the views found by id under a root view. It
 * also routes clicks on the reject, pass, next and check views to onViewClicked through
 * DebouncingOnClickListener. The constructor fills every field and keeps the four clickable views
 * so that unbind can remove their listeners, null the fields and refuse a second call.
 */
package com.dorrezo.project.cooperative.system.ui.activity.visa;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class VisaAuditActivity_ViewBinding implements Unbinder {
  private VisaAuditActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can detach their listeners
   * later.
   */
  private View view7f090787;

  private View view7f090645;

  private View view7f0905f1;

  private View view7f090159;

  public VisaAuditActivity_ViewBinding(VisaAuditActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public VisaAuditActivity_ViewBinding(final VisaAuditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.contractNameHint = Utils.findRequiredViewAsType(source, R.id.contractNameHint, "field 'contractNameHint'", TextView.class);
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // A single lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", TextView.class);
    view7f090787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", TextView.class);
    view7f090645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAudit = Utils.findRequiredViewAsType(source, R.id.rlAudit, "field 'rlAudit'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    // The check view gets only a listener and no field, because no field on the activity is bound
    // to it.
    view = Utils.findRequiredView(source, R.id.check, "method 'onViewClicked'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisaAuditActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contract = null;
    target.contractNameHint = null;
    target.contractName = null;
    target.number = null;
    target.time = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.view = null;
    target.reject = null;
    target.pass = null;
    target.next = null;
    target.rlAudit = null;
    target.tvState = null;
    target.loading = null;

    // The listeners are removed so that the views no longer call back into the released activity.
    view7f090787.setOnClickListener(null);
    view7f090787 = null;
    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
