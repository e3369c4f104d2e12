/*
 * Exposes the sixteen views of the project_fragment3 layout as public final fields, among them the
 * project detail button, the project RelativeLayout rows, a setting row with its image and five
 * number labels. It also provides static inflate and bind entry points. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.project_fragment3, and each bind goes
 * through ViewDataBinding.bind with that id. Many field names repeat those of
 * ProjectFragment2Binding, but the two types share no supertype other than ViewDataBinding, so
 * code written against one cannot take the other.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public abstract class ProjectFragment3Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton projectDetail;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View projectInfo;

  @NonNull
  public final RelativeLayout rlProjectMember;

  @NonNull
  public final RelativeLayout rlProjectNotice;

  @NonNull
  public final RelativeLayout rlProjectProgress;

  @NonNull
  public final RelativeLayout rlProjectSite;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final RelativeLayout tabRl;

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

  /**
   * The parameters are in alphabetical order of field name. Several RelativeLayouts and TextViews
   * share a type, so a subclass passing two of them swapped would compile yet wire the wrong
   * views.
   */
  protected ProjectFragment3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton projectDetail, View projectInfo, RelativeLayout rlProjectMember,
      RelativeLayout rlProjectNotice, RelativeLayout rlProjectProgress,
      RelativeLayout rlProjectSite, RelativeLayout setting, ImageView settingImg,
      RelativeLayout tabRl, TextView tvNumber1, TextView tvNumber2, TextView tvNumber3,
      TextView tvNumber4, TextView tvNumber5, TextView tvProjectMember, TextView tvProjectSummary) {
    // _localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.projectDetail = projectDetail;
    this.projectInfo = projectInfo;
    this.rlProjectMember = rlProjectMember;
    this.rlProjectNotice = rlProjectNotice;
    this.rlProjectProgress = rlProjectProgress;
    this.rlProjectSite = rlProjectSite;
    this.setting = setting;
    this.settingImg = settingImg;
    this.tabRl = tabRl;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvProjectMember = tvProjectMember;
    this.tvProjectSummary = tvProjectSummary;
  }

  @NonNull
  public static ProjectFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; the non-deprecated three-argument overload forwards
   * here.
   */
  @Deprecated
  @NonNull
  public static ProjectFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProjectFragment3Binding>inflateInternal(inflater, R.layout.project_fragment3, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProjectFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProjectFragment3Binding>inflateInternal(inflater, R.layout.project_fragment3, null, false, component);
  }

  public static ProjectFragment3Binding bind(@NonNull View view) {
    // Binds to a view already inflated from project_fragment3, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectFragment3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type.
    return (ProjectFragment3Binding)bind(component, view, R.layout.project_fragment3);
  }
}
