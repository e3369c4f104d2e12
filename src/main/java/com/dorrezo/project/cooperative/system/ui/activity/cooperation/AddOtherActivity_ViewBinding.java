/*
 * Wires an AddOtherActivity's view fields to views found under a root view, routes clicks from
 * four of them to the activity's onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * content view has been set. Each clickable view is also kept in a field here so that unbind can
 * detach its listener. Unbind may run only once and throws if it is called again.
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

public class AddOtherActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private AddOtherActivity target;

  /**
   * Holds the projectName view so unbind can remove its click listener. The three view fields
   * below do the same for addperson, addCheckPerson and submit.
   */
  private View view2131297970;

  private View view2131296384;

  private View view2131296371;

  private View view2131298575;

  public AddOtherActivity_ViewBinding(AddOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each ButterKnife Utils lookup throws if the id is absent or the view has the wrong type. The
   * quoted string names the field in that error.
   */
  public AddOtherActivity_ViewBinding(final AddOtherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
    view2131297970 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after the first one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiptUnit = Utils.findRequiredViewAsType(source, R.id.receiptUnit, "field 'receiptUnit'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
    target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
    target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    // This EditText's id comes from a library's R class rather than the app's, so the layout must
    // use that id for it.
    target.content = Utils.findRequiredViewAsType(source, com.drake.brv.R.id.content, "field 'content'", EditText.class);
    target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onViewClicked'");
    target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", ImageView.class);
    view2131296384 = view;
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
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131298575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvFile and rgLevel are plain typed lookups with no click handling.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AddOtherActivity target = this.target;
    // A null target means unbind already ran, so the second call fails at once instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.receiptUnit = null;
    target.title = null;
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
    target.rvFile = null;
    target.rgLevel = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
  }
}
