/*
 * Carries one user, an id and a name, through an Android Parcel, and appears as an item in
 * ProgressAuditListBean's userVos list. Both strings are written and read in the same order.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class ProgressAuditPersonBean(
    val userId: String,
    val userName: String
) : Parcelable {
    /**
     * The !! reads expect the non-null strings that writeToParcel writes from these non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<ProgressAuditPersonBean> {
        override fun createFromParcel(parcel: Parcel): ProgressAuditPersonBean {
            return ProgressAuditPersonBean(parcel)
        }

        override fun newArray(size: Int): Array<ProgressAuditPersonBean?> {
            return arrayOfNulls(size)
        }
    }
}
