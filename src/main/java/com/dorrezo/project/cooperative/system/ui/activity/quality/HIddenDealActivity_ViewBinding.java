/*
 * Assigns each annotated field of HIddenDealActivity a view found by id in the given root. Clicks
 * on the person row and the submit button are routed to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind()
 * clears the fields and both listeners and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class HIddenDealActivity_ViewBinding implements Unbinder {
  private HIddenDealActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View rlTypeClickView;

  private View submitClickView;

  public HIddenDealActivity_ViewBinding(HIddenDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HIddenDealActivity_ViewBinding(final HIddenDealActivity target, View source) {
    this.target = target;

    target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // findRequiredView fails when the id is absent; its message names both uses of this view, the
    // field and onViewClicked.
    View view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    rlTypeClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkHint = Utils.findRequiredViewAsType(source, R.id.remarkHint, "field 'remarkHint'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rlRemark, "field 'rlRemark'", RelativeLayout.class);
    target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    target.eliminateHint = Utils.findRequiredViewAsType(source, R.id.eliminateHint, "field 'eliminateHint'", TextView.class);
    target.eliminate = Utils.findRequiredViewAsType(source, R.id.eliminate, "field 'eliminate'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.rlEliminate = Utils.findRequiredViewAsType(source, R.id.rlEliminate, "field 'rlEliminate'", RelativeLayout.class);
    // The local view variable is reused for submit; submitClickView keeps this reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HIddenDealActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeHint = null;
    target.type = null;
    target.rlType = null;
    target.remarkHint = null;
    target.remark = null;
    target.rlRemark = null;
    target.photoHint = null;
    target.recyclerView = null;
    target.rlPhoto = null;
    target.eliminateHint = null;
    target.eliminate = null;
    target.check = null;
    target.rlEliminate = null;
    target.submit = null;

    // Removing the listeners stops the views from holding references back to the activity.
    rlTypeClickView.setOnClickListener(null);
    rlTypeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
