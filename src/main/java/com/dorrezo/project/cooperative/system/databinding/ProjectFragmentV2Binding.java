/*
 * Holds public final references to the views of the project_fragment_v2 layout and provides the
 * static inflate and bind entry points for it. Every overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component, and those call
 * ViewDataBinding with R.layout.project_fragment_v2, which builds the concrete subclass. That
 * subclass finds each view and passes it to the protected constructor, which stores each field
 * once.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

public abstract class ProjectFragmentV2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerRL;

  @NonNull
  public final Banner dataBordBanner;

  @NonNull
  public final RectangleIndicator dataBordIndicator;

  @NonNull
  public final TextView dataBordTitle;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final RelativeLayout headInfo;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerTrends;

  @NonNull
  public final RelativeLayout rlTrends;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView trendsMore;

  @NonNull
  public final TextView trendsTitle;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final TextView weatherTxt;

  /**
   * Parameters are in alphabetical field order; the implementation must pass views in the same
   * order, and since several share TextView, RelativeLayout or RecyclerView, a mix-up would still
   * compile.
   */
  protected ProjectFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerRL, Banner dataBordBanner, RectangleIndicator dataBordIndicator,
      TextView dataBordTitle, CircleImageView head, RelativeLayout headInfo, LinearLayout llSearch,
      RecyclerView messageList, TextView name, RecyclerView recyclerTrends,
      RelativeLayout rlTrends, TextView temperature, TextView trendsMore, TextView trendsTitle,
      ImageView weatherImg, TextView weatherTxt) {
    // The local field count sizes the superclass's table of observed fields; the implementation
    // gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRL = bannerRL;
    this.dataBordBanner = dataBordBanner;
    this.dataBordIndicator = dataBordIndicator;
    this.dataBordTitle = dataBordTitle;
    this.head = head;
    this.headInfo = headInfo;
    this.llSearch = llSearch;
    this.messageList = messageList;
    this.name = name;
    this.recyclerTrends = recyclerTrends;
    this.rlTrends = rlTrends;
    this.temperature = temperature;
    this.trendsMore = trendsMore;
    this.trendsTitle = trendsTitle;
    this.weatherImg = weatherImg;
    this.weatherTxt = weatherTxt;
  }

  @NonNull
  public static ProjectFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and lets the caller choose the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.project_fragment_v2 and returns the binding that ViewDataBinding created
    // for it.
    return ViewDataBinding.<ProjectFragmentV2Binding>inflateInternal(inflater, R.layout.project_fragment_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the view comes back detached and without parent-based
    // layout params.
    return ViewDataBinding.<ProjectFragmentV2Binding>inflateInternal(inflater, R.layout.project_fragment_v2, null, false, component);
  }

  @NonNull
  public static ProjectFragmentV2Binding bind(@NonNull View view) {
    // For a view already inflated from project_fragment_v2; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (ProjectFragmentV2Binding)bind(component, view, R.layout.project_fragment_v2);
  }
}
