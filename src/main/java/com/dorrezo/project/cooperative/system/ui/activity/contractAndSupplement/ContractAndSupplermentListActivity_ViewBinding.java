/*
 * Connects ContractAndSupplermentListActivity's view fields to the views with matching ids, and
 * clears those fields again. The one-argument constructor searches the activity's window decor
 * view. Each lookup is required and typed, so a missing id or a wrong view class fails while
 * binding, not on first use. unbind may run only once: it nulls the stored target first, so a
 * second call throws IllegalStateException.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ContractAndSupplermentListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ContractAndSupplermentListActivity target;

  @UiThread
  public ContractAndSupplermentListActivity_ViewBinding(ContractAndSupplermentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractAndSupplermentListActivity_ViewBinding(ContractAndSupplermentListActivity target,
      View source) {
    this.target = target;

    // The quoted field description is only used to name the field if the lookup fails.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAndSupplermentListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.projectName = null;
    target.more = null;
    target.rlProject = null;
    target.number = null;
    target.recyclerView = null;
    target.loading = null;
    target.smart = null;
  }
}
