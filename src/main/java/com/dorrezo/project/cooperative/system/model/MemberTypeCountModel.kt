/*
 * Holds attendance counts for one member type and makes them Parcelable by hand. writeToParcel
 * writes four fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.dorrezo.project.cooperative.system.model

import android.os.Parcel
import android.os.Parcelable

data class MemberTypeCountModel(
        val attendanceNum: Int,
        val memberType: String?,
        val notAttendanceNum: Int,
        val sum: Int
) : Parcelable {

    /**
     * Field order here must match createFromParcel. A null memberType is written and read back as
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(attendanceNum)
        out.writeString(memberType)
        out.writeInt(notAttendanceNum)
        out.writeInt(sum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberTypeCountModel> {
        override fun createFromParcel(parcel: Parcel): MemberTypeCountModel {
            return MemberTypeCountModel(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<MemberTypeCountModel?> {
            return arrayOfNulls(size)
        }
    }

}
