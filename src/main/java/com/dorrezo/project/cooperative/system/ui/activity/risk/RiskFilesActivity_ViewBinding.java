/*
 * Ties RiskFilesActivity's loading and recyclerView fields to views in its layout. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity has set its content view; the two-argument form searches a given root. unbind clears
 * both fields and the target, and a second unbind throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class RiskFilesActivity_ViewBinding implements Unbinder {
  private RiskFilesActivity target;

  public RiskFilesActivity_ViewBinding(RiskFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiskFilesActivity_ViewBinding(RiskFilesActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RiskFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
  }
}
