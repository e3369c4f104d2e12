/*
 * Connects StatementActivity's annotated fields and its click handler to views in the layout,
 * using ButterKnife's Utils helpers and DebouncingOnClickListener. The constructor looks up every
 * required view, casts it into the matching field and sends clicks on textScreen and search to
 * onViewClicked. unbind clears the fields and listeners and throws if called a second time.
 */
package com.dorrezo.project.cooperative.system.ui.activity.statistics;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.dorrezo.project.cooperative.system.R;

public class StatementActivity_ViewBinding implements Unbinder {
  private StatementActivity target;

  private View textScreenClickView;
  private View searchClickView;

  public StatementActivity_ViewBinding(StatementActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public StatementActivity_ViewBinding(final StatementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field name when the id is missing from the layout, so the
    // layout and these fields must match.
    view = Utils.findRequiredView(source, R.id.textScreen, "field 'textScreen' and method 'onViewClicked'");
    target.textScreen = Utils.castView(view, R.id.textScreen, "field 'textScreen'", TextView.class);
    // Held so unbind can detach the listener.
    textScreenClickView = view;
    // Debouncing drops a click that comes too soon after another, so a double tap does not launch
    // the filter screen twice.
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
    target.hiddenHint = Utils.findRequiredViewAsType(source, R.id.hiddenHint, "field 'hiddenHint'", TextView.class);
    target.hidden = Utils.findRequiredViewAsType(source, R.id.hidden, "field 'hidden'", TextView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.resultNumber, "field 'resultNumber'", TextView.class);
    // The field is named circle but is bound to the view with id circles.
    target.circle = Utils.findRequiredViewAsType(source, R.id.circles, "field 'circle'", DecoView.class);
    target.hiddenRecyclerView = Utils.findRequiredViewAsType(source, R.id.hiddenRecyclerView, "field 'hiddenRecyclerView'", RecyclerView.class);
    target.rlHidden = Utils.findRequiredViewAsType(source, R.id.rlHidden, "field 'rlHidden'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StatementActivity target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field and listener releases the links between the views and the activity.
    target.textScreen = null;
    target.search = null;
    target.hiddenHint = null;
    target.hidden = null;
    target.resultNumber = null;
    target.circle = null;
    target.hiddenRecyclerView = null;
    target.rlHidden = null;

    textScreenClickView.setOnClickListener(null);
    textScreenClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
