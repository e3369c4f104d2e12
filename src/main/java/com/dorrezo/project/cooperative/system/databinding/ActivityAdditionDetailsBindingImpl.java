/*
 * Fills a scrolling details screen from one AdditionDetails object by copying its string getters
 * into ten ItemView rows. setData and invalidateAll set bits in mDirtyFlags and ask the data
 * binding library for a rebind. executeBindings later takes those bits under a lock, reads the
 * getters once, and pushes the strings into the rows. The views with ids (files, imgs) are only
 * located and handed to the base class; no data is bound to them. Bit 0x1 means a new data object
 * and bit 0x2 means a full refresh, and either one rewrites every row.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public class ActivityAdditionDetailsBindingImpl extends ActivityAdditionDetailsBinding  {

    /**
     * No included layouts, so mapBindings resolves no nested bindings for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; files and imgs take slots 11 and 12, after the
     * tagged views in slots 0 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.files, 11);
        sViewsWithIds.put(R.id.imgs, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The number in each mboundView name is its slot in the bindings array, and executeBindings
     * writes each of rows 1 to 10.
     */
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView1;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView10;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView2;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView3;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView4;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView5;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView6;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView7;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView8;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView9;

    /**
     * mapBindings walks the tree under root and fills an array of 13 slots, which the private
     * constructor then casts into fields.
     */
    public ActivityAdditionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAdditionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view ends with no tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Schedules the first pass, so the rows are written even if setData is never called (with
        // nulls in that case).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are replaced by 0x2 alone; that
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the data variable; any other id returns false. A value that is not an
        // AdditionDetails fails the cast with ClassCastException.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.addition.AdditionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x1 under the lock, so the pass that follows reads
     * the new object; null is accepted and blanks the rows on the next pass.
     */
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.addition.AdditionDetails Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that property 1 (data) changed.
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
        // Reading and clearing the flags under one lock means a setData during the pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataFillStartTime = null;
        // Reads the field once into a local so every row in this pass comes from the same object
        // even if setData runs meanwhile.
        com.dorrezo.project.cooperative.system.model.addition.AdditionDetails mData = this.mData;
        java.lang.String mDataFillEndTime = null;
        java.lang.String mDataCompanyName = null;
        java.lang.String mDataProjectName = null;
        java.lang.String mDataLeaverName = null;
        java.lang.String mDataPostName = null;
        java.lang.String mDataCompensatoryLeaveTypeName = null;
        java.lang.String dataDays = null;
        java.lang.String mDataCreateTime = null;

        // 0x3 covers both bits. After invalidateAll, 0x2 & 0x3 = 2, which is nonzero, so the
        // getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // If data is null, every local stays null and each row gets null content.
                if (mData != null) {
                    // read data.fillStartTime
                    mDataFillStartTime = mData.getFillStartTime();
                    // read data.fillEndTime
                    mDataFillEndTime = mData.getFillEndTime();
                    // read data.companyName
                    mDataCompanyName = mData.getCompanyName();
                    // read data.projectName
                    mDataProjectName = mData.getProjectName();
                    // read data.leaverName
                    mDataLeaverName = mData.getLeaverName();
                    // read data.postName
                    mDataPostName = mData.getPostName();
                    // read data.compensatoryLeaveTypeName
                    mDataCompensatoryLeaveTypeName = mData.getCompensatoryLeaveTypeName();
                    // read data.days
                    dataDays = mData.getDays();
                    // read data.createTime
                    mDataCreateTime = mData.getCreateTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setContent(mDataProjectName);
            this.mboundView10.setContent(mDataCreateTime);
            this.mboundView2.setContent(mDataCompanyName);
            this.mboundView3.setContent(mDataLeaverName);
            this.mboundView4.setContent(mDataPostName);
            this.mboundView5.setContent(mDataFillStartTime);
            this.mboundView6.setContent(mDataFillEndTime);
            this.mboundView7.setContent(mDataFillEndTime);
            // Row 8 gets days as its suffix, not as its content.
            this.mboundView8.setSuffix(dataDays);
            this.mboundView9.setContent(mDataCompensatoryLeaveTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
