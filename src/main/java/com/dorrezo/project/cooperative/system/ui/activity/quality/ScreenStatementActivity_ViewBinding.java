/*
 * Fills the activity's view fields from a root view and sends clicks on the project, type, submit
 * and end-time rows to onViewClicked. Each clickable view is also kept in a field of its own so
 * that unbind can detach its listener. unbind clears the activity's fields and these listeners and
 * works once; a second call throws IllegalStateException.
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

public class ScreenStatementActivity_ViewBinding implements Unbinder {
  private ScreenStatementActivity target;

  private View rlProjectView;
  private View rlTypeView;
  private View submitView;
  private View rlEndTimeView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this binding
   * is created.
   */
  public ScreenStatementActivity_ViewBinding(ScreenStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, and the quoted text names the field in that error.
   */
  public ScreenStatementActivity_ViewBinding(final ScreenStatementActivity target, View source) {
    this.target = target;

    target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    // Reused for each clickable lookup so the same view object fills the field and gets the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    rlProjectView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap on submit does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultHint = Utils.findRequiredViewAsType(source, R.id.resultHint, "field 'resultHint'", TextView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.typeTextHint = Utils.findRequiredViewAsType(source, R.id.typeTextHint, "field 'typeTextHint'", TextView.class);
    target.typeTextRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeTextRecyclerView, "field 'typeTextRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startTimeView = Utils.findRequiredView(source, R.id.startTimeView, "field 'startTimeView'");
    target.endTimeHint = Utils.findRequiredViewAsType(source, R.id.endTimeHint, "field 'endTimeHint'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEndTime, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = Utils.castView(view, R.id.rlEndTime, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenStatementActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the guard above.
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views.
    target.projectHint = null;
    target.project = null;
    target.projectView = null;
    target.rlProject = null;
    target.typeHint = null;
    target.type = null;
    target.rlType = null;
    target.resultHint = null;
    target.typeRecyclerView = null;
    target.typeTextHint = null;
    target.typeTextRecyclerView = null;
    target.submit = null;
    target.startTimeView = null;
    target.endTimeHint = null;
    target.endTime = null;
    target.rlEndTime = null;

    // Removes each listener because its inner class holds the activity, and then drops the view.
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
