/*
 * Fills every bound field of MonthlyOtherFragment from the inflated layout by id, checking each
 * view's type and throwing if a view is absent, and unbind releases them all. Two fields are plain
 * View and are looked up without a type check.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class MonthlyOtherFragment_ViewBinding implements Unbinder {
  private MonthlyOtherFragment target;

  /**
   * Fields are filled in the order they are declared in the fragment; until this constructor runs
   * they are all null, so the fragment must not touch them earlier.
   */
  public MonthlyOtherFragment_ViewBinding(MonthlyOtherFragment target, View source) {
    this.target = target;

    target.educationNumber = Utils.findRequiredViewAsType(source, R.id.educationNumber, "field 'educationNumber'", TextView.class);
    target.patrolLastNumber = Utils.findRequiredViewAsType(source, R.id.patrolLastNumber, "field 'patrolLastNumber'", TextView.class);
    target.rlPatrol = Utils.findRequiredViewAsType(source, R.id.rlPatrol, "field 'rlPatrol'", RelativeLayout.class);
    // viewPatrol is declared as View, so findRequiredView is used and no cast or type check is
    // needed.
    target.viewPatrol = Utils.findRequiredView(source, R.id.viewPatrol, "field 'viewPatrol'");
    target.exchangeNumber = Utils.findRequiredViewAsType(source, R.id.exchangeNumber, "field 'exchangeNumber'", TextView.class);
    target.safetyEliminateLastNumber = Utils.findRequiredViewAsType(source, R.id.safetyEliminateLastNumber, "field 'safetyEliminateLastNumber'", TextView.class);
    target.thisMonthNmuber = Utils.findRequiredViewAsType(source, R.id.thisMonthNmuber, "field 'thisMonthNmuber'", TextView.class);
    target.dayPatrolLastNumber = Utils.findRequiredViewAsType(source, R.id.dayPatrolLastNumber, "field 'dayPatrolLastNumber'", TextView.class);
    target.rlDayPatrol = Utils.findRequiredViewAsType(source, R.id.rlDayPatrol, "field 'rlDayPatrol'", RelativeLayout.class);
    // Like viewPatrol, a plain View looked up without a type check.
    target.viewDayPatrol = Utils.findRequiredView(source, R.id.viewDayPatrol, "field 'viewDayPatrol'");
    target.averageMonthNmuber = Utils.findRequiredViewAsType(source, R.id.averageMonthNmuber, "field 'averageMonthNmuber'", TextView.class);
    target.qualityLastNumber = Utils.findRequiredViewAsType(source, R.id.qualityLastNumber, "field 'qualityLastNumber'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rlTotal, "field 'rlTotal'", RelativeLayout.class);
    // The loading id is taken from the picture library's R class, exactly as in the fragment's
    // annotation.
    target.loading = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.loading, "field 'loading'", LoadingLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthlyOtherFragment target = this.target;
    // target is set to null before the fields, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment no longer holds the views after unbind; using any of
    // them afterwards hits a null reference.
    target.educationNumber = null;
    target.patrolLastNumber = null;
    target.rlPatrol = null;
    target.viewPatrol = null;
    target.exchangeNumber = null;
    target.safetyEliminateLastNumber = null;
    target.thisMonthNmuber = null;
    target.dayPatrolLastNumber = null;
    target.rlDayPatrol = null;
    target.viewDayPatrol = null;
    target.averageMonthNmuber = null;
    target.qualityLastNumber = null;
    target.rlTotal = null;
    target.loading = null;
    target.hint = null;
    target.recyclerView = null;
  }
}
