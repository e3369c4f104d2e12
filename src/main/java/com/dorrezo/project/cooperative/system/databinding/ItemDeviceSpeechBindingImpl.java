/*
 * Shows one DeviceSpeechModel as an icon, a type label and a value whose text color follows the
 * model's warn flag. All four views are private to this class, because the base type exposes none.
 * setData sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings copies
 * and clears the flags under the lock, then updates the image and both texts together whenever
 * either bit is set.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * Dirty bits: 0x1 means data was set and 0x2 means invalidateAll. Icon 0 clears the image.
 */
public class ItemDeviceSpeechBindingImpl extends ItemDeviceSpeechBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four views are found by binding tag, so neither an id table nor an include table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemDeviceSpeechBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSpeechBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no views, which is why slots 0 to 3 are all cast and kept in
        // this class.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass runs with default values before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, which is harmless because 0x2 already covers
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after every
            // setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false and leave the binding unchanged.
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
        // mData is written outside the lock and read again by the scheduled pass, so only the
        // latest model is shown.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setData that arrives after this copy sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written as they are when the model is null: icon 0, null texts and
        // warn false.
        int dataIcon = 0;
        java.lang.String dataType = null;
        java.lang.String dataValue = null;
        boolean dataWarn = false;
        com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    // read data.icon
                    dataIcon = data.getIcon();
                    // read data.type
                    dataType = data.getType();
                    // read data.value
                    dataValue = data.getValue();
                    // read data.warn
                    dataWarn = data.getWarn();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The model's icon int is passed straight through as a drawable resource id, without
            // any mapping.
            this.mboundView1.setImageResource(dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataValue);
            // Example: warn true colors the value with color_ED4A4A, and warn false or no model
            // colors it with color_28343C.
            this.mboundView3.setTextColor(dataWarn ? getColorFromResource(this.mboundView3, R.color.color_ED4A4A) : getColorFromResource(this.mboundView3, R.color.color_28343C));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
