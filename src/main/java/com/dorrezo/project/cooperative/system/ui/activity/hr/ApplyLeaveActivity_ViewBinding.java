/*
 * Binds an ApplyLeaveActivity's view fields and click handlers from a root view, then tears them
 * down again. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the target. For clickable views it also installs a DebouncingOnClickListener that
 * forwards to the matching activity handler. unbind reverses this: it nulls the view fields,
 * detaches every listener it installed and drops the target. Each binding can be unbound only
 * once, because a second call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.hr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ApplyLeaveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here means the bindings were already
     * cleared.
     */
    private ApplyLeaveActivity target;

    /**
     * Views that received click listeners are kept here so unbind can detach them; rlRemindView
     * has no matching activity field, so this is its only reference.
     */
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View tvLeavePositionView;
    private View tvLeaveTypeView;
    private View btnSubmitView;
    private View rlRemindView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups will fail.
     */
    public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners below can capture it and call its handlers
     * directly.
     */
    public ApplyLeaveActivity_ViewBinding(final ApplyLeaveActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class; the quoted description is what appears in that error.
        target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPhoto, "field 'recyclerViewPhoto'", RecyclerView.class);
        // A view that needs both a field and a click handler is looked up once as a plain View,
        // cast for the field, then reused for the listener, so both refer to the same object.
        View view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onTimeClick'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = view;
        // ButterKnife's debouncing listener swallows rapid repeat clicks, so a double tap triggers
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Start and end time share onTimeClick and both pass the clicked view, so the
                // handler has to tell them apart from that view, for example by its id.
                target.onTimeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTimeClick'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeClick(p0);
            }
        });
        target.tvLeaveProject = Utils.findRequiredViewAsType(source, R.id.tv_leave_project, "field 'tvLeaveProject'", TextView.class);
        target.tvLeaveCompany = Utils.findRequiredViewAsType(source, R.id.tv_leave_company, "field 'tvLeaveCompany'", TextView.class);
        target.tvLeavePerson = Utils.findRequiredViewAsType(source, R.id.tv_leave_person, "field 'tvLeavePerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_leave_position, "field 'tvLeavePosition' and method 'onPositionClick'");
        target.tvLeavePosition = Utils.castView(view, R.id.tv_leave_position, "field 'tvLeavePosition'", TextView.class);
        tvLeavePositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onPositionClick, onLeaveTypeClick, onSubmitClick and onRemindClick take no
                // arguments, so the clicked view is dropped for them.
                target.onPositionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType' and method 'onLeaveTypeClick'");
        target.tvLeaveType = Utils.castView(view, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        tvLeaveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaveTypeClick();
            }
        });
        target.llLeaveTips = Utils.findRequiredViewAsType(source, R.id.ll_leave_tips, "field 'llLeaveTips'", LinearLayout.class);
        target.tvLeaveTips = Utils.findRequiredViewAsType(source, R.id.tv_leave_tips, "field 'tvLeaveTips'", TextView.class);
        target.tvLeaveDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leave_describe, "field 'tvLeaveDescribe'", TextView.class);
        target.tvLeaveSuggest = Utils.findRequiredViewAsType(source, R.id.tv_leave_suggest, "field 'tvLeaveSuggest'", TextView.class);
        target.tvLeaveDiff = Utils.findRequiredViewAsType(source, R.id.tv_leave_diff, "field 'tvLeaveDiff'", TextView.class);
        target.recyclerAudit = Utils.findRequiredViewAsType(source, R.id.recyclerAudit, "field 'recyclerAudit'", RecyclerView.class);
        target.etLeaveReason = Utils.findRequiredViewAsType(source, R.id.et_leave_reason, "field 'etLeaveReason'", EditText.class);
        target.tvLeaveRemind = Utils.findRequiredViewAsType(source, R.id.tv_leave_remind, "field 'tvLeaveRemind'", TextView.class);
        target.tvLeaveLimit = Utils.findRequiredViewAsType(source, R.id.tv_leave_limit, "field 'tvLeaveLimit'", TextView.class);
        target.tvLeavePassState = Utils.findRequiredViewAsType(source, R.id.tv_leave_pass_state, "field 'tvLeavePassState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
        // The submit button is cast to TextView, so the layout element must be a TextView or a
        // subclass of it.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.ivLeaveFlag = Utils.findRequiredViewAsType(source, R.id.iv_leave_flag, "field 'ivLeaveFlag'", ImageView.class);
        // rlRemind is bound only for its click handler, so its description names just the method
        // and no target field is assigned.
        view = Utils.findRequiredView(source, R.id.rlRemind, "method 'onRemindClick'");
        rlRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemindClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and then cleared, so a repeat call sees null and throws
        // IllegalStateException instead of touching the activity again.
        ApplyLeaveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views, and any activity code that reads
        // these fields after unbind gets null.
        target.recyclerViewPhoto = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvLeaveProject = null;
        target.tvLeaveCompany = null;
        target.tvLeavePerson = null;
        target.tvLeavePosition = null;
        target.tvLeaveType = null;
        target.llLeaveTips = null;
        target.tvLeaveTips = null;
        target.tvLeaveDescribe = null;
        target.tvLeaveSuggest = null;
        target.tvLeaveDiff = null;
        target.recyclerAudit = null;
        target.etLeaveReason = null;
        target.tvLeaveRemind = null;
        target.tvLeaveLimit = null;
        target.tvLeavePassState = null;
        target.btnSubmit = null;
        target.loadingLayout = null;
        target.ivLeaveFlag = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // back into the activity.
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        tvLeavePositionView.setOnClickListener(null);
        tvLeavePositionView = null;
        tvLeaveTypeView.setOnClickListener(null);
        tvLeaveTypeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        rlRemindView.setOnClickListener(null);
        rlRemindView = null;
    }
}
