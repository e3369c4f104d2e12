/*
 * Declares the binding for activity_roster_details, whose only state is a RosterInfoModel held in
 * mData. It exposes no view fields because the subclass fills the views from the model. setData is
 * abstract so the subclass can mark the model dirty and schedule a rebind, while getData returns
 * the last value set, which may be null. The inflate and bind factories work like those of the
 * other layouts.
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
import com.dorrezo.project.cooperative.system.model.site.RosterInfoModel;

public abstract class ActivityRosterDetailsBinding extends ViewDataBinding {
  @Bindable
  protected RosterInfoModel mData;

  protected ActivityRosterDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted and leads to null
   * contents in the views.
   */
  public abstract void setData(@Nullable RosterInfoModel Data);

  @Nullable
  public RosterInfoModel getData() {
    return mData;
  }

  /**
   * Inflates activity_roster_details under root using the default binding component.
   */
  @NonNull
  public static ActivityRosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterDetailsBinding>inflateInternal(inflater, R.layout.activity_roster_details, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityRosterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRosterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterDetailsBinding>inflateInternal(inflater, R.layout.activity_roster_details, null, false, component);
  }

  /**
   * Wraps an existing activity_roster_details tree; the model must still be supplied through
   * setData.
   */
  @NonNull
  public static ActivityRosterDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRosterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRosterDetailsBinding)bind(component, view, R.layout.activity_roster_details);
  }
}
