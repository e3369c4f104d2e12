/*
 * MessageFragment hands in its inflated root view, and the two fields are filled at once. unbind
 * clears them and the target together, so each binding can be unbound just once; a second call
 * throws IllegalStateException. The fragment must not touch the strip or pager after unbind.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.PagerSlidingTabStrips;

/**
 * Binds the tab strip and the pager of MessageFragment. Both lookups are required.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.pstsIndicator = Utils.findRequiredViewAsType(source, R.id.psts_indicator, "field 'pstsIndicator'", PagerSlidingTabStrips.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pstsIndicator = null;
    target.vpContent = null;
  }
}
