/*
 * Binds LeaveRecordActivity's fields to views in its layout and routes taps on rlAll, rlUncheck
 * and tv_apply_leave to the single onViewClicked, which branches on the view id. The constructor
 * does every lookup at once and fails on any missing id or wrong view class. unbind clears the
 * fields and listeners, and may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class LeaveRecordActivity_ViewBinding implements Unbinder {
  private LeaveRecordActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View rlAllClickView;

  private View rlUncheckClickView;

  private View applyLeaveClickView;

  public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveRecordActivity_ViewBinding(final LeaveRecordActivity target, View source) {
    this.target = target;

    target.allView = Utils.findRequiredView(source, R.id.allView, "field 'allView'");
    View view;
    // rlAll is both a field and a click target, so it is found once as a View and then cast, with
    // castView failing if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    rlAllClickView = view;
    // The debouncing listener drops further clicks until the main looper resets it, so a fast
    // double tap switches tab and reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allText = Utils.findRequiredViewAsType(source, R.id.allText, "field 'allText'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlUncheck, "field 'rlUncheck' and method 'onViewClicked'");
    target.rlUncheck = Utils.castView(view, R.id.rlUncheck, "field 'rlUncheck'", RelativeLayout.class);
    rlUncheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uncheckText = Utils.findRequiredViewAsType(source, R.id.uncheckText, "field 'uncheckText'", TextView.class);
    target.alterationNumber = Utils.findRequiredViewAsType(source, R.id.alterationNumber, "field 'alterationNumber'", TextView.class);
    target.uncheckView = Utils.findRequiredView(source, R.id.uncheckView, "field 'uncheckView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // tv_apply_leave has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_apply_leave, "method 'onViewClicked'");
    applyLeaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveRecordActivity target = this.target;
    // A second unbind fails here rather than working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allView = null;
    target.rlAll = null;
    target.allText = null;
    target.contractNumber = null;
    target.rlUncheck = null;
    target.uncheckText = null;
    target.alterationNumber = null;
    target.uncheckView = null;
    target.recyclerView = null;
    target.loading = null;
    target.smart = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    rlAllClickView.setOnClickListener(null);
    rlAllClickView = null;
    rlUncheckClickView.setOnClickListener(null);
    rlUncheckClickView = null;
    applyLeaveClickView.setOnClickListener(null);
    applyLeaveClickView = null;
  }
}
