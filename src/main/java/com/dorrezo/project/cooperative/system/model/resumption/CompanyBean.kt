/*
 * Pairs a company id with its name and parcels them as a long followed by a string.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class CompanyBean(
        val companyId: Long,
        val companyName: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(companyId)
        parcel.writeString(companyName)
    }

    companion object CREATOR : Parcelable.Creator<CompanyBean> {
        override fun createFromParcel(parcel: Parcel): CompanyBean {
            // Reads the fields in write order. A null name string makes the !! throw
            // NullPointerException.
            return CompanyBean(parcel.readLong(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CompanyBean?> {
            return arrayOfNulls(size)
        }
    }
}
