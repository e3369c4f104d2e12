/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, assigns it to the matching field, and wires tv_city,
 * btn_add_roster, img_city and btn_submit to target.onClick through debouncing listeners. The four
 * clickable views are kept so unbind can detach their listeners before every field is set to null.
 * unbind works once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class SubmitRosterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SubmitRosterActivity target;

  private View tvCityView;

  private View btnAddRosterView;

  private View imgCityView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public SubmitRosterActivity_ViewBinding(SubmitRosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitRosterActivity_ViewBinding(final SubmitRosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has another type, and the description
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_Medias = Utils.findRequiredViewAsType(source, R.id.recyclerView_Medias, "field 'recyclerView_Medias'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_city is both a field and a click source, so it is found once, cast for the field, and
    // kept as tvCityView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another before calling
    // onClick, so a quick double tap does not run an add or a submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_health = Utils.findRequiredViewAsType(source, R.id.et_health, "field 'et_health'", EditText.class);
    target.rb_Nucleic_yes = Utils.findRequiredViewAsType(source, R.id.rb_Nucleic_yes, "field 'rb_Nucleic_yes'", RadioButton.class);
    target.rb_Nucleic_no = Utils.findRequiredViewAsType(source, R.id.rb_Nucleic_no, "field 'rb_Nucleic_no'", RadioButton.class);
    target.rb_Observation_yes = Utils.findRequiredViewAsType(source, R.id.rb_Observation_yes, "field 'rb_Observation_yes'", RadioButton.class);
    target.rb_Observation_no = Utils.findRequiredViewAsType(source, R.id.rb_Observation_no, "field 'rb_Observation_no'", RadioButton.class);
    target.rb_Return_yes = Utils.findRequiredViewAsType(source, R.id.rb_Return_yes, "field 'rb_Return_yes'", RadioButton.class);
    target.rb_Return_no = Utils.findRequiredViewAsType(source, R.id.rb_Return_no, "field 'rb_Return_no'", RadioButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views used only for clicks are not assigned to activity fields; their references are kept
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_roster, "method 'onClick'");
    btnAddRosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_city, "method 'onClick'");
    imgCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitRosterActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.recyclerView = null;
    target.recyclerView_Medias = null;
    target.et_name = null;
    target.et_age = null;
    target.rb_male = null;
    target.rb_female = null;
    target.et_cardno = null;
    target.et_phone = null;
    target.tv_city = null;
    target.et_address = null;
    target.et_health = null;
    target.rb_Nucleic_yes = null;
    target.rb_Nucleic_no = null;
    target.rb_Observation_yes = null;
    target.rb_Observation_no = null;
    target.rb_Return_yes = null;
    target.rb_Return_no = null;
    target.tv_title = null;

    // Removing the listeners stops the views from calling back into the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnAddRosterView.setOnClickListener(null);
    btnAddRosterView = null;
    imgCityView.setOnClickListener(null);
    imgCityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
