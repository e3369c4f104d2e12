/*
 * Typed handle for the item_roster layout: it keeps the RosterListModel shown in one roster row
 * and supplies static inflate and bind factories. Every factory passes R.layout.item_roster to
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default component.
 * setData is abstract so that ItemRosterBindingImpl can mark the row dirty and request a rebind.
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
import com.dorrezo.project.cooperative.system.model.site.RosterListModel;

/**
 * Binding for R.layout.item_roster. The "data" variable (RosterListModel) gives one person on
 * the roster: name, status, company, work type and member type.
 */
public abstract class ItemRosterBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setData; getData returns null before the first call.
   */
  @Bindable
  protected RosterListModel mData;

  protected ItemRosterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable RosterListModel data);

  @Nullable
  public RosterListModel getData() {
    return mData;
  }

  @NonNull
  public static ItemRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRosterBinding>inflateInternal(inflater, R.layout.item_roster, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<ItemRosterBinding>inflateInternal(inflater, R.layout.item_roster, null, false, component);
  }

  public static ItemRosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_roster layout.
    return (ItemRosterBinding)bind(component, view, R.layout.item_roster);
  }
}
