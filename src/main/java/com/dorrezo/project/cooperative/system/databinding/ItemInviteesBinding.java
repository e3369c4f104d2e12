/*
 * Base binding for item_invitees rows: it exposes the send TextView to callers and holds the
 * InviteUser variable, and leaves setData to the concrete subclass. Its inflate and bind overloads
 * resolve to inflateInternal or bind with R.layout.item_invitees, taking
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.dorrezo.project.cooperative.system.model.site.InviteUser;

/**
 * Binding for R.layout.item_invitees. The "data" variable (InviteUser) gives the name, phone
 * and SMS state; send is shown only when the SMS failed.
 */
public abstract class ItemInviteesBinding extends ViewDataBinding {
  @NonNull
  public final TextView send;

  @Bindable
  protected InviteUser mData;

  /**
   * The subclass finds send and passes it in, so the field is fixed for the binding's life.
   */
  protected ItemInviteesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.send = send;
  }

  /**
   * Implementations store the user and request a rebind; getData returns the last stored value or
   * null.
   */
  public abstract void setData(@Nullable InviteUser data);

  @Nullable
  public InviteUser getData() {
    return mData;
  }

  @NonNull
  public static ItemInviteesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row joins root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemInviteesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInviteesBinding>inflateInternal(inflater, R.layout.item_invitees, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInviteesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInviteesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot().
    return ViewDataBinding.<ItemInviteesBinding>inflateInternal(inflater, R.layout.item_invitees, null, false, component);
  }

  public static ItemInviteesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInviteesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this type.
    return (ItemInviteesBinding)bind(component, view, R.layout.item_invitees);
  }
}
