/*
 * Gives typed access to the meeting details layout: the invitee list, plus a bindable InviteModel
 * that the layout's expressions read. setData is abstract so the subclass can mark its dirty bit
 * and schedule a rebind. getData returns the stored model, which may be null. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_meeting_details, and bind
 * wraps a view tree that is already inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.InviteModel;

/**
 * Binding for R.layout.activity_meeting_details. The "data" variable is the InviteModel whose
 * guest link, meeting id and guest password are shown above the invitee list.
 */
public abstract class ActivityMeetingDetailsBinding extends ViewDataBinding {
  /**
   * This is the only view exposed by id; the text views that show the model are not exposed here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass writes this field in setData and reads it once per bind pass; it stays null until
   * setData is called.
   */
  @Bindable
  protected InviteModel mData;

  /**
   * The list is the only view parameter because it is the only view in the layout with an id.
   */
  protected ActivityMeetingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setData(@Nullable InviteModel data);

  /**
   * This returns whatever was last passed to setData, including null.
   */
  @Nullable
  public InviteModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component means no custom binding adapters. root is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.activity_meeting_details and returns the binding the library creates
    // for it.
    return ViewDataBinding.<ActivityMeetingDetailsBinding>inflateInternal(inflater, R.layout.activity_meeting_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no container layout params and is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetingDetailsBinding>inflateInternal(inflater, R.layout.activity_meeting_details, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the layout id passed on picks this binding
   * class.
   */
  public static ActivityMeetingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMeetingDetailsBinding)bind(component, view, R.layout.activity_meeting_details);
  }
}
