/*
 * Connects a KaoqinMingXiActivity to its inflated layout. The constructor looks up each required
 * view in the source tree, casts it to the declared type and stores it in the activity's fields.
 * It also attaches a debounced click listener to rlYear that calls the activity's no-argument
 * onViewClicked. unbind reverses all of this: it nulls every field, detaches that listener and
 * drops the kept view reference, and it may run only once because the first call clears target.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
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

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

public class KaoqinMingXiActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind call
   * is detected and rejected.
   */
  private KaoqinMingXiActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.rlYear has been
   * nulled.
   */
  private View rlYearView;

  /**
   * Uses the whole window as the search root, so every id below must be somewhere in the
   * activity's current layout.
   */
  public KaoqinMingXiActivity_ViewBinding(KaoqinMingXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaoqinMingXiActivity_ViewBinding(final KaoqinMingXiActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The id comes from the cn.jzvd.R class rather than the app's R, so the layout must contain a
    // view carrying that library id.
    target.time = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.time, "field 'time'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    // The description string names both the field and the method; it appears in the exception
    // message if the view is absent.
    View view = Utils.findRequiredView(source, R.id.rlYear, "field 'rlYear' and method 'onViewClicked'");
    target.rlYear = Utils.castView(view, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
    rlYearView = view;
    // Debounced so that a burst of rapid taps on the year row triggers onViewClicked once rather
    // than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'timeRecyclerView'", RecyclerView.class);
    target.qiandao = Utils.findRequiredViewAsType(source, R.id.qiandao, "field 'qiandao'", ImageView.class);
    target.qiandaoHint = Utils.findRequiredViewAsType(source, R.id.qiandaoHint, "field 'qiandaoHint'", TextView.class);
    target.qiandaostatus = Utils.findRequiredViewAsType(source, R.id.qiandaostatus, "field 'qiandaostatus'", TextView.class);
    target.qiandaoshijian = Utils.findRequiredViewAsType(source, R.id.qiandaoshijian, "field 'qiandaoshijian'", TextView.class);
    target.qiandaodizhi = Utils.findRequiredViewAsType(source, R.id.qiandaodizhi, "field 'qiandaodizhi'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.xiaban = Utils.findRequiredViewAsType(source, R.id.xiaban, "field 'xiaban'", ImageView.class);
    target.xiabanHint = Utils.findRequiredViewAsType(source, R.id.xiabanHint, "field 'xiabanHint'", TextView.class);
    target.xiabanstatus = Utils.findRequiredViewAsType(source, R.id.xiabanstatus, "field 'xiabanstatus'", TextView.class);
    target.xiabanshijian = Utils.findRequiredViewAsType(source, R.id.xiabanshijian, "field 'xiabanshijian'", TextView.class);
    target.xiabandizhi = Utils.findRequiredViewAsType(source, R.id.xiabandizhi, "field 'xiabandizhi'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KaoqinMingXiActivity target = this.target;
    // A second unbind fails here instead of silently re-nulling fields of an activity it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.company = null;
    target.year = null;
    target.rlYear = null;
    target.ll = null;
    target.timeRecyclerView = null;
    target.qiandao = null;
    target.qiandaoHint = null;
    target.qiandaostatus = null;
    target.qiandaoshijian = null;
    target.qiandaodizhi = null;
    target.view1 = null;
    target.xiaban = null;
    target.xiabanHint = null;
    target.xiabanstatus = null;
    target.xiabanshijian = null;
    target.xiabandizhi = null;
    target.rlHistory = null;

    // Removing the listener drops the view's reference to the anonymous class, which captured the
    // activity.
    rlYearView.setOnClickListener(null);
    rlYearView = null;
  }
}
