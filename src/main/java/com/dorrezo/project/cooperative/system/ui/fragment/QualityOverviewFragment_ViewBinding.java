/*
 * Binds and releases the fragment's view fields. The constructor looks up each id in the source
 * view and assigns the result to the matching field of target, and unbind sets them all back to
 * null. The bindings last from construction until unbind, which may run only once. Each
 * description string names its field, so a failed lookup can report which field was missing.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class QualityOverviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private QualityOverviewFragment target;

  /**
   * Utils.findRequiredViewAsType both finds and casts the view, and it throws if the id is absent
   * from source or the view has another type, so a layout lacking any of these ids fails here
   * rather than later. viewPatrol, viewDayPatrol and viewSafety use findRequiredView because their
   * fields are plain View and need no cast.
   */
  public QualityOverviewFragment_ViewBinding(QualityOverviewFragment target, View source) {
    this.target = target;

    target.patrolNumber = Utils.findRequiredViewAsType(source, R.id.patrolNumber, "field 'patrolNumber'", TextView.class);
    target.patrolLastNumber = Utils.findRequiredViewAsType(source, R.id.patrolLastNumber, "field 'patrolLastNumber'", TextView.class);
    target.rlPatrol = Utils.findRequiredViewAsType(source, R.id.rlPatrol, "field 'rlPatrol'", RelativeLayout.class);
    target.viewPatrol = Utils.findRequiredView(source, R.id.viewPatrol, "field 'viewPatrol'");
    target.safetyEliminateNumber = Utils.findRequiredViewAsType(source, R.id.safetyEliminateNumber, "field 'safetyEliminateNumber'", TextView.class);
    target.safetyEliminateLastNumber = Utils.findRequiredViewAsType(source, R.id.safetyEliminateLastNumber, "field 'safetyEliminateLastNumber'", TextView.class);
    target.dayPatrolNumber = Utils.findRequiredViewAsType(source, R.id.dayPatrolNumber, "field 'dayPatrolNumber'", TextView.class);
    target.dayPatrolLastNumber = Utils.findRequiredViewAsType(source, R.id.dayPatrolLastNumber, "field 'dayPatrolLastNumber'", TextView.class);
    target.rlDayPatrol = Utils.findRequiredViewAsType(source, R.id.rlDayPatrol, "field 'rlDayPatrol'", RelativeLayout.class);
    target.viewDayPatrol = Utils.findRequiredView(source, R.id.viewDayPatrol, "field 'viewDayPatrol'");
    target.qualityNumber = Utils.findRequiredViewAsType(source, R.id.qualityNumber, "field 'qualityNumber'", TextView.class);
    target.qualityLastNumber = Utils.findRequiredViewAsType(source, R.id.qualityLastNumber, "field 'qualityLastNumber'", TextView.class);
    target.safetyNumber = Utils.findRequiredViewAsType(source, R.id.safetyNumber, "field 'safetyNumber'", TextView.class);
    target.SafetyLastNumber = Utils.findRequiredViewAsType(source, R.id.SafetyLastNumber, "field 'SafetyLastNumber'", TextView.class);
    target.rlSafety = Utils.findRequiredViewAsType(source, R.id.rlSafety, "field 'rlSafety'", RelativeLayout.class);
    target.viewSafety = Utils.findRequiredView(source, R.id.viewSafety, "field 'viewSafety'");
    target.qualityEliminateNumber = Utils.findRequiredViewAsType(source, R.id.qualityEliminateNumber, "field 'qualityEliminateNumber'", TextView.class);
    target.qualityEliminateLastNumber = Utils.findRequiredViewAsType(source, R.id.qualityEliminateLastNumber, "field 'qualityEliminateLastNumber'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rlTotal, "field 'rlTotal'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QualityOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolNumber = null;
    target.patrolLastNumber = null;
    target.rlPatrol = null;
    target.viewPatrol = null;
    target.safetyEliminateNumber = null;
    target.safetyEliminateLastNumber = null;
    target.dayPatrolNumber = null;
    target.dayPatrolLastNumber = null;
    target.rlDayPatrol = null;
    target.viewDayPatrol = null;
    target.qualityNumber = null;
    target.qualityLastNumber = null;
    target.safetyNumber = null;
    target.SafetyLastNumber = null;
    target.rlSafety = null;
    target.viewSafety = null;
    target.qualityEliminateNumber = null;
    target.qualityEliminateLastNumber = null;
    target.rlTotal = null;
    target.webView = null;
    target.loading = null;
    target.hint = null;
    target.llTitle = null;
    target.recyclerView = null;
  }
}
