/*
 * Connects NextPersonActivity's fields to views found under a root view and sends clicks on
 * selectPerson, reject and pass to its onViewClicked through debouncing listeners. unbind undoes
 * this once by nulling every field and removing the listeners.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/**
 * Holds the target and the three clickable views so that unbind can detach their listeners later.
 */
public class NextPersonActivity_ViewBinding implements Unbinder {
  private NextPersonActivity target;

  private View selectPersonClickView;

  private View rejectClickView;

  private View passClickView;

  public NextPersonActivity_ViewBinding(NextPersonActivity target) {
    // Uses the window's decor view as the root, so every required id must exist in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call checks that the id is present. The description string names the field
   * and method so that a missing or wrongly typed view can be reported.
   */
  public NextPersonActivity_ViewBinding(final NextPersonActivity target, View source) {
    this.target = target;

    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    View view;
    // The view is cast after lookup, and the raw View is kept in selectPersonClickView so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.selectPerson, "field 'selectPerson' and method 'onViewClicked'");
    target.selectPerson = Utils.castView(view, R.id.selectPerson, "field 'selectPerson'", RelativeLayout.class);
    selectPersonClickView = view;
    // DebouncingOnClickListener forwards a click only when no other debounced click is in
    // progress. This guards against double taps that would send the audit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suggestHint = Utils.findRequiredViewAsType(source, R.id.suggestHint, "field 'suggestHint'", TextView.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", TextView.class);
    rejectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", TextView.class);
    passClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
  }

  @Override
  public void unbind() {
    NextPersonActivity target = this.target;
    // Binding can be undone only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.selectPerson = null;
    target.suggestHint = null;
    target.suggest = null;
    target.view = null;
    target.next = null;
    target.reject = null;
    target.pass = null;
    target.person = null;

    // The listeners are cleared after the fields are nulled. They capture the target, so leaving
    // them set would keep the activity reachable from its views.
    selectPersonClickView.setOnClickListener(null);
    selectPersonClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    passClickView.setOnClickListener(null);
    passClickView = null;
  }
}
