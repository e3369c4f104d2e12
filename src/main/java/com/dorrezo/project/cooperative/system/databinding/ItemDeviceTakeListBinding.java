/*
 * Base binding for item_device_take_list rows: it carries only the DeviceTakeModel variable and
 * exposes no views, and the concrete subclass writes the row. Each inflate and bind overload ends
 * in inflateInternal or bind with R.layout.item_device_take_list, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.DeviceTakeModel;

/**
 * Binding for R.layout.item_device_take_list. The "data" variable (DeviceTakeModel) gives the
 * operator, the operator number and the time of one work record.
 */
public abstract class ItemDeviceTakeListBinding extends ViewDataBinding {
  @Bindable
  protected DeviceTakeModel mData;

  /**
   * The field count is passed through; the subclass uses 0 because it observes no fields.
   */
  protected ItemDeviceTakeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and request a rebind; getData returns that model or null.
   */
  public abstract void setData(@Nullable DeviceTakeModel data);

  @Nullable
  public DeviceTakeModel getData() {
    return mData;
  }

  @NonNull
  public static ItemDeviceTakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row joins root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemDeviceTakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceTakeListBinding>inflateInternal(inflater, R.layout.item_device_take_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceTakeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceTakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ItemDeviceTakeListBinding>inflateInternal(inflater, R.layout.item_device_take_list, null, false, component);
  }

  public static ItemDeviceTakeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceTakeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this type.
    return (ItemDeviceTakeListBinding)bind(component, view, R.layout.item_device_take_list);
  }
}
