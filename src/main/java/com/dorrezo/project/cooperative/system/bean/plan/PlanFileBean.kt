/*
 * Holds the metadata for one plan file as four non-null strings, written to and read from a Parcel
 * in the order fileName, uploadName, updateTime, url.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class PlanFileBean(
    val fileName: String,
    val uploadName: String,
    val updateTime: String,
    val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanFileBean> = object : Parcelable.Creator<PlanFileBean> {
            // All four reads use !!, so a parcel holding null in any slot throws a
            // NullPointerException instead of building the object.
            override fun createFromParcel(parcel: Parcel): PlanFileBean {
                return PlanFileBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PlanFileBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay the same as the reader above, since values are matched only by
     * their position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(uploadName)
        parcel.writeString(updateTime)
        parcel.writeString(url)
    }
}
