/*
 * Gives typed access to the management screen layout: a plain empty-state view, the swipe-menu
 * list and the refresh layout, each stored once in a final field. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_management. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). bind wraps a view tree that is already
 * inflated, and a concrete subclass passes the views to the constructor.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for R.layout.activity_management: the swipe-menu list inside its refresh layout,
 * and the empty page shown when there are no participants.
 */
public abstract class ActivityManagementBinding extends ViewDataBinding {
  /**
   * The type is View, so only View methods such as setVisibility are available without a cast,
   * whatever widget the layout uses.
   */
  @NonNull
  public final View empty;

  /**
   * SwipeRecyclerView adds swipe menus on top of a RecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * Refresh container around the list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameters follow the field order empty, recyclerView, refreshLayout, which is not the
   * slot order the subclass maps them from.
   */
  protected ActivityManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The default component means no custom binding adapters. root is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.activity_management and returns the binding the library creates for
    // it.
    return ViewDataBinding.<ActivityManagementBinding>inflateInternal(inflater, R.layout.activity_management, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManagementBinding>inflateInternal(inflater, R.layout.activity_management, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the layout id lets the library pick this
   * binding class.
   */
  public static ActivityManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityManagementBinding)bind(component, view, R.layout.activity_management);
  }
}
