/*
 * Wires ResumptionActivity's annotated fields and its onViewClicked handler to views found in a
 * layout. The constructor looks up each required view by id and assigns it to the target. It gives
 * week, month and rlYear a debouncing click listener that forwards to onViewClicked, and keeps
 * references to those three views. unbind clears the target's fields and removes those listeners,
 * and it may only be called once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ResumptionActivity_ViewBinding implements Unbinder {
  private ResumptionActivity target;

  private View weekClickView;
  private View monthClickView;
  private View rlYearClickView;

  public ResumptionActivity_ViewBinding(ResumptionActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public ResumptionActivity_ViewBinding(final ResumptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has another type, rather than leaving the field null.
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    weekClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // tab triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekView = Utils.findRequiredView(source, R.id.weekView, "field 'weekView'");
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.monthView = Utils.findRequiredView(source, R.id.monthView, "field 'monthView'");
    view = Utils.findRequiredView(source, R.id.rlYear, "field 'rlYear' and method 'onViewClicked'");
    target.rlYear = Utils.castView(view, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
    rlYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumptionActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.week = null;
    target.weekView = null;
    target.month = null;
    target.monthView = null;
    target.rlYear = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so a late click cannot reach
    // the released activity through onViewClicked.
    weekClickView.setOnClickListener(null);
    weekClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    rlYearClickView.setOnClickListener(null);
    rlYearClickView = null;
  }
}
