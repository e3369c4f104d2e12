/*
 * Exposes the views of the activity_laborer layout: an image, title and status text, two nested
 * ItemLaborerBinding instances and a ConstraintLayout. It has no bindable variable. The inflate
 * and bind factories all resolve to the activity_laborer layout, and the overloads without a
 * component use the default one.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public abstract class ActivityLaborerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * A nested binding rather than a view, so callers reach its views through its own fields.
   */
  @NonNull
  public final ItemLaborerBinding item1;

  @NonNull
  public final ItemLaborerBinding item2;

  /**
   * Unlike item1 and item2, this is a plain ConstraintLayout, not a nested binding.
   */
  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes the nested bindings and views; every field is final and assigned once
   * here.
   */
  protected ActivityLaborerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, ItemLaborerBinding item1, ItemLaborerBinding item2,
      ConstraintLayout item3, TextView status, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public static ActivityLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates activity_laborer, optionally attaching it to root, and casts the returned binding.
    return (ActivityLaborerBinding)ViewDataBinding.<ActivityLaborerBinding>inflateInternal(inflater, R.layout.activity_laborer, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityLaborerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaborerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root gets no parent layout params.
    return (ActivityLaborerBinding)ViewDataBinding.<ActivityLaborerBinding>inflateInternal(inflater, R.layout.activity_laborer, null, false, _bindingComponent);
  }

  public static ActivityLaborerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaborerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of activity_laborer; the result is cast to this type.
    return (ActivityLaborerBinding)bind(_bindingComponent, view, R.layout.activity_laborer);
  }
}
