/*
 * Exposes the views of the activity_environmental layout: an empty view, a scrolling panel with
 * one row each for temperature, wind, wind direction, moisture, pm25, pm10 and noise, and two
 * RecyclerViews. It also declares one bindable DeviceModel. The factories inflate or bind the
 * activity_environmental layout. A subclass supplies setData, and getData returns the stored
 * model.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.DeviceModel;

public abstract class ActivityEnvironmentalBinding extends ViewDataBinding {
  /**
   * A plain View with the empty id, which is separate from the panel.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout moisture;

  @NonNull
  public final LinearLayout noise;

  @NonNull
  public final NestedScrollView panel;

  @NonNull
  public final LinearLayout pm10;

  @NonNull
  public final LinearLayout pm25;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView speechRecyclerView;

  @NonNull
  public final LinearLayout temperature;

  /**
   * The only ImageView among the rows; the other sensor rows are LinearLayouts.
   */
  @NonNull
  public final ImageView wind;

  @NonNull
  public final LinearLayout windDirection;

  /**
   * Holds whatever setData stored; it is null until then.
   */
  @Bindable
  protected DeviceModel mData;

  /**
   * Each argument is assigned to the final field of the same name; the subclass decides which slot
   * feeds which argument.
   */
  protected ActivityEnvironmentalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View empty, Guideline guideline, LinearLayout moisture,
      LinearLayout noise, NestedScrollView panel, LinearLayout pm10, LinearLayout pm25,
      RecyclerView recyclerView, RecyclerView speechRecyclerView, LinearLayout temperature,
      ImageView wind, LinearLayout windDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.guideline = guideline;
    this.moisture = moisture;
    this.noise = noise;
    this.panel = panel;
    this.pm10 = pm10;
    this.pm25 = pm25;
    this.recyclerView = recyclerView;
    this.speechRecyclerView = speechRecyclerView;
    this.temperature = temperature;
    this.wind = wind;
    this.windDirection = windDirection;
  }

  /**
   * A subclass decides what storing a new model does to the views.
   */
  public abstract void setData(@Nullable DeviceModel data);

  @Nullable
  public DeviceModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityEnvironmentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvironmentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates activity_environmental with the given parent and attach choice, then casts the
    // binding.
    return (ActivityEnvironmentalBinding)ViewDataBinding.<ActivityEnvironmentalBinding>inflateInternal(inflater, R.layout.activity_environmental, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityEnvironmentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvironmentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent, so parent layout params are not applied.
    return (ActivityEnvironmentalBinding)ViewDataBinding.<ActivityEnvironmentalBinding>inflateInternal(inflater, R.layout.activity_environmental, null, false, _bindingComponent);
  }

  public static ActivityEnvironmentalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnvironmentalBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of activity_environmental.
    return (ActivityEnvironmentalBinding)bind(_bindingComponent, view, R.layout.activity_environmental);
  }
}
