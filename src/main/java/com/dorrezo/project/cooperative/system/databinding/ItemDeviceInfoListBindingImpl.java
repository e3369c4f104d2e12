/*
 * Fills one device reading row from a DeviceSpeechModel: the type, the threshold value and the
 * actual value go into three TextViews, and the actual value's text color depends on the model's
 * warn flag. setData stores the model, sets bit 0x1 and asks for a rebind, while invalidateAll
 * replaces the flags with 0x2. executeBindings later copies and clears the flags under the object
 * lock, reads every model field at once and writes all views whenever either bit is set.
 * mDirtyFlags is the only state these callers share, and each method reads or writes it only
 * inside synchronized(this).
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * Dirty bits: 0x1 means data was set and 0x2 means invalidateAll. actualHint shows the
 * reading, red when it is past its threshold.
 */
public class ItemDeviceInfoListBindingImpl extends ItemDeviceInfoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceInfoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, one per bound view; no included layouts or id-only views are
        // listed, so both lookup tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceInfoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are handed to the superclass in that order; the local field count is 0
        // because this binding watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.actualHint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.threshold.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Forces a first full pass: the flags become 0x2, which meets the 0x3 mask in
        // executeBindings even if setData is never called, so the views start with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The flags are overwritten rather than OR-ed, so a pending 0x1 is dropped; nothing is
        // lost, because 0x2 alone already triggers every view update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones value the field holds before
        // the constructor body runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. Any other id returns false with no change, and an
        // object of another type under id 1 fails the cast with ClassCastException.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel Data) {
        // mData is written outside the lock; executeBindings reads it again on its next pass, so
        // the last model set before that pass is the one shown.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told that variable 1 changed, and requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to dispatch and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setData that arrives during this pass sets a
        // new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataType = null;
        java.lang.String dataThresholdValue = null;
        java.lang.String dataValue = null;
        boolean dataWarn = false;
        com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model all three strings stay null and warn stays false, so the texts
                // are cleared and the value falls back to color_28343C.
                if (data != null) {
                    // read data.type
                    dataType = data.getType();
                    // read data.thresholdValue
                    dataThresholdValue = data.getThresholdValue();
                    // read data.value
                    dataValue = data.getValue();
                    // read data.warn
                    dataWarn = data.getWarn();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, dataType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threshold, dataThresholdValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actualHint, dataValue);
            // Example: warn true gives color_ED4A4A and warn false gives color_28343C; the color
            // is looked up through the view on every pass.
            this.actualHint.setTextColor(dataWarn ? getColorFromResource(this.actualHint, R.color.color_ED4A4A) : getColorFromResource(this.actualHint, R.color.color_28343C));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
