/*
 * Connects the views of an inflated layout to fields of IndexNoProjectFragment and routes taps on
 * selected views to the fragment's onViewClicked. The constructor looks up each view by id under
 * the given root, casts it to the field's type and assigns it. For clickable views it also
 * installs a debouncing listener and keeps the view in a private field. unbind must be called
 * once: it nulls the fragment's fields and removes every installed listener, and a second call
 * throws. All seventeen click targets share the one handler, so only the view passed to it tells
 * them apart.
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
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

/**
 * Implements butterknife's Unbinder, so the owner can keep this object and release every binding
 * through a single unbind call.
 */
public class IndexNoProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here means the bindings were
   * already released, which unbind uses to reject a second call.
   */
  private IndexNoProjectFragment target;

  /**
   * Each clickable view is held here so unbind can detach its listener after the fragment's fields
   * are nulled. For projectText, projectText1 and rlUnRead this is the only reference, since no
   * fragment field exists for them.
   */
  private View nameClickView;
  private View settingClickView;
  private View projectHintClickView;
  private View projectClickView;
  private View unitHintClickView;
  private View unitClickView;
  private View finishHintClickView;
  private View finishClickView;
  private View dealHintClickView;
  private View dealClickView;
  private View doingHintClickView;
  private View doingClickView;
  private View rlUndoClickView;
  private View moreProjectClickView;
  private View projectTextClickView;
  private View projectText1ClickView;
  private View rlUnReadClickView;

  /**
   * source is the root searched for every id. Each lookup throws IllegalStateException quoting the
   * description string when the id is missing or the view has another type. A layout lacking any
   * of these ids therefore fails here, with the views bound before it already assigned.
   */
  public IndexNoProjectFragment_ViewBinding(final IndexNoProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used where the view only needs a
    // field and no listener.
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", CircleImageView.class);
    // A view that needs both a field and a listener is found first as a plain View and then cast
    // separately, so the same reference can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameClickView = view;
    // The anonymous listener captures the final target, so until unbind removes it the view keeps
    // the fragment reachable. DebouncingOnClickListener drops further clicks until the main thread
    // resets its shared flag, which also swallows a tap on another bound view in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    // Each hint and value pair (projectHint/project, unitHint/unit, finishHint/finish,
    // dealHint/deal, doingHint/doing) gets its own listener calling the same method, so tapping a
    // label or its value reaches the handler with a different view.
    view = Utils.findRequiredView(source, R.id.projectHint, "field 'projectHint' and method 'onViewClicked'");
    target.projectHint = Utils.castView(view, R.id.projectHint, "field 'projectHint'", TextView.class);
    projectHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project, "field 'project' and method 'onViewClicked'");
    target.project = Utils.castView(view, R.id.project, "field 'project'", TextView.class);
    projectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Without a type argument, projectView, planTimeView, finishView and dealView are bound as
    // plain View with no cast check.
    target.projectView = Utils.findRequiredView(source, R.id.projectView, "field 'projectView'");
    target.companyHint = Utils.findRequiredViewAsType(source, R.id.companyHint, "field 'companyHint'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.planTimeView = Utils.findRequiredView(source, R.id.planTimeView, "field 'planTimeView'");
    view = Utils.findRequiredView(source, R.id.unitHint, "field 'unitHint' and method 'onViewClicked'");
    target.unitHint = Utils.castView(view, R.id.unitHint, "field 'unitHint'", TextView.class);
    unitHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit, "field 'unit' and method 'onViewClicked'");
    target.unit = Utils.castView(view, R.id.unit, "field 'unit'", TextView.class);
    unitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishHint, "field 'finishHint' and method 'onViewClicked'");
    target.finishHint = Utils.castView(view, R.id.finishHint, "field 'finishHint'", TextView.class);
    finishHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.finishView = Utils.findRequiredView(source, R.id.finishView, "field 'finishView'");
    view = Utils.findRequiredView(source, R.id.dealHint, "field 'dealHint' and method 'onViewClicked'");
    target.dealHint = Utils.castView(view, R.id.dealHint, "field 'dealHint'", TextView.class);
    dealHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal, "field 'deal' and method 'onViewClicked'");
    target.deal = Utils.castView(view, R.id.deal, "field 'deal'", TextView.class);
    dealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dealView = Utils.findRequiredView(source, R.id.dealView, "field 'dealView'");
    view = Utils.findRequiredView(source, R.id.doingHint, "field 'doingHint' and method 'onViewClicked'");
    target.doingHint = Utils.castView(view, R.id.doingHint, "field 'doingHint'", TextView.class);
    doingHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doing, "field 'doing' and method 'onViewClicked'");
    target.doing = Utils.castView(view, R.id.doing, "field 'doing'", TextView.class);
    doingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    target.undoNumber = Utils.findRequiredViewAsType(source, R.id.undoNumber, "field 'undoNumber'", TextView.class);
    // The whole rlUndo container is clickable, while undoNumber and imgUndo inside the same screen
    // are bound as fields only, with no listener of their own.
    view = Utils.findRequiredView(source, R.id.rlUndo, "field 'rlUndo' and method 'onViewClicked'");
    target.rlUndo = Utils.castView(view, R.id.rlUndo, "field 'rlUndo'", RelativeLayout.class);
    rlUndoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unreadNumber = Utils.findRequiredViewAsType(source, R.id.unreadNumber, "field 'unreadNumber'", TextView.class);
    // The id constant comes from the picture library's R class rather than this app's, so the
    // layout's list must carry that id for this lookup to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.framlayout = Utils.findRequiredViewAsType(source, R.id.framlayout, "field 'framlayout'", RelativeLayout.class);
    target.resultHint = Utils.findRequiredViewAsType(source, R.id.resultHint, "field 'resultHint'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    // circle and circles must be DecoView instances; a view of another class under these ids makes
    // the cast step throw.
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
    target.hiddenRecyclerView = Utils.findRequiredViewAsType(source, R.id.hiddenRecyclerView, "field 'hiddenRecyclerView'", RecyclerView.class);
    target.rlHidden = Utils.findRequiredViewAsType(source, R.id.rlHidden, "field 'rlHidden'", RelativeLayout.class);
    target.imgUndo = Utils.findRequiredViewAsType(source, R.id.imgUndo, "field 'imgUndo'", ImageView.class);
    target.imgUnRead = Utils.findRequiredViewAsType(source, R.id.imgUnRead, "field 'imgUnRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.moreProject, "field 'moreProject' and method 'onViewClicked'");
    target.moreProject = Utils.castView(view, R.id.moreProject, "field 'moreProject'", TextView.class);
    moreProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resultNumber = Utils.findRequiredViewAsType(source, R.id.resultNumber, "field 'resultNumber'", TextView.class);
    // projectText, projectText1 and rlUnRead only take clicks. The description names just the
    // method and no fragment field is set, so this class holds the sole reference that unbind
    // later uses.
    view = Utils.findRequiredView(source, R.id.projectText, "method 'onViewClicked'");
    projectTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectText1, "method 'onViewClicked'");
    projectText1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnRead, "method 'onViewClicked'");
    rlUnReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses everything the constructor did, and may run only once per binding object.
   */
  @Override
  public void unbind() {
    IndexNoProjectFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above, and so this binding no longer reaches
    // the fragment.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that may be
    // discarded while the fragment object lives on. Code that reads these fields after unbind gets
    // null.
    target.circleImage = null;
    target.name = null;
    target.setting = null;
    target.rlName = null;
    target.projectHint = null;
    target.project = null;
    target.projectView = null;
    target.companyHint = null;
    target.company = null;
    target.planTimeView = null;
    target.unitHint = null;
    target.unit = null;
    target.finishHint = null;
    target.finish = null;
    target.finishView = null;
    target.dealHint = null;
    target.deal = null;
    target.dealView = null;
    target.doingHint = null;
    target.doing = null;
    target.rlProject = null;
    target.undoNumber = null;
    target.rlUndo = null;
    target.unreadNumber = null;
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
    target.hiddenRecyclerView = null;
    target.rlHidden = null;
    target.imgUndo = null;
    target.imgUnRead = null;
    target.moreProject = null;
    target.resultNumber = null;

    // Removing each listener drops the fragment reference it captured from the view. The view
    // fields are then nulled, so this binding keeps no views either.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    projectHintClickView.setOnClickListener(null);
    projectHintClickView = null;
    projectClickView.setOnClickListener(null);
    projectClickView = null;
    unitHintClickView.setOnClickListener(null);
    unitHintClickView = null;
    unitClickView.setOnClickListener(null);
    unitClickView = null;
    finishHintClickView.setOnClickListener(null);
    finishHintClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    dealHintClickView.setOnClickListener(null);
    dealHintClickView = null;
    dealClickView.setOnClickListener(null);
    dealClickView = null;
    doingHintClickView.setOnClickListener(null);
    doingHintClickView = null;
    doingClickView.setOnClickListener(null);
    doingClickView = null;
    rlUndoClickView.setOnClickListener(null);
    rlUndoClickView = null;
    moreProjectClickView.setOnClickListener(null);
    moreProjectClickView = null;
    projectTextClickView.setOnClickListener(null);
    projectTextClickView = null;
    projectText1ClickView.setOnClickListener(null);
    projectText1ClickView = null;
    rlUnReadClickView.setOnClickListener(null);
    rlUnReadClickView = null;
  }
}
