/*
 * Gives typed access to the item_meeting_history layout. The static inflate and bind methods
 * create a binding or attach one to an existing view, and getData returns the held
 * ParticipantHistory. The concrete subclass implements setData and writes the record's fields and
 * SMS colour into the views.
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
import com.dorrezo.project.cooperative.system.model.site.ParticipantHistory;

/**
 * Binding for R.layout.item_meeting_history. The "data" variable (ParticipantHistory) gives the
 * invitees, the SMS state (green when sent), the inviter and the time.
 */
public abstract class ItemMeetingHistoryBinding extends ViewDataBinding {
  @Bindable
  protected ParticipantHistory mData;

  /**
   * Forwards the component, the root and the count of observed local fields to ViewDataBinding;
   * the subclass passes 0.
   */
  protected ItemMeetingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable ParticipantHistory data);

  @Nullable
  public ParticipantHistory getData() {
    // Returns the stored reference without touching any view.
    return mData;
  }

  @NonNull
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return ViewDataBinding.<ItemMeetingHistoryBinding>inflateInternal(inflater, R.layout.item_meeting_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view is left without a parent and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMeetingHistoryBinding>inflateInternal(inflater, R.layout.item_meeting_history, null, false, component);
  }

  public static ItemMeetingHistoryBinding bind(@NonNull View view) {
    // The view must be the root of an item_meeting_history layout, and the result is cast to this
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeetingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMeetingHistoryBinding)bind(component, view, R.layout.item_meeting_history);
  }
}
