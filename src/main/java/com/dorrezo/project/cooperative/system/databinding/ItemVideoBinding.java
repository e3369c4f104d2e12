/*
 * Typed handle for the item_video layout: it exposes the control ImageView, the RoundImageView
 * img, the title, site and tel TextViews, the offline RelativeLayout and its offlineTxt as public
 * fields, and it holds a VideoListModel. Callers reach these views directly through the fields,
 * which are set once in the constructor. Every static inflate or bind overload passes
 * R.layout.item_video to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.VideoListModel;
import com.dorrezo.project.cooperative.system.widget.RoundImageView;

/**
 * Binding for R.layout.item_video: one camera with its cover, title, control badge and the
 * offline panel with the site contact. The "data" variable is a VideoListModel.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned in the constructor, so they keep pointing at the same
   * views for the binding's life.
   */
  @NonNull
  public final ImageView control;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView tel;

  @NonNull
  public final RelativeLayout offline;

  @NonNull
  public final TextView offlineTxt;

  @NonNull
  public final TextView title;

  /**
   * Written by a subclass's setData; getData returns null until then.
   */
  @Bindable
  protected VideoListModel mData;

  /**
   * The seven views arrive already found by the subclass and are stored unchanged;
   * _localFieldCount is passed through to ViewDataBinding.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView control, RoundImageView img, TextView site, TextView tel, RelativeLayout offline,
      TextView offlineTxt, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.control = control;
    this.img = img;
    this.site = site;
    this.tel = tel;
    this.offline = offline;
    this.offlineTxt = offlineTxt;
    this.title = title;
  }

  public abstract void setData(@Nullable VideoListModel data);

  @Nullable
  public VideoListModel getData() {
    return mData;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the item is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_video layout.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
