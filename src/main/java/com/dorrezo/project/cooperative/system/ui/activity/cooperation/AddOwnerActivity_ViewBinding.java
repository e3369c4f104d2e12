/*
 * Wires an AddOwnerActivity to its layout. The constructor finds each required view under a source
 * view, casts it to the type of the matching activity field and stores it there. Clicks on the
 * project name, add-person, add-check-person and submit views all go to the activity's single
 * onViewClicked handler. Those four views are also kept in this object so that unbind can later
 * remove their listeners. unbind clears both the activity fields and those listeners, and may be
 * called only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class AddOwnerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private AddOwnerActivity target;

    /**
     * The four views that carry click listeners, kept only so unbind can detach them.
     */
    private View view2131297970;
    private View view2131298948;
    private View view2131297463;
    private View view2131298575;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required-view lookups throw.
     */
    public AddOwnerActivity_ViewBinding(AddOwnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view has the wrong type, so the
     * constructor either fills every field or fails. The quoted description strings appear only in
     * those error messages.
     */
    public AddOwnerActivity_ViewBinding(final AddOwnerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
        target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
        view2131297970 = view;
        // DebouncingOnClickListener forwards a click to doClick and drops further clicks that
        // arrive too soon after it, so rapid taps do not trigger the handler repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", EditText.class);
        target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
        target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
        target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
        target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.content = Utils.findRequiredViewAsType(source, com.drake.brv.R.id.content, "field 'content'", EditText.class);
        target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onViewClicked'");
        target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", ImageView.class);
        view2131298948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkPersonHint = Utils.findRequiredViewAsType(source, R.id.checkPersonHint, "field 'checkPersonHint'", TextView.class);
        target.checkPerson = Utils.findRequiredViewAsType(source, R.id.checkPerson, "field 'checkPerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addCheckPerson, "field 'addCheckPerson' and method 'onViewClicked'");
        target.addCheckPerson = Utils.castView(view, R.id.addCheckPerson, "field 'addCheckPerson'", ImageView.class);
        view2131297463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131298575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddOwnerActivity target = this.target;
        // The check runs before anything is cleared, so a second call throws without touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call fails the check above.
        this.target = null;

        target.projectName = null;
        target.unit = null;
        target.normal = null;
        target.urgency = null;
        target.urgent = null;
        target.contentHint = null;
        target.title = null;
        target.view = null;
        target.content = null;
        target.personHint = null;
        target.person = null;
        target.addperson = null;
        target.checkPersonHint = null;
        target.checkPerson = null;
        target.addCheckPerson = null;
        target.submit = null;
        target.rvFile = null;
        target.rgLevel = null;
        // The anonymous listeners capture the activity through the final target parameter.
        // Removing them stops these views, which may outlive the binding, from keeping the
        // activity reachable.
        view2131297970.setOnClickListener(null);
        view2131297970 = null;
        view2131298948.setOnClickListener(null);
        view2131298948 = null;
        view2131297463.setOnClickListener(null);
        view2131297463 = null;
        view2131298575.setOnClickListener(null);
        view2131298575 = null;
    }
}
