/*
 * Gives typed access to the four views of the dialog_no_type layout: confirm, line, message and
 * title. The static inflate overloads create the layout, and the bind overloads wrap an existing
 * root view. All of them go through ViewDataBinding with R.layout.dialog_no_type, and the variants
 * without a component fill in DataBindingUtil.getDefaultComponent().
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

import com.dorrezo.project.cooperative.system.R;

public abstract class DialogNoTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  /**
   * Declared as View rather than a widget type, so only generic View operations apply.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  protected DialogNoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm, View line, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.line = line;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static DialogNoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root immediately; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoTypeBinding>inflateInternal(inflater, R.layout.dialog_no_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null here, so the inflated view has no parent and no parent-derived layout params
    // until a caller attaches it.
    return ViewDataBinding.<DialogNoTypeBinding>inflateInternal(inflater, R.layout.dialog_no_type, null, false, component);
  }

  public static DialogNoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of dialog_no_type; the layout id passed here selects
    // the binding type that the cast expects.
    return (DialogNoTypeBinding)bind(component, view, R.layout.dialog_no_type);
  }
}
