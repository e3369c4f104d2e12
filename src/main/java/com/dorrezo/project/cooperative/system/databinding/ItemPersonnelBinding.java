/*
 * Gives typed access to the item_personnel layout. The static inflate and bind methods create a
 * binding or attach one to an existing view, checkBox exposes the id view, and getData returns the
 * held Participant. The concrete subclass implements setData and fills the row from it.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.Participant;

/**
 * Binding for R.layout.item_personnel. The "data" variable (Participant) gives the initial,
 * name, post and phone; the row is selected when the participant is.
 */
public abstract class ItemPersonnelBinding extends ViewDataBinding {
  /**
   * Image view whose id is checkBox; no expression sets it, so its look comes from the layout.
   */
  @NonNull
  public final ImageView checkBox;

  @Bindable
  protected Participant mData;

  /**
   * Passes the shared arguments to ViewDataBinding and keeps the one id view.
   */
  protected ItemPersonnelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setData(@Nullable Participant data);

  @Nullable
  public Participant getData() {
    // Returns the stored reference without reading any view.
    return mData;
  }

  @NonNull
  public static ItemPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return ViewDataBinding.<ItemPersonnelBinding>inflateInternal(inflater, R.layout.item_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated row has no parent and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonnelBinding>inflateInternal(inflater, R.layout.item_personnel, null, false, component);
  }

  public static ItemPersonnelBinding bind(@NonNull View view) {
    // The view must be the root of an item_personnel layout, and the result is cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonnelBinding)bind(component, view, R.layout.item_personnel);
  }
}
