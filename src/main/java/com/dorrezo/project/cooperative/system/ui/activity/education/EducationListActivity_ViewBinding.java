/*
 * Binds EducationListActivity's view fields to its layout and sends taps on the cancel and
 * textScreen views to the activity's onViewClicked(View), which tells them apart by id. Fields are
 * looked up once in the constructor. unbind() nulls them, detaches both listeners and may be
 * called only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.education;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class EducationListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which makes any further unbind() call throw.
     */
    private EducationListActivity target;

    /**
     * Held so unbind() can remove the listeners after the matching fields on the activity are
     * nulled.
     */
    private View cancelView;
    private View textScreenView;

    public EducationListActivity_ViewBinding(EducationListActivity target) {
        // Binds against the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public EducationListActivity_ViewBinding(final EducationListActivity target, View source) {
        this.target = target;

        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        // The local view variable is reused for textScreen below, so each view is saved to its own
        // field before being replaced.
        View view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // Passes the tapped view on so the shared handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.textScreen, "field 'textScreen' and method 'onViewClicked'");
        target.textScreen = Utils.castView(view, R.id.textScreen, "field 'textScreen'", TextView.class);
        textScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        // loading must be a LoadingLayout, or the typed lookup throws at bind time.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        EducationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSearch = null;
        target.search = null;
        target.cancel = null;
        target.rlSearch = null;
        target.textScreen = null;
        target.recyclerView = null;
        target.smart = null;
        target.loading = null;

        // Clearing the listeners drops their captured references to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        textScreenView.setOnClickListener(null);
        textScreenView = null;
    }
}
