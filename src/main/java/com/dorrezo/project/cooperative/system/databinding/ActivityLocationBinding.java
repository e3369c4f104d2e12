/*
 * Gives typed access to the views of the location screen layout: the map, the included sign panel
 * binding and the sign-in text, each stored once in a final field by the constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_location. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). bind attaches to a
 * view tree that is already inflated, and a concrete subclass supplies the field values.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;
import com.dorrezo.project.cooperative.system.R;

/**
 * Binding for R.layout.activity_location: the map, the sign-in button and the included
 * photo panel (layout_img_sign) as sign. It declares no variables.
 */
public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * This is a nested binding object, not a View, so the panel's views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutImgSignBinding sign;

  @NonNull
  public final TextView tvSignIn;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0
   * because this layout declares none.
   */
  protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, LayoutImgSignBinding sign, TextView tvSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.sign = sign;
    this.tvSignIn = tvSignIn;
  }

  /**
   * root supplies layout params and is attached to only when attachToRoot is true, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so a view of another layout under this id would
    // fail at the cast.
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the layout id is passed on so the library
   * can match the view to this binding class.
   */
  public static ActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
  }
}
