/*
 * Implements the addition-detail binding: it locates the layout's views, tracks changes in a
 * dirty-flag word, and copies an AdditionItem's fields into the rows when the runtime runs
 * executeBindings. setData and invalidateAll set bits and schedule a rebind. executeBindings takes
 * and clears the bits under the object lock, reads the item, chooses the reviewer row's title and
 * content from the addition flag, and toggles two sections' visibility. The penalty reviewer is
 * fetched only in the non-addition case, which is why extra bits are derived during the pass.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public class ItemAdditionDetailBindingImpl extends ItemAdditionDetailBinding {

  /**
   * No included layouts in this item.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // photos has a view id but no expression, so mapBindings finds it by id and stores it at slot
    // 9 of the ten-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photos, 9);
  }
  /**
   * Root at slot 0; like the other mboundView fields, it has bound expressions but no public name.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView1;
  @NonNull
  private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView2;
  @NonNull
  private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView4;
  @NonNull
  private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView5;
  /**
   * Receives the inverse of the addition flag through the isVisible adapter.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
  /**
   * Always receives the leave description, whatever the flag.
   */
  @NonNull
  private final android.widget.TextView mboundView7;

  public ItemAdditionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, indices 0 through 9, matching the highest index read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemAdditionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 9 and 8 become the public penaltyReviewer, photos and pt; local field count is 0
    // because no observable fields are watched.
    super(bindingComponent, root, 0
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each setTag(null) clears the binding marker tag that mapBindings used to locate the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.penaltyReviewer.setTag(null);
    this.pt.setTag(null);
    // Stores this binding on the root so later lookups on that view return it.
    setRootTag(root);
    // Marks the whole binding dirty and schedules the first pass, replacing the all-ones initial
    // flag value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; since executeBindings tests mask 0x3, this bit alone
        // refreshes every view, binding nulls if setData was never called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from setData or invalidateAll until executeBindings clears the word.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 1 is the id of the "data" variable
    if (1 == variableId) {
      setData((com.dorrezo.project.cooperative.system.ui.activity.resumption.AdditionDetailsActivity.AdditionItem) variable);
    }
    else {
      // Any other variable id is ignored and reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.dorrezo.project.cooperative.system.ui.activity.resumption.AdditionDetailsActivity.AdditionItem Data) {
    this.mData = Data;
    synchronized(this) {
        // 0x1 marks the data variable; together with 0x2 it forms the 0x3 mask tested in
        // executeBindings.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1, the same id setVariable accepts, before scheduling the
    // rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing reacts here and no rebind is requested.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock so a setData arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String dataStartTime = null;
    java.lang.String dataPenaltyReviewer = null;
    java.lang.String dataEndTime = null;
    java.lang.String dataLeaveType = null;
    java.lang.String dataType = null;
    com.dorrezo.project.cooperative.system.ui.activity.resumption.AdditionDetailsActivity.AdditionItem data = mData;
    java.lang.String dataIsAddTitle = null;
    java.lang.String dataLeaveDescribe = null;
    java.lang.String dataIsAddReviewerContent = null;
    boolean dataIsAdd = false;
    boolean dataIsAddNot = false;

    // Reached on any data or full-invalidation change; a null item leaves every string null and
    // the flag false.
    if ((dirtyFlags & 0x3L) != 0) {



            if (data != null) {
                // read data.startTime
                dataStartTime = data.getStartTime();
                // read data.isAdd
                dataIsAdd = data.getAddition();
                // read data.leaveType
                dataLeaveType = data.getLeaveType();
                // read data.endTime
                dataEndTime = data.getEndTime();
                // read data.leaveDescribe
                dataLeaveDescribe = data.getLeaveDescribe();
                // read data.type
                dataType = data.getType();
            }
        if((dirtyFlags & 0x3L) != 0) {
            // Derives 0x8 and 0x20 for the addition branch and 0x4 and 0x10 otherwise; only 0x10
            // is tested below. Example: setData with addition false gives 0x1 | 0x4 | 0x10 = 0x15,
            // so the penalty reviewer is read.
            if(dataIsAdd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


            // title of the reviewer row depends on isAdd
            dataIsAddTitle = dataIsAdd ? "\u73b0\u573a\u4ee3\u8868" : "\u5ba1\u6838\u4eba";
            // read !isAdd
            dataIsAddNot = !dataIsAdd;
    }
        // Runs only in the non-addition case; with addition true, the penalty reviewer is never
        // fetched and stays null.
        if ((dirtyFlags & 0x10L) != 0) {



                if (data != null) {
                    // read data.penaltyReviewer
                    dataPenaltyReviewer = data.getPenaltyReviewer();
                }
        }

    // Example: addition true with leaveDescribe "x" gives content "x"; addition false gives the
    // penalty reviewer, possibly null.
    if ((dirtyFlags & 0x3L) != 0) {

        // read isAdd ? data.leaveDescribe : data.penaltyReviewer
        dataIsAddReviewerContent = dataIsAdd ? dataLeaveDescribe : dataPenaltyReviewer;
    }
    // Every view is written on each pass that sees bit 0x1 or 0x2.
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView1.setContent(dataType);
        this.mboundView2.setContent(dataLeaveType);
        this.mboundView4.setContent(dataStartTime);
        this.mboundView5.setContent(dataEndTime);
        // mboundView6 and pt receive opposite flags, so exactly one of the two is passed true.
        com.dorrezo.project.cooperative.system.utils.BindingAdapterKt.isVisible(this.mboundView6, dataIsAddNot);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataLeaveDescribe);
        this.penaltyReviewer.setContent(dataIsAddReviewerContent);
        // The title is one of two fixed strings, chosen by the addition flag.
        this.penaltyReviewer.setTitle(dataIsAddTitle);
        com.dorrezo.project.cooperative.system.utils.BindingAdapterKt.isVisible(this.pt, dataIsAdd);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
