/*
 * Connects FrequencyGraphActivity's annotated fields and its click handler to views in the layout,
 * using ButterKnife's Utils helpers and DebouncingOnClickListener. The constructor finds each
 * required view, casts it into the target's field and routes clicks on textScreen and search to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.dorrezo.project.cooperative.system.ui.activity.statistics;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class FrequencyGraphActivity_ViewBinding implements Unbinder {
  private FrequencyGraphActivity target;

  private View textScreenClickView;
  private View searchClickView;

  public FrequencyGraphActivity_ViewBinding(FrequencyGraphActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyGraphActivity_ViewBinding(final FrequencyGraphActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id, so layout ids and
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.textScreen, "field 'textScreen' and method 'onViewClicked'");
    target.textScreen = Utils.castView(view, R.id.textScreen, "field 'textScreen'", TextView.class);
    // Kept so unbind can detach the listener later.
    textScreenClickView = view;
    // The debouncing listener drops a click that comes too soon after another, so one quick double
    // tap does not open the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultHint = Utils.findRequiredViewAsType(source, R.id.resultHint, "field 'resultHint'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.resultRecyclerView, "field 'resultRecyclerView'", RecyclerView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FrequencyGraphActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners cuts the references between the views and the activity once
    // bindings are cleared.
    target.textScreen = null;
    target.search = null;
    target.resultHint = null;
    target.result = null;
    target.resultRecyclerView = null;
    target.rlResult = null;

    textScreenClickView.setOnClickListener(null);
    textScreenClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
