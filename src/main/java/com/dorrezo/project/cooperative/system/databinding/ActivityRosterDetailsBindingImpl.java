/*
 * Binds a RosterInfoModel to eighteen ItemView rows inside a NestedScrollView root. setData stores
 * the model, raises a dirty bit and schedules a rebind. executeBindings later snapshots and clears
 * the bits, reads every field of the model once and pushes each value into its row with
 * setContent. Two bits are used, 0x1 for a new model and 0x2 for invalidateAll. Either bit
 * triggers the full read-and-set pass, so all rows are always rewritten together.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRosterDetailsBindingImpl extends ActivityRosterDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no ID table, the 19 slots are filled only from the views the layout tagged for
        // binding: the scroll view at 0 and the rows at 1–18.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView1;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView10;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView11;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView12;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView13;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView14;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView15;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView16;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView17;
    @NonNull
    private final com.dorrezo.project.cooperative.system.widget.ItemView mboundView18;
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
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRosterDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root plus eighteen rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRosterDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent declares no view fields, so only the binding component, the root and a zero
        // count of observed local fields are passed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each view's mapping tag is cleared once the view is captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[18];
        this.mboundView18.setTag(null);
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
        setRootTag(root);
        // Makes the first pass run even if setData is never called. With mData null, every row
        // then receives null and the join-days row receives "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept separate from the 0x1 that setData raises.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true after any setData or invalidateAll, until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted, the same ID that setData announces. Any other ID returns
        // false and the value is ignored. A non-null value of another type under ID 1 fails the
        // cast with ClassCastException.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.RosterInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.RosterInfoModel Data) {
        // There is no equality check, so setting the same model again still raises the bit and
        // rewrites all rows.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding under ID 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it here, so several setData
        // calls in quick succession result in a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setData that arrives during this pass raises
        // a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so every row in this pass comes from the same model
        // even if setData replaces it meanwhile.
        com.dorrezo.project.cooperative.system.model.site.RosterInfoModel data = mData;
        java.lang.String stringValueOfDataJoinDays = null;
        // Stays 0 when data is null, so the join-days row then shows "0" rather than null.
        int dataJoinDays = 0;
        java.lang.String dataClassName = null;
        java.lang.String dataIdCardType = null;
        java.lang.String dataBirthdayFormat = null;
        java.lang.String dataIdCardNumber = null;
        java.lang.String dataNation = null;
        java.lang.String dataSex = null;
        java.lang.String dataStatus = null;
        java.lang.String dataEdu = null;
        java.lang.String dataJoinDateFormat = null;
        java.lang.String dataContactName = null;
        java.lang.String dataPhone = null;
        java.lang.String dataMemberType = null;
        java.lang.String dataHomeAddress = null;
        java.lang.String dataWorkType = null;
        java.lang.String dataContactPhone = null;
        java.lang.String dataName = null;
        java.lang.String dataCompanyName = null;

        // 0x3 covers both bits. After setData alone the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // pass runs. After invalidateAll, 0x2 & 0x3 = 2, so it runs as well.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every getter is skipped and the locals keep their initial
                // values.
                if (data != null) {
                    // read data.className
                    dataClassName = data.getClassName();
                    // read data.idCardType
                    dataIdCardType = data.getIdCardType();
                    // read data.birthdayFormat
                    dataBirthdayFormat = data.getBirthdayFormat();
                    // read data.joinDays
                    dataJoinDays = data.getJoinDays();
                    // read data.idCardNumber
                    dataIdCardNumber = data.getIdCardNumber();
                    // read data.nation
                    dataNation = data.getNation();
                    // read data.sex
                    dataSex = data.getSex();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.edu
                    dataEdu = data.getEdu();
                    // read data.joinDateFormat
                    dataJoinDateFormat = data.getJoinDateFormat();
                    // read data.contactName
                    dataContactName = data.getContactName();
                    // read data.phone
                    dataPhone = data.getPhone();
                    // read data.memberType
                    dataMemberType = data.getMemberType();
                    // read data.homeAddress
                    dataHomeAddress = data.getHomeAddress();
                    // read data.workType
                    dataWorkType = data.getWorkType();
                    // read data.contactPhone
                    dataContactPhone = data.getContactPhone();
                    // read data.name
                    dataName = data.getName();
                    // read data.companyName
                    dataCompanyName = data.getCompanyName();
                }


                // read String.valueOf(data.joinDays)
                stringValueOfDataJoinDays = java.lang.String.valueOf(dataJoinDays);
        }
        // Slots map to model fields as follows: 1 name, 2 phone, 3 nation, 4 sex, 5 birthday, 6
        // and 7 ID card type and number, 8 edu, 9 home address, 10 and 11 contact name and phone,
        // 12 company, 13 status, 14 and 15 join date and days, 16 member type, 17 work type, 18
        // class name.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setContent(dataName);
            this.mboundView10.setContent(dataContactName);
            this.mboundView11.setContent(dataContactPhone);
            this.mboundView12.setContent(dataCompanyName);
            this.mboundView13.setContent(dataStatus);
            this.mboundView14.setContent(dataJoinDateFormat);
            // joinDays is an int, so String.valueOf converts it; for example, 120 becomes "120".
            this.mboundView15.setContent(stringValueOfDataJoinDays);
            this.mboundView16.setContent(dataMemberType);
            this.mboundView17.setContent(dataWorkType);
            this.mboundView18.setContent(dataClassName);
            this.mboundView2.setContent(dataPhone);
            this.mboundView3.setContent(dataNation);
            this.mboundView4.setContent(dataSex);
            this.mboundView5.setContent(dataBirthdayFormat);
            this.mboundView6.setContent(dataIdCardType);
            this.mboundView7.setContent(dataIdCardNumber);
            this.mboundView8.setContent(dataEdu);
            this.mboundView9.setContent(dataHomeAddress);
        }
    }
}
