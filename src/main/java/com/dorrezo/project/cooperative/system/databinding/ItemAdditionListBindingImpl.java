/*
 * Implements the addition-list binding: one root card plus four rows, each filled from a getter of
 * AdditionListModel. setData and invalidateAll set dirty bits and schedule a rebind.
 * executeBindings takes and clears those bits under the lock and, if bit 0x1 or 0x2 is set, copies
 * four strings into the rows. A null model sends null to every row.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAdditionListBindingImpl extends ItemAdditionListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is found by id alone; every view is located through its binding tag.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public ItemAdditionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root card at 0 and the four rows at 1 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemAdditionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is state 1, start 2, end 3, time 4; reordering these arguments would put text
    // into the wrong row.
    super(bindingComponent, root, 0
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3]
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2]
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1]
        , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[4]
        );
    // Clears the marker tags used to locate each view.
    this.end.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.start.setTag(null);
    this.state.setTag(null);
    this.time.setTag(null);
    // Stores this binding on the root so later lookups on that view return it.
    setRootTag(root);
    // Sets bit 0x2 and schedules the first pass, replacing the all-ones initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 & 0x3 is non-zero, so this alone refreshes all four rows.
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
      setData((com.dorrezo.project.cooperative.system.model.addition.AdditionListModel) variable);
    }
    else {
      // Other variable ids are ignored and reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.dorrezo.project.cooperative.system.model.addition.AdditionListModel Data) {
    this.mData = Data;
    synchronized(this) {
        // 0x1 marks the model as changed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing reacts here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock so a change during this pass lands in the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String dataFillEndTime = null;
    java.lang.String dataFillStartTime = null;
    com.dorrezo.project.cooperative.system.model.addition.AdditionListModel data = mData;
    java.lang.String dataCreateTime = null;
    java.lang.String dataLeaver = null;

    // With a null model, all four strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (data != null) {
                // read data.fillEndTime
                dataFillEndTime = data.getFillEndTime();
                // read data.fillStartTime
                dataFillStartTime = data.getFillStartTime();
                // read data.createTime
                dataCreateTime = data.getCreateTime();
                // read data.leaver
                dataLeaver = data.getLeaver();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // setContent is called for each row even when the value is null.
        this.end.setContent(dataFillEndTime);
        this.start.setContent(dataFillStartTime);
        this.state.setContent(dataLeaver);
        this.time.setContent(dataCreateTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
