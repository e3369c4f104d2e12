/*
 * Binds ScreenQualityActivity's views from a root view into its fields and routes clicks on
 * rlType, submit and the view with id 2131298281 to onViewClicked. The constructor must run before
 * the activity touches any bound field. unbind reverses every assignment and listener, so it may
 * be called only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ScreenQualityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private ScreenQualityActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View rlTypeView;

  private View submitView;

  private View endTimeView;

  public ScreenQualityActivity_ViewBinding(ScreenQualityActivity target) {
    // Uses the window's decor view as the search root, so every id must resolve somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenQualityActivity_ViewBinding(final ScreenQualityActivity target, View source) {
    this.target = target;

    // Each findRequired call throws an exception naming the field if the id is missing or the view
    // has the wrong type, so a layout change breaks binding when the screen opens rather than
    // later.
    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeTextHint = Utils.findRequiredViewAsType(source, R.id.typeTextHint, "field 'typeTextHint'", TextView.class);
    target.typeTextRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeTextRecyclerView, "field 'typeTextRecyclerView'", RecyclerView.class);
    target.statusHint = Utils.findRequiredViewAsType(source, R.id.statusHint, "field 'statusHint'", TextView.class);
    target.statusRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
    target.categorySubTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.categorySubTypeRecyclerView, "field 'categorySubTypeRecyclerView'", RecyclerView.class);
    target.conditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.conditionRecyclerView, "field 'conditionRecyclerView'", RecyclerView.class);
    target.mineHint = Utils.findRequiredViewAsType(source, R.id.mineHint, "field 'mineHint'", TextView.class);
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.resultRecyclerView, "field 'resultRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    // Only the click is bound for this id; no field receives the view.
    view = Utils.findRequiredView(source, 2131298281, "method 'onViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenQualityActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeHint = null;
    target.type = null;
    target.rlType = null;
    target.typeTextHint = null;
    target.typeTextRecyclerView = null;
    target.statusHint = null;
    target.statusRecyclerView = null;
    target.categorySubTypeRecyclerView = null;
    target.conditionRecyclerView = null;
    target.mineHint = null;
    target.resultRecyclerView = null;
    target.submit = null;
    target.endTime = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
