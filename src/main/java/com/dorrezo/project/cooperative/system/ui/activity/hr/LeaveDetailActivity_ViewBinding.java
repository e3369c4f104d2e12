/*
 * Looks up every view LeaveDetailActivity uses in its layout, stores each in the activity's
 * fields, and wires two buttons to the activity's click handler. The constructor does all lookups
 * at once, so every listed id must exist in the layout in use or construction fails; unbind then
 * reverses it. Both buttons, tv_leave_unpass and tv_leave_pass, call the same onPassClick, so the
 * activity must tell them apart from the view it receives. The object holds the activity and the
 * two clickable views between the two calls, and unbind may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private LeaveDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_leave_unpass view.
   */
  private View tvLeaveUnpassView;

  private View tvLeavePassView;

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity window; the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the source tree or the
    // view is not of the given class; the quoted text names the field in that error message.
    target.tvLeaveProject = Utils.findRequiredViewAsType(source, R.id.tv_leave_project, "field 'tvLeaveProject'", TextView.class);
    target.tvLeaveCompany = Utils.findRequiredViewAsType(source, R.id.tv_leave_company, "field 'tvLeaveCompany'", TextView.class);
    target.tvLeavePerson = Utils.findRequiredViewAsType(source, R.id.tv_leave_person, "field 'tvLeavePerson'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLeaveDiff = Utils.findRequiredViewAsType(source, R.id.tv_leave_diff, "field 'tvLeaveDiff'", TextView.class);
    target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
    target.tvLeaveCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_create_time, "field 'tvLeaveCreateTime'", TextView.class);
    target.tvLeaveDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leave_describe, "field 'tvLeaveDescribe'", TextView.class);
    target.tvLeaveSuggest = Utils.findRequiredViewAsType(source, R.id.tv_leave_suggest, "field 'tvLeaveSuggest'", TextView.class);
    target.tvLeaveAttention = Utils.findRequiredViewAsType(source, R.id.tv_leave_attention, "field 'tvLeaveAttention'", TextView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhoto, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.recyclerAudit = Utils.findRequiredViewAsType(source, R.id.recyclerAudit, "field 'recyclerAudit'", RecyclerView.class);
    // bottoms, llLeavePosition and dividerLeavePosition are looked up as plain View, so any view
    // type is accepted there.
    target.bottoms = Utils.findRequiredView(source, R.id.bottoms, "field 'bottoms'");
    target.tvLeaveLimit = Utils.findRequiredViewAsType(source, R.id.tv_leave_limit, "field 'tvLeaveLimit'", TextView.class);
    target.llLeaveTips = Utils.findRequiredViewAsType(source, R.id.ll_leave_tips, "field 'llLeaveTips'", LinearLayout.class);
    target.tvLeaveTips = Utils.findRequiredViewAsType(source, R.id.tv_leave_tips, "field 'tvLeaveTips'", TextView.class);
    target.tvLeaveState = Utils.findRequiredViewAsType(source, R.id.tv_leave_state, "field 'tvLeaveState'", TextView.class);
    target.tvLeavePosition = Utils.findRequiredViewAsType(source, R.id.tv_leave_position, "field 'tvLeavePosition'", TextView.class);
    target.llLeavePosition = Utils.findRequiredView(source, R.id.ll_leave_position, "field 'llLeavePosition'");
    target.dividerLeavePosition = Utils.findRequiredView(source, R.id.divider_leave_position, "field 'dividerLeavePosition'");
    target.ivLeaveFlag = Utils.findRequiredViewAsType(source, R.id.iv_leave_flag, "field 'ivLeaveFlag'", ImageView.class);
    // The view is stored in a field as well as given a listener, because unbind needs the same
    // reference to detach it.
    view = Utils.findRequiredView(source, R.id.tv_leave_unpass, "method 'onPassClick'");
    tvLeaveUnpassView = view;
    // The debouncing listener drops further clicks until the main looper resets it after the
    // first, so a quick double tap calls onPassClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_pass, "method 'onPassClick'");
    tvLeavePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveProject = null;
    target.tvLeaveCompany = null;
    target.tvLeavePerson = null;
    target.tvLeaveType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLeaveDiff = null;
    target.tvLeaveReason = null;
    target.tvLeaveCreateTime = null;
    target.tvLeaveDescribe = null;
    target.tvLeaveSuggest = null;
    target.tvLeaveAttention = null;
    target.recyclerViewPhoto = null;
    target.recyclerAudit = null;
    target.bottoms = null;
    target.tvLeaveLimit = null;
    target.llLeaveTips = null;
    target.tvLeaveTips = null;
    target.tvLeaveState = null;
    target.tvLeavePosition = null;
    target.llLeavePosition = null;
    target.dividerLeavePosition = null;
    target.ivLeaveFlag = null;

    // Removing the listeners drops the references from these views to the anonymous listeners,
    // which hold the activity through target.
    tvLeaveUnpassView.setOnClickListener(null);
    tvLeaveUnpassView = null;
    tvLeavePassView.setOnClickListener(null);
    tvLeavePassView = null;
  }
}
