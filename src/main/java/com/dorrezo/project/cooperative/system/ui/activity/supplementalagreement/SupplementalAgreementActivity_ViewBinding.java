/*
 * Connects each view field of SupplementalAgreementActivity to the view with the matching id under
 * a root view, cast to the field's declared type. unbind drops those references again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.supplementalagreement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class SupplementalAgreementActivity_ViewBinding implements Unbinder {
  private SupplementalAgreementActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  public SupplementalAgreementActivity_ViewBinding(SupplementalAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has the
   * wrong type. Binding therefore stops at the first bad id.
   */
  public SupplementalAgreementActivity_ViewBinding(SupplementalAgreementActivity target,
      View source) {
    this.target = target;

    target.metering = Utils.findRequiredViewAsType(source, R.id.metering, "field 'metering'", TextView.class);
    target.meteringHint = Utils.findRequiredViewAsType(source, R.id.meteringHint, "field 'meteringHint'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payHint = Utils.findRequiredViewAsType(source, R.id.payHint, "field 'payHint'", TextView.class);
    // centerView is declared as a plain View, so it needs no cast.
    target.centerView = Utils.findRequiredView(source, R.id.centerView, "field 'centerView'");
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rlMoney, "field 'rlMoney'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.imgBase = Utils.findRequiredViewAsType(source, R.id.imgBase, "field 'imgBase'", ImageView.class);
    target.contractBaseHint = Utils.findRequiredViewAsType(source, R.id.contractBaseHint, "field 'contractBaseHint'", TextView.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
    target.numberBase = Utils.findRequiredViewAsType(source, R.id.numberBase, "field 'numberBase'", TextView.class);
    target.timeBase = Utils.findRequiredViewAsType(source, R.id.timeBase, "field 'timeBase'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of silently succeeding. Nulling each
   * field lets the activity's view tree be released while the activity object lives on.
   */
  @Override
  public void unbind() {
    SupplementalAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metering = null;
    target.meteringHint = null;
    target.pay = null;
    target.payHint = null;
    target.centerView = null;
    target.rlMoney = null;
    target.recyclerView = null;
    target.loading = null;
    target.imgBase = null;
    target.contractBaseHint = null;
    target.contract = null;
    target.numberBase = null;
    target.timeBase = null;
  }
}
