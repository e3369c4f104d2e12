/*
 * Binds the views of the frag_device layout: a SmartRefreshLayout wrapping a RecyclerView, an
 * empty view, a status TextView, and the ll and llView views. FragDeviceBindingImpl finds the
 * views and passes them to the protected constructor by position. The static inflate and bind
 * overloads obtain that subclass through ViewDataBinding with R.layout.frag_device, and they
 * default the component to DataBindingUtil.getDefaultComponent().
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;

public abstract class FragDeviceBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers can toggle its visibility but need a cast for anything
   * widget-specific.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final LinearLayout ll;

  /**
   * Typed as View, not as a layout class, so layout-specific methods need a cast.
   */
  @NonNull
  public final View llView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container from the SmartRefreshLayout library; callers attach their refresh and
   * load listeners to it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView status;

  protected FragDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, LinearLayout ll, View llView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.ll = ll;
    this.llView = llView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.status = status;
  }

  @NonNull
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root at once; false only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDeviceBinding>inflateInternal(inflater, R.layout.frag_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root's layout_ attributes take no effect until the view is
    // attached.
    return ViewDataBinding.<FragDeviceBinding>inflateInternal(inflater, R.layout.frag_device, null, false, component);
  }

  public static FragDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of a frag_device layout; otherwise the cast does not match.
    return (FragDeviceBinding)bind(component, view, R.layout.frag_device);
  }
}
