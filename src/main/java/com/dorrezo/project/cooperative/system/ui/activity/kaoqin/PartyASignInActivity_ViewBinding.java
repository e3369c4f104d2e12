/*
 * Connects a PartyASignInActivity to its layout. The constructor stores the map, text, layout and
 * list views in the activity's fields and attaches debounced click listeners to four views. All
 * four listeners call the same onViewClicked(View) and pass the clicked view, so the activity must
 * tell them apart by id. unbind nulls the fields, detaches all four listeners and clears the kept
 * views, and a second call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dorrezo.project.cooperative.system.R;

public class PartyASignInActivity_ViewBinding implements Unbinder {
  private PartyASignInActivity target;

  /**
   * These four views are held only so unbind can detach their listeners; two of them, tv_sure_sign
   * and iv_photo_back, have no activity field.
   */
  private View rlYearView;

  private View tvSignInView;

  private View tvSureSignView;

  private View ivPhotoBackView;

  /**
   * Searches the window's decor view, so the content view must be set before binding.
   */
  public PartyASignInActivity_ViewBinding(PartyASignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyASignInActivity_ViewBinding(final PartyASignInActivity target, View source) {
    this.target = target;

    // The map widget comes from the AMap 2D SDK; a layout using another map class here would fail
    // the type cast.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.buttonForward = Utils.findRequiredViewAsType(source, R.id.button_forward, "field 'buttonForward'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rlYear, "field 'rlYear' and method 'onViewClicked'");
    target.rlYear = Utils.castView(view, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'timeRecyclerView'", RecyclerView.class);
    target.recordsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recordsRecyclerView, "field 'recordsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSignLayout = Utils.findRequiredViewAsType(source, R.id.rl_sign_layout, "field 'rlSignLayout'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    // Bound for the click only: the description names just the method, and no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_sure_sign, "method 'onViewClicked'");
    tvSureSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "method 'onViewClicked'");
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyASignInActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.year = null;
    target.buttonForward = null;
    target.rlYear = null;
    target.ll = null;
    target.timeRecyclerView = null;
    target.recordsRecyclerView = null;
    target.tvSignIn = null;
    target.rlSignLayout = null;
    target.rlPhoto = null;
    target.ivPhoto = null;
    target.tvPerson = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvProjectName = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing at the
    // activity.
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvSureSignView.setOnClickListener(null);
    tvSureSignView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
  }
}
