/*
 * Connects KaoqinMingXiActivity1's view fields to the views in its layout, and its onViewClicked
 * handler to the rlYear view. The constructor looks up each id in the source view, checks its type
 * and assigns it to the matching field. unbind reverses this by clearing every field and the click
 * listener. The one-argument constructor searches the window's decor view, so it must run after
 * the activity's content view is set.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

public class KaoqinMingXiActivity1_ViewBinding implements Unbinder {
  private KaoqinMingXiActivity1 target;

  /**
   * Keeps the rlYear view so that unbind can detach its click listener.
   */
  private View view7f090832;

  public KaoqinMingXiActivity1_ViewBinding(KaoqinMingXiActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaoqinMingXiActivity1_ViewBinding(final KaoqinMingXiActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so the layout and these fields must stay in step.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.time, "field 'time'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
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
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view7f090832 = Utils.findRequiredView(source, R.id.rlYear, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap opens only one
    // month picker.
    view7f090832.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KaoqinMingXiActivity1 target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.company = null;
    target.year = null;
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
    target.calendarView = null;

    // Detaching the listener stops a later click from calling onViewClicked on the released
    // activity.
    view7f090832.setOnClickListener(null);
    view7f090832 = null;
  }
}
