/*
 * Gives typed access to recyclerView and refreshLayout in the activity_record_details layout and
 * declares no data variables. The static inflate overloads build R.layout.activity_record_details
 * through ViewDataBinding.inflateInternal, and bind wraps a view tree that already exists; the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass resolves
 * both views and passes them to the protected constructor.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;

public abstract class ActivityRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views are matched by position, recyclerView first; the two have different types, so a swap
   * would not compile.
   */
  protected ActivityRecordDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding of
    // the new tree.
    return ViewDataBinding.<ActivityRecordDetailsBinding>inflateInternal(inflater, R.layout.activity_record_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActivityRecordDetailsBinding>inflateInternal(inflater, R.layout.activity_record_details, null, false, component);
  }

  public static ActivityRecordDetailsBinding bind(@NonNull View view) {
    // For a tree that already exists; it delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  public static ActivityRecordDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under the activity_record_details layout id, which is why
    // the cast to this type holds.
    return (ActivityRecordDetailsBinding)bind(component, view, R.layout.activity_record_details);
  }
}
