/*
 * Binds MeasureListActivity's layout views into its fields, routes clicks on the project and
 * contract rows to onViewClicked, and reverses both in unbind. Lookups start from the given source
 * view, by default the window's decor view. A lookup throws with a message naming the field when a
 * view is missing or has another type. The two clickable rows are also held here so unbind can
 * remove their listeners; unbind may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class MeasureListActivity_ViewBinding implements Unbinder {
  private MeasureListActivity target;

  /**
   * Kept for rlProject so unbind can remove its listener; the next field does the same for
   * rlContract.
   */
  private View view2131298318;

  private View view2131298272;

  public MeasureListActivity_ViewBinding(MeasureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureListActivity_ViewBinding(final MeasureListActivity target, View source) {
    this.target = target;

    View view;
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onViewClicked'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    view2131298318 = view;
    // The debouncing listener passes the clicked row to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a cast because the activity declares this field as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.contractNo = Utils.findRequiredViewAsType(source, R.id.contractNo, "field 'contractNo'", TextView.class);
    target.contractNoMore = Utils.findRequiredViewAsType(source, R.id.contractNoMore, "field 'contractNoMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlContract, "field 'rlContract' and method 'onViewClicked'");
    target.rlContract = Utils.castView(view, R.id.rlContract, "field 'rlContract'", RelativeLayout.class);
    view2131298272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MeasureListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.more = null;
    target.rlProject = null;
    target.view = null;
    target.contractNo = null;
    target.contractNoMore = null;
    target.rlContract = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.loading = null;

    // Removes the anonymous listeners, each of which captures the activity, so the rows no longer
    // keep it reachable.
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298272.setOnClickListener(null);
    view2131298272 = null;
  }
}
