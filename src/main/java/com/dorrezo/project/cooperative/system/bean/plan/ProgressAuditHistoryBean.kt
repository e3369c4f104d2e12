/*
 * Carries one audit history entry, five nullable strings for operator, post, state, time and
 * remark, through an Android Parcel. The Parcel constructor reads the strings in exactly the order
 * writeToParcel writes them, because a parcel holds values by position, not by field name.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class ProgressAuditHistoryBean(
    val operator: String?,
    val postName: String?,
    val auditState: String?,
    val auditTime: String?,
    val remark: String?
) : Parcelable {
    /**
     * A null written by writeToParcel comes back as null here, which the nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operator)
        parcel.writeString(postName)
        parcel.writeString(auditState)
        parcel.writeString(auditTime)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressAuditHistoryBean> {
        override fun createFromParcel(parcel: Parcel): ProgressAuditHistoryBean {
            return ProgressAuditHistoryBean(parcel)
        }

        override fun newArray(size: Int): Array<ProgressAuditHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
