/*
 * Holds typed references to the views of the activity_record_filter layout: a LinearLayoutCompat
 * panel, six ItemView rows and a TextView. Callers use these fields instead of looking views up by
 * ID. The static inflate methods build the view tree and its binding in one step, while bind wraps
 * a tree that already exists. Every path goes through the data binding library, which creates the
 * concrete subclass that fills the final fields.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.ItemView;

public abstract class ActivityRecordFilterBinding extends ViewDataBinding {
  @NonNull
  public final ItemView endTime;

  @NonNull
  public final LinearLayoutCompat filterPanel;

  @NonNull
  public final ItemView name;

  @NonNull
  public final ItemView nature;

  @NonNull
  public final ItemView sign;

  @NonNull
  public final ItemView startTime;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ItemView workType;

  /**
   * Receives views that the subclass has already located. The parent constructor takes the binding
   * component, the root view and the number of observed local fields.
   */
  protected ActivityRecordFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView endTime, LinearLayoutCompat filterPanel, ItemView name, ItemView nature,
      ItemView sign, ItemView startTime, TextView submit, ItemView workType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.filterPanel = filterPanel;
    this.name = name;
    this.nature = nature;
    this.sign = sign;
    this.startTime = startTime;
    this.submit = submit;
    this.workType = workType;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is true, the
   * inflated tree is added to root, and root also supplies layout parameters for the layout's top
   * view.
   */
  @NonNull
  public static ActivityRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordFilterBinding>inflateInternal(inflater, R.layout.activity_record_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ActivityRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordFilterBinding>inflateInternal(inflater, R.layout.activity_record_filter, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_record_filter layout. The library's layout
   * lookup supplies the result, which is cast to this type.
   */
  @NonNull
  public static ActivityRecordFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordFilterBinding)bind(component, view, R.layout.activity_record_filter);
  }
}
