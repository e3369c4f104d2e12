/*
 * Fills AddWorkActivity's form fields from a view tree and sends taps on five of those views to
 * the activity's onViewClicked through one shared listener. The views that get the listener are
 * kept in a list, so that unbind can detach exactly those listeners and then null every field it
 * set.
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

/** Binds AddWorkActivity's form views and its clicks (time, tv_end_time, addperson, addCheckPerson, submit) to onViewClicked, as butterknife-compiler would. */
public class AddWorkActivity_ViewBinding implements Unbinder {
    private AddWorkActivity target;
    /**
     * Holds the views that were given the shared listener; unbind walks this list to remove the
     * listeners and then empties it.
     */
    private final java.util.List<View> clicked = new java.util.ArrayList<>();

    public AddWorkActivity_ViewBinding(AddWorkActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddWorkActivity_ViewBinding(final AddWorkActivity target, View source) {
        this.target = target;
        // Each required lookup throws if its id is missing or the view has another type, and the
        // error message names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", EditText.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        target.addperson = Utils.findRequiredViewAsType(source, R.id.addperson, "field 'addperson'", ImageView.class);
        target.checkPerson = Utils.findRequiredViewAsType(source, R.id.checkPerson, "field 'checkPerson'", TextView.class);
        target.addCheckPerson = Utils.findRequiredViewAsType(source, R.id.addCheckPerson, "field 'addCheckPerson'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
        target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
        target.urgency = Utils.findRequiredViewAsType(source, R.id.urgency, "field 'urgency'", RadioButton.class);
        target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", RadioButton.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
        target.personHint = Utils.findRequiredViewAsType(source, R.id.personHint, "field 'personHint'", TextView.class);
        target.checkPersonHint = Utils.findRequiredViewAsType(source, R.id.checkPersonHint, "field 'checkPersonHint'", TextView.class);
        // One debouncing listener serves all five views; butterknife's debouncing ignores a click
        // that arrives before the main thread has run again after the previous one, so a quick
        // double tap on submit reaches onViewClicked only once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, and onViewClicked tells the five views apart by
                // its id.
                target.onViewClicked(p0);
            }
        };
        // Unlike the required lookups above, these are plain findViewById calls; the same five
        // views are also bound as fields above.
        clicked.add(source.findViewById(R.id.time));
        clicked.add(source.findViewById(R.id.tv_end_time));
        clicked.add(source.findViewById(R.id.addperson));
        clicked.add(source.findViewById(R.id.addCheckPerson));
        clicked.add(source.findViewById(R.id.submit));
        for (View v : clicked) v.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        AddWorkActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.unit = null;
        target.time = null;
        target.tvEndTime = null;
        target.content = null;
        target.person = null;
        target.addperson = null;
        target.checkPerson = null;
        target.addCheckPerson = null;
        target.submit = null;
        target.rgLevel = null;
        target.normal = null;
        target.urgency = null;
        target.urgent = null;
        target.rvFile = null;
        target.contentHint = null;
        target.personHint = null;
        target.checkPersonHint = null;
        // Removing the listeners drops the views' references to the shared listener, which holds
        // the activity; the list is then emptied.
        for (View v : clicked) v.setOnClickListener(null);
        clicked.clear();
    }
}
