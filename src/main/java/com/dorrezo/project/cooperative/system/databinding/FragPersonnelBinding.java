/*
 * Holds the five views of the frag_personnel layout: the btn and tvAll text views, the checkBox
 * linear layout, a RecyclerView and the SmartRefreshLayout around it. A subclass passes them to
 * the protected constructor by position. The static inflate and bind overloads create or wrap the
 * layout through ViewDataBinding with R.layout.frag_personnel, and they fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;

public abstract class FragPersonnelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  /**
   * Typed as LinearLayout, not a CompoundButton, so it has no checked state of its own.
   */
  @NonNull
  public final LinearLayout checkBox;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout instance; callers set its refresh and load listeners.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAll;

  protected FragPersonnelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn, LinearLayout checkBox, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
  }

  @NonNull
  public static FragPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root immediately; false only uses root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragPersonnelBinding>inflateInternal(inflater, R.layout.frag_personnel, root, attachToRoot, component);
  }

  @NonNull
  public static FragPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a caller attaches
    // the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller is responsible for adding the
    // returned root.
    return ViewDataBinding.<FragPersonnelBinding>inflateInternal(inflater, R.layout.frag_personnel, null, false, component);
  }

  public static FragPersonnelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragPersonnelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only when view is the root of an inflated frag_personnel layout.
    return (FragPersonnelBinding)bind(component, view, R.layout.frag_personnel);
  }
}
