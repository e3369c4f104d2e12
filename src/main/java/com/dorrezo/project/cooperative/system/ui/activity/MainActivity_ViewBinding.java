/*
 * Fills MainActivity's seven view fields by looking up each layout id in a view tree and casting
 * it to the declared widget type, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view, and unbind may run only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be in place
    // for the lookups below to find the views.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.activityMainFragment = Utils.findRequiredViewAsType(source, R.id.activity_main_fragment, "field 'activityMainFragment'", FrameLayout.class);
    target.activityMainRadioButtonIndex = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_index, "field 'activityMainRadioButtonIndex'", RadioButton.class);
    target.activityMainRadioButtonService = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_service, "field 'activityMainRadioButtonService'", RadioButton.class);
    target.activityMainRadioButtonMine = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_mine, "field 'activityMainRadioButtonMine'", RadioButton.class);
    target.activity_main_radio_button_message = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_message, "field 'activity_main_radio_button_message'", RadioButton.class);
    target.activityMainRadioButtonStatistics = Utils.findRequiredViewAsType(source, R.id.activity_main_radio_button_statistics, "field 'activityMainRadioButtonStatistics'", RadioButton.class);
    target.activityMainBtn = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMainBtn'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.activityMainFragment = null;
    target.activityMainRadioButtonIndex = null;
    target.activityMainRadioButtonService = null;
    target.activityMainRadioButtonMine = null;
    target.activity_main_radio_button_message = null;
    target.activityMainRadioButtonStatistics = null;
    target.activityMainBtn = null;
  }
}
