/*
 * Binds the views of an AddEducationActivity layout to the activity's fields, wires their click
 * handlers, and later releases both. The constructor finds each required view under a source root
 * and checks it against the expected widget type before storing it in the target's field. For the
 * five clickable views it also keeps its own reference and installs a debouncing listener that
 * forwards to the target's onViewClicked or onAddClassClick. unbind reverses this: it nulls the
 * target's fields and detaches the listeners, and it may run only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.SwitchButton;

public class AddEducationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released, so a second unbind throws.
   */
  private AddEducationActivity target;

  /**
   * These hold the clickable views separately from the target's fields so unbind can still detach
   * their listeners after those fields are nulled. For tvAddClass this is the only reference,
   * since it has no target field.
   */
  private View rlProjectView;
  private View rlTypeView;
  private View rlPrincipalView;
  private View submitView;
  private View addClassView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs. Otherwise the required lookups fail.
   */
  public AddEducationActivity_ViewBinding(AddEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEducationActivity_ViewBinding(final AddEducationActivity target, View source) {
    this.target = target;

    target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    // The lookup and the type check are split into findRequiredView and castView so the same View
    // can be both stored in the field and kept for the listener. The description string only feeds
    // the error message raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    rlProjectView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, which guards against double taps on the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows and the submit button share the one onViewClicked(View). The activity must
        // tell them apart from the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.typeView = Utils.findRequiredView(source, R.id.typeView, "field 'typeView'");
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.riskHint = Utils.findRequiredViewAsType(source, R.id.riskHint, "field 'riskHint'", TextView.class);
    target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", EditText.class);
    target.riskView = Utils.findRequiredView(source, R.id.riskView, "field 'riskView'");
    // rlRisk is bound as a plain field with no click handler, unlike the other row layouts.
    target.rlRisk = Utils.findRequiredViewAsType(source, R.id.rlRisk, "field 'rlRisk'", RelativeLayout.class);
    target.principalHint = Utils.findRequiredViewAsType(source, R.id.principalHint, "field 'principalHint'", TextView.class);
    target.principal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'principal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPrincipal, "field 'rlPrincipal' and method 'onViewClicked'");
    target.rlPrincipal = Utils.castView(view, R.id.rlPrincipal, "field 'rlPrincipal'", RelativeLayout.class);
    rlPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
    target.remarkHint = Utils.findRequiredViewAsType(source, R.id.remarkHint, "field 'remarkHint'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swDevelop = Utils.findRequiredViewAsType(source, R.id.swDevelop, "field 'swDevelop'", SwitchButton.class);
    target.llEduDetail = Utils.findRequiredViewAsType(source, R.id.llEduDetail, "field 'llEduDetail'", LinearLayout.class);
    // The description names only a method, so tvAddClass gets a listener but no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.tvAddClass, "method 'onAddClassClick'");
    addClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClassClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first means a repeated call sees null
    // and throws instead of clearing twice.
    AddEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.projectHint = null;
    target.project = null;
    target.projectView = null;
    target.rlProject = null;
    target.typeHint = null;
    target.type = null;
    target.typeView = null;
    target.rlType = null;
    target.riskHint = null;
    target.risk = null;
    target.riskView = null;
    target.rlRisk = null;
    target.principalHint = null;
    target.principal = null;
    target.rlPrincipal = null;
    target.classRecyclerView = null;
    target.remarkHint = null;
    target.remark = null;
    target.rlRemind = null;
    target.photoHint = null;
    target.videoRecyclerView = null;
    target.recyclerView = null;
    target.rlPhoto = null;
    target.submit = null;
    target.swDevelop = null;
    target.llEduDetail = null;

    // The anonymous listeners capture the target, so they are removed from the views before the
    // references are dropped. Otherwise the views would keep the activity reachable.
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlPrincipalView.setOnClickListener(null);
    rlPrincipalView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addClassView.setOnClickListener(null);
    addClassView = null;
  }
}
