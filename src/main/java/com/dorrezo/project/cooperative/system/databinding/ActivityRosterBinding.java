/*
 * Holds typed references to six views of the activity_roster layout: a TextView, an EditText, a
 * RecyclerView, a SmartRefreshLayout and two LinearLayouts. No variables are declared, so the
 * binding serves only as view access. Static factories either inflate the layout or wrap an
 * existing tree, and the library picks the concrete subclass that passes the located views to the
 * protected constructor.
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

public abstract class ActivityRosterBinding extends ViewDataBinding {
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
   * Fields are assigned exactly as received, so each argument must already be the view from the
   * matching ID in activity_roster.
   */
  protected ActivityRosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The three-argument form delegates with the default component. Passing attachToRoot true adds
   * the new tree to root right away.
   */
  @NonNull
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterBinding>inflateInternal(inflater, R.layout.activity_roster, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout's top view gets no parent-derived layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterBinding>inflateInternal(inflater, R.layout.activity_roster, null, false, component);
  }

  /**
   * Use this overload when the activity_roster tree was inflated elsewhere; the view passed in
   * must be that tree's root.
   */
  @NonNull
  public static ActivityRosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRosterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRosterBinding)bind(component, view, R.layout.activity_roster);
  }
}
