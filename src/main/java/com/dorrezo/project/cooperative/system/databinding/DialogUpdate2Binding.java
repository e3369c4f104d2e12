/*
 * Wraps the seven views of the dialog_update2 layout: cancel, close, content, sure and title, plus
 * two plain View fields. A subclass supplies the views through the protected constructor, and the
 * static inflate and bind overloads obtain that subclass from ViewDataBinding using
 * R.layout.dialog_update2. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public abstract class DialogUpdate2Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Like view, it is typed as plain View, so the two are interchangeable at compile time.
   */
  @NonNull
  public final View view1;

  protected DialogUpdate2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ImageView close, TextView content, TextView sure, TextView title, View view,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.content = content;
    this.sure = sure;
    this.title = title;
    this.view = view;
    this.view1 = view1;
  }

  @NonNull
  public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params for the inflated root but does
    // not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdate2Binding>inflateInternal(inflater, R.layout.dialog_update2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the root view are not resolved.
    return ViewDataBinding.<DialogUpdate2Binding>inflateInternal(inflater, R.layout.dialog_update2, null, false, component);
  }

  public static DialogUpdate2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdate2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of a dialog_update2 layout.
    return (DialogUpdate2Binding)bind(component, view, R.layout.dialog_update2);
  }
}
