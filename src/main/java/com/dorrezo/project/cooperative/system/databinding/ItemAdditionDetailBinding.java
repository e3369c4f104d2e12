/*
 * Declares the typed view holder for the item_addition_detail layout: three named child views plus
 * a bindable AdditionItem. Static factories either inflate the layout or attach to an existing
 * root, and every path ends in ViewDataBinding with the same layout id. The Impl subclass fills
 * the fields and implements setData. Callers create the binding and then call setData; getData
 * returns whatever was last set, or null before that.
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
import com.dorrezo.project.cooperative.system.ui.activity.resumption.AdditionDetailsActivity;
import com.dorrezo.project.cooperative.system.widget.ItemView;

public abstract class ItemAdditionDetailBinding extends ViewDataBinding {
  /**
   * Row whose title and content switch between two modes depending on the item's addition flag;
   * the Impl writes both.
   */
  @NonNull
  public final ItemView penaltyReviewer;

  /**
   * Photo list; the binding writes nothing to it and only exposes it to the caller.
   */
  @NonNull
  public final RecyclerView photos;

  /**
   * Its visibility follows the item's addition flag on every binding pass.
   */
  @NonNull
  public final ItemView pt;

  /**
   * Last value passed to setData, read on the next binding pass; null until set.
   */
  @Bindable
  protected AdditionDetailsActivity.AdditionItem mData;

  /**
   * Receives child views already located by the subclass; _localFieldCount is the number of
   * observable fields tracked, 0 in the Impl.
   */
  protected ItemAdditionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView penaltyReviewer, RecyclerView photos, ItemView pt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.penaltyReviewer = penaltyReviewer;
    this.photos = photos;
    this.pt = pt;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind; null makes every bound
   * string null.
   */
  public abstract void setData(@Nullable AdditionDetailsActivity.AdditionItem data);

  /**
   * Returns the stored item without triggering a rebind.
   */
  @Nullable
  public AdditionDetailsActivity.AdditionItem getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_addition_detail layout id.
    return ViewDataBinding.<ItemAdditionDetailBinding>inflateInternal(inflater, R.layout.item_addition_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout parameters and is not
   * attached.
   */
  @NonNull
  public static ItemAdditionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionDetailBinding>inflateInternal(inflater, R.layout.item_addition_detail, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from item_addition_detail.
   */
  public static ItemAdditionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for this layout id.
    return (ItemAdditionDetailBinding)bind(component, view, R.layout.item_addition_detail);
  }
}
