/*
 * Connects SupervisorDetailActivity's fields to the views in its layout, sends clicks on the check
 * and tv_read views to onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor searches the activity window's decor view; the two-argument one searches any root
 * view it is given. Butter Knife's findRequired lookups throw when an id is missing or the view
 * has the wrong type, and their description strings name the field in that error.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class SupervisorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null marks the bindings as cleared, so a second unbind throws
   * instead of running again.
   */
  private SupervisorDetailActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View checkViewRef;
  private View tvReadViewRef;

  public SupervisorDetailActivity_ViewBinding(SupervisorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupervisorDetailActivity_ViewBinding(final SupervisorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.reasonHint = Utils.findRequiredViewAsType(source, R.id.reasonHint, "field 'reasonHint'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", TextView.class);
    checkViewRef = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before it
    // forwards one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.changeNO = Utils.findRequiredViewAsType(source, R.id.changeNO, "field 'changeNO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SupervisorDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unit = null;
    target.img = null;
    target.type = null;
    target.rlType = null;
    target.companyName = null;
    target.reasonHint = null;
    target.reason = null;
    target.contentHint = null;
    target.content = null;
    target.view1 = null;
    target.explain = null;
    target.check = null;
    target.person = null;
    target.changeNO = null;
    target.tvRead = null;
    target.llBtn = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    checkViewRef.setOnClickListener(null);
    checkViewRef = null;
    tvReadViewRef.setOnClickListener(null);
    tvReadViewRef = null;
  }
}
