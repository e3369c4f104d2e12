/*
 * Connects ExchangeActivity's fields to views in its layout and sends clicks on cancel and
 * textScreen to the activity's onViewClicked(View), which switches on the view id. The constructor
 * looks up each required view once and throws if an id is missing or the view has the wrong type.
 * unbind() nulls the fields and removes both listeners, and a second unbind call throws.
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View cancelClickView;

  private View textScreenClickView;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    // cancel and textScreen are both fields and click sources. Each is found once, cast for the
    // field, and stored here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener filters rapid repeat taps; both buttons share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textScreen, "field 'textScreen' and method 'onViewClicked'");
    target.textScreen = Utils.castView(view, R.id.textScreen, "field 'textScreen'", TextView.class);
    textScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smart and loading are library or app widget types, so the cast fails here if the layout
    // declares a different class at these ids.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  /**
   * target is nulled first, so a repeated call fails with the already-cleared error instead of
   * touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.cancel = null;
    target.textScreen = null;
    target.search = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.smart = null;
    target.loading = null;

    // Listeners are cleared through the stored click views, which stay reachable after the
    // activity fields above are nulled.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    textScreenClickView.setOnClickListener(null);
    textScreenClickView = null;
  }
}
