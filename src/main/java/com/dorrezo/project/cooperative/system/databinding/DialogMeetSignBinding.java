/*
 * Holds typed references to the views of the dialog_meet_sign layout, and offers static factories
 * that either inflate that layout or wrap a view that was already inflated. Every factory ends in
 * a ViewDataBinding helper that receives R.layout.dialog_meet_sign. The returned subclass fills
 * the seven final view fields through the protected constructor. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public abstract class DialogMeetSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView signImg;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View view;

  protected DialogMeetSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout llTitle, ImageView signImg, TextView sure, TextView time,
      TextView title, View view) {
    // The superclass must be initialised before the fields are set; _localFieldCount tells it how
    // many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.llTitle = llTitle;
    this.signImg = signImg;
    this.sure = sure;
    this.time = time;
    this.title = title;
    this.view = view;
  }

  @NonNull
  public static DialogMeetSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers normally use this overload. When attachToRoot is true the inflated layout is added
    // to root at once, and the binding is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeetSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMeetSignBinding>inflateInternal(inflater, R.layout.dialog_meet_sign, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMeetSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root's layout_ attributes are not
    // resolved against any container until a caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeetSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMeetSignBinding>inflateInternal(inflater, R.layout.dialog_meet_sign, null, false, component);
  }

  public static DialogMeetSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMeetSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_meet_sign layout, for which the returned
    // binding is of this type.
    return (DialogMeetSignBinding)bind(component, view, R.layout.dialog_meet_sign);
  }
}
