/*
 * Declares the views of the project_fragment layout as public final references and supplies static
 * entry points that inflate or bind that layout. Callers get an instance only through inflate or
 * bind, which go through ViewDataBinding and return the concrete subclass; that subclass locates
 * each view and passes it to the protected constructor, which assigns every field once. The
 * overloads without a component argument forward to the deprecated ones with DataBindingUtil's
 * default component, so all paths end in inflateInternal or ViewDataBinding.bind with the same
 * layout resource.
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

import com.google.android.material.tabs.TabLayout;
import com.hookedonplay.decoviewlib.DecoView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

/**
 * Abstract, so only the implementation can be created; it holds the views and leaves dirty
 * tracking and rebinding to that subclass.
 */
public abstract class ProjectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerRL;

  @NonNull
  public final DecoView circle;

  @NonNull
  public final DecoView circles;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView conditionHint;

  @NonNull
  public final Banner dataBordBanner;

  @NonNull
  public final RectangleIndicator dataBordIndicator;

  @NonNull
  public final TextView dataBordTitle;

  @NonNull
  public final LinearLayout funcHead;

  @NonNull
  public final RecyclerView funcList;

  @NonNull
  public final ImageView funcMoreImg;

  @NonNull
  public final TextView funcMoreTxt;

  @NonNull
  public final ImageView goToMore;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final RelativeLayout headInfo;

  @NonNull
  public final TextView hidden;

  @NonNull
  public final TextView hiddenHint;

  @NonNull
  public final RecyclerView hiddenRecyclerView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * Typed as plain View, so callers get only View methods; the implementation casts its slot to
   * View to match.
   */
  @NonNull
  public final View projectInfo;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final View projectNotice;

  @NonNull
  public final View projectSite;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultHint;

  @NonNull
  public final TextView resultNumber;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final RelativeLayout rlCondition;

  @NonNull
  public final RelativeLayout rlHidden;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final RelativeLayout rlResultCircle;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout tabRl;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final TextView weatherTxt;

  @NonNull
  public final RelativeLayout workRl;

  @NonNull
  public final TextView workTitle;

  /**
   * Parameters follow alphabetical field order, and the implementation must pass its cast views in
   * exactly this order; since many share a type, such as RelativeLayout or TextView, a swapped
   * argument would still compile and put the wrong view in a field.
   */
  protected ProjectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerRL, DecoView circle, DecoView circles, TextView condition,
      TextView conditionHint, Banner dataBordBanner, RectangleIndicator dataBordIndicator,
      TextView dataBordTitle, LinearLayout funcHead, RecyclerView funcList, ImageView funcMoreImg,
      TextView funcMoreTxt, ImageView goToMore, CircleImageView head, RelativeLayout headInfo,
      TextView hidden, TextView hiddenHint, RecyclerView hiddenRecyclerView,
      RecyclerView messageList, TextView name, TextView number, View projectInfo,
      TextView projectName, View projectNotice, View projectSite, TextView result,
      TextView resultHint, TextView resultNumber, RecyclerView resultRecyclerView,
      RelativeLayout rlCondition, RelativeLayout rlHidden, RelativeLayout rlResult,
      RelativeLayout rlResultCircle, RelativeLayout setting, ImageView settingImg, TabLayout tab,
      RelativeLayout tabRl, TextView temperature, ImageView weatherImg, TextView weatherTxt,
      RelativeLayout workRl, TextView workTitle) {
    // The local field count sizes the superclass's table of observed fields; the implementation
    // passes 0, so none are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRL = bannerRL;
    this.circle = circle;
    this.circles = circles;
    this.condition = condition;
    this.conditionHint = conditionHint;
    this.dataBordBanner = dataBordBanner;
    this.dataBordIndicator = dataBordIndicator;
    this.dataBordTitle = dataBordTitle;
    this.funcHead = funcHead;
    this.funcList = funcList;
    this.funcMoreImg = funcMoreImg;
    this.funcMoreTxt = funcMoreTxt;
    this.goToMore = goToMore;
    this.head = head;
    this.headInfo = headInfo;
    this.hidden = hidden;
    this.hiddenHint = hiddenHint;
    this.hiddenRecyclerView = hiddenRecyclerView;
    this.messageList = messageList;
    this.name = name;
    this.number = number;
    this.projectInfo = projectInfo;
    this.projectName = projectName;
    this.projectNotice = projectNotice;
    this.projectSite = projectSite;
    this.result = result;
    this.resultHint = resultHint;
    this.resultNumber = resultNumber;
    this.resultRecyclerView = resultRecyclerView;
    this.rlCondition = rlCondition;
    this.rlHidden = rlHidden;
    this.rlResult = rlResult;
    this.rlResultCircle = rlResultCircle;
    this.setting = setting;
    this.settingImg = settingImg;
    this.tab = tab;
    this.tabRl = tabRl;
    this.temperature = temperature;
    this.weatherImg = weatherImg;
    this.weatherTxt = weatherTxt;
    this.workRl = workRl;
    this.workTitle = workTitle;
  }

  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component held by DataBindingUtil as the default, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.project_fragment into root, attaching only when
    // attachToRoot is true, and returns the binding created for it, typed as this class.
    return ViewDataBinding.<ProjectFragmentBinding>inflateInternal(inflater, R.layout.project_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached, and layout attributes
    // that need a parent are not applied.
    return ViewDataBinding.<ProjectFragmentBinding>inflateInternal(inflater, R.layout.project_fragment, null, false, component);
  }

  @NonNull
  public static ProjectFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating; the view is expected to be the root of
    // project_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the cast relies on that id
    // being project_fragment's.
    return (ProjectFragmentBinding)bind(component, view, R.layout.project_fragment);
  }
}
