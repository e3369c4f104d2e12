/*
 * Connects the views of the duty attendance screen to fields on a DutyAttendanceActivity and sends
 * taps on nine of those views to the activity's single onViewClicked method. The constructor
 * searches a root view for each id, casts the view to the field's type and assigns it. For each
 * clickable view it also keeps the view in a private field here and installs a debouncing click
 * listener. The unbind method reverses all of this: it nulls every field it assigned on the
 * activity, removes the nine listeners and drops its own references, and it may succeed only once
 * per instance.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.R;

import com.dorrezo.project.cooperative.system.widget.CircleImageView;

/**
 * Implementing Unbinder lets the activity keep this object as a plain Unbinder and release every
 * binding with one unbind call when its views are no longer needed.
 */
public class DutyAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; set once in the constructor and cleared by unbind,
   * which treats a null here as proof that unbind already ran.
   */
  private DutyAttendanceActivity target;

  /**
   * This and the following eight View fields exist only so unbind can reach the views that got
   * click listeners. Four of them (clickView, tv_sure_sign, iv_photo_back, iv_activity_back) have
   * no matching field on the activity, so these are their only references kept.
   */
  private View qiandaolocationClick;

  private View rlqiandaoClick;

  private View locationClick;

  private View rlqiantuiClick;

  private View tvSignDetailClick;

  private View clickView1;

  private View sureSignClick;

  private View photoBackClick;

  private View activityBackClick;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's layout must already be set, or the required lookups fail and the
   * constructor throws.
   */
  public DutyAttendanceActivity_ViewBinding(DutyAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and calls back into
   * it.
   */
  public DutyAttendanceActivity_ViewBinding(final DutyAttendanceActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds and casts; if the id is missing or the view has
    // another type it throws, and the quoted description names the field in the message.
    target.head = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.company, "field 'company'", TextView.class);
    target.qiandao = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qiandao, "field 'qiandao'", ImageView.class);
    target.qiandaoHint = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qiandaoHint, "field 'qiandaoHint'", TextView.class);
    target.llqiandaodaka = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.llqiandaodaka, "field 'llqiandaodaka'", LinearLayout.class);
    target.qiandaoaddress = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qiandaoaddress, "field 'qiandaoaddress'", TextView.class);
    // Clickable views are first fetched as a plain View and only then cast, because the same
    // instance is needed three times: for the activity field, for the private field used by
    // unbind, and as the target of setOnClickListener. The description mentions both field and
    // method so a failure names both.
    View view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.qiandaolocation, "field 'qiandaolocation' and method 'onViewClicked'");
    target.qiandaolocation = Utils.castView(view, com.dorrezo.project.cooperative.system.R.id.qiandaolocation, "field 'qiandaolocation'", TextView.class);
    qiandaolocationClick = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is still
    // pending. A fast double tap therefore reaches onViewClicked only once, and this holds across
    // all nine views, not per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to the same method with the tapped view, so onViewClicked
        // must tell the sources apart from the View it receives. Renaming or splitting that method
        // would break every listener here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.rlqiandao, "field 'rlqiandao' and method 'onViewClicked'");
    target.rlqiandao = Utils.castView(view, com.dorrezo.project.cooperative.system.R.id.rlqiandao, "field 'rlqiandao'", RelativeLayout.class);
    rlqiandaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fetched without a cast, so the activity field is assigned as a plain View and any View
    // subclass in the layout is accepted.
    target.view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.view, "field 'view'");
    target.xiaban = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.xiaban, "field 'xiaban'", ImageView.class);
    target.xiabanHint = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.xiabanHint, "field 'xiabanHint'", TextView.class);
    target.qtqiandao = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtqiandao, "field 'qtqiandao'", ImageView.class);
    target.qtqiandaoHint = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtqiandaoHint, "field 'qtqiandaoHint'", TextView.class);
    target.qtqiandaoshijian = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtqiandaoshijian, "field 'qtqiandaoshijian'", TextView.class);
    target.qtqiandaodizhi = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtqiandaodizhi, "field 'qtqiandaodizhi'", TextView.class);
    target.view1 = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.view1, "field 'view1'");
    target.qtxiaban = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtxiaban, "field 'qtxiaban'", ImageView.class);
    target.qtxiabanHint = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qtxiabanHint, "field 'qtxiabanHint'", TextView.class);
    target.xiabanshijian = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.xiabanshijian, "field 'xiabanshijian'", TextView.class);
    target.xiabandizhi = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.xiabandizhi, "field 'xiabandizhi'", TextView.class);
    target.llxiabndaka = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.llxiabndaka, "field 'llxiabndaka'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.address, "field 'address'", TextView.class);
    target.qianDaoTime = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qianDaoTime, "field 'qianDaoTime'", TextView.class);
    target.qianTuiTime = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.qianTuiTime, "field 'qianTuiTime'", TextView.class);
    // Same find, cast and listen sequence as for qiandaolocation; the view ends up both in
    // target.location and in locationClick.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, com.dorrezo.project.cooperative.system.R.id.location, "field 'location'", TextView.class);
    locationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.rlqiantui, "field 'rlqiantui' and method 'onViewClicked'");
    target.rlqiantui = Utils.castView(view, com.dorrezo.project.cooperative.system.R.id.rlqiantui, "field 'rlqiantui'", RelativeLayout.class);
    rlqiantuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeQiandao = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.includeQiandao, "field 'includeQiandao'", RelativeLayout.class);
    target.includeQiantui = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.includeQiantui, "field 'includeQiantui'", RelativeLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    target.ivSignOut = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.iv_sign_out, "field 'ivSignOut'", ImageView.class);
    target.rlSignLayout = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.rl_sign_layout, "field 'rlSignLayout'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvDutyIn = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_duty_in, "field 'tvDutyIn'", TextView.class);
    target.tvDutyOut = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_duty_out, "field 'tvDutyOut'", TextView.class);
    // tvSignDetail is both a bound TextView field on the activity and a click source.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.tv_sign_detail, "field 'tvSignDetail' and method 'onViewClicked'");
    target.tvSignDetail = Utils.castView(view, com.dorrezo.project.cooperative.system.R.id.tv_sign_detail, "field 'tvSignDetail'", TextView.class);
    tvSignDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorrezo.project.cooperative.system.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound only for its click, with no field on the activity; the description mentions only the
    // method, so an error message for a missing clickView names just onViewClicked.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.clickView, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding like clickView; sureSignClick is kept solely so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.tv_sure_sign, "method 'onViewClicked'");
    sureSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another click-only binding; tapping this view reaches the same onViewClicked as every other
    // clickable view.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.iv_photo_back, "method 'onViewClicked'");
    photoBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only binding; its listener is removed last in unbind, matching this order.
    view = Utils.findRequiredView(source, com.dorrezo.project.cooperative.system.R.id.iv_activity_back, "method 'onViewClicked'");
    activityBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after construction succeeded. A second call throws, and nothing
   * here can rebind, so a new binding object is needed to reattach views.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before any clearing, so a later call sees
    // null and fails fast instead of clearing a second time.
    DutyAttendanceActivity target = this.target;
    // For example, calling unbind twice: the first call sets this.target to null, the second reads
    // null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the detached view tree be collected while the activity lives on.
    // Afterwards, activity code that reads any of these fields gets null and will throw
    // NullPointerException if it dereferences them.
    target.head = null;
    target.name = null;
    target.time = null;
    target.company = null;
    target.qiandao = null;
    target.qiandaoHint = null;
    target.llqiandaodaka = null;
    target.qiandaoaddress = null;
    target.qiandaolocation = null;
    target.rlqiandao = null;
    target.view = null;
    target.xiaban = null;
    target.xiabanHint = null;
    target.qtqiandao = null;
    target.qtqiandaoHint = null;
    target.qtqiandaoshijian = null;
    target.qtqiandaodizhi = null;
    target.view1 = null;
    target.qtxiaban = null;
    target.qtxiabanHint = null;
    target.xiabanshijian = null;
    target.xiabandizhi = null;
    target.llxiabndaka = null;
    target.address = null;
    target.qianDaoTime = null;
    target.qianTuiTime = null;
    target.location = null;
    target.rlqiantui = null;
    target.includeQiandao = null;
    target.includeQiantui = null;
    target.ivSignIn = null;
    target.ivSignOut = null;
    target.rlSignLayout = null;
    target.rlPhoto = null;
    target.ivPhoto = null;
    target.tvPerson = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvProjectName = null;
    target.tvDutyIn = null;
    target.tvDutyOut = null;
    target.tvSignDetail = null;
    target.tvTitle = null;

    // Each anonymous listener holds a reference to the activity through the captured target.
    // Setting the listener to null breaks that link so a view that outlives the activity does not
    // keep it reachable. The listener must be removed before the field is nulled, because the
    // field is the only handle to the view here.
    qiandaolocationClick.setOnClickListener(null);
    qiandaolocationClick = null;
    rlqiandaoClick.setOnClickListener(null);
    rlqiandaoClick = null;
    locationClick.setOnClickListener(null);
    locationClick = null;
    rlqiantuiClick.setOnClickListener(null);
    rlqiantuiClick = null;
    tvSignDetailClick.setOnClickListener(null);
    tvSignDetailClick = null;
    // clickView1 and the three fields after it are the only references to their views, so skipping
    // these lines would leave their listeners attached with no way to remove them later.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    sureSignClick.setOnClickListener(null);
    sureSignClick = null;
    photoBackClick.setOnClickListener(null);
    photoBackClick = null;
    activityBackClick.setOnClickListener(null);
    activityBackClick = null;
  }
}
