/*
 * Binds the KaoqinActivity layout to the activity with ButterKnife: the constructor looks up each
 * required view by resource id, stores it in the matching activity field and attaches click
 * listeners that call back into the activity, while unbind() reverses all of it. Views that only
 * carry a click handler are kept in this class's own fields, because the activity has no field for
 * them and unbind() still has to detach their listeners. The constructor must run after the
 * activity's content view exists, and unbind() may be called only once.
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

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

public class KaoqinActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind(), so a null here means the bindings
   * are already cleared.
   */
  private KaoqinActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind() can
   * remove that listener; views bound without a listener are not stored here.
   */
  private View qiandaolocationView;
  private View rlqiandaoView;
  private View locationView;
  private View rlqiantuiView;
  private View location1View;
  private View location2View;
  private View spacerView;
  private View headerClickView;
  private View tvSureSignView;
  private View ivPhotoBackView;
  private View ivActivityBackView;
  private View tvSignDetailView;

  /**
   * Searches the whole window's decor view, so every id below has to be present somewhere in the
   * activity's inflated layout, or the lookup in the other constructor fails.
   */
  public KaoqinActivity_ViewBinding(KaoqinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it; lookups run in order and
   * the first missing id or wrong view type stops binding with the library's exception, whose
   * message includes the quoted description, leaving the later fields unset.
   */
  public KaoqinActivity_ViewBinding(final KaoqinActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, so the same found instance is
    // cast into the field and also given the listener.
    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.time, "field 'time'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.qiandao = Utils.findRequiredViewAsType(source, R.id.qiandao, "field 'qiandao'", ImageView.class);
    target.qiandaoHint = Utils.findRequiredViewAsType(source, R.id.qiandaoHint, "field 'qiandaoHint'", TextView.class);
    target.llqiandaodaka = Utils.findRequiredViewAsType(source, R.id.llqiandaodaka, "field 'llqiandaodaka'", LinearLayout.class);
    target.qiandaoaddress = Utils.findRequiredViewAsType(source, R.id.qiandaoaddress, "field 'qiandaoaddress'", TextView.class);
    // The description names both the field and the method, so a missing view's error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.qiandaolocation, "field 'qiandaolocation' and method 'onViewClicked'");
    target.qiandaolocation = Utils.castView(view, R.id.qiandaolocation, "field 'qiandaolocation'", TextView.class);
    qiandaolocationView = view;
    // The ButterKnife debouncing listener drops a second click that arrives before the main thread
    // has run its re-enable step, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like qiandaolocation, this layout is both stored on the activity and routed to
    // onViewClicked, which has to tell the two apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rlqiandao, "field 'rlqiandao' and method 'onViewClicked'");
    target.rlqiandao = Utils.castView(view, R.id.rlqiandao, "field 'rlqiandao'", RelativeLayout.class);
    rlqiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.xiaban = Utils.findRequiredViewAsType(source, R.id.xiaban, "field 'xiaban'", ImageView.class);
    target.xiabanHint = Utils.findRequiredViewAsType(source, R.id.xiabanHint, "field 'xiabanHint'", TextView.class);
    target.qtqiandao = Utils.findRequiredViewAsType(source, R.id.qtqiandao, "field 'qtqiandao'", ImageView.class);
    target.qtqiandaoHint = Utils.findRequiredViewAsType(source, R.id.qtqiandaoHint, "field 'qtqiandaoHint'", TextView.class);
    target.qtqiandaoshijian = Utils.findRequiredViewAsType(source, R.id.qtqiandaoshijian, "field 'qtqiandaoshijian'", TextView.class);
    target.qtqiandaodizhi = Utils.findRequiredViewAsType(source, R.id.qtqiandaodizhi, "field 'qtqiandaodizhi'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.qtxiaban = Utils.findRequiredViewAsType(source, R.id.qtxiaban, "field 'qtxiaban'", ImageView.class);
    target.qtxiabanHint = Utils.findRequiredViewAsType(source, R.id.qtxiabanHint, "field 'qtxiabanHint'", TextView.class);
    target.xiabanshijian = Utils.findRequiredViewAsType(source, R.id.xiabanshijian, "field 'xiabanshijian'", TextView.class);
    target.xiabandizhi = Utils.findRequiredViewAsType(source, R.id.xiabandizhi, "field 'xiabandizhi'", TextView.class);
    target.llxiabndaka = Utils.findRequiredViewAsType(source, R.id.llxiabndaka, "field 'llxiabndaka'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.qianDaoTime = Utils.findRequiredViewAsType(source, R.id.qianDaoTime, "field 'qianDaoTime'", TextView.class);
    target.qianTuiTime = Utils.findRequiredViewAsType(source, R.id.qianTuiTime, "field 'qianTuiTime'", TextView.class);
    // Third view routed to onViewClicked; the activity keeps it as a TextView as well.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fourth onViewClicked source and, like rlqiandao, stored as a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlqiantui, "field 'rlqiantui' and method 'onViewClicked'");
    target.rlqiantui = Utils.castView(view, R.id.rlqiantui, "field 'rlqiantui'", RelativeLayout.class);
    rlqiantuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through tvDutyOut the views are only stored; none of them gets a listener, so
    // unbind() just nulls them.
    target.includeQiandao = Utils.findRequiredViewAsType(source, R.id.includeQiandao, "field 'includeQiandao'", RelativeLayout.class);
    target.includeQiantui = Utils.findRequiredViewAsType(source, R.id.includeQiantui, "field 'includeQiantui'", RelativeLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    target.shangbanshijian = Utils.findRequiredViewAsType(source, R.id.shangbanshijian, "field 'shangbanshijian'", TextView.class);
    target.shangbandizhi = Utils.findRequiredViewAsType(source, R.id.shangbandizhi, "field 'shangbandizhi'", TextView.class);
    target.ivSignIn1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_in1, "field 'ivSignIn1'", ImageView.class);
    target.ivSignOut = Utils.findRequiredViewAsType(source, R.id.iv_sign_out, "field 'ivSignOut'", ImageView.class);
    target.rlSignLayout = Utils.findRequiredViewAsType(source, R.id.rl_sign_layout, "field 'rlSignLayout'", RelativeLayout.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvDutyIn = Utils.findRequiredViewAsType(source, R.id.tv_duty_in, "field 'tvDutyIn'", TextView.class);
    target.tvDutyOut = Utils.findRequiredViewAsType(source, R.id.tv_duty_out, "field 'tvDutyOut'", TextView.class);
    // location1 and location2 both call the no-argument location(), so that handler cannot know
    // which of the two was tapped; neither view gets an activity field.
    view = Utils.findRequiredView(source, R.id.location1, "method 'location'");
    location1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.location2, "method 'location'");
    location2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    // The spacer view's only role here is to trigger exp() when clicked.
    view = Utils.findRequiredView(source, R.id.spacer, "method 'exp'");
    spacerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exp();
      }
    });
    // The id is clickView but the holder field is headerClickView; a change to the id has to be
    // made in the layout and here, and the holder kept for unbind().
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onViewClicked'");
    headerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure_sign, iv_photo_back, iv_activity_back and tv_sign_detail bring the number of views
    // sharing onViewClicked(p0) to nine, so that method must branch on p0's id to pick the action.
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
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'onViewClicked'");
    ivActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_detail, "method 'onViewClicked'");
    tvSignDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first so a second call hits the null check and throws instead of nulling
   * fields twice; calling it before the constructor has finished is not supported, since the
   * listener holders would still be null.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is nulled right away, yet the activity's fields still
    // have to be cleared below.
    KaoqinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the activity is reset to null, so the activity no
    // longer references the layout's views after unbinding.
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
    target.shangbanshijian = null;
    target.shangbandizhi = null;
    target.ivSignIn1 = null;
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

    // Listeners are removed because each anonymous listener holds the activity; after this the
    // views no longer reference it and clicks on them do nothing.
    qiandaolocationView.setOnClickListener(null);
    qiandaolocationView = null;
    rlqiandaoView.setOnClickListener(null);
    rlqiandaoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    rlqiantuiView.setOnClickListener(null);
    rlqiantuiView = null;
    // location1 and location2 had no activity field, so these holders are the only way to reach
    // them and detach their listeners.
    location1View.setOnClickListener(null);
    location1View = null;
    location2View.setOnClickListener(null);
    location2View = null;
    spacerView.setOnClickListener(null);
    spacerView = null;
    headerClickView.setOnClickListener(null);
    headerClickView = null;
    tvSureSignView.setOnClickListener(null);
    tvSureSignView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    ivActivityBackView.setOnClickListener(null);
    ivActivityBackView = null;
    // Last holder cleared; after this every View field of this class is null, matching a target
    // that is already null.
    tvSignDetailView.setOnClickListener(null);
    tvSignDetailView = null;
  }
}
