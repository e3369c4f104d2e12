/*
 * Looks up the views of MessageDetailActivity under the given root and stores them in its fields.
 * transfer, deal and check are also kept here, so unbind() can remove their listeners, which call
 * onViewClicked with the clicked view. The one-argument constructor uses the activity's decor
 * view, so it must run after the content view is set.
 */
package com.dorrezo.project.cooperative.system.ui.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.project.cooperative.system.R;

/**
 * Binds the views of MessageDetailActivity and sends clicks on transfer, deal and check to
 * onViewClicked. unbind() undoes this and may run only once.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * These three fields hold transfer, deal and check in that order. They exist only so unbind()
   * can detach the listeners.
   */
  private View view2131298705;

  private View view2131296702;

  private View view2131296525;

  /**
   * Searches the whole window from its decor view. Called before setContentView, the lookups
   * throw.
   */
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the three clickable views first, then the display-only ones. A missing id or a wrong
   * view type throws IllegalStateException and stops the remaining bindings.
   */
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // transfer is both a field and a click source, so the activity can change its text or
    // visibility and also handle its taps.
    view = Utils.findRequiredView(source, R.id.transfer, "field 'transfer' and method 'onViewClicked'");
    target.transfer = Utils.castView(view, R.id.transfer, "field 'transfer'", TextView.class);
    view2131298705 = view;
    // Debounced like the other two buttons, so a quick second tap on any debounced view before the
    // posted re-enable runs is dropped. onViewClicked must branch on the view id, because all
    // three buttons share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal, "field 'deal' and method 'onViewClicked'");
    target.deal = Utils.castView(view, R.id.deal, "field 'deal'", TextView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", TextView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no listeners and need only field assignment. nameHint, name, company,
    // title, time, status and content must be TextViews in the layout, or castView throws.
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
  }

  /**
   * Runs at most once. It nulls the target first, then the activity's fields, then detaches each
   * listener so its hold on the activity is dropped.
   */
  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any later callback that uses them would
    // throw NullPointerException.
    target.transfer = null;
    target.deal = null;
    target.check = null;
    target.llEdit = null;
    target.nameHint = null;
    target.name = null;
    target.company = null;
    target.title = null;
    target.time = null;
    target.status = null;
    target.content = null;
    target.rlTitle = null;

    view2131298705.setOnClickListener(null);
    view2131298705 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
