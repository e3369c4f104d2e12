/*
 * Binds the activity's annotated views. The constructor looks up each id under the source view and
 * writes the result into the activity's fields, and it routes clicks on the year view to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listener.
 * After unbind, the binding cannot be used again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  private View yearView;

  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    // A required lookup throws when the id is missing from the layout; the message names the field
    // and method it was meant for.
    View view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    // The year view is kept so that unbind can detach its listener.
    yearView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.yearRecyclerView, "field 'yearRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rlYear, "field 'rlYear'", RelativeLayout.class);
    target.banzhushuHint = Utils.findRequiredViewAsType(source, R.id.banzhushuHint, "field 'banzhushuHint'", TextView.class);
    target.renshu = Utils.findRequiredViewAsType(source, R.id.renshu, "field 'renshu'", TextView.class);
    target.renci = Utils.findRequiredViewAsType(source, R.id.renci, "field 'renci'", RelativeLayout.class);
    target.cishuHint = Utils.findRequiredViewAsType(source, R.id.cishuHint, "field 'cishuHint'", TextView.class);
    target.cishu = Utils.findRequiredViewAsType(source, R.id.cishu, "field 'cishu'", TextView.class);
    target.rlcishu = Utils.findRequiredViewAsType(source, R.id.rlcishu, "field 'rlcishu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // A second call to unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.year = null;
    target.date = null;
    target.yearRecyclerView = null;
    target.recyclerView = null;
    target.rlYear = null;
    target.banzhushuHint = null;
    target.renshu = null;
    target.renci = null;
    target.cishuHint = null;
    target.cishu = null;
    target.rlcishu = null;

    yearView.setOnClickListener(null);
    yearView = null;
  }
}
