/*
 * Gives typed access to the item_laborer layout: the static inflate and bind methods create a
 * binding or attach one to an existing view, getData reads back the held LaborerModel, and the
 * concrete subclass implements setData and copies the model's title and labels into the views.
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
import com.dorrezo.project.cooperative.system.model.laborer.LaborerModel;

/**
 * Binding for R.layout.item_laborer, the card included twice by activity_laborer. The "data"
 * variable (LaborerModel) gives its title and two count lines.
 */
public abstract class ItemLaborerBinding extends ViewDataBinding {
  @Bindable
  protected LaborerModel mData;

  /**
   * Passes the component, the root view and the number of observed local fields straight to
   * ViewDataBinding; the subclass passes 0 because it observes no fields.
   */
  protected ItemLaborerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable LaborerModel data);

  @Nullable
  public LaborerModel getData() {
    // Returns only the stored reference and reads nothing from the views.
    return mData;
  }

  @NonNull
  public static ItemLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag decides whether the inflated root is added to root or only takes its
    // layout params.
    return ViewDataBinding.<ItemLaborerBinding>inflateInternal(inflater, R.layout.item_laborer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLaborerBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view gets no parent, so it is not attached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLaborerBinding>inflateInternal(inflater, R.layout.item_laborer, null, false, component);
  }

  public static ItemLaborerBinding bind(@NonNull View view) {
    // The view must be the root of an item_laborer layout, and the result is cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLaborerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLaborerBinding)bind(component, view, R.layout.item_laborer);
  }
}
