/*
 * Binds the list screen's views from a root view into a DebitListActivity's fields and routes taps
 * on the four filter tabs to its onViewClicked, as a ButterKnife Unbinder. The one-argument
 * constructor takes the window's decor view as the root, so the layout must already be set. The
 * constructor and unbind share the target reference and four view2131... fields. Those fields keep
 * the tab containers so unbind can remove their listeners, and unbind may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class DebitListActivity_ViewBinding implements Unbinder {
    private DebitListActivity target;

    /**
     * Tab containers kept for unbind: rlAll, rlUncheck, rlChecking and rlChecked, in that order.
     */
    private View view2131298254;
    private View view2131298348;
    private View view2131298268;
    private View view2131298267;

    public DebitListActivity_ViewBinding(DebitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DebitListActivity_ViewBinding(final DebitListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with its description when the id is absent or of the wrong
        // type, so a layout missing any of these views fails at bind time, not later.
        target.allText = Utils.findRequiredViewAsType(source, R.id.allText, "field 'allText'", TextView.class);
        target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
        // The underline views are bound as plain Views, since the activity only toggles their
        // visibility.
        target.allView = Utils.findRequiredView(source, R.id.allView, "field 'allView'");
        // Each tab container is fetched, cast into its field and given a debounced listener. All
        // four share onViewClicked, which picks the filter by view id.
        view2131298254 = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClicked'");
        target.rlAll = Utils.castView(view2131298254, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
        // Debounced so a rapid second tap is dropped and does not trigger a second reload of page
        // 0.
        view2131298254.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.uncheckText = Utils.findRequiredViewAsType(source, R.id.uncheckText, "field 'uncheckText'", TextView.class);
        target.alterationNumber = Utils.findRequiredViewAsType(source, R.id.alterationNumber, "field 'alterationNumber'", TextView.class);
        target.uncheckView = Utils.findRequiredView(source, R.id.uncheckView, "field 'uncheckView'");
        view2131298348 = Utils.findRequiredView(source, R.id.rlUncheck, "field 'rlUncheck' and method 'onViewClicked'");
        target.rlUncheck = Utils.castView(view2131298348, R.id.rlUncheck, "field 'rlUncheck'", RelativeLayout.class);
        view2131298348.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkingText = Utils.findRequiredViewAsType(source, R.id.checkingText, "field 'checkingText'", TextView.class);
        target.checkingTextNumber = Utils.findRequiredViewAsType(source, R.id.checkingTextNumber, "field 'checkingTextNumber'", TextView.class);
        target.checkingView = Utils.findRequiredView(source, R.id.checkingView, "field 'checkingView'");
        view2131298268 = Utils.findRequiredView(source, R.id.rlChecking, "field 'rlChecking' and method 'onViewClicked'");
        target.rlChecking = Utils.castView(view2131298268, R.id.rlChecking, "field 'rlChecking'", RelativeLayout.class);
        view2131298268.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkedText = Utils.findRequiredViewAsType(source, R.id.checkedText, "field 'checkedText'", TextView.class);
        target.checkedTextNumber = Utils.findRequiredViewAsType(source, R.id.checkedTextNumber, "field 'checkedTextNumber'", TextView.class);
        target.checkedView = Utils.findRequiredView(source, R.id.checkedView, "field 'checkedView'");
        view2131298267 = Utils.findRequiredView(source, R.id.rlChecked, "field 'rlChecked' and method 'onViewClicked'");
        target.rlChecked = Utils.castView(view2131298267, R.id.rlChecked, "field 'rlChecked'", RelativeLayout.class);
        view2131298267.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listeners here; the activity drives the recycler, loading and
        // refresh layouts from its own code.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DebitListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allText = null;
        target.contractNumber = null;
        target.allView = null;
        target.rlAll = null;
        target.uncheckText = null;
        target.alterationNumber = null;
        target.uncheckView = null;
        target.rlUncheck = null;
        target.checkingText = null;
        target.checkingTextNumber = null;
        target.checkingView = null;
        target.rlChecking = null;
        target.checkedText = null;
        target.checkedTextNumber = null;
        target.checkedView = null;
        target.rlChecked = null;
        target.title = null;
        target.number = null;
        target.recyclerView = null;
        target.loading = null;
        target.smart = null;

        // Listeners are detached before the references are cleared, so the tab views stop holding
        // listeners that capture the activity.
        view2131298254.setOnClickListener(null);
        view2131298254 = null;
        view2131298348.setOnClickListener(null);
        view2131298348 = null;
        view2131298268.setOnClickListener(null);
        view2131298268 = null;
        view2131298267.setOnClickListener(null);
        view2131298267 = null;
    }
}
