/*
 * Connects an AuditActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and wires the contract, reject and pass views to the
 * activity's onViewClicked through debouncing click listeners. Those three clickable views are
 * also kept here so unbind can later detach their listeners. unbind clears every injected field
 * and listener, and may run only once, since a second call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;
  private View viewContract;
  private View viewReject;
  private View viewPass;

  public AuditActivity_ViewBinding(AuditActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is the
    // text that appears in that error.
    view = Utils.findRequiredView(source, R.id.contract, "field 'contract' and method 'onViewClicked'");
    target.contract = Utils.castView(view, R.id.contract, "field 'contract'", TextView.class);
    viewContract = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one handler, which must branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.contractNameHint = Utils.findRequiredViewAsType(source, R.id.contractNameHint, "field 'contractNameHint'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.qici = Utils.findRequiredViewAsType(source, R.id.qici, "field 'qici'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", TextView.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", TextView.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAudit = Utils.findRequiredViewAsType(source, R.id.rlAudit, "field 'rlAudit'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AuditActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contract = null;
    target.contractNameHint = null;
    target.number = null;
    target.qici = null;
    target.time = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.view = null;
    target.reject = null;
    target.pass = null;
    target.rlAudit = null;
    target.tvStatus = null;
    target.loading = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise keep it reachable through the views.
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
