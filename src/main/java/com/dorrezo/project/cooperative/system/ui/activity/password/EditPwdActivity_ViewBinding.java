/*
 * Connects EditPwdActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each id, casts the view to the field's type and stores it on the
 * activity. It also attaches click listeners to submit and close that forward to onViewClicked.
 * unbind reverses this by clearing every field and both listeners, and it can succeed once per
 * binding.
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

public class EditPwdActivity_ViewBinding implements Unbinder {
  private EditPwdActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view7f09090f;

  /**
   * Keeps the close view for the same purpose.
   */
  private View view7f090184;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws an exception naming the field when
   * its id is missing or has the wrong type. A layout that drops one of these ids therefore fails
   * at binding time, not later on use.
   */
  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    target.Line = Utils.findRequiredView(source, R.id.Line, "field 'Line'");
    target.oldHint = Utils.findRequiredViewAsType(source, R.id.oldHint, "field 'oldHint'", TextView.class);
    target.old = Utils.findRequiredViewAsType(source, R.id.old, "field 'old'", EditText.class);
    target.oldLine = Utils.findRequiredView(source, R.id.oldLine, "field 'oldLine'");
    target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userNameLine = Utils.findRequiredView(source, R.id.userNameLine, "field 'userNameLine'");
    target.passwordHint = Utils.findRequiredViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.viewPd = Utils.findRequiredView(source, R.id.viewPd, "field 'viewPd'");
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09090f = view;
    // DebouncingOnClickListener ignores a tap that arrives while the previous one is still being
    // debounced, which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rlHint, "field 'rlHint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditPwdActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Line = null;
    target.oldHint = null;
    target.old = null;
    target.oldLine = null;
    target.nameHint = null;
    target.userName = null;
    target.userNameLine = null;
    target.passwordHint = null;
    target.password = null;
    target.viewPd = null;
    target.submit = null;
    target.imgs = null;
    target.error = null;
    target.close = null;
    target.rlHint = null;

    // Removing the listeners stops the kept views from holding a reference back to the activity.
    view7f09090f.setOnClickListener(null);
    view7f09090f = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
