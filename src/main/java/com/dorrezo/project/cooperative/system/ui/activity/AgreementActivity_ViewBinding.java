/*
 * Finds the web view and progress bar of AgreementActivity under a root view and writes them into
 * its fields; unbind clears both fields.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/**
 * Binds the agreement's web view and its progress bar.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.progbu = Utils.findRequiredViewAsType(source, R.id.progbu, "field 'progbu'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.progbu = null;
  }
}
