/*
 * Finds ten views in the activity layout and assigns them to the MonthlyOverviewActivity fields.
 * It wires the year, rlLeft and rlRight views to onViewClicked, where the view id picks the
 * action. The three clickable views are also kept in their own fields, so unbind can detach their
 * listeners after the target's fields are cleared. Every lookup is a required one, so a layout
 * missing any of these ids fails when binding instead of leaving a null field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class MonthlyOverviewActivity_ViewBinding implements Unbinder {
  private MonthlyOverviewActivity target;

  /**
   * These three fields hold the year, rlLeft and rlRight views. They stay set after the target is
   * cleared, so unbind can still remove the click listeners.
   */
  private View view7f0907f7;

  private View view7f090819;

  private View view7f090cb6;

  public MonthlyOverviewActivity_ViewBinding(MonthlyOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthlyOverviewActivity_ViewBinding(final MonthlyOverviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    view7f090cb6 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    view = Utils.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    view7f090819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // Uses the id from com.drake.brv.R, the same id the activity uses when replacing fragments, so
    // both refer to this container.
    target.content = Utils.findRequiredViewAsType(source, com.drake.brv.R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MonthlyOverviewActivity target = this.target;
    // A second unbind throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.line = null;
    target.left = null;
    target.leftView = null;
    target.rlLeft = null;
    target.right = null;
    target.rightView = null;
    target.rlRight = null;
    target.rlTitle = null;
    target.content = null;

    // Removing the listeners drops the anonymous click listeners, which hold the final target
    // reference, so the views no longer point back to the activity.
    view7f090cb6.setOnClickListener(null);
    view7f090cb6 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
  }
}
