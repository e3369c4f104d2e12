/*
 * Connects an IndexFragment to its inflated layout. The constructor looks up every required view
 * in the source view, casts it into the matching fragment field and, for clickable ones, installs
 * a debouncing listener that forwards to target.onViewClicked. The eleven clicked views are also
 * kept in the view7f… fields so unbind can detach their listeners later. unbind must be called at
 * most once after construction; it nulls every fragment field and listener, and a second call
 * throws IllegalStateException.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.dorrezo.project.cooperative.system.R;

/**
 * Holds the fragment and the clickable views between binding and unbinding; target also serves as
 * the bound/unbound flag that unbind checks.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listener from the name view; the other view7f… fields
   * below play the same role for their own views.
   */
  private View view7f090371;

  private View view7f09051a;

  private View view7f0906db;

  private View view7f0906da;

  private View view7f090127;

  private View view7f090126;

  private View view7f0904bd;

  private View view7f0904a5;

  private View view7f0906dc;

  private View view7f090128;

  private View view7f0904bb;

  /**
   * A missing view or a wrong view type makes the ButterKnife Utils lookup throw
   * IllegalStateException, with the description string in its message, so binding stops at the
   * first bad view and leaves the earlier fields already set.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this view is needed for both; it
    // appears only in the error message.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view7f090371 = view;
    // The anonymous listener captures target, so unbind must detach it to stop the view from
    // referencing the fragment. DebouncingOnClickListener ignores a click that arrives before the
    // re-enable posted after the previous click has run on the main thread, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    view7f09051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read, not clicked, use findRequiredViewAsType, which looks up and casts
    // in one call and needs no stored view reference.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.projectTypeHint = Utils.findRequiredViewAsType(source, R.id.projectTypeHint, "field 'projectTypeHint'", TextView.class);
    target.projectType = Utils.findRequiredViewAsType(source, R.id.projectType, "field 'projectType'", TextView.class);
    // projectView is assigned as a plain View, so no cast is done.
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    target.planTimeHint = Utils.findRequiredViewAsType(source, R.id.planTimeHint, "field 'planTimeHint'", TextView.class);
    target.planTime = Utils.findRequiredViewAsType(source, R.id.planTime, "field 'planTime'", TextView.class);
    target.planTimeView = Utils.findRequiredView(source, R.id.planTimeView, "field 'planTimeView'");
    // unitHint and unit both forward clicks to onViewClicked, as does unitText further down.
    view = Utils.findRequiredView(source, R.id.unitHint, "field 'unitHint' and method 'onViewClicked'");
    target.unitHint = Utils.castView(view, R.id.unitHint, "field 'unitHint'", TextView.class);
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit, "field 'unit' and method 'onViewClicked'");
    target.unit = Utils.castView(view, R.id.unit, "field 'unit'", TextView.class);
    view7f0906da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusHint = Utils.findRequiredViewAsType(source, R.id.statusHint, "field 'statusHint'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.planFinishHint = Utils.findRequiredViewAsType(source, R.id.planFinishHint, "field 'planFinishHint'", TextView.class);
    target.planFinish = Utils.findRequiredViewAsType(source, R.id.planFinish, "field 'planFinish'", TextView.class);
    target.planFinishView = Utils.findRequiredView(source, R.id.planFinishView, "field 'planFinishView'");
    // cooperationHint, cooperation and, later, cooperationText form another group of click
    // targets.
    view = Utils.findRequiredView(source, R.id.cooperationHint, "field 'cooperationHint' and method 'onViewClicked'");
    target.cooperationHint = Utils.castView(view, R.id.cooperationHint, "field 'cooperationHint'", TextView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperation, "field 'cooperation' and method 'onViewClicked'");
    target.cooperation = Utils.castView(view, R.id.cooperation, "field 'cooperation'", TextView.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    target.undoNumber = Utils.findRequiredViewAsType(source, R.id.undoNumber, "field 'undoNumber'", TextView.class);
    // rlUndo is both a RelativeLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.rlUndo, "field 'rlUndo' and method 'onViewClicked'");
    target.rlUndo = Utils.castView(view, R.id.rlUndo, "field 'rlUndo'", RelativeLayout.class);
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unreadNumber = Utils.findRequiredViewAsType(source, R.id.unreadNumber, "field 'unreadNumber'", TextView.class);
    target.noticeHint = Utils.findRequiredViewAsType(source, R.id.noticeHint, "field 'noticeHint'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.imgNotice, "field 'imgNotice'", ImageView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNotice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only looked up here; this binding sets no adapter or layout
    // manager on them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", RelativeLayout.class);
    target.resultHint = Utils.findRequiredViewAsType(source, R.id.resultHint, "field 'resultHint'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    // circle and circles are DecoView instances from the decoviewlib library, cast like any other
    // view.
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", DecoView.class);
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.resultRecyclerView, "field 'resultRecyclerView'", RecyclerView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.conditionHint = Utils.findRequiredViewAsType(source, R.id.conditionHint, "field 'conditionHint'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.circles = Utils.findRequiredViewAsType(source, R.id.circles, "field 'circles'", DecoView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rlCondition = Utils.findRequiredViewAsType(source, R.id.rlCondition, "field 'rlCondition'", RelativeLayout.class);
    target.hiddenHint = Utils.findRequiredViewAsType(source, R.id.hiddenHint, "field 'hiddenHint'", TextView.class);
    target.hidden = Utils.findRequiredViewAsType(source, R.id.hidden, "field 'hidden'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.hiddenRecyclerView = Utils.findRequiredViewAsType(source, R.id.hiddenRecyclerView, "field 'hiddenRecyclerView'", RecyclerView.class);
    target.rlHidden = Utils.findRequiredViewAsType(source, R.id.rlHidden, "field 'rlHidden'", RelativeLayout.class);
    target.imgUndo = Utils.findRequiredViewAsType(source, R.id.imgUndo, "field 'imgUndo'", ImageView.class);
    target.imgUnRead = Utils.findRequiredViewAsType(source, R.id.imgUnRead, "field 'imgUnRead'", ImageView.class);
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.resultNumber, "field 'resultNumber'", TextView.class);
    // unitText is needed only for its click, so the target gets no field for it; after this, the
    // view is reached only through view7f0906dc.
    view = Utils.findRequiredView(source, R.id.unitText, "method 'onViewClicked'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperationText, "method 'onViewClicked'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlUnRead is likewise click-only, unlike imgUnRead, which is a field with no listener.
    view = Utils.findRequiredView(source, R.id.rlUnRead, "method 'onViewClicked'");
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings in three steps: it marks the binder cleared, nulls every fragment view
   * field, then detaches and drops each stored click listener.
   */
  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind fails fast here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above.
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to this layout's views, and
    // any use after unbind shows up as a NullPointerException.
    target.name = null;
    target.setting = null;
    target.rlName = null;
    target.projectTypeHint = null;
    target.projectType = null;
    target.projectView = null;
    target.planTimeHint = null;
    target.planTime = null;
    target.planTimeView = null;
    target.unitHint = null;
    target.unit = null;
    target.statusHint = null;
    target.status = null;
    target.statusView = null;
    target.planFinishHint = null;
    target.planFinish = null;
    target.planFinishView = null;
    target.cooperationHint = null;
    target.cooperation = null;
    target.rlProject = null;
    target.undoNumber = null;
    target.rlUndo = null;
    target.unreadNumber = null;
    target.noticeHint = null;
    target.imgNotice = null;
    target.moreImg = null;
    target.rlNotice = null;
    target.recyclerView = null;
    target.framlayout = null;
    target.resultHint = null;
    target.result = null;
    target.circle = null;
    target.resultRecyclerView = null;
    target.rlResult = null;
    target.conditionHint = null;
    target.condition = null;
    target.circles = null;
    target.number = null;
    target.rlCondition = null;
    target.hiddenHint = null;
    target.hidden = null;
    target.notice = null;
    target.hiddenRecyclerView = null;
    target.rlHidden = null;
    target.imgUndo = null;
    target.imgUnRead = null;
    target.resultNumber = null;

    // setOnClickListener(null) removes the listener that captured target, and clearing the field
    // then drops this binder's own hold on the view. The order within each pair matters, since the
    // field is needed to reach the view.
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
  }
}
