/*
 * Typed handle for the item_record_details layout: it holds the RecordListModel shown by the row
 * and offers static inflate and bind factories. Every factory hands R.layout.item_record_details
 * to ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component. setData is abstract so that ItemRecordDetailsBindingImpl can mark the binding dirty
 * and schedule a rebind when the model changes.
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
import com.dorrezo.project.cooperative.system.model.site.RecordListModel;

/**
 * Binding for R.layout.item_record_details. The "data" variable (RecordListModel) gives one
 * day of attendance: the date, the time range and the minutes.
 */
public abstract class ItemRecordDetailsBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setData and read by getData, which returns null until setData is
   * first called.
   */
  @Bindable
  protected RecordListModel mData;

  protected ItemRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable RecordListModel data);

  @Nullable
  public RecordListModel getData() {
    return mData;
  }

  @NonNull
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecordDetailsBinding>inflateInternal(inflater, R.layout.item_record_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<ItemRecordDetailsBinding>inflateInternal(inflater, R.layout.item_record_details, null, false, component);
  }

  public static ItemRecordDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_record_details layout.
    return (ItemRecordDetailsBinding)bind(component, view, R.layout.item_record_details);
  }
}
