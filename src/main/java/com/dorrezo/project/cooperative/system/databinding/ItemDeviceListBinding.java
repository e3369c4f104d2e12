/*
 * Base binding for the item_device_list row, holding the two views exposed to callers (deviceState
 * and img) and the DeviceModel variable, while setData is left to the concrete subclass. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_device_list. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.DeviceModel;

/**
 * Binding for R.layout.item_device_list. img and deviceState are filled by the adapter; the
 * "data" variable (DeviceModel) supplies the device name and number.
 */
public abstract class ItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceState;

  @NonNull
  public final ImageView img;

  @Bindable
  protected DeviceModel mData;

  /**
   * The subclass locates both views and passes them in, so each field is set once here and never
   * reassigned.
   */
  protected ItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceState, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceState = deviceState;
    this.img = img;
  }

  /**
   * Implementations store the model and request a rebind; getData only returns the last stored
   * model, which may be null.
   */
  public abstract void setData(@Nullable DeviceModel data);

  @Nullable
  public DeviceModel getData() {
    return mData;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, null, false, component);
  }

  public static ItemDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to create for the view; the result is cast to
    // this type.
    return (ItemDeviceListBinding)bind(component, view, R.layout.item_device_list);
  }
}
