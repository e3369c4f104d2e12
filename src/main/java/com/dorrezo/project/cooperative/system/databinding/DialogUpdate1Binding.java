/*
 * Exposes the ten views of the dialog_update1 layout as final typed fields, among them the cancel
 * and sure text views, the close image and the rlVersions relative layout.
 * DialogUpdate1BindingImpl looks the views up and passes them into the protected constructor in a
 * fixed parameter order. The static inflate and bind overloads reach that subclass through
 * ViewDataBinding using R.layout.dialog_update1, and they fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public abstract class DialogUpdate1Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgVersions;

  @NonNull
  public final RelativeLayout rlVersions;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView textVersions;

  @NonNull
  public final TextView title;

  /**
   * view and view1 are both plain View fields, so only View methods apply without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  protected DialogUpdate1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ImageView close, TextView content, ImageView imgVersions,
      RelativeLayout rlVersions, TextView sure, TextView textVersions, TextView title, View view,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.content = content;
    this.imgVersions = imgVersions;
    this.rlVersions = rlVersions;
    this.sure = sure;
    this.textVersions = textVersions;
    this.title = title;
    this.view = view;
    this.view1 = view1;
  }

  @NonNull
  public static DialogUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout joins root immediately; the binding is
    // returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdate1Binding>inflateInternal(inflater, R.layout.dialog_update1, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdate1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params are not applied until a caller attaches the
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdate1Binding>inflateInternal(inflater, R.layout.dialog_update1, null, false, component);
  }

  public static DialogUpdate1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdate1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_update1 layout.
    return (DialogUpdate1Binding)bind(component, view, R.layout.dialog_update1);
  }
}
