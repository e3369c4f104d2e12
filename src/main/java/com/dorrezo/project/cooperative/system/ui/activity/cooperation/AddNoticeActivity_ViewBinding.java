/*
 * Connects AddNoticeActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. Four of these views (projectName,
 * addperson, addCheckPerson, submit) also get debouncing click listeners that all forward to
 * target.onViewClicked, which tells them apart by view id. Those four views are kept here so that
 * unbind can later null the activity's fields and remove the listeners. Construction has to happen
 * after the layout is inflated, and unbind may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  private AddNoticeActivity target;

  /**
   * Kept only so that unbind can reach this view and remove its click listener.
   */
  private View projectNameClickView;

  private View addpersonClickView;

  private View addCheckPersonClickView;

  private View submitClickView;

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree. The description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
    projectNameClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
    target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
    target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    // Bound as a plain View, so there is no cast and no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // This id comes from the com.drake.brv library's R class rather than the app's own R, the same
    // as in AddOtherActivity's binding.
    target.content = Utils.findRequiredViewAsType(source, com.drake.brv.R.id.content, "field 'content'", EditText.class);
    target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onViewClicked'");
    target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", ImageView.class);
    addpersonClickView = view;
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
    addCheckPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if a later step fails the binding still counts as cleared.
    this.target = null;

    target.projectName = null;
    target.unit = null;
    target.etTitle = null;
    target.normal = null;
    target.urgency = null;
    target.urgent = null;
    target.contentHint = null;
    target.reason = null;
    target.title = null;
    target.view = null;
    target.content = null;
    target.personHint = null;
    target.person = null;
    target.addperson = null;
    target.checkPersonHint = null;
    target.checkPerson = null;
    target.addCheckPerson = null;
    target.submit = null;
    target.rgLevel = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    projectNameClickView.setOnClickListener(null);
    projectNameClickView = null;
    addpersonClickView.setOnClickListener(null);
    addpersonClickView = null;
    addCheckPersonClickView.setOnClickListener(null);
    addCheckPersonClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
