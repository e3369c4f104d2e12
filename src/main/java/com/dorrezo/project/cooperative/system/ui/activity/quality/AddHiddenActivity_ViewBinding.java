/*
 * Connects AddHiddenActivity's fields to views in its layout and sends clicks on eight views to
 * its single onViewClicked method. The two-argument constructor looks up each view by id and casts
 * it to the field's declared type. Clickable views are looked up once, stored both in the activity
 * field and in a private field here, and given a DebouncingOnClickListener that forwards the
 * tapped view. unbind reverses both halves: it nulls every activity field, then removes and drops
 * each stored listener. The target reference marks whether binding is live, so calling unbind
 * twice throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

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

public class AddHiddenActivity_ViewBinding implements Unbinder {
  private AddHiddenActivity target;

  /**
   * The eight clickable views are kept here so unbind can detach their listeners after the
   * matching activity fields have been nulled.
   */
  private View view7f09080e;

  private View view7f09082a;

  private View view7f09081a;

  private View view7f09080d;

  private View view7f09098a;

  private View view7f090815;

  private View view7f09090f;

  private View view7f090876;

  /**
   * Searches the whole window, so the layout must already be set on the activity, or the required
   * lookups below fail.
   */
  @UiThread
  public AddHiddenActivity_ViewBinding(AddHiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHiddenActivity_ViewBinding(final AddHiddenActivity target, View source) {
    // Set before any lookup; unbind later uses it to tell a live binding from a cleared one.
    this.target = target;

    View view;
    target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    // rlProject is both a field and a click target. The view is found once, cast into the field
    // and also kept for listener removal. The same pattern repeats for rlType, rlRisk,
    // rlPrincipal, tiaomu, rlRemind, submit and save.
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    view7f09080e = view;
    // Each listener hands the tapped view itself to onViewClicked, so a single handler receives
    // taps from all eight sources.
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
    view7f09082a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.riskHint = Utils.findRequiredViewAsType(source, R.id.riskHint, "field 'riskHint'", TextView.class);
    target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", TextView.class);
    target.riskView = Utils.findRequiredView(source, R.id.riskView, "field 'riskView'");
    view = Utils.findRequiredView(source, R.id.rlRisk, "field 'rlRisk' and method 'onViewClicked'");
    target.rlRisk = Utils.castView(view, R.id.rlRisk, "field 'rlRisk'", RelativeLayout.class);
    view7f09081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.principalHint = Utils.findRequiredViewAsType(source, R.id.principalHint, "field 'principalHint'", TextView.class);
    target.principal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'principal'", TextView.class);
    target.principalView = Utils.findRequiredView(source, R.id.principalView, "field 'principalView'");
    view = Utils.findRequiredView(source, R.id.rlPrincipal, "field 'rlPrincipal' and method 'onViewClicked'");
    target.rlPrincipal = Utils.castView(view, R.id.rlPrincipal, "field 'rlPrincipal'", RelativeLayout.class);
    view7f09080d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.timeHint, "field 'timeHint'", TextView.class);
    // time, miaoshu and remark are bound as EditText, while the other text fields are TextView. A
    // layout with a different widget type at one of these ids fails the type check at bind time
    // rather than later.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    // rlTime, rltiaomu, rlmiaoshu and rlPhoto are bound without click listeners, unlike the other
    // rl containers.
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    target.tiaomuHint = Utils.findRequiredViewAsType(source, R.id.tiaomuHint, "field 'tiaomuHint'", TextView.class);
    // Here the TextView itself is the click target, not a RelativeLayout around it as with the
    // other pickers.
    view = Utils.findRequiredView(source, R.id.tiaomu, "field 'tiaomu' and method 'onViewClicked'");
    target.tiaomu = Utils.castView(view, R.id.tiaomu, "field 'tiaomu'", TextView.class);
    view7f09098a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tiaomurecyclerView = Utils.findRequiredViewAsType(source, R.id.tiaomurecyclerView, "field 'tiaomurecyclerView'", RecyclerView.class);
    target.tiaomuView = Utils.findRequiredView(source, R.id.tiaomuView, "field 'tiaomuView'");
    target.rltiaomu = Utils.findRequiredViewAsType(source, R.id.rltiaomu, "field 'rltiaomu'", RelativeLayout.class);
    target.miaoshuHint = Utils.findRequiredViewAsType(source, R.id.miaoshuHint, "field 'miaoshuHint'", TextView.class);
    target.miaoshu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'miaoshu'", EditText.class);
    target.rlmiaoshu = Utils.findRequiredViewAsType(source, R.id.rlmiaoshu, "field 'rlmiaoshu'", RelativeLayout.class);
    target.remindHint = Utils.findRequiredViewAsType(source, R.id.remindHint, "field 'remindHint'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
    target.remindView = Utils.findRequiredView(source, R.id.remindView, "field 'remindView'");
    target.remarkHint = Utils.findRequiredViewAsType(source, R.id.remarkHint, "field 'remarkHint'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlRemind, "field 'rlRemind' and method 'onViewClicked'");
    target.rlRemind = Utils.castView(view, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    // submit and save both go to the same onViewClicked; what each one does is decided there.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09090f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f090876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHiddenActivity target = this.target;
    // The first unbind nulls target, so a second call stops here with an exception instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the binding is
    // cleared.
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
    target.principalView = null;
    target.rlPrincipal = null;
    target.timeHint = null;
    target.time = null;
    target.rlTime = null;
    target.tiaomuHint = null;
    target.tiaomu = null;
    target.tiaomurecyclerView = null;
    target.tiaomuView = null;
    target.rltiaomu = null;
    target.miaoshuHint = null;
    target.miaoshu = null;
    target.rlmiaoshu = null;
    target.remindHint = null;
    target.remind = null;
    target.remindView = null;
    target.remarkHint = null;
    target.remark = null;
    target.rlRemind = null;
    target.photoHint = null;
    target.recyclerView = null;
    target.rlPhoto = null;
    target.submit = null;
    target.userType = null;
    target.save = null;

    // Listeners are removed through the fields stored here, because the matching activity fields
    // were nulled just above.
    view7f09080e.setOnClickListener(null);
    view7f09080e = null;
    view7f09082a.setOnClickListener(null);
    view7f09082a = null;
    view7f09081a.setOnClickListener(null);
    view7f09081a = null;
    view7f09080d.setOnClickListener(null);
    view7f09080d = null;
    view7f09098a.setOnClickListener(null);
    view7f09098a = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f090876.setOnClickListener(null);
    view7f090876 = null;
  }
}
