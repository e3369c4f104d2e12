/*
 * Binds the views of the change-audit screen to fields on a ChangeAuditActivity and routes their
 * click and check events to that activity's handler methods. The constructor looks up every view
 * by id, assigns it to the target, and attaches listeners. It keeps its own references to the
 * views that carry listeners. unbind reverses all of this: it nulls the target's fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/**
 * Holds the bound activity between construction and unbind. A null target means the bindings have
 * already been cleared.
 */
public class ChangeAuditActivity_ViewBinding implements Unbinder {
  private ChangeAuditActivity target;

  /**
   * Views with listeners are kept here separately from the target's fields, so that unbind can
   * still detach their listeners after the target's fields are nulled.
   */
  private View contractView;

  private View rejectView;

  private View passView;

  private View ctvPassView;

  private View ctvUnPassView;

  private View rbNextView;

  private View rbStopView;

  private View ivAddPersonView;

  public ChangeAuditActivity_ViewBinding(ChangeAuditActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAuditActivity_ViewBinding(final ChangeAuditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names both the field
    // and the method, so the resulting error says what needed the view.
    view = Utils.findRequiredView(source, R.id.contract, "field 'contract' and method 'onViewClicked'");
    target.contract = Utils.castView(view, R.id.contract, "field 'contract'", TextView.class);
    contractView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released.
    // A fast double tap therefore reaches onViewClicked once. contract, reject and pass all share
    // this one handler, which must tell them apart from the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contractNameHint = Utils.findRequiredViewAsType(source, R.id.contractNameHint, "field 'contractNameHint'", TextView.class);
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is assigned without a cast, so the field only needs to be a View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", TextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAudit = Utils.findRequiredViewAsType(source, R.id.rlAudit, "field 'rlAudit'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    // ctvPass and ctvUnPass both call onPassClicked, so the handler must branch on the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.ctvPass, "field 'ctvPass' and method 'onPassClicked'");
    target.ctvPass = Utils.castView(view, R.id.ctvPass, "field 'ctvPass'", CheckedTextView.class);
    ctvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvUnPass, "field 'ctvUnPass' and method 'onPassClicked'");
    target.ctvUnPass = Utils.castView(view, R.id.ctvUnPass, "field 'ctvUnPass'", CheckedTextView.class);
    ctvUnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClicked(p0);
      }
    });
    target.etPassSuggest = Utils.findRequiredViewAsType(source, R.id.etPassSuggest, "field 'etPassSuggest'", EditText.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    // The radio buttons get a check-change listener, not a debounced click listener.
    // onCheckedChanged is called on both checking and unchecking, and p1 tells which. The cast to
    // CompoundButton is needed because the view is held as a plain View.
    view = Utils.findRequiredView(source, R.id.rbNext, "field 'rbNext' and method 'onCheckedChanged'");
    target.rbNext = Utils.castView(view, R.id.rbNext, "field 'rbNext'", RadioButton.class);
    rbNextView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbStop, "field 'rbStop' and method 'onCheckedChanged'");
    target.rbStop = Utils.castView(view, R.id.rbStop, "field 'rbStop'", RadioButton.class);
    rbStopView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPerson, "field 'ivAddPerson' and method 'onAddPersonClick'");
    target.ivAddPerson = Utils.castView(view, R.id.ivAddPerson, "field 'ivAddPerson'", ImageView.class);
    ivAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPersonClick(p0);
      }
    });
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tvAuditor, "field 'tvAuditor'", TextView.class);
    target.rlAuditor = Utils.findRequiredViewAsType(source, R.id.rlAuditor, "field 'rlAuditor'", RelativeLayout.class);
    target.llAuditSuggest = Utils.findRequiredViewAsType(source, R.id.llAuditSuggest, "field 'llAuditSuggest'", LinearLayout.class);
  }

  /**
   * Calling unbind twice throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    ChangeAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway through still counts the
    // bindings as cleared.
    this.target = null;

    target.contract = null;
    target.contractNameHint = null;
    target.contractName = null;
    target.number = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.view = null;
    target.reject = null;
    target.pass = null;
    target.rlAudit = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.ctvPass = null;
    target.ctvUnPass = null;
    target.etPassSuggest = null;
    target.rgGroup = null;
    target.rbNext = null;
    target.rbStop = null;
    target.ivAddPerson = null;
    target.tvAuditor = null;
    target.rlAuditor = null;
    target.llAuditSuggest = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes once it is gone.
    contractView.setOnClickListener(null);
    contractView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    passView.setOnClickListener(null);
    passView = null;
    ctvPassView.setOnClickListener(null);
    ctvPassView = null;
    ctvUnPassView.setOnClickListener(null);
    ctvUnPassView = null;
    ((CompoundButton) rbNextView).setOnCheckedChangeListener(null);
    rbNextView = null;
    ((CompoundButton) rbStopView).setOnCheckedChangeListener(null);
    rbStopView = null;
    ivAddPersonView.setOnClickListener(null);
    ivAddPersonView = null;
  }
}
