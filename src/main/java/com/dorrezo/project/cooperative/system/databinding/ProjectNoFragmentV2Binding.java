/*
 * Holds typed references to the twenty-one views of the project_no_fragment_v2 layout, including
 * two Banner carousels with their RectangleIndicator views. It offers static factories that
 * inflate that layout or wrap an already inflated view. The factories that take no component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.project_no_fragment_v2,
 * and a concrete subclass supplies the views through the protected constructor.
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
import com.dorrezo.project.cooperative.system.widget.WeatherView;

public abstract class ProjectNoFragmentV2Binding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and keeps the same view reference afterwards;
   * none is reassigned.
   */
  @NonNull
  public final RelativeLayout bannerRL;

  @NonNull
  public final Banner dataBordBanner;

  @NonNull
  public final RectangleIndicator dataBordIndicator;

  @NonNull
  public final TextView dataBordTitle;

  @NonNull
  public final TextView followProjectTitle;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final RelativeLayout headInfo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout noSite;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlProjectSite;

  @NonNull
  public final RelativeLayout rlSiteTitle;

  @NonNull
  public final Banner siteBanner;

  @NonNull
  public final RectangleIndicator siteIndicator;

  @NonNull
  public final TextView tvSiteMore;

  @NonNull
  public final TextView tvSiteTitle;

  @NonNull
  public final WeatherView vWeather;

  /**
   * Parameters follow the field declaration order. Several pairs share a type, such as the two
   * Banner views or the two RectangleIndicator views, so swapping their positions compiles but
   * attaches a carousel field to the wrong view. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ProjectNoFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerRL, Banner dataBordBanner, RectangleIndicator dataBordIndicator,
      TextView dataBordTitle, TextView followProjectTitle, CircleImageView head,
      RelativeLayout headInfo, ImageView img, LinearLayout llSearch, RecyclerView messageList,
      TextView name, RelativeLayout noSite, TextView projectTitle, RecyclerView recyclerView,
      RelativeLayout rlProjectSite, RelativeLayout rlSiteTitle, Banner siteBanner,
      RectangleIndicator siteIndicator, TextView tvSiteMore, TextView tvSiteTitle,
      WeatherView vWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRL = bannerRL;
    this.dataBordBanner = dataBordBanner;
    this.dataBordIndicator = dataBordIndicator;
    this.dataBordTitle = dataBordTitle;
    this.followProjectTitle = followProjectTitle;
    this.head = head;
    this.headInfo = headInfo;
    this.img = img;
    this.llSearch = llSearch;
    this.messageList = messageList;
    this.name = name;
    this.noSite = noSite;
    this.projectTitle = projectTitle;
    this.recyclerView = recyclerView;
    this.rlProjectSite = rlProjectSite;
    this.rlSiteTitle = rlSiteTitle;
    this.siteBanner = siteBanner;
    this.siteIndicator = siteIndicator;
    this.tvSiteMore = tvSiteMore;
    this.tvSiteTitle = tvSiteTitle;
    this.vWeather = vWeather;
  }

  /**
   * With attachToParent true, the inflated root is added to parent; with false, parent only
   * provides layout parameters and the caller must add the root itself.
   */
  @NonNull
  public static ProjectNoFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectNoFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate call that takes a parent arrives here, so R.layout.project_no_fragment_v2 is
    // named once for that path.
    return ViewDataBinding.<ProjectNoFragmentV2Binding>inflateInternal(inflater, R.layout.project_no_fragment_v2, parent, attachToParent, component);
  }

  /**
   * No parent is supplied, so the root comes back detached and without parent layout parameters.
   */
  @NonNull
  public static ProjectNoFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectNoFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for parent and attachToParent, matching the parentless overload above.
    return ViewDataBinding.<ProjectNoFragmentV2Binding>inflateInternal(inflater, R.layout.project_no_fragment_v2, null, false, component);
  }

  public static ProjectNoFragmentV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectNoFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes it is a
    // ProjectNoFragmentV2Binding.
    return (ProjectNoFragmentV2Binding)bind(component, view, R.layout.project_no_fragment_v2);
  }
}
