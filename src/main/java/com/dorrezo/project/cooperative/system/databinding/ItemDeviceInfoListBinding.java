/*
 * Typed view holder for item_device_info_list: three public TextViews and a bindable
 * DeviceSpeechModel. Factories inflate the layout or attach to an existing root through
 * ViewDataBinding with that layout id. The subclass that implements setData decides which model
 * values reach the three text views.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel;

public abstract class ItemDeviceInfoListBinding extends ViewDataBinding {
  /**
   * Public TextView of the layout, handed in by the subclass constructor.
   */
  @NonNull
  public final TextView actualHint;

  @NonNull
  public final TextView threshold;

  @NonNull
  public final TextView type;

  /**
   * Last model passed to setData; null until set.
   */
  @Bindable
  protected DeviceSpeechModel mData;

  /**
   * Child views arrive in the order actualHint, threshold, type.
   */
  protected ItemDeviceInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actualHint, TextView threshold, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualHint = actualHint;
    this.threshold = threshold;
    this.type = type;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind.
   */
  public abstract void setData(@Nullable DeviceSpeechModel data);

  /**
   * Returns the stored model without triggering a rebind.
   */
  @Nullable
  public DeviceSpeechModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemDeviceInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_device_info_list layout id.
    return ViewDataBinding.<ItemDeviceInfoListBinding>inflateInternal(inflater, R.layout.item_device_info_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemDeviceInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceInfoListBinding>inflateInternal(inflater, R.layout.item_device_info_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from item_device_info_list.
   */
  public static ItemDeviceInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this layout id.
    return (ItemDeviceInfoListBinding)bind(component, view, R.layout.item_device_info_list);
  }
}
