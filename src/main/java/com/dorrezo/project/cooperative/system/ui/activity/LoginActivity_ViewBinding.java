/*
 * Attaches the LoginActivity view fields and click handling. Seven views are required, and each
 * gets a DebouncingOnClickListener that forwards to target.onViewClicked. One method therefore
 * handles every click and tells the source apart by the view passed in. The close view gets only
 * the listener, with no field. The other views are optional and may stay null when the layout
 * lacks them. unbind clears every field and then removes the seven listeners, which is why each
 * clicked view is also held in its own view7f field.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the six fields below.
   */
  private View view7f0903da;

  private View view7f0903b0;

  private View view7f090362;

  private View view7f09090f;

  private View view7f0907cd;

  private View view7f09013d;

  private View view7f090184;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img is missing; castView then checks the type before the view is
    // stored in target.img.
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f0903da = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hint, "method 'onViewClicked'");
    target.hint = Utils.castView(view, R.id.hint, "field 'hint'", TextView.class);
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Optional lookups return null instead of throwing when the layout has no such view, so code
    // that reads these fields has to allow for null.
    target.nameHint = Utils.findOptionalViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", AutoCompleteTextView.class);
    // Plain findViewById with no type check; the field is null if the view is absent.
    target.userNameLine = source.findViewById(R.id.userNameLine);
    target.passwordHint = Utils.findOptionalViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextView.class);
    target.password = Utils.findOptionalViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.viewPd = source.findViewById(R.id.viewPd);
    view = Utils.findRequiredView(source, R.id.forgetPd, "method 'onViewClicked'");
    target.forgetPd = Utils.castView(view, R.id.forgetPd, "field 'forgetPd'", TextView.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09090f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.error = Utils.findOptionalViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.rlHint = Utils.findOptionalViewAsType(source, R.id.rlHint, "field 'rlHint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAgreement, "method 'onViewClicked'");
    target.rlAgreement = Utils.castView(view, R.id.rlAgreement, "field 'rlAgreement'", RelativeLayout.class);
    view7f0907cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_check, "method 'onViewClicked'");
    target.cbCheck = Utils.castView(view, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // close has a listener but no field in target, so only view7f090184 keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.hint = null;
    target.nameHint = null;
    target.userName = null;
    target.userNameLine = null;
    target.passwordHint = null;
    target.password = null;
    target.viewPd = null;
    target.forgetPd = null;
    target.submit = null;
    target.error = null;
    target.rlHint = null;
    target.rlAgreement = null;
    target.cbCheck = null;

    // Removing the listeners stops the views from referring to the cleared activity. This uses the
    // views held in the view7f fields, because the target fields are already null at this point.
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
