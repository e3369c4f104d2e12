/*
 * Implements the device item binding: the root ShadowView at slot 0 and an unnamed TextView at
 * slot 1. setData stores the model, sets bit 0x1 and schedules a rebind. executeBindings clears
 * the flags under the lock and, on bit 0x1 or 0x2, sets the text to the model's device name, or to
 * null when the model is null.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceBindingImpl extends ItemDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both views are found through binding tags, not ids.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.TextView mboundView1;

  public ItemDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.loopeer.shadow.ShadowView) bindings[0]
        );
    // Clears the marker tags mapBindings used to locate the views.
    this.cardView.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and schedules the first pass, replacing the all-ones initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes the 0x3 test, so the text is refreshed even before any model is set.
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
      setData((com.dorrezo.project.cooperative.system.model.site.DeviceModel) variable);
    }
    else {
      // Other variable ids are ignored and reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.DeviceModel Data) {
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1, the same id setVariable accepts, before scheduling the
    // rebind.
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
        dirtyFlags = mDirtyFlags;
        // Snapshot and clear under the lock so a change during this pass lands in the next one.
        mDirtyFlags = 0;
    }
    java.lang.String dataDeviceName = null;
    com.dorrezo.project.cooperative.system.model.site.DeviceModel data = mData;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null model leaves the device name null.
            if (data != null) {
                // read data.deviceName
                dataDeviceName = data.getDeviceName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs on both data and full-invalidation passes.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataDeviceName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
