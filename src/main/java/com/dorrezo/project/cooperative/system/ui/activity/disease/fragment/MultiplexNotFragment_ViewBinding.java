/*
 * Finds each required view in the given root and stores it in MultiplexNotFragment's fields. The
 * text and image of each row, the submit button, and the four write views send clicks to the
 * fragment's single onClick(View). Every clickable view is also kept in a private field of this
 * object, so unbind() can remove its listener later. The EditTexts and the RecyclerView are bound
 * without listeners. unbind() clears the fragment's fields and the listeners and may run only
 * once, so the fragment should call it when its view goes away and not touch the bound fields
 * afterwards.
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

/**
 * Copies views from the layout into MultiplexNotFragment's fields and routes every click to its
 * single onClick(View); unbind() undoes both.
 */
public class MultiplexNotFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value means the bindings are already
   * cleared.
   */
  private MultiplexNotFragment target;

  /**
   * Holds btn_submit only so unbind() can detach its listener. The fragment has no field for this
   * view.
   */
  private View view7f0900f2;

  /**
   * Each row's text view and image view are stored separately, for example view7f09091d for
   * tv_multiplexReport and view7f09032e for img_multiplexReport, because both get their own
   * listener.
   */
  private View view7f09091d;

  private View view7f09032e;

  private View view7f0909a5;

  private View view7f090334;

  private View view7f090337;

  private View view7f0909c0;

  private View view7f090338;

  private View view7f0909d4;

  private View view7f090339;

  private View view7f0909d9;

  private View view7f09032f;

  private View view7f090925;

  private View view7f09032a;

  private View view7f0908bd;

  private View view7f090335;

  private View view7f0909a6;

  private View view7f090332;

  private View view7f090983;

  private View view7f090336;

  private View view7f0909bf;

  /**
   * These four fields hold tv_write_h, tv_write_m, v_wreite_h and v_wreite_m. They are clickable
   * but not exposed to the fragment.
   */
  private View view7f0909fe;

  private View view7f0909ff;

  private View view7f090a3a;

  private View view7f090a3b;


  /**
   * Takes the fragment and an already inflated root. There is no single-argument form, so the
   * caller must supply the view it inflated. Binding happens in order, and any lookup that fails
   * throws and stops the rest.
   */
  public MultiplexNotFragment_ViewBinding(final MultiplexNotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if btn_submit is absent from source, and the
    // message includes the given description string.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f0900f2 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the re-enable it
    // posts to the view's queue has run. A fast double tap on submit therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, not this.target, so the listener keeps the
        // fragment reachable until unbind() removes it.
        target.onClick(p0);
      }
    });
    // Text view that both fills a field and takes clicks. The description names both uses, so a
    // failure message says which one broke.
    view = Utils.findRequiredView(source, R.id.tv_multiplexReport, "field 'tv_multiplexReport' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not a TextView, so changing the
    // layout's widget type fails here and not later.
    target.tv_multiplexReport = Utils.castView(view, R.id.tv_multiplexReport, "field 'tv_multiplexReport'", TextView.class);
    view7f09091d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row's image also calls onClick with itself as p0, so onClick must tell the image and the
    // text apart by view id.
    view = Utils.findRequiredView(source, R.id.img_multiplexReport, "method 'onClick'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sceneAccept, "field 'tv_sceneAccept' and method 'onClick'");
    target.tv_sceneAccept = Utils.castView(view, R.id.tv_sceneAccept, "field 'tv_sceneAccept'", TextView.class);
    view7f0909a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sceneAccept, "method 'onClick'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this row the image is bound before the text, unlike the rows above. The order does not
    // matter, because each view gets its own listener.
    view = Utils.findRequiredView(source, R.id.img_setDateWork, "method 'onClick'");
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setDateWork, "field 'tv_setDateWork' and method 'onClick'");
    target.tv_setDateWork = Utils.castView(view, R.id.tv_setDateWork, "field 'tv_setDateWork'", TextView.class);
    view7f0909c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_streetAudit, "method 'onClick'");
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_streetAudit, "field 'tv_streetAudit' and method 'onClick'");
    target.tv_streetAudit = Utils.castView(view, R.id.tv_streetAudit, "field 'tv_streetAudit'", TextView.class);
    view7f0909d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_supervisionAudit, "method 'onClick'");
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supervisionAudit, "field 'tv_supervisionAudit' and method 'onClick'");
    target.tv_supervisionAudit = Utils.castView(view, R.id.tv_supervisionAudit, "field 'tv_supervisionAudit'", TextView.class);
    view7f0909d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_organization, "method 'onClick'");
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_organization, "field 'tv_organization' and method 'onClick'");
    target.tv_organization = Utils.castView(view, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    view7f090925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_examine, "method 'onClick'");
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine, "field 'tv_examine' and method 'onClick'");
    target.tv_examine = Utils.castView(view, R.id.tv_examine, "field 'tv_examine'", TextView.class);
    view7f0908bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sceneClose, "method 'onClick'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sceneClose, "field 'tv_sceneClose' and method 'onClick'");
    target.tv_sceneClose = Utils.castView(view, R.id.tv_sceneClose, "field 'tv_sceneClose'", TextView.class);
    view7f0909a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_quarantineRoom, "method 'onClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarantineRoom, "field 'tv_quarantineRoom' and method 'onClick'");
    target.tv_quarantineRoom = Utils.castView(view, R.id.tv_quarantineRoom, "field 'tv_quarantineRoom'", TextView.class);
    view7f090983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_servingSet, "method 'onClick'");
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_servingSet, "field 'tv_servingSet' and method 'onClick'");
    target.tv_servingSet = Utils.castView(view, R.id.tv_servingSet, "field 'tv_servingSet'", TextView.class);
    view7f0909bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The write views have listeners but no fragment field, so the fragment can react to their
    // clicks but not reach them as fields.
    view = Utils.findRequiredView(source, R.id.tv_write_h, "method 'onClick'");
    view7f0909fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_m, "method 'onClick'");
    view7f0909ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_wreite_h and v_wreite_m are spelled as in the layout ids. Renaming either side alone makes
    // findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.v_wreite_h, "method 'onClick'");
    view7f090a3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wreite_m, "method 'onClick'");
    view7f090a3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // EditTexts are only bound, with no listener, so they need no private field here. The fragment
    // reads their text itself.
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
    target.et_readyMask = Utils.findRequiredViewAsType(source, R.id.et_readyMask, "field 'et_readyMask'", EditText.class);
    target.et_readyDisinfectant = Utils.findRequiredViewAsType(source, R.id.et_readyDisinfectant, "field 'et_readyDisinfectant'", EditText.class);
    target.et_readyTemperature = Utils.findRequiredViewAsType(source, R.id.et_readyTemperature, "field 'et_readyTemperature'", EditText.class);
    // The media list is bound without a listener. Setting its adapter is left to the fragment.
    target.recyclerView_Medias = Utils.findRequiredViewAsType(source, R.id.recyclerView_Medias, "field 'recyclerView_Medias'", RecyclerView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call leaves this.target null.
   */
  @Override
  public void unbind() {
    MultiplexNotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeat call fails at the check above, even if a later
    // step in this method throws.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once its view goes away.
    // Reading any of these fields after unbind() gives null.
    target.tv_multiplexReport = null;
    target.tv_sceneAccept = null;
    target.tv_setDateWork = null;
    target.tv_streetAudit = null;
    target.tv_supervisionAudit = null;
    target.tv_organization = null;
    target.tv_examine = null;
    target.tv_sceneClose = null;
    target.tv_quarantineRoom = null;
    target.tv_servingSet = null;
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
    target.et_readyMask = null;
    target.et_readyDisinfectant = null;
    target.et_readyTemperature = null;
    target.recyclerView_Medias = null;

    // Removing each listener drops the anonymous listener's hold on the fragment. Nulling the
    // field drops this object's hold on the view.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f09091d.setOnClickListener(null);
    view7f09091d = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f0909a5.setOnClickListener(null);
    view7f0909a5 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
    view7f0909c0.setOnClickListener(null);
    view7f0909c0 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f0909d4.setOnClickListener(null);
    view7f0909d4 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0909d9.setOnClickListener(null);
    view7f0909d9 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090925.setOnClickListener(null);
    view7f090925 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f0908bd.setOnClickListener(null);
    view7f0908bd = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090983.setOnClickListener(null);
    view7f090983 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f0909bf.setOnClickListener(null);
    view7f0909bf = null;
    view7f0909fe.setOnClickListener(null);
    view7f0909fe = null;
    view7f0909ff.setOnClickListener(null);
    view7f0909ff = null;
    view7f090a3a.setOnClickListener(null);
    view7f090a3a = null;
    view7f090a3b.setOnClickListener(null);
    view7f090a3b = null;
  }
}
