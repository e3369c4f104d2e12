/*
 * Copies the four views of an inflated message-list layout into the fragment's bound fields, with
 * findRequiredViewAsType throwing if a view is missing or of the wrong type, and unbind sets them
 * back to null.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.messageRecyclerView = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.messageRecyclerView, "field 'messageRecyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.img, "field 'img'", ImageView.class);
    target.smart = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // The loading id comes from the picture library's R class, the same id named in the fragment's
    // annotation.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerView = null;
    target.img = null;
    target.smart = null;
    target.loading = null;
  }
}
