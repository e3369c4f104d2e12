/*
 * Holds a company type name and number as a Parcelable, so Android can pass it between components
 * by writing both fields to a Parcel and reading them back in the same order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class CompanyType(
    val companyTypeName: String?,
    val num: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CompanyType> {
        override fun createFromParcel(parcel: Parcel): CompanyType {
            return CompanyType(parcel)
        }

        override fun newArray(size: Int): Array<CompanyType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them, name then number; the name may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyTypeName)
        parcel.writeInt(num)
    }

    override fun describeContents(): Int {
        return 0
    }
}
