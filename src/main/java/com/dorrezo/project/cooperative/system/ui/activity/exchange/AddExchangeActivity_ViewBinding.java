/*
 * Wires the views of AddExchangeActivity's layout into the activity's fields and routes clicks on
 * the project row, type row, submit button and rlJdType row to the activity's single
 * onViewClicked(View) handler. The constructor resolves each view once from a source root and
 * fails at once when a required id is missing or has the wrong type. It keeps the four clickable
 * views in fields of its own. unbind() reverses this by nulling the activity fields it set and
 * detaching the four listeners, and it may run only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class AddExchangeActivity_ViewBinding implements Unbinder {
  private AddExchangeActivity target;

  /**
   * Clickable views are kept here as well as on the activity because rlJdType has no activity
   * field, and unbind still needs every one of them to remove its listener.
   */
  private View rlProjectClickView;

  private View rlTypeClickView;

  private View submitClickView;

  private View rlJdTypeClickView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set or every required lookup fails.
   */
  @UiThread
  public AddExchangeActivity_ViewBinding(AddExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException with the description string when the id is
   * absent from source. castView and findRequiredViewAsType throw when the view is not the
   * declared class. A layout change therefore shows up here, not as a later NullPointerException.
   */
  @UiThread
  public AddExchangeActivity_ViewBinding(final AddExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    // rlProject is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    rlProjectClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every click
    // bound in this constructor lands in the same onViewClicked, which must tell the rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.jdType = Utils.findRequiredViewAsType(source, R.id.jdType, "field 'jdType'", TextView.class);
    target.typeView = Utils.findRequiredView(source, R.id.typeView, "field 'typeView'");
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.riskHint = Utils.findRequiredViewAsType(source, R.id.riskHint, "field 'riskHint'", TextView.class);
    // The risk, principal, time, banci and renshu rows bind EditText inputs and get no click
    // handling; only the project, type, submit and rlJdType views are clickable.
    target.fenbufenxiang = Utils.findRequiredViewAsType(source, R.id.fenbufenxiang, "field 'fenbufenxiang'", EditText.class);
    target.riskView = Utils.findRequiredView(source, R.id.riskView, "field 'riskView'");
    target.rlRisk = Utils.findRequiredViewAsType(source, R.id.rlRisk, "field 'rlRisk'", RelativeLayout.class);
    target.principalHint = Utils.findRequiredViewAsType(source, R.id.principalHint, "field 'principalHint'", TextView.class);
    target.jiaodiren = Utils.findRequiredViewAsType(source, R.id.jiaodiren, "field 'jiaodiren'", EditText.class);
    target.principalView = Utils.findRequiredView(source, R.id.principalView, "field 'principalView'");
    target.rlPrincipal = Utils.findRequiredViewAsType(source, R.id.rlPrincipal, "field 'rlPrincipal'", RelativeLayout.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.timeHint, "field 'timeHint'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.timelView = Utils.findRequiredView(source, R.id.timelView, "field 'timelView'");
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    target.banciHint = Utils.findRequiredViewAsType(source, R.id.banciHint, "field 'banciHint'", TextView.class);
    target.banci = Utils.findRequiredViewAsType(source, R.id.banci, "field 'banci'", EditText.class);
    target.banciView = Utils.findRequiredView(source, R.id.banciView, "field 'banciView'");
    target.rlbanci = Utils.findRequiredViewAsType(source, R.id.rlbanci, "field 'rlbanci'", RelativeLayout.class);
    target.renshuHint = Utils.findRequiredViewAsType(source, R.id.renshuHint, "field 'renshuHint'", TextView.class);
    target.renshu = Utils.findRequiredViewAsType(source, R.id.renshu, "field 'renshu'", EditText.class);
    target.rlrenshu = Utils.findRequiredViewAsType(source, R.id.rlrenshu, "field 'rlrenshu'", RelativeLayout.class);
    target.jiaodiphotoHint = Utils.findRequiredViewAsType(source, R.id.jiaodiphotoHint, "field 'jiaodiphotoHint'", TextView.class);
    target.jiaodirecyclerView = Utils.findRequiredViewAsType(source, R.id.jiaodirecyclerView, "field 'jiaodirecyclerView'", RecyclerView.class);
    target.rljiaodiPhoto = Utils.findRequiredViewAsType(source, R.id.rljiaodiPhoto, "field 'rljiaodiPhoto'", RelativeLayout.class);
    target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", TextView.class);
    target.videoHint = Utils.findRequiredViewAsType(source, R.id.videoHint, "field 'videoHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    // Routing submit through the debouncing listener keeps a quick double tap from reaching
    // onViewClicked twice in a row.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlJdType is bound for its click only, since the activity has no field for it, so this stored
    // view is the only handle unbind has to clear its listener.
    view = Utils.findRequiredView(source, R.id.rlJdType, "method 'onViewClicked'");
    rlJdTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call because the first call sets target to null; each binding must be
   * unbound exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer references the views once
    // they are unbound.
    target.projectHint = null;
    target.project = null;
    target.projectView = null;
    target.rlProject = null;
    target.typeHint = null;
    target.type = null;
    target.jdType = null;
    target.typeView = null;
    target.rlType = null;
    target.riskHint = null;
    target.fenbufenxiang = null;
    target.riskView = null;
    target.rlRisk = null;
    target.principalHint = null;
    target.jiaodiren = null;
    target.principalView = null;
    target.rlPrincipal = null;
    target.timeHint = null;
    target.time = null;
    target.timelView = null;
    target.rlTime = null;
    target.banciHint = null;
    target.banci = null;
    target.banciView = null;
    target.rlbanci = null;
    target.renshuHint = null;
    target.renshu = null;
    target.rlrenshu = null;
    target.jiaodiphotoHint = null;
    target.jiaodirecyclerView = null;
    target.rljiaodiPhoto = null;
    target.photoHint = null;
    target.videoHint = null;
    target.recyclerView = null;
    target.videoRecyclerView = null;
    target.rlPhoto = null;
    target.submit = null;

    // Listeners are removed through the stored views rather than the activity fields just nulled,
    // which is why the four click views were kept separately.
    rlProjectClickView.setOnClickListener(null);
    rlProjectClickView = null;
    rlTypeClickView.setOnClickListener(null);
    rlTypeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    rlJdTypeClickView.setOnClickListener(null);
    rlJdTypeClickView = null;
  }
}
