/*
 * Connects VisaListActivity's view fields to views found in its window and routes taps on the four
 * tab containers to onViewClicked. unbind reverses both. Every lookup is required, so binding must
 * happen after the content view is set. A missing id or a wrong view type fails, naming the field
 * in the error. The four click containers are kept in private fields only so unbind can detach
 * their listeners.
 */
package com.dorrezo.project.cooperative.system.ui.activity.visa;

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

public class VisaListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private VisaListActivity target;

  private View rlAllClickTarget;

  private View rlUncheckClickTarget;

  private View rlCheckingClickTarget;

  private View rlCheckedClickTarget;

  /**
   * The search root is the window's decor view, so the layout must already be attached to the
   * activity's window.
   */
  public VisaListActivity_ViewBinding(VisaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisaListActivity_ViewBinding(final VisaListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast together, and the description string
    // appears in the exception if either fails.
    target.allText = Utils.findRequiredViewAsType(source, R.id.allText, "field 'allText'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.allView = Utils.findRequiredView(source, R.id.allView, "field 'allView'");
    // One local variable is reused for each tab container: the raw view is found once, cast for
    // the activity's field, kept for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    rlAllClickTarget = view;
    // The listener passes the tapped view on, so onViewClicked can switch on its id. The
    // debouncing base class filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uncheckText = Utils.findRequiredViewAsType(source, R.id.uncheckText, "field 'uncheckText'", TextView.class);
    target.alterationNumber = Utils.findRequiredViewAsType(source, R.id.alterationNumber, "field 'alterationNumber'", TextView.class);
    target.uncheckView = Utils.findRequiredView(source, R.id.uncheckView, "field 'uncheckView'");
    view = Utils.findRequiredView(source, R.id.rlUncheck, "field 'rlUncheck' and method 'onViewClicked'");
    target.rlUncheck = Utils.castView(view, R.id.rlUncheck, "field 'rlUncheck'", RelativeLayout.class);
    rlUncheckClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkingText = Utils.findRequiredViewAsType(source, R.id.checkingText, "field 'checkingText'", TextView.class);
    target.checkingTextNumber = Utils.findRequiredViewAsType(source, R.id.checkingTextNumber, "field 'checkingTextNumber'", TextView.class);
    target.checkingView = Utils.findRequiredView(source, R.id.checkingView, "field 'checkingView'");
    view = Utils.findRequiredView(source, R.id.rlChecking, "field 'rlChecking' and method 'onViewClicked'");
    target.rlChecking = Utils.castView(view, R.id.rlChecking, "field 'rlChecking'", RelativeLayout.class);
    rlCheckingClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkedText = Utils.findRequiredViewAsType(source, R.id.checkedText, "field 'checkedText'", TextView.class);
    target.checkedTextNumber = Utils.findRequiredViewAsType(source, R.id.checkedTextNumber, "field 'checkedTextNumber'", TextView.class);
    target.checkedView = Utils.findRequiredView(source, R.id.checkedView, "field 'checkedView'");
    view = Utils.findRequiredView(source, R.id.rlChecked, "field 'rlChecked' and method 'onViewClicked'");
    target.rlChecked = Utils.castView(view, R.id.rlChecked, "field 'rlChecked'", RelativeLayout.class);
    rlCheckedClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  /**
   * unbind throws IllegalStateException if called twice. Otherwise it clears the target, nulls
   * every bound field so the activity no longer holds its views, and then detaches the four tab
   * listeners.
   */
  @Override
  public void unbind() {
    VisaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allText = null;
    target.contractNumber = null;
    target.allView = null;
    target.rlAll = null;
    target.uncheckText = null;
    target.alterationNumber = null;
    target.uncheckView = null;
    target.rlUncheck = null;
    target.checkingText = null;
    target.checkingTextNumber = null;
    target.checkingView = null;
    target.rlChecking = null;
    target.checkedText = null;
    target.checkedTextNumber = null;
    target.checkedView = null;
    target.rlChecked = null;
    target.title = null;
    target.number = null;
    target.recyclerView = null;
    target.loading = null;
    target.smart = null;

    // Clearing the listeners drops the anonymous click handlers, and with them the views'
    // references back to the activity.
    rlAllClickTarget.setOnClickListener(null);
    rlAllClickTarget = null;
    rlUncheckClickTarget.setOnClickListener(null);
    rlUncheckClickTarget = null;
    rlCheckingClickTarget.setOnClickListener(null);
    rlCheckingClickTarget = null;
    rlCheckedClickTarget.setOnClickListener(null);
    rlCheckedClickTarget = null;
  }
}
