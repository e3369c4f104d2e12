/*
 * Wires a CooperationListActivity to its layout. The constructor looks up each required view under
 * the source view and stores it in an activity field. It also gives five views a click listener
 * that forwards to the activity's single onViewClicked method, which tells the views apart by id.
 * Those five views are kept in private fields so unbind can detach the listeners. Construct only
 * after the activity's content view exists, and unbind only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class CooperationListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private CooperationListActivity target;

  /**
   * This and the following View fields exist only for unbind: each listener must be removed from
   * the same view instance it was set on.
   */
  private View rlUnReadView;

  private View rlReadView;

  private View rlIsMyView;

  private View rlBackView;

  private View llCreatView;

  /**
   * Uses the window's decor view as the search root, so any matching id in the activity's
   * hierarchy is found. The activity must already have set its content view, or every lookup
   * fails.
   */
  public CooperationListActivity_ViewBinding(CooperationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CooperationListActivity_ViewBinding(final CooperationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout missing any of these ids therefore fails here, not
    // later with a null field.
    target.unRead = Utils.findRequiredViewAsType(source, R.id.unRead, "field 'unRead'", TextView.class);
    target.unReadNumber = Utils.findRequiredViewAsType(source, R.id.unReadNumber, "field 'unReadNumber'", TextView.class);
    target.unReadView = Utils.findRequiredView(source, R.id.unReadView, "field 'unReadView'");
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rlUnRead, "field 'rlUnRead' and method 'onViewClicked'");
    target.rlUnRead = Utils.castView(view, R.id.rlUnRead, "field 'rlUnRead'", RelativeLayout.class);
    rlUnReadView = view;
    // The debouncing listener ignores further clicks until the main thread runs a re-enable posted
    // after the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
    target.readNumber = Utils.findRequiredViewAsType(source, R.id.readNumber, "field 'readNumber'", TextView.class);
    target.readView = Utils.findRequiredView(source, R.id.readView, "field 'readView'");
    view = Utils.findRequiredView(source, R.id.rlread, "field 'rlread' and method 'onViewClicked'");
    target.rlread = Utils.castView(view, R.id.rlread, "field 'rlread'", RelativeLayout.class);
    rlReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", TextView.class);
    target.sponsorNumber = Utils.findRequiredViewAsType(source, R.id.sponsorNumber, "field 'sponsorNumber'", TextView.class);
    target.sponsorView = Utils.findRequiredView(source, R.id.sponsorView, "field 'sponsorView'");
    view = Utils.findRequiredView(source, R.id.rlIsMy, "field 'rlIsMy' and method 'onViewClicked'");
    target.rlIsMy = Utils.castView(view, R.id.rlIsMy, "field 'rlIsMy'", RelativeLayout.class);
    rlIsMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // rlBack and llCreat only need click handling, so no activity field is set for them. Their
    // views are still kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCreat, "method 'onViewClicked'");
    llCreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CooperationListActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of touching the
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unRead = null;
    target.unReadNumber = null;
    target.unReadView = null;
    target.rlUnRead = null;
    target.read = null;
    target.readNumber = null;
    target.readView = null;
    target.rlread = null;
    target.sponsor = null;
    target.sponsorNumber = null;
    target.sponsorView = null;
    target.rlIsMy = null;
    target.recyclerView = null;
    target.loading = null;
    target.smart = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // captures the activity.
    rlUnReadView.setOnClickListener(null);
    rlUnReadView = null;
    rlReadView.setOnClickListener(null);
    rlReadView = null;
    rlIsMyView.setOnClickListener(null);
    rlIsMyView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCreatView.setOnClickListener(null);
    llCreatView = null;
  }
}
