/*
 * Gives typed access to the TabLayout and ViewPager of the activity_special_device layout. No
 * variables are declared, so the binding is used only for view lookup. The inflate overloads
 * create the tree and the binding together, while bind wraps a tree already on screen. The
 * concrete subclass chosen by the library passes both views into the protected constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.dorrezo.project.cooperative.system.R;

public abstract class ActivitySpecialDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the two views in this order, tabs first and pager second, and stores them unchanged.
   */
  protected ActivitySpecialDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates under root with the default component; attachToRoot decides whether the tree is added
   * to root immediately.
   */
  @NonNull
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialDeviceBinding>inflateInternal(inflater, R.layout.activity_special_device, root, attachToRoot, component);
  }

  /**
   * With a null parent and no attaching, the caller must add getRoot() to a container.
   */
  @NonNull
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialDeviceBinding>inflateInternal(inflater, R.layout.activity_special_device, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_special_device tree.
   */
  @NonNull
  public static ActivitySpecialDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpecialDeviceBinding)bind(component, view, R.layout.activity_special_device);
  }
}
