/*
 * Binds the views of MineFragment's layout to its fields and sends taps on four rows to its
 * onViewClicked. The constructor finds and casts each view by id, throwing IllegalStateException
 * on a missing id or wrong type. unbind nulls those fields, detaches the four listeners and
 * rejects a second call.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the guard against unbinding twice.
   */
  private MineFragment target;

  /**
   * These are kept so unbind can remove the listeners after the fragment's own fields have been
   * cleared.
   */
  private View llProjectClickView;
  private View llEditPwdClickView;
  private View llVersionsClickView;
  private View llExitClickView;

  /**
   * source is the root view searched for every id; the lookups run in order, so a failure leaves
   * the earlier fields assigned.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    // Each of the four rows gets its own debouncing listener calling the same handler, so only the
    // passed view distinguishes project, password, version and exit taps.
    view = Utils.findRequiredView(source, R.id.llProject, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.llProject, "field 'llProject'", LinearLayout.class);
    llProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEditPwd, "field 'llEditPwd' and method 'onViewClicked'");
    target.llEditPwd = Utils.castView(view, R.id.llEditPwd, "field 'llEditPwd'", LinearLayout.class);
    llEditPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersions, "field 'llVersions' and method 'onViewClicked'");
    target.llVersions = Utils.castView(view, R.id.llVersions, "field 'llVersions'", LinearLayout.class);
    llVersionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExit, "field 'llExit' and method 'onViewClicked'");
    target.llExit = Utils.castView(view, R.id.llExit, "field 'llExit'", LinearLayout.class);
    llExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is tvAppVersion, but the layout id searched is tv_app_version; a layout must use
    // that id for the lookup to succeed.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlName = null;
    target.head = null;
    target.name = null;
    target.company = null;
    target.rlProject = null;
    target.llProject = null;
    target.llEditPwd = null;
    target.llVersions = null;
    target.llExit = null;
    target.tvAppVersion = null;

    // Each listener captured the fragment, so detaching it here is what stops the row views from
    // keeping the fragment reachable.
    llProjectClickView.setOnClickListener(null);
    llProjectClickView = null;
    llEditPwdClickView.setOnClickListener(null);
    llEditPwdClickView = null;
    llVersionsClickView.setOnClickListener(null);
    llVersionsClickView = null;
    llExitClickView.setOnClickListener(null);
    llExitClickView = null;
  }
}
