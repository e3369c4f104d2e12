/*
 * Binds ScreenEntriesDialogFragment's view fields to views in its inflated layout and routes taps
 * on the confirm button to onSureClick. The constructor finds each view by id and throws a
 * descriptive exception if one is missing or of the wrong type. unbind clears the fields and the
 * listener and may be called only once. The button is kept in view7f090bd6 so unbind can detach
 * its listener.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.NoSwipeViewPager;
import com.dorrezo.project.cooperative.system.widget.PagerSlidingTabStrips;

public class ScreenEntriesDialogFragment_ViewBinding implements Unbinder {
  private ScreenEntriesDialogFragment target;

  private View view7f090bd6;

  @UiThread
  public ScreenEntriesDialogFragment_ViewBinding(final ScreenEntriesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrips.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoSwipeViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSureClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090bd6 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenEntriesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvSure = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view7f090bd6.setOnClickListener(null);
    view7f090bd6 = null;
  }
}
