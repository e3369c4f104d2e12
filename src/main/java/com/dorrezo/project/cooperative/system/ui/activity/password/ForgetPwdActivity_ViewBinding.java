/*
 * Wires ForgetPwdActivity to its layout: the constructor looks up thirteen required views into the
 * activity's fields, then gives close, getCode and submit one shared click listener that forwards
 * to onViewClicked. unbind undoes both steps by nulling the fields and detaching the listener, and
 * it may run only once per binding. Each lookup throws when its id is absent, so a layout change
 * must keep every id listed here.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/** Binds ForgetPwdActivity's views and its clicks (close, getCode, submit) to onViewClicked, as butterknife-compiler would. */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Null here means the binding has already been
     * cleared.
     */
    private ForgetPwdActivity target;
    /**
     * Holds exactly the views that received the click listener, so unbind can detach them again.
     */
    private final java.util.List<View> clicked = new java.util.ArrayList<>();

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // The decor view contains the content view, so this form works only after the activity has
        // set its layout.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;
        target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
        target.userNameLine = Utils.findRequiredViewAsType(source, R.id.userNameLine, "field 'userNameLine'", View.class);
        target.passwordHint = Utils.findRequiredViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.viewPd = Utils.findRequiredViewAsType(source, R.id.viewPd, "field 'viewPd'", View.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", ImageView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rlHint, "field 'rlHint'", RelativeLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        // One debounced listener serves all three views, and onViewClicked tells them apart by the
        // view it is passed.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // These three ids were already required above, so findViewById finds them here and does
        // not return null.
        clicked.add(source.findViewById(R.id.close));
        clicked.add(source.findViewById(R.id.getCode));
        clicked.add(source.findViewById(R.id.submit));
        for (View v : clicked) v.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind finds it null and throws.
        this.target = null;
        target.nameHint = null;
        target.userName = null;
        target.userNameLine = null;
        target.passwordHint = null;
        target.password = null;
        target.viewPd = null;
        target.getCode = null;
        target.submit = null;
        target.imgs = null;
        target.error = null;
        target.close = null;
        target.rlHint = null;
        target.text = null;
        // Detaching stops these views from calling onViewClicked on an activity whose fields are
        // now null.
        for (View v : clicked) v.setOnClickListener(null);
        clicked.clear();
    }
}
