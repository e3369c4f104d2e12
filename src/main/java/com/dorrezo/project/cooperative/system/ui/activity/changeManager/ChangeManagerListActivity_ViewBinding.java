/*
 * Binds the change list screen's two tab views, the count badge and the content container into the
 * activity, and routes clicks on both tabs to its onViewClicked. unbind clears the fields and
 * removes the two click listeners, and it may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ChangeManagerListActivity_ViewBinding implements Unbinder {
  private ChangeManagerListActivity target;

  /**
   * The two tab views are kept here only so unbind can detach their listeners.
   */
  private View view2131297497;

  private View view2131297489;

  public ChangeManagerListActivity_ViewBinding(ChangeManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw IllegalStateException naming the field if an id is missing under source or the
   * view is not the LinearLayout, TextView or RelativeLayout asked for.
   */
  public ChangeManagerListActivity_ViewBinding(final ChangeManagerListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llManager, "field 'llManager' and method 'onViewClicked'");
    target.llManager = Utils.castView(view, R.id.llManager, "field 'llManager'", LinearLayout.class);
    view2131297497 = view;
    // The debounced listener makes a fast double tap on a tab trigger a single fragment swap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llList, "field 'llList' and method 'onViewClicked'");
    target.llList = Utils.castView(view, R.id.llList, "field 'llList'", LinearLayout.class);
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerNumber = Utils.findRequiredViewAsType(source, R.id.managerNumber, "field 'managerNumber'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws rather than clearing twice.
    ChangeManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llManager = null;
    target.llList = null;
    target.managerNumber = null;
    target.layoutContent = null;

    // Detaching the listeners removes the references to the activity that the views hold through
    // the anonymous listeners.
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
  }
}
