/*
 * Connects AddPenaltyActivity's widget fields to views found in a source view, routes clicks on
 * six of them to target.onViewClicked, and undoes both in unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so the activity's layout must already be
 * set when it runs. Each view is looked up by resource id through ButterKnife's Utils, which fails
 * when a required view is missing or has the wrong type. The clickable views are also kept in
 * private fields so that unbind can detach their listeners after clearing the target's fields.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class AddPenaltyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as already cleared.
     */
    private AddPenaltyActivity target;

    /**
     * Each of these six fields keeps one view that receives a click listener below: projectName,
     * discoverTime, addperson, addCheckPerson, submit and punishUnit, in that order. They exist
     * only so unbind can remove those listeners.
     */
    private View view2131297970;
    private View view2131296833;
    private View view2131296384;
    private View view2131296371;
    private View view2131298575;
    private View view2131298030;

    public AddPenaltyActivity_ViewBinding(AddPenaltyActivity target) {
        // The decor view only contains the form once the activity's content view is set, so this
        // constructor must run after that.
        this(target, target.getWindow().getDecorView());
    }

    public AddPenaltyActivity_ViewBinding(final AddPenaltyActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up untyped first so it can be stored for unbind and also cast into
        // the typed target field; the description string only feeds the error message if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.projectName, "field 'projectName' and method 'onViewClicked'");
        target.projectName = Utils.castView(view, R.id.projectName, "field 'projectName'", TextView.class);
        view2131297970 = view;
        // Rapid repeat taps are suppressed by the debouncing listener. All six listeners forward
        // to the same onViewClicked, which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no click handler are found and cast in one call and are not kept here,
        // so unbind only nulls their target fields.
        target.receiveProjectName = Utils.findRequiredViewAsType(source, R.id.receiveProjectName, "field 'receiveProjectName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.discoverTime, "field 'discoverTime' and method 'onViewClicked'");
        target.discoverTime = Utils.castView(view, R.id.discoverTime, "field 'discoverTime'", TextView.class);
        view2131296833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.abarbeitungTime = Utils.findRequiredViewAsType(source, R.id.abarbeitungTime, "field 'abarbeitungTime'", EditText.class);
        target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", RadioButton.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", RadioButton.class);
        target.punishMoney = Utils.findRequiredViewAsType(source, R.id.punishMoney, "field 'punishMoney'", EditText.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
        target.rgPunish = Utils.findRequiredViewAsType(source, R.id.rg_punish, "field 'rgPunish'", RadioGroup.class);
        target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
        target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
        target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
        target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.suggestHint = Utils.findRequiredViewAsType(source, R.id.suggestHint, "field 'suggestHint'", TextView.class);
        target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onViewClicked'");
        target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", ImageView.class);
        view2131296384 = view;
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
        view2131296371 = view;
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
        view = Utils.findRequiredView(source, R.id.punishUnit, "field 'punishUnit' and method 'onViewClicked'");
        target.punishUnit = Utils.castView(view, R.id.punishUnit, "field 'punishUnit'", TextView.class);
        view2131298030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPunishMoney = Utils.findRequiredViewAsType(source, R.id.ll_punish_money, "field 'llPunishMoney'", LinearLayout.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        // The layout id is title but the target field is penaltyTitle; the field name only shows
        // up in the error text.
        target.penaltyTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'penaltyTitle'", EditText.class);
    }

    @Override
    public void unbind() {
        AddPenaltyActivity target = this.target;
        // Makes unbind one-shot: a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a later unbind hits the guard above even if
        // the clearing below fails.
        this.target = null;

        // Nulling every bound field stops the activity from holding references to its views after
        // unbind.
        target.projectName = null;
        target.receiveProjectName = null;
        target.discoverTime = null;
        target.abarbeitungTime = null;
        target.yes = null;
        target.no = null;
        target.punishMoney = null;
        target.rgLevel = null;
        target.rgPunish = null;
        target.normal = null;
        target.urgency = null;
        target.urgent = null;
        target.contentHint = null;
        target.content = null;
        target.suggestHint = null;
        target.suggest = null;
        target.time = null;
        target.personHint = null;
        target.person = null;
        target.addperson = null;
        target.checkPersonHint = null;
        target.checkPerson = null;
        target.addCheckPerson = null;
        target.submit = null;
        target.punishUnit = null;
        target.llPunishMoney = null;
        target.rvFile = null;
        target.penaltyTitle = null;

        // Listeners are removed so these views can no longer call back into the released target;
        // each stored view is then dropped.
        view2131297970.setOnClickListener(null);
        view2131297970 = null;
        view2131296833.setOnClickListener(null);
        view2131296833 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131298575.setOnClickListener(null);
        view2131298575 = null;
        view2131298030.setOnClickListener(null);
        view2131298030 = null;
    }
}
