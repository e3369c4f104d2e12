/*
 * Typed view holder for the item_addition_list layout, exposing four ItemView rows and a bindable
 * AdditionListModel. Static factories inflate the layout or attach to an existing root, each
 * resolving through ViewDataBinding with the item_addition_list id. The Impl subclass fills the
 * fields and implements setData, after which getData returns that model.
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
import com.dorrezo.project.cooperative.system.model.addition.AdditionListModel;
import com.dorrezo.project.cooperative.system.widget.ItemView;

public abstract class ItemAdditionListBinding extends ViewDataBinding {
  /**
   * Receives the model's fill end time.
   */
  @NonNull
  public final ItemView end;

  /**
   * Receives the model's fill start time.
   */
  @NonNull
  public final ItemView start;

  /**
   * Despite its name, receives the model's leaver value.
   */
  @NonNull
  public final ItemView state;

  /**
   * Receives the model's creation time.
   */
  @NonNull
  public final ItemView time;

  /**
   * Last model passed to setData; null until set.
   */
  @Bindable
  protected AdditionListModel mData;

  /**
   * Child views come from the subclass in the order end, start, state, time.
   */
  protected ItemAdditionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView end, ItemView start, ItemView state, ItemView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.end = end;
    this.start = start;
    this.state = state;
    this.time = time;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setData(@Nullable AdditionListModel data);

  @Nullable
  public AdditionListModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_addition_list layout id.
    return ViewDataBinding.<ItemAdditionListBinding>inflateInternal(inflater, R.layout.item_addition_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionListBinding>inflateInternal(inflater, R.layout.item_addition_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from item_addition_list.
   */
  public static ItemAdditionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this layout id.
    return (ItemAdditionListBinding)bind(component, view, R.layout.item_addition_list);
  }
}
