/*
 * Binds the views of AddQualifiedRecordActivity's layout onto its fields, and sends clicks on
 * project, type, postType and submit to the activity's one onViewClicked method. The two-argument
 * constructor looks each id up under a given root view. The one-argument form uses the activity
 * window's decor view as that root. unbind can run only once: it nulls all sixteen bound fields
 * and removes the four click listeners.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class AddQualifiedRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null marks the binding as
     * already cleared.
     */
    private AddQualifiedRecordActivity target;

    /**
     * These four fields hold the same View objects as project, type, postType and submit. They are
     * kept so that unbind can still remove the listeners after the activity's fields have been
     * nulled.
     */
    private View view2131297965;
    private View view2131299344;
    private View view2131297939;
    private View view2131298575;

    public AddQualifiedRecordActivity_ViewBinding(AddQualifiedRecordActivity target) {
        // The lookups run against the whole window, so the activity's content view must already be
        // set before this runs. Otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public AddQualifiedRecordActivity_ViewBinding(final AddQualifiedRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
        // string is used only in that error message.
        target.projectHint = Utils.findRequiredViewAsType(source, R.id.projectHint, "field 'projectHint'", TextView.class);
        // project is both a field and a click target, so it is found once as a plain View and then
        // cast. One instance then serves the field, the listener and unbind.
        view = Utils.findRequiredView(source, R.id.project, "field 'project' and method 'onViewClicked'");
        target.project = Utils.castView(view, R.id.project, "field 'project'", TextView.class);
        view2131297965 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. All four
        // wired views call the same onViewClicked, which must tell them apart by the view it is
        // passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // projectView is stored as a plain View with no type check.
        target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
        target.rlProject = Utils.findRequiredViewAsType(source, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
        target.typeHint = Utils.findRequiredViewAsType(source, R.id.typeHint, "field 'typeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
        view2131299344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.postType, "field 'postType' and method 'onViewClicked'");
        target.postType = Utils.castView(view, R.id.postType, "field 'postType'", TextView.class);
        view2131297939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'rlType'", RelativeLayout.class);
        target.remarkHint = Utils.findRequiredViewAsType(source, R.id.remarkHint, "field 'remarkHint'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rlRemark, "field 'rlRemark'", RelativeLayout.class);
        target.photoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'photoHint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131298575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // userType is bound but gets no click listener.
        target.userType = Utils.findRequiredViewAsType(source, R.id.userType, "field 'userType'", TextView.class);
    }

    @Override
    public void unbind() {
        AddQualifiedRecordActivity target = this.target;
        // A second unbind call throws here instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call trips the check above.
        this.target = null;

        target.projectHint = null;
        target.project = null;
        target.projectView = null;
        target.rlProject = null;
        target.typeHint = null;
        target.type = null;
        target.postType = null;
        target.rlType = null;
        target.remarkHint = null;
        target.remark = null;
        target.rlRemark = null;
        target.photoHint = null;
        target.recyclerView = null;
        target.rlPhoto = null;
        target.submit = null;
        target.userType = null;

        // Listeners are removed through the stored view references, because the activity's fields
        // were nulled just above.
        view2131297965.setOnClickListener(null);
        view2131297965 = null;
        view2131299344.setOnClickListener(null);
        view2131299344 = null;
        view2131297939.setOnClickListener(null);
        view2131297939 = null;
        view2131298575.setOnClickListener(null);
        view2131298575 = null;
    }
}
