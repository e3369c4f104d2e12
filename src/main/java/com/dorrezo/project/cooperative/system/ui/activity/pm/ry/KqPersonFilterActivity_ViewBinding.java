/*
 * Binds KqPersonFilterActivity's two label TextViews and sends clicks on three views (submit and
 * two views found by numeric id) to its onViewClicked. The one-argument constructor searches the
 * window's decor view. Each listener is a DebouncingOnClickListener, and each clicked view is kept
 * so unbind can remove its listener. unbind works once: it clears target, nulls the labels and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class KqPersonFilterActivity_ViewBinding implements Unbinder {
  private KqPersonFilterActivity target;

  private View view7f09090f;

  private View view7f0907dd;

  private View view7f090809;

  @UiThread
  public KqPersonFilterActivity_ViewBinding(KqPersonFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KqPersonFilterActivity_ViewBinding(final KqPersonFilterActivity target, View source) {
    this.target = target;

    View view;
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f09090f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two raw ids must stay equal to the case values in onViewClicked, or the taps reach the
    // handler and match no branch.
    view = Utils.findRequiredView(source, 2131298269, "method 'onViewClicked'");
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298313, "method 'onViewClicked'");
    view7f090809 = view;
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
    KqPersonFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.person = null;

    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
  }
}
