/*
 * Base binding for item_device_speech rows: it exposes no views of its own, only the
 * DeviceSpeechModel variable, and leaves setData to the concrete subclass. Its inflate and bind
 * overloads resolve to inflateInternal or bind with R.layout.item_device_speech, using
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
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel;

/**
 * Binding for R.layout.item_device_speech. The "data" variable (DeviceSpeechModel) gives the
 * icon, the reading type and the value, drawn in red when it is past its threshold.
 */
public abstract class ItemDeviceSpeechBinding extends ViewDataBinding {
  @Bindable
  protected DeviceSpeechModel mData;

  /**
   * The local field count is forwarded unchanged; the concrete subclass passes 0.
   */
  protected ItemDeviceSpeechBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and request a rebind; getData returns the last stored model or
   * null.
   */
  public abstract void setData(@Nullable DeviceSpeechModel data);

  @Nullable
  public DeviceSpeechModel getData() {
    return mData;
  }

  @NonNull
  public static ItemDeviceSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemDeviceSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSpeechBinding>inflateInternal(inflater, R.layout.item_device_speech, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ItemDeviceSpeechBinding>inflateInternal(inflater, R.layout.item_device_speech, null, false, component);
  }

  public static ItemDeviceSpeechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSpeechBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the binder builds for the view, and the result is cast
    // to this type.
    return (ItemDeviceSpeechBinding)bind(component, view, R.layout.item_device_speech);
  }
}
