/*
 * Gives typed access to the item_member_type layout, with three views exposed as public final
 * fields: count, progress and type. The static inflate and bind methods create the binding or
 * attach it to an existing view. The layout declares no variables, so callers set the texts and
 * the bar through these fields themselves.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * Binding for R.layout.item_member_type: one member type row with its name, count and bar.
 */
public abstract class ItemMemberTypeBinding extends ViewDataBinding {
  /**
   * Text view whose id is count; it is set once by the constructor and never replaced.
   */
  @NonNull
  public final TextView count;

  /**
   * Progress bar whose id is progress, so callers must set its value directly.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Text view whose id is type.
   */
  @NonNull
  public final TextView type;

  /**
   * Stores the three views passed by the subclass, which reads them from the slots that
   * mapBindings filled.
   */
  protected ItemMemberTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ProgressBar progress, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.progress = progress;
    this.type = type;
  }

  @NonNull
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root joins root or only takes its layout params.
    return ViewDataBinding.<ItemMemberTypeBinding>inflateInternal(inflater, R.layout.item_member_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberTypeBinding>inflateInternal(inflater, R.layout.item_member_type, null, false, component);
  }

  public static ItemMemberTypeBinding bind(@NonNull View view) {
    // The view must be the root of an item_member_type layout, and the result is cast to this
    // class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberTypeBinding)bind(component, view, R.layout.item_member_type);
  }
}
