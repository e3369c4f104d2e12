/*
 * Binds the views of the change detail screen into the activity's fields and wires two of them,
 * productionEdit and audit, to the activity's onViewClicked. The constructor looks up every view
 * under a root view and fails fast if one is absent or has the wrong type. It keeps the two
 * clickable views in its own fields so unbind can later detach their listeners. unbind undoes all
 * of this once, and after it every bound field on the activity is null.
 */
package com.dorrezo.project.cooperative.system.ui.activity.changeManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.ShrinkTextLayout;

public class ChangeManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private ChangeManagerDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the productionEdit view.
   */
  private View view2131297953;

  /**
   * Same role for the audit view.
   */
  private View view2131296442;

  public ChangeManagerDetailActivity_ViewBinding(ChangeManagerDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent under
   * source, and castView throws when the view is not the requested class, so a layout missing any
   * of these ids fails here rather than later with a null field.
   */
  public ChangeManagerDetailActivity_ViewBinding(final ChangeManagerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.contractNO = Utils.findRequiredViewAsType(source, R.id.contractNO, "field 'contractNO'", TextView.class);
    target.changeNO = Utils.findRequiredViewAsType(source, R.id.changeNO, "field 'changeNO'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.productionHint = Utils.findRequiredViewAsType(source, R.id.productionHint, "field 'productionHint'", TextView.class);
    target.productionOld = Utils.findRequiredViewAsType(source, R.id.productionOld, "field 'productionOld'", TextView.class);
    target.production = Utils.findRequiredViewAsType(source, R.id.production, "field 'production'", TextView.class);
    // productionEdit is both a field and a click target, so it is looked up untyped, then cast,
    // and that same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.productionEdit, "field 'productionEdit' and method 'onViewClicked'");
    target.productionEdit = Utils.castView(view, R.id.productionEdit, "field 'productionEdit'", TextView.class);
    view2131297953 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once; the clicked view is passed through
    // so one handler can serve both productionEdit and audit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.beforChange = Utils.findRequiredViewAsType(source, R.id.beforChange, "field 'beforChange'", TextView.class);
    target.beforChangePercent = Utils.findRequiredViewAsType(source, R.id.beforChangePercent, "field 'beforChangePercent'", TextView.class);
    target.afterChange = Utils.findRequiredViewAsType(source, R.id.afterChange, "field 'afterChange'", TextView.class);
    target.afterChangePercent = Utils.findRequiredViewAsType(source, R.id.afterChangePercent, "field 'afterChangePercent'", TextView.class);
    target.rlAuditLayout = Utils.findRequiredViewAsType(source, R.id.rl_audit_layout, "field 'rlAuditLayout'", RelativeLayout.class);
    target.llAfterMoney = Utils.findRequiredViewAsType(source, R.id.ll_after_money, "field 'llAfterMoney'", LinearLayout.class);
    target.llAfterRate = Utils.findRequiredViewAsType(source, R.id.ll_after_rate, "field 'llAfterRate'", LinearLayout.class);
    target.rvFjList = Utils.findRequiredViewAsType(source, R.id.rv_fj_list, "field 'rvFjList'", RecyclerView.class);
    // audit goes through the same find, cast and keep steps as productionEdit and shares its
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.audit, "field 'audit' and method 'onViewClicked'");
    target.audit = Utils.castView(view, R.id.audit, "field 'audit'", TextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stlReason = Utils.findRequiredViewAsType(source, R.id.stlReason, "field 'stlReason'", ShrinkTextLayout.class);
    target.stlNature = Utils.findRequiredViewAsType(source, R.id.stlNature, "field 'stlNature'", ShrinkTextLayout.class);
    target.stlRule = Utils.findRequiredViewAsType(source, R.id.stlRule, "field 'stlRule'", ShrinkTextLayout.class);
    target.stlNote = Utils.findRequiredViewAsType(source, R.id.stlNote, "field 'stlNote'", ShrinkTextLayout.class);
    target.stlScheme = Utils.findRequiredViewAsType(source, R.id.stlScheme, "field 'stlScheme'", ShrinkTextLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so its fields can still be cleared after this.target is
    // nulled; a second unbind throws instead of running again.
    ChangeManagerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so code that touches one
    // after unbind fails with NullPointerException instead of using a stale view.
    target.projectName = null;
    target.contractNO = null;
    target.changeNO = null;
    target.time = null;
    target.productionHint = null;
    target.productionOld = null;
    target.production = null;
    target.productionEdit = null;
    target.person = null;
    target.beforChange = null;
    target.beforChangePercent = null;
    target.afterChange = null;
    target.afterChangePercent = null;
    target.rlAuditLayout = null;
    target.llAfterMoney = null;
    target.llAfterRate = null;
    target.rvFjList = null;
    target.audit = null;
    target.stlReason = null;
    target.stlNature = null;
    target.stlRule = null;
    target.stlNote = null;
    target.stlScheme = null;

    // The listeners are removed before the kept views are released, so the views no longer reach
    // the activity through the anonymous listeners.
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
