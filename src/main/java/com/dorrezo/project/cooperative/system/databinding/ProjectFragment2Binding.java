/*
 * Exposes the views of the project_fragment2 layout as public final fields, from header info and
 * the message list to the function list, the project summary, five number labels and a weather
 * view. It also offers static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.project_fragment2, and each bind goes through
 * ViewDataBinding.bind with that id. The protected constructor only stores the views it receives
 * from the concrete binding; the root view has no field here and is reached through getRoot().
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;
import com.dorrezo.project.cooperative.system.widget.WeatherView;

public abstract class ProjectFragment2Binding extends ViewDataBinding {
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
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatButton projectDetail;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View projectInfo;

  @NonNull
  public final TextView projectKb;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RelativeLayout rlProjectMember;

  @NonNull
  public final RelativeLayout rlProjectNotice;

  @NonNull
  public final RelativeLayout rlProjectProgress;

  @NonNull
  public final RelativeLayout rlProjectSite;

  @NonNull
  public final RelativeLayout tabRl;

  /**
   * tvNumber1 to tvNumber5 are separate fields rather than an array, so each label is addressed by
   * its own name.
   */
  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvProjectMember;

  @NonNull
  public final TextView tvProjectSummary;

  @NonNull
  public final WeatherView vWeather;

  @NonNull
  public final RelativeLayout workRl;

  @NonNull
  public final TextView workTitle;

  /**
   * The parameters are in alphabetical order of field name, and subclasses must pass views in
   * exactly that order. Many of them share a type, such as the RelativeLayouts or tvNumber1 to
   * tvNumber5, so a swap would compile but wire the wrong view.
   */
  protected ProjectFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout funcHead, RecyclerView funcList, ImageView funcMoreImg, TextView funcMoreTxt,
      ImageView goToMore, CircleImageView head, RelativeLayout headInfo, RecyclerView messageList,
      TextView name, AppCompatButton projectDetail, View projectInfo, TextView projectKb,
      TextView projectName, RelativeLayout rlProjectMember, RelativeLayout rlProjectNotice,
      RelativeLayout rlProjectProgress, RelativeLayout rlProjectSite, RelativeLayout tabRl,
      TextView tvNumber1, TextView tvNumber2, TextView tvNumber3, TextView tvNumber4,
      TextView tvNumber5, TextView tvProjectMember, TextView tvProjectSummary,
      WeatherView vWeather, RelativeLayout workRl, TextView workTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.funcHead = funcHead;
    this.funcList = funcList;
    this.funcMoreImg = funcMoreImg;
    this.funcMoreTxt = funcMoreTxt;
    this.goToMore = goToMore;
    this.head = head;
    this.headInfo = headInfo;
    this.messageList = messageList;
    this.name = name;
    this.projectDetail = projectDetail;
    this.projectInfo = projectInfo;
    this.projectKb = projectKb;
    this.projectName = projectName;
    this.rlProjectMember = rlProjectMember;
    this.rlProjectNotice = rlProjectNotice;
    this.rlProjectProgress = rlProjectProgress;
    this.rlProjectSite = rlProjectSite;
    this.tabRl = tabRl;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvProjectMember = tvProjectMember;
    this.tvProjectSummary = tvProjectSummary;
    this.vWeather = vWeather;
    this.workRl = workRl;
    this.workTitle = workTitle;
  }

  @NonNull
  public static ProjectFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; the non-deprecated three-argument overload forwards
   * here.
   */
  @Deprecated
  @NonNull
  public static ProjectFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectFragment2Binding>inflateInternal(inflater, R.layout.project_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout's own root view becomes the binding
    // root.
    return ViewDataBinding.<ProjectFragment2Binding>inflateInternal(inflater, R.layout.project_fragment2, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from project_fragment2, using the default component.
   */
  public static ProjectFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type.
    return (ProjectFragment2Binding)bind(component, view, R.layout.project_fragment2);
  }
}
