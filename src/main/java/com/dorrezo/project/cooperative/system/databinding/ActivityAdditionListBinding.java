/*
 * Gives typed access to the views of the activity_addition_list layout: a search bar (search,
 * searchPanel, editText, cancel), a SmartRefreshLayout and a RecyclerView. It holds no bindable
 * variable, so it only exposes views. The inflate overloads that take no component pass the
 * default component on, and every inflate path ends in inflateInternal with this layout's id. bind
 * attaches to a view tree that is already inflated.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;

public abstract class ActivityAdditionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout searchPanel;

  /**
   * A subclass resolves each view and passes it in; the fields are final and set only here.
   */
  protected ActivityAdditionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText editText, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout search, LinearLayout searchPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchPanel = searchPanel;
  }

  @NonNull
  public static ActivityAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout id and returns its binding, and the result is cast to
    // this type.
    return (ActivityAdditionListBinding)ViewDataBinding.<ActivityAdditionListBinding>inflateInternal(inflater, R.layout.activity_addition_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityAdditionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and attachToRoot false, the inflated view has no parent and gets no layout
    // params from a parent.
    return (ActivityAdditionListBinding)ViewDataBinding.<ActivityAdditionListBinding>inflateInternal(inflater, R.layout.activity_addition_list, null, false, _bindingComponent);
  }

  public static ActivityAdditionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdditionListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of an inflated activity_addition_list layout, and the result is
    // cast to this type.
    return (ActivityAdditionListBinding)bind(_bindingComponent, view, R.layout.activity_addition_list);
  }
}
