/*
 * Gives typed access to the meeting screen layout's tab bar and pager, each stored once in a final
 * field by the constructor. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_meeting. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view tree that is already inflated, and a
 * concrete subclass supplies the two views.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorrezo.project.cooperative.system.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_meeting: the tabs and the pager of the meeting screen.
 */
public abstract class ActivityMeetingBinding extends ViewDataBinding {
  /**
   * TabLayout from the Material components library.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * androidx ViewPager that holds the pages for the tabs.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected ActivityMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The default component means no custom binding adapters. root is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @NonNull
  @Deprecated
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates R.layout.activity_meeting and returns the binding the library creates for it.
    return ViewDataBinding.<ActivityMeetingBinding>inflateInternal(inflater, R.layout.activity_meeting, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetingBinding>inflateInternal(inflater, R.layout.activity_meeting, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the layout id passed on selects this binding
   * class.
   */
  public static ActivityMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMeetingBinding)bind(component, view, R.layout.activity_meeting);
  }
}
