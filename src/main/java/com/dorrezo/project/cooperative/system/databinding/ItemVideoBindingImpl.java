/*
 * Binds one video list row: the camera name of a VideoListModel goes into the title text, and the
 * control view is made visible only when the model's isControl value is 1. setData stores the
 * model, raises bit 0x1 of mDirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears the flags under the object lock. If either bit
 * was set, it pushes both values to the views, so a rebind refreshes the title and the control
 * together.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id key to its slot in the bindings array. Slots 0 to 2 have no
        // entry here; they are exactly the views whose tags the constructor clears.
        sViewsWithIds.put(2131297242, 3);
        sViewsWithIds.put(R.id.offline, 4);
        sViewsWithIds.put(2131297762, 5);
        sViewsWithIds.put(2131297691, 6);
        sViewsWithIds.put(R.id.offlineTxt, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, 0 to 7, and slot 0 is the root ConstraintLayout
        // that is kept in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: slot 2
        // comes first as control and slot 1 comes last as title.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.dorrezo.project.cooperative.system.widget.RoundImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.control.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds its initial -1. This call replaces it with 0x2, so
        // the first executeBindings fills both views even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the 0x3
            // mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted. The cast to VideoListModel throws ClassCastException for any
        // other type, while null passes through.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.VideoListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.VideoListModel Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setData that arrives during this
        // pass sets a fresh bit for a later pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCameraName = null;
        com.dorrezo.project.cooperative.system.model.site.VideoListModel data = mData;
        int dataIsControl = 0;
        boolean dataIsControlJavaLangObjectNull = false;

        // The mask 0x3 covers both the data bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the defaults stay: title text null and isControl 0, so isVisible
                // receives false. An isControl of 1 gives true, and any other value, such as 2,
                // gives false.
                if (data != null) {
                    // read data.cameraName
                    dataCameraName = data.getCameraName();
                    // read data.isControl
                    dataIsControl = data.isControl();
                }


                // read data.isControl == 1
                dataIsControlJavaLangObjectNull = (dataIsControl == 1);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.dorrezo.project.cooperative.system.utils.BindingAdapterKt.isVisible(this.control, dataIsControlJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataCameraName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
