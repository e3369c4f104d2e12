/*
 * Binds WorkBenchFragment's view fields to views found by id in its layout and routes clicks on
 * projectName to onViewClicked. Each lookup requires the view to exist with the declared type and
 * throws otherwise, so the layout ids and the field types must change together. unbind nulls every
 * field and detaches the listener held in view7f0906b2. A second call throws IllegalStateException
 * because target is already null.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class WorkBenchFragment_ViewBinding implements Unbinder {
  private WorkBenchFragment target;

  private View view7f0906b2;

  @UiThread
  public WorkBenchFragment_ViewBinding(final WorkBenchFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first so one reference can be cast into the field, kept
    // for unbind and given the click handler.
    view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.checkVerifyNo = Utils.findRequiredViewAsType(source, R.id.checkVerifyNo, "field 'checkVerifyNo'", TextView.class);
    target.checkVerifyOk = Utils.findRequiredViewAsType(source, R.id.checkVerifyOk, "field 'checkVerifyOk'", RelativeLayout.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.layoutTitleBarLine = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_line, "field 'layoutTitleBarLine'", TextView.class);
    // The recyclerView field is bound to the view with id swipe_target.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.checkVerifyNo = null;
    target.checkVerifyOk = null;
    target.rlProject = null;
    target.layoutTitleBarLine = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Clearing the listener releases the anonymous class's hold on the fragment after unbinding.
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
  }
}
