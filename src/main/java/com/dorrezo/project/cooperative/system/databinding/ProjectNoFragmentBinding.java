/*
 * Holds typed references to the nineteen views of the project_no_fragment layout as public final
 * fields, and offers static factories that either inflate that layout or wrap an already inflated
 * view. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.project_no_fragment, and a concrete subclass hands in the views through the protected
 * constructor. Callers then read views from the fields instead of looking them up by id.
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

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;
import com.dorrezo.project.cooperative.system.widget.WeatherView;

public abstract class ProjectNoFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and never reassigned, so it keeps
   * pointing at the same view for the life of the binding.
   */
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
  public final View lin;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout projectLL;

  @NonNull
  public final TextView projectListTitle;

  @NonNull
  public final ImageView projectMoreImg;

  @NonNull
  public final TextView projectMoreTxt;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WeatherView vWeather;

  @NonNull
  public final RelativeLayout workRl;

  @NonNull
  public final TextView workTitle;

  /**
   * Parameters follow the order of the field declarations. Many share a type, so passing two
   * TextViews in swapped positions still compiles but binds each field to the wrong view.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * watches.
   */
  protected ProjectNoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout funcHead, RecyclerView funcList, ImageView funcMoreImg, TextView funcMoreTxt,
      ImageView goToMore, CircleImageView head, RelativeLayout headInfo, View lin,
      RecyclerView messageList, TextView name, RelativeLayout projectLL, TextView projectListTitle,
      ImageView projectMoreImg, TextView projectMoreTxt, TextView projectName,
      RecyclerView recyclerView, WeatherView vWeather, RelativeLayout workRl, TextView workTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcHead = funcHead;
    this.funcList = funcList;
    this.funcMoreImg = funcMoreImg;
    this.funcMoreTxt = funcMoreTxt;
    this.goToMore = goToMore;
    this.head = head;
    this.headInfo = headInfo;
    this.lin = lin;
    this.messageList = messageList;
    this.name = name;
    this.projectLL = projectLL;
    this.projectListTitle = projectListTitle;
    this.projectMoreImg = projectMoreImg;
    this.projectMoreTxt = projectMoreTxt;
    this.projectName = projectName;
    this.recyclerView = recyclerView;
    this.vWeather = vWeather;
    this.workRl = workRl;
    this.workTitle = workTitle;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the new root is added to
   * parent; otherwise parent only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ProjectNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflate paths that take a parent arrive here, so the layout id is named in one place
    // for attached inflation.
    return ViewDataBinding.<ProjectNoFragmentBinding>inflateInternal(inflater, R.layout.project_no_fragment, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the returned root is detached and has no parent layout parameters until
   * the caller adds it to a container.
   */
  @NonNull
  public static ProjectNoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for parent and attachToParent, which matches the parentless overload
    // above.
    return ViewDataBinding.<ProjectNoFragmentBinding>inflateInternal(inflater, R.layout.project_no_fragment, null, false, component);
  }

  public static ProjectNoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProjectNoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast assumes it is a
    // ProjectNoFragmentBinding.
    return (ProjectNoFragmentBinding)bind(component, view, R.layout.project_no_fragment);
  }
}
