/*
 * Binds the views of an AddCooperationActivity to its fields and sends taps on six of them to the
 * activity's onViewClicked, using Butter Knife's Unbinder contract. The constructor looks up each
 * view by id under the source view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field, so that unbind can remove the listener later. unbind
 * clears every activity field and every listener and works only once; a second call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class AddCooperationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddCooperationActivity target;

  /**
   * Each *Click field holds a view that got a listener, kept only so that unbind can remove that
   * listener.
   */
  private View projectNameClick;

  private View timeClick;

  private View addpersonClick;

  private View addCheckPersonClick;

  private View submitClick;

  private View tvEndTimeClick;

  /**
   * Searches from the window's decor view, so every id must exist in the activity's current layout
   * and the content view must already be set.
   */
  public AddCooperationActivity_ViewBinding(AddCooperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCooperationActivity_ViewBinding(final AddCooperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and this description goes into the error,
    // naming both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
    projectNameClick = view;
    // Butter Knife's debouncing listener ignores taps that come in quick succession, using one
    // gate shared by every such listener, before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, and the activity tells them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
    target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
    target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onViewClicked'");
    target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", ImageView.class);
    addpersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkPersonHint = Utils.findRequiredViewAsType(source, R.id.checkPersonHint, "field 'checkPersonHint'", TextView.class);
    target.checkPerson = Utils.findRequiredViewAsType(source, R.id.checkPerson, "field 'checkPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addCheckPerson, "field 'addCheckPerson' and method 'onViewClicked'");
    target.addCheckPerson = Utils.castView(view, R.id.addCheckPerson, "field 'addCheckPerson'", ImageView.class);
    addCheckPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiptUnit = Utils.findRequiredViewAsType(source, R.id.receiptUnit, "field 'receiptUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's field named target is an EditText and is unrelated to this binding's own
    // target field.
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", EditText.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so its fields can still be cleared after this.target is
    // nulled to mark the binding as spent.
    AddCooperationActivity target = this.target;
    // A second unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.title = null;
    target.time = null;
    target.normal = null;
    target.urgency = null;
    target.urgent = null;
    target.contentHint = null;
    target.content = null;
    target.personHint = null;
    target.person = null;
    target.addperson = null;
    target.checkPersonHint = null;
    target.checkPerson = null;
    target.addCheckPerson = null;
    target.submit = null;
    target.receiptUnit = null;
    target.tvEndTime = null;
    target.target = null;
    target.rvFile = null;
    target.rgLevel = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity, which
    // otherwise stay attached to the views.
    projectNameClick.setOnClickListener(null);
    projectNameClick = null;
    timeClick.setOnClickListener(null);
    timeClick = null;
    addpersonClick.setOnClickListener(null);
    addpersonClick = null;
    addCheckPersonClick.setOnClickListener(null);
    addCheckPersonClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    tvEndTimeClick.setOnClickListener(null);
    tvEndTimeClick = null;
  }
}
