/*
 * Shows one InviteUser as a name, a phone number and an SMS status text, and uses the user's
 * integer status to pick the status text color and to decide whether send is visible. setData sets
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings copies and clears the
 * flags under the lock, derives a single status == 1 test, and applies all five view updates
 * whenever either bit is set.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * Dirty bits: 0x1 means data was set and 0x2 means invalidateAll. Status 1 is a sent SMS.
 */
public class ItemInviteesBindingImpl extends ItemInviteesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All views are found by binding tag, so both lookup tables stay null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemInviteesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInviteesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the base class's send view; slots 0 to 3 are kept here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // send has its tag cleared like the other tagged views, because it is also bound in
        // executeBindings.
        this.send.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass runs with a null user, which makes send visible from the
        // start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, which is harmless because 0x2 already updates
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false, and a value of the wrong type fails the
        // cast.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.InviteUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.InviteUser Data) {
        // The scheduled pass reads mData again, so only the latest user is shown.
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
            // Copy and clear under one lock, so a concurrent setData sets a fresh bit for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMemberName = null;
        java.lang.String dataMemberPhone = null;
        java.lang.String dataSmsStatus = null;
        // Status defaults to 0 and is compared outside the null check, so a null user is treated
        // like any status other than 1.
        int dataStatus = 0;
        boolean dataStatusInt1 = false;
        com.dorrezo.project.cooperative.system.model.site.InviteUser data = mData;

        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    // read data.memberName
                    dataMemberName = data.getMemberName();
                    // read data.memberPhone
                    dataMemberPhone = data.getMemberPhone();
                    // read data.smsStatus
                    dataSmsStatus = data.getSmsStatus();
                    // read data.status
                    dataStatus = data.getStatus();
                }
                // read data.status == 1
                dataStatusInt1 = dataStatus == 1;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The three texts are shown exactly as the model returns them, or cleared when the
            // user is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataMemberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataMemberPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataSmsStatus);
            // Example: status 1 gives color_00C481, while status 0, 2 or a null user gives
            // color_ED4A4A.
            this.mboundView3.setTextColor(dataStatusInt1 ? getColorFromResource(this.mboundView3, R.color.color_00C481) : getColorFromResource(this.mboundView3, R.color.color_ED4A4A));
            // The flag is inverted for send: status 1 passes false and every other value passes
            // true, so the two views always take opposite states.
            com.dorrezo.project.cooperative.system.utils.BindingAdapterKt.isVisible(this.send, !dataStatusInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
