/*
 * Gives typed access to the views of the activity_overview layout and holds the
 * OverViewDetailModel that the layout displays. The static inflate overloads build the view tree
 * from R.layout.activity_overview through ViewDataBinding.inflateInternal, and bind wraps a view
 * tree that already exists; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass resolves every view and hands the references
 * to the protected constructor, and it implements setDetail, which stores the model in mDetail for
 * getDetail to return. The view fields are final and assigned once in the constructor, so each
 * keeps pointing at the same view for the life of the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.google.android.material.chip.ChipGroup;
import com.hookedonplay.decoviewlib.DecoView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel;
import com.dorrezo.project.cooperative.system.widget.RoundedView;

/**
 * The class is abstract because the subclass decides how views are located and how mDetail reaches
 * them; callers obtain instances only through the static inflate and bind methods below.
 */
public abstract class ActivityOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attendances;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final View bg4;

  @NonNull
  public final Space bottom1;

  @NonNull
  public final LinearLayout bottom2;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final DecoView decoView1;

  @NonNull
  public final DecoView decoView2;

  @NonNull
  public final DecoView decoView3;

  @NonNull
  public final Guideline guideline04;

  @NonNull
  public final Guideline guideline072;

  /**
   * In ActivityOverviewBindingImpl this container is the view into which the item_member_type
   * layout is included.
   */
  @NonNull
  public final LinearLayout memberTypes;

  @NonNull
  public final RoundedView radius10;

  @NonNull
  public final RoundedView radius7;

  @NonNull
  public final RoundedView radius8;

  @NonNull
  public final RoundedView radius9;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @Bindable
  protected OverViewDetailModel mDetail;

  /**
   * Receives every view already resolved, matched purely by parameter position. Swapping two
   * arguments of the same type, such as two TextViews, still compiles but wires the fields to the
   * wrong views. _localFieldCount is handed to ViewDataBinding for observable-field tracking, and
   * the subclass passes 0.
   */
  protected ActivityOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attendances, View bg1, View bg2, View bg3, View bg4, Space bottom1,
      LinearLayout bottom2, ChipGroup chipGroup, DecoView decoView1, DecoView decoView2,
      DecoView decoView3, Guideline guideline04, Guideline guideline072,
      LinearLayout memberTypes, RoundedView radius10, RoundedView radius7, RoundedView radius8,
      RoundedView radius9, EditText searchEditText, Space space, Space space1, Space space2,
      Space space3, TextView text11, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView tv1, TextView tv10, TextView tv11,
      TextView tv12, TextView tv13, TextView tv14, TextView tv15, TextView tv16, TextView tv17,
      TextView tv20, TextView tv21, TextView tv22, TextView tv8, TextView tv9) {
    // Java requires the base class to record the root view and component first; the assignments
    // that follow only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.attendances = attendances;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.bg4 = bg4;
    this.bottom1 = bottom1;
    this.bottom2 = bottom2;
    this.chipGroup = chipGroup;
    this.decoView1 = decoView1;
    this.decoView2 = decoView2;
    this.decoView3 = decoView3;
    this.guideline04 = guideline04;
    this.guideline072 = guideline072;
    this.memberTypes = memberTypes;
    this.radius10 = radius10;
    this.radius7 = radius7;
    this.radius8 = radius8;
    this.radius9 = radius9;
    this.searchEditText = searchEditText;
    this.space = space;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.text11 = text11;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind. Null is
   * accepted, and the count text views then show "0".
   */
  public abstract void setDetail(@Nullable OverViewDetailModel detail);

  @Nullable
  public OverViewDetailModel getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for that tree.
    return ViewDataBinding.<ActivityOverviewBinding>inflateInternal(inflater, R.layout.activity_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned binding's root view has no parent
    // until the caller adds it.
    return ViewDataBinding.<ActivityOverviewBinding>inflateInternal(inflater, R.layout.activity_overview, null, false, component);
  }

  public static ActivityOverviewBinding bind(@NonNull View view) {
    // Used when the layout was inflated some other way; it delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  public static ActivityOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under the activity_overview layout id. The cast
    // holds because that id selects this binding type.
    return (ActivityOverviewBinding)bind(component, view, R.layout.activity_overview);
  }
}
