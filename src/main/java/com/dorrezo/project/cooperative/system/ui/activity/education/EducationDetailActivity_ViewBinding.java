/*
 * Connects an EducationDetailActivity's view fields to the views in its layout, and sends taps on
 * the year row to the activity's onViewClicked(). The constructor looks up every field once from a
 * root view. unbind() later nulls the same fields, detaches the single click listener and marks
 * the binding as spent, so it may run only once per binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class EducationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the binding as already
     * released.
     */
    private EducationDetailActivity target;

    /**
     * Kept apart from target.rlYear so unbind() can still reach the view to remove its listener
     * after the field has been nulled, since that listener holds the activity.
     */
    private View rlYearView;

    public EducationDetailActivity_ViewBinding(EducationDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EducationDetailActivity_ViewBinding(final EducationDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has another
        // type. A layout change that drops one of these ids therefore fails here, at bind time,
        // rather than later on first use.
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // rlYear is fetched once and serves both the field and the click listener, so the error
        // text names both uses.
        View view = Utils.findRequiredView(source, R.id.rlYear, "field 'rlYear' and method 'onViewClicked'");
        target.rlYear = Utils.castView(view, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
        rlYearView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a fast double
        // tap on the year row reaches onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'timeRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.jiaoyupiciHint = Utils.findRequiredViewAsType(source, R.id.jiaoyupiciHint, "field 'jiaoyupiciHint'", TextView.class);
        target.jiaoyupici = Utils.findRequiredViewAsType(source, R.id.jiaoyupici, "field 'jiaoyupici'", TextView.class);
        target.zuoyerenshuHint = Utils.findRequiredViewAsType(source, R.id.zuoyerenshuHint, "field 'zuoyerenshuHint'", TextView.class);
        target.zuoyerenshu = Utils.findRequiredViewAsType(source, R.id.zuoyerenshu, "field 'zuoyerenshu'", TextView.class);
        target.banzhushuHint = Utils.findRequiredViewAsType(source, R.id.banzhushuHint, "field 'banzhushuHint'", TextView.class);
        target.banzhushu = Utils.findRequiredViewAsType(source, R.id.banzhushu, "field 'banzhushu'", TextView.class);
        target.piciHint = Utils.findRequiredViewAsType(source, R.id.piciHint, "field 'piciHint'", TextView.class);
        target.pici = Utils.findRequiredViewAsType(source, R.id.pici, "field 'pici'", TextView.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
        target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rlTotal, "field 'rlTotal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EducationDetailActivity target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status = null;
        target.projectName = null;
        target.year = null;
        target.date = null;
        target.rlYear = null;
        target.ll = null;
        target.timeRecyclerView = null;
        target.recyclerView = null;
        target.jiaoyupiciHint = null;
        target.jiaoyupici = null;
        target.zuoyerenshuHint = null;
        target.zuoyerenshu = null;
        target.banzhushuHint = null;
        target.banzhushu = null;
        target.piciHint = null;
        target.pici = null;
        target.llTotal = null;
        target.rlTotal = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        rlYearView.setOnClickListener(null);
        rlYearView = null;
    }
}
