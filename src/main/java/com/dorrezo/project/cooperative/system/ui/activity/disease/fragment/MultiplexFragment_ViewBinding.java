/*
 * Binds the views of a layout to the fields of a MultiplexFragment and routes clicks on seven
 * views to that fragment's single onClick method. The constructor looks up each required view in
 * the given root, assigns it to the fragment's field and attaches a debouncing click listener
 * where one is needed. It keeps the clickable views in its own fields so that unbind can later
 * detach their listeners. unbind clears every fragment field and every listener, and may run only
 * once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class MultiplexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private MultiplexFragment target;

  /**
   * Holds the screening date view so unbind can remove its listener; the six other view fields
   * below hold the remaining clickable views for the same reason.
   */
  private View view7f090b99;

  private View view7f090bfb;

  private View view7f090bfa;

  private View view7f090c53;

  private View view7f090c52;

  private View view7f090baa;

  private View view7f09011a;

  /**
   * Precondition: source must contain every referenced id with a compatible view type, or
   * construction fails with an exception at the first missing or mismatched view and the views
   * assigned before it stay set on target.
   */
  public MultiplexFragment_ViewBinding(final MultiplexFragment target, View source) {
    this.target = target;

    // The quoted description is only used in the error message when the lookup fails, so it names
    // the field that could not be bound.
    target.et_projectNum = Utils.findRequiredViewAsType(source, R.id.et_projectNum, "field 'et_projectNum'", EditText.class);
    target.et_projectNucleicNum = Utils.findRequiredViewAsType(source, R.id.et_projectNucleicNum, "field 'et_projectNucleicNum'", EditText.class);
    target.et_lowNum = Utils.findRequiredViewAsType(source, R.id.et_lowNum, "field 'et_lowNum'", EditText.class);
    target.et_lowNucleicNum = Utils.findRequiredViewAsType(source, R.id.et_lowNucleicNum, "field 'et_lowNucleicNum'", EditText.class);
    target.et_centerNum = Utils.findRequiredViewAsType(source, R.id.et_centerNum, "field 'et_centerNum'", EditText.class);
    target.et_centerNucleicNum = Utils.findRequiredViewAsType(source, R.id.et_centerNucleicNum, "field 'et_centerNucleicNum'", EditText.class);
    target.et_highNum = Utils.findRequiredViewAsType(source, R.id.et_highNum, "field 'et_highNum'", EditText.class);
    target.et_highNucleicNum = Utils.findRequiredViewAsType(source, R.id.et_highNucleicNum, "field 'et_highNucleicNum'", EditText.class);
    target.et_streetNum = Utils.findRequiredViewAsType(source, R.id.et_streetNum, "field 'et_streetNum'", EditText.class);
    target.et_streetNucleicNum = Utils.findRequiredViewAsType(source, R.id.et_streetNucleicNum, "field 'et_streetNucleicNum'", EditText.class);
    target.et_sceneNum = Utils.findRequiredViewAsType(source, R.id.et_sceneNum, "field 'et_sceneNum'", EditText.class);
    target.et_leaveNum = Utils.findRequiredViewAsType(source, R.id.et_leaveNum, "field 'et_leaveNum'", EditText.class);
    target.et_inMask = Utils.findRequiredViewAsType(source, R.id.et_inMask, "field 'et_inMask'", EditText.class);
    target.et_outMask = Utils.findRequiredViewAsType(source, R.id.et_outMask, "field 'et_outMask'", EditText.class);
    target.et_stockMask = Utils.findRequiredViewAsType(source, R.id.et_stockMask, "field 'et_stockMask'", EditText.class);
    target.et_inDisinfectant = Utils.findRequiredViewAsType(source, R.id.et_inDisinfectant, "field 'et_inDisinfectant'", EditText.class);
    target.et_outDisinfectant = Utils.findRequiredViewAsType(source, R.id.et_outDisinfectant, "field 'et_outDisinfectant'", EditText.class);
    target.et_stockDisinfectant = Utils.findRequiredViewAsType(source, R.id.et_stockDisinfectant, "field 'et_stockDisinfectant'", EditText.class);
    target.et_inTemperature = Utils.findRequiredViewAsType(source, R.id.et_inTemperature, "field 'et_inTemperature'", EditText.class);
    target.et_outTemperature = Utils.findRequiredViewAsType(source, R.id.et_outTemperature, "field 'et_outTemperature'", EditText.class);
    target.et_stockTemperature = Utils.findRequiredViewAsType(source, R.id.et_stockTemperature, "field 'et_stockTemperature'", EditText.class);
    target.et_quarantineNum = Utils.findRequiredViewAsType(source, R.id.et_quarantineNum, "field 'et_quarantineNum'", EditText.class);
    target.et_doctorName = Utils.findRequiredViewAsType(source, R.id.et_doctorName, "field 'et_doctorName'", EditText.class);
    target.et_fourteenNum = Utils.findRequiredViewAsType(source, R.id.et_fourteenNum, "field 'et_fourteenNum'", EditText.class);
    target.et_exceptionNum = Utils.findRequiredViewAsType(source, R.id.et_exceptionNum, "field 'et_exceptionNum'", EditText.class);
    // This view is both a field and a click target, so it is fetched untyped first, kept as a
    // plain View for the listener and then cast separately for the field.
    View view = Utils.findRequiredView(source, R.id.tv_screeningDate, "field 'tv_screeningDate' and method 'onClick'");
    target.tv_screeningDate = Utils.castView(view, R.id.tv_screeningDate, "field 'tv_screeningDate'", TextView.class);
    view7f090b99 = view;
    // The listener ignores a click that arrives right after a previous one until its reset runs,
    // which guards against double taps; the flag is shared by all these listeners, so a click on
    // one view briefly blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listeners all call the same method, so the fragment must tell the views apart
        // itself, for example by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.et_scenePeople = Utils.findRequiredViewAsType(source, R.id.et_scenePeople, "field 'et_scenePeople'", EditText.class);
    target.et_normalTemperature = Utils.findRequiredViewAsType(source, R.id.et_normalTemperature, "field 'et_normalTemperature'", EditText.class);
    target.et_hotDown = Utils.findRequiredViewAsType(source, R.id.et_hotDown, "field 'et_hotDown'", EditText.class);
    target.et_hotUp = Utils.findRequiredViewAsType(source, R.id.et_hotUp, "field 'et_hotUp'", EditText.class);
    target.et_dryPeople = Utils.findRequiredViewAsType(source, R.id.et_dryPeople, "field 'et_dryPeople'", EditText.class);
    target.et_weaknessPeople = Utils.findRequiredViewAsType(source, R.id.et_weaknessPeople, "field 'et_weaknessPeople'", EditText.class);
    target.et_otherType = Utils.findRequiredViewAsType(source, R.id.et_otherType, "field 'et_otherType'", EditText.class);
    target.et_outPeople = Utils.findRequiredViewAsType(source, R.id.et_outPeople, "field 'et_outPeople'", EditText.class);
    target.et_normalOut = Utils.findRequiredViewAsType(source, R.id.et_normalOut, "field 'et_normalOut'", EditText.class);
    target.et_exceptionOut = Utils.findRequiredViewAsType(source, R.id.et_exceptionOut, "field 'et_exceptionOut'", EditText.class);
    target.et_disinfectionSituation = Utils.findRequiredViewAsType(source, R.id.et_disinfectionSituation, "field 'et_disinfectionSituation'", EditText.class);
    target.et_servingSituation = Utils.findRequiredViewAsType(source, R.id.et_servingSituation, "field 'et_servingSituation'", EditText.class);
    target.et_inspectSituation = Utils.findRequiredViewAsType(source, R.id.et_inspectSituation, "field 'et_inspectSituation'", EditText.class);
    // The field name differs from its layout id photoRecyclerView; renaming either side means
    // editing this line to match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_Medias = Utils.findRequiredViewAsType(source, R.id.recyclerView_Medias, "field 'recyclerView_Medias'", RecyclerView.class);
    // From here on the views are bound only for clicks and are not stored on the fragment, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_write_m, "method 'onClick'");
    view7f090bfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_h, "method 'onClick'");
    view7f090bfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids v_wreite_m and v_wreite_h must match the layout spelling exactly; they are separate
    // views from tv_write_m and tv_write_h.
    view = Utils.findRequiredView(source, R.id.v_wreite_m, "method 'onClick'");
    view7f090c53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wreite_h, "method 'onClick'");
    view7f090c52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seltime, "method 'onClick'");
    view7f090baa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submission goes through the same onClick, so it is debounced like the other buttons.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    MultiplexFragment target = this.target;
    // A second call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any repeated call fail at the check above before it touches the
    // views.
    this.target = null;

    // The fragment's view fields become null after this, so fragment code that runs after unbind
    // must not use them.
    target.et_projectNum = null;
    target.et_projectNucleicNum = null;
    target.et_lowNum = null;
    target.et_lowNucleicNum = null;
    target.et_centerNum = null;
    target.et_centerNucleicNum = null;
    target.et_highNum = null;
    target.et_highNucleicNum = null;
    target.et_streetNum = null;
    target.et_streetNucleicNum = null;
    target.et_sceneNum = null;
    target.et_leaveNum = null;
    target.et_inMask = null;
    target.et_outMask = null;
    target.et_stockMask = null;
    target.et_inDisinfectant = null;
    target.et_outDisinfectant = null;
    target.et_stockDisinfectant = null;
    target.et_inTemperature = null;
    target.et_outTemperature = null;
    target.et_stockTemperature = null;
    target.et_quarantineNum = null;
    target.et_doctorName = null;
    target.et_fourteenNum = null;
    target.et_exceptionNum = null;
    target.tv_screeningDate = null;
    target.et_scenePeople = null;
    target.et_normalTemperature = null;
    target.et_hotDown = null;
    target.et_hotUp = null;
    target.et_dryPeople = null;
    target.et_weaknessPeople = null;
    target.et_otherType = null;
    target.et_outPeople = null;
    target.et_normalOut = null;
    target.et_exceptionOut = null;
    target.et_disinfectionSituation = null;
    target.et_servingSituation = null;
    target.et_inspectSituation = null;
    target.recyclerView = null;
    target.recyclerView_Medias = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    view7f090b99.setOnClickListener(null);
    view7f090b99 = null;
    view7f090bfb.setOnClickListener(null);
    view7f090bfb = null;
    view7f090bfa.setOnClickListener(null);
    view7f090bfa = null;
    view7f090c53.setOnClickListener(null);
    view7f090c53 = null;
    view7f090c52.setOnClickListener(null);
    view7f090c52 = null;
    view7f090baa.setOnClickListener(null);
    view7f090baa = null;
    view7f09011a.setOnClickListener(null);
    // Every stored view is cleared; this relies on the constructor having set all seven, which it
    // does whenever it completes without throwing.
    view7f09011a = null;
  }
}
