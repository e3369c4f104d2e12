/*
 * Binds the fields of WorkDetailActivity to views found by resource id under a root view, and
 * routes taps on the attach and tv_read views to the activity's onViewClicked. The constructor
 * does every lookup in turn. Each lookup is a required one, so a missing id or a view of the wrong
 * class throws during construction, before any later field is assigned. unbind reverses the work:
 * it nulls every bound field, then detaches the two click listeners. It may run only once per
 * binding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and a null value means the bindings
   * are already cleared.
   */
  private WorkDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the attach view.
   */
  private View attachView;

  /**
   * Kept only so that unbind can remove the click listener set on the tv_read view.
   */
  private View tvReadView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    // The view is fetched as a plain View first, so the same reference can be cast into the field
    // and also receive the listener. The description names both the field and the method, for use
    // in the error message.
    view = Utils.findRequiredView(source, R.id.attach, "field 'attach' and method 'onViewClicked'");
    target.attach = Utils.castView(view, R.id.attach, "field 'attach'", TextView.class);
    attachView = view;
    // The listener hands each tap to onViewClicked, and the library's debouncing drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views call this same method, so onViewClicked has to tell attach and tv_read
        // apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.contentHint = Utils.findRequiredViewAsType(source, R.id.contentHint, "field 'contentHint'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.incoming = Utils.findRequiredViewAsType(source, R.id.incoming, "field 'incoming'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    // Same pattern as attach: one lookup that serves both the tvRead field and the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers are cast to RelativeLayout or LinearLayout; if the layout declares another
    // class for these ids, construction throws here.
    target.rlTitleDown1 = Utils.findRequiredViewAsType(source, R.id.rl_title_down1, "field 'rlTitleDown1'", RelativeLayout.class);
    target.rlTitleDown2 = Utils.findRequiredViewAsType(source, R.id.rl_title_down2, "field 'rlTitleDown2'", RelativeLayout.class);
    target.rlTitleDown3 = Utils.findRequiredViewAsType(source, R.id.rl_title_down3, "field 'rlTitleDown3'", RelativeLayout.class);
    target.llTitleDown4 = Utils.findRequiredViewAsType(source, R.id.ll_title_down4, "field 'llTitleDown4'", LinearLayout.class);
    target.tvDownTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_down_title1, "field 'tvDownTitle1'", TextView.class);
    target.tvDownTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_down_title2, "field 'tvDownTitle2'", TextView.class);
    target.tvDownTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_down_title3, "field 'tvDownTitle3'", TextView.class);
    target.tvDownTitle = Utils.findRequiredViewAsType(source, R.id.tv_down_title, "field 'tvDownTitle'", TextView.class);
    target.tvDownContent1 = Utils.findRequiredViewAsType(source, R.id.tv_down_content1, "field 'tvDownContent1'", TextView.class);
    target.tvDownContent2 = Utils.findRequiredViewAsType(source, R.id.tv_down_content2, "field 'tvDownContent2'", TextView.class);
    target.tvDownContent3 = Utils.findRequiredViewAsType(source, R.id.tv_down_content3, "field 'tvDownContent3'", TextView.class);
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.llBottom3 = Utils.findRequiredViewAsType(source, R.id.ll_bottom3, "field 'llBottom3'", LinearLayout.class);
    target.llBottom4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom4, "field 'llBottom4'", LinearLayout.class);
    target.tvBottomTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title1, "field 'tvBottomTitle1'", TextView.class);
    target.tvBottomTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title2, "field 'tvBottomTitle2'", TextView.class);
    target.tvBottomTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title3, "field 'tvBottomTitle3'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tvSecondContent'", TextView.class);
    target.llSecondContent = Utils.findRequiredViewAsType(source, R.id.ll_second_content, "field 'llSecondContent'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call fails fast
    // instead of nulling an already-released activity.
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to views of a layout that may
    // be discarded.
    target.title = null;
    target.time = null;
    target.attach = null;
    target.contentHint = null;
    target.content = null;
    target.unit = null;
    target.person = null;
    target.incoming = null;
    target.send = null;
    target.tvRead = null;
    target.rlTitleDown1 = null;
    target.rlTitleDown2 = null;
    target.rlTitleDown3 = null;
    target.llTitleDown4 = null;
    target.tvDownTitle1 = null;
    target.tvDownTitle2 = null;
    target.tvDownTitle3 = null;
    target.tvDownTitle = null;
    target.tvDownContent1 = null;
    target.tvDownContent2 = null;
    target.tvDownContent3 = null;
    target.llBottom1 = null;
    target.llBottom2 = null;
    target.llBottom3 = null;
    target.llBottom4 = null;
    target.tvBottomTitle1 = null;
    target.tvBottomTitle2 = null;
    target.tvBottomTitle3 = null;
    target.rlType = null;
    target.type = null;
    target.tvSecondTitle = null;
    target.tvSecondContent = null;
    target.llSecondContent = null;
    target.llBtn = null;

    // The listeners are removed last. These fields are never null at this point, because the
    // constructor always assigns both of them or throws.
    attachView.setOnClickListener(null);
    attachView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
  }
}
