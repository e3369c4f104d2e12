/*
 * Holds the ten views of the layout_img_sign layout as public final fields and offers static entry
 * points that either inflate that layout or attach to an existing view of it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.layout_img_sign. The bind
 * overloads go through ViewDataBinding.bind with the same layout id. The concrete binding object
 * that these calls return supplies the views to the protected constructor, which only stores them.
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

public abstract class LayoutImgSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoBack;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlSignLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvReBack;

  @NonNull
  public final TextView tvSureSign;

  @NonNull
  public final TextView tvTime;

  /**
   * Subclasses must pass views in exactly this parameter order. Several parameters share a type,
   * so a swapped pair, say tvPerson and tvTime, would compile yet wire the wrong view.
   */
  protected LayoutImgSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, ImageView ivPhotoBack, RelativeLayout rlPhoto,
      RelativeLayout rlSignLayout, TextView tvAddress, TextView tvPerson, TextView tvProjectName,
      TextView tvReBack, TextView tvSureSign, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ivPhotoBack = ivPhotoBack;
    this.rlPhoto = rlPhoto;
    this.rlSignLayout = rlSignLayout;
    this.tvAddress = tvAddress;
    this.tvPerson = tvPerson;
    this.tvProjectName = tvProjectName;
    this.tvReBack = tvReBack;
    this.tvSureSign = tvSureSign;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutImgSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; the non-deprecated overload above forwards here with
   * the default component.
   */
  @Deprecated
  @NonNull
  public static LayoutImgSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImgSignBinding>inflateInternal(inflater, R.layout.layout_img_sign, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImgSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the view is not attached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImgSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImgSignBinding>inflateInternal(inflater, R.layout.layout_img_sign, null, false, component);
  }

  public static LayoutImgSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImgSignBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type.
    return (LayoutImgSignBinding)bind(component, view, R.layout.layout_img_sign);
  }
}
