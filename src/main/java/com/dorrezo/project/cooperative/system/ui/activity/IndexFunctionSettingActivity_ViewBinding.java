/*
 * Connects the two RecyclerView fields of IndexFunctionSettingActivity to their layout views and
 * clears them again in unbind. The one-argument constructor searches the activity's window decor
 * view. A missing view makes findRequiredViewAsType throw instead of leaving a null field.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class IndexFunctionSettingActivity_ViewBinding implements Unbinder {
  private IndexFunctionSettingActivity target;

  public IndexFunctionSettingActivity_ViewBinding(IndexFunctionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexFunctionSettingActivity_ViewBinding(IndexFunctionSettingActivity target,
      View source) {
    this.target = target;

    target.showFuntionRecyclerView = Utils.findRequiredViewAsType(source, R.id.showFuntionRecyclerView, "field 'showFuntionRecyclerView'", RecyclerView.class);
    target.unShowFuntionRecyclerView = Utils.findRequiredViewAsType(source, R.id.unShowFuntionRecyclerView, "field 'unShowFuntionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexFunctionSettingActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showFuntionRecyclerView = null;
    target.unShowFuntionRecyclerView = null;
  }
}
