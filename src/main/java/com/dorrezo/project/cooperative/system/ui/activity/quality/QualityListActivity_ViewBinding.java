/*
 * Binds the activity's view fields to views found by id and sends clicks on textScreen, through a
 * debouncing listener, to onViewClicked; unbind nulls the fields and removes that listener.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.ClearTextView;

public class QualityListActivity_ViewBinding implements Unbinder {
  private QualityListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090965;

  public QualityListActivity_ViewBinding(QualityListActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QualityListActivity_ViewBinding(final QualityListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textScreen, "field 'textScreen' and method 'onViewClicked'");
    target.textScreen = Utils.castView(view, R.id.textScreen, "field 'textScreen'", TextView.class);
    view7f090965 = view;
    // The debouncing wrapper ignores repeat clicks that come too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", ClearTextView.class);
    target.tvProjectNameHint = Utils.findRequiredViewAsType(source, R.id.tvProjectNameHint, "field 'tvProjectNameHint'", TextView.class);
  }

  @Override
  public void unbind() {
    QualityListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textScreen = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvProjectName = null;
    target.tvProjectNameHint = null;

    view7f090965.setOnClickListener(null);
    view7f090965 = null;
  }
}
