/*
 * Fills the fields of SelectPersonMoreActivity from a root view and connects the submit view's
 * click to onViewClicked. unbind clears the fields and removes that listener, which view2131298575
 * keeps a reference to.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

/**
 * Binds the views of SelectPersonMoreActivity and sends clicks on submit to onViewClicked.
 */
public class SelectPersonMoreActivity_ViewBinding implements Unbinder {
  private SelectPersonMoreActivity target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131298575;

  public SelectPersonMoreActivity_ViewBinding(SelectPersonMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonMoreActivity_ViewBinding(final SelectPersonMoreActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the submit field and the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131298575 = view;
    // DebouncingOnClickListener ignores quick repeat taps, so onViewClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.elvUser = Utils.findRequiredViewAsType(source, R.id.elv_user, "field 'elvUser'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    SelectPersonMoreActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerView = null;
    target.loading = null;
    target.elvUser = null;

    // Removing the listener drops its reference to the activity.
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
  }
}
