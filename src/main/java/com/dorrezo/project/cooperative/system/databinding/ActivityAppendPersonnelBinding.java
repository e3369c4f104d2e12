/*
 * Exposes the views of the activity_append_personnel layout (confirm plus the name, phone and post
 * ItemViews) and one bindable Participant. The inflate and bind factories all resolve to the
 * activity_append_personnel layout. A subclass must supply setData to store the participant and
 * refresh the rows. getData returns whatever setData last stored.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.Participant;
import com.dorrezo.project.cooperative.system.widget.ItemView;

public abstract class ActivityAppendPersonnelBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final ItemView name;

  @NonNull
  public final ItemView phone;

  @NonNull
  public final ItemView post;

  /**
   * Set only by the subclass's setData and read during binding; it is null until setData runs.
   */
  @Bindable
  protected Participant mData;

  /**
   * The subclass passes each view already cast to its type; the fields are final and set only
   * here.
   */
  protected ActivityAppendPersonnelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, ItemView name, ItemView phone, ItemView post) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.name = name;
    this.phone = phone;
    this.post = post;
  }

  /**
   * The subclass stores the value and schedules the rows to be refreshed.
   */
  public abstract void setData(@Nullable Participant data);

  @Nullable
  public Participant getData() {
    // Returns the last value passed to setData, or null before any call.
    return mData;
  }

  @NonNull
  public static ActivityAppendPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppendPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityAppendPersonnelBinding)ViewDataBinding.<ActivityAppendPersonnelBinding>inflateInternal(inflater, R.layout.activity_append_personnel, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityAppendPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppendPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and no attach means the root gets no parent layout params.
    return (ActivityAppendPersonnelBinding)ViewDataBinding.<ActivityAppendPersonnelBinding>inflateInternal(inflater, R.layout.activity_append_personnel, null, false, _bindingComponent);
  }

  public static ActivityAppendPersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppendPersonnelBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of activity_append_personnel.
    return (ActivityAppendPersonnelBinding)bind(_bindingComponent, view, R.layout.activity_append_personnel);
  }
}
