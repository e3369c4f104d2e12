/*
 * Connects ScreenEntriesActivity's annotated fields to views found in a root view, and wires the
 * level row, type row and submit button to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which ignores a click that arrives right after another. The three
 * view fields keep those clicked views so unbind can remove their listeners. unbind also nulls
 * every bound field and the target, so it can run only once.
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

public class ScreenEntriesActivity_ViewBinding implements Unbinder {
  private ScreenEntriesActivity target;

  private View view2131298318;

  private View view2131298346;

  private View view2131298575;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * layout.
   */
  public ScreenEntriesActivity_ViewBinding(ScreenEntriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is "required", so a missing id or a view of the wrong type fails here, during
   * binding. The quoted text names the field or method for that failure message.
   */
  public ScreenEntriesActivity_ViewBinding(final ScreenEntriesActivity target, View source) {
    this.target = target;

    View view;
    target.selectHint = Utils.findRequiredViewAsType(source, R.id.selectHint, "field 'selectHint'", TextView.class);
    target.selectRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectRecyclerView, "field 'selectRecyclerView'", RecyclerView.class);
    target.unSelectHint = Utils.findRequiredViewAsType(source, R.id.unSelectHint, "field 'unSelectHint'", TextView.class);
    target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    // The same row is stored in the target field and kept locally, so its listener can be removed
    // even after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.typeView = Utils.findRequiredView(source, R.id.typeView, "field 'typeView'");
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.unSelectRecyclerView, "field 'unSelectRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131298575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenEntriesActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of working on
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectHint = null;
    target.selectRecyclerView = null;
    target.unSelectHint = null;
    target.projectHint = null;
    target.project = null;
    target.projectView = null;
    target.rlProject = null;
    target.typeHint = null;
    target.type = null;
    target.typeView = null;
    target.rlType = null;
    target.unSelectRecyclerView = null;
    target.submit = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // views are released.
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
  }
}
