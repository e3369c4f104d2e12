/*
 * Binds the audit screen's views from a root view into a DebitAuditActivity's fields and routes
 * taps on reject, pass, next and check to its onViewClicked, as a ButterKnife Unbinder. The
 * one-argument constructor uses the window's decor view as the root. unbind later clears every
 * field and listener that the constructor set. Both phases share the target reference and the four
 * view2131... fields, which keep the clickable views so unbind can detach their listeners. unbind
 * may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.debit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class DebitAuditActivity_ViewBinding implements Unbinder {
    private DebitAuditActivity target;

    /**
     * Kept only so unbind can remove the reject view's listener; the next three fields do the same
     * for pass, next and check.
     */
    private View view2131298183;
    private View view2131297861;
    private View view2131297777;
    private View view2131296601;

    public DebitAuditActivity_ViewBinding(DebitAuditActivity target) {
        // Resolves every id against the whole window, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DebitAuditActivity_ViewBinding(final DebitAuditActivity target, View source) {
        this.target = target;

        // Each required lookup fails with its description string when the id is missing or the
        // view is not of the given class, so a layout change shows up at bind time rather than as
        // a later null field.
        target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", TextView.class);
        target.contractNameHint = Utils.findRequiredViewAsType(source, R.id.contractNameHint, "field 'contractNameHint'", TextView.class);
        target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Bound as a plain View, so a widget of any type with this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Each clickable view is looked up once, cast into its field, then given a listener; all
        // four listeners call the same onViewClicked, which must tell them apart by view id.
        view2131298183 = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
        target.reject = Utils.castView(view2131298183, R.id.reject, "field 'reject'", TextView.class);
        // The debouncing listener drops a second tap that arrives while the previous click is
        // still being handled, so a quick double tap does not call onViewClicked twice.
        view2131298183.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297861 = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
        target.pass = Utils.castView(view2131297861, R.id.pass, "field 'pass'", TextView.class);
        view2131297861.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297777 = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view2131297777, R.id.next, "field 'next'", TextView.class);
        view2131297777.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAudit = Utils.findRequiredViewAsType(source, R.id.rlAudit, "field 'rlAudit'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        // The check view gets a listener but no field, so the activity reaches it only through the
        // View passed to onViewClicked.
        view2131296601 = Utils.findRequiredView(source, R.id.check, "method 'onViewClicked'");
        view2131296601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DebitAuditActivity target = this.target;
        // A second call fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contract = null;
        target.contractNameHint = null;
        target.contractName = null;
        target.number = null;
        target.time = null;
        target.rlTitle = null;
        target.recyclerView = null;
        target.view = null;
        target.reject = null;
        target.pass = null;
        target.next = null;
        target.rlAudit = null;
        target.tvState = null;
        target.loading = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that capture the activity.
        view2131298183.setOnClickListener(null);
        view2131298183 = null;
        view2131297861.setOnClickListener(null);
        view2131297861 = null;
        view2131297777.setOnClickListener(null);
        view2131297777 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
    }
}
