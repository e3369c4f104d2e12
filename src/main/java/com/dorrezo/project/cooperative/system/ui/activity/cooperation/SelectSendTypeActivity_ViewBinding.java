/*
 * Looks up the single recyclerView field of SelectSendTypeActivity under the given root, throwing
 * if the id is missing or is not a RecyclerView. unbind clears the field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class SelectSendTypeActivity_ViewBinding implements Unbinder {
  private SelectSendTypeActivity target;

  public SelectSendTypeActivity_ViewBinding(SelectSendTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSendTypeActivity_ViewBinding(SelectSendTypeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSendTypeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
