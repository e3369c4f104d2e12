/*
 * Carries one leave request for a list: start and end timestamps with their state codes, a
 * description, a type and a reviewer name, all as parcelable fields. writeToParcel and the Parcel
 * constructor share one field order, so adding or moving a field means changing both the same way.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class LeaveInstanceListModel(
    val endLeaveTime: String,
    val endLeaveTimeState: Int,
    val leaveDescribe: String,
    val leaveInstanceType: String,
    val reviewerName: String,
    val startLeaveTime: String,
    val startLeaveTimeState: Int
) : Parcelable {
    /**
     * Reads in writeToParcel's order; a null string read back makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Writes five strings and two ints; this order defines the parcel layout the constructor
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endLeaveTime)
        parcel.writeInt(endLeaveTimeState)
        parcel.writeString(leaveDescribe)
        parcel.writeString(leaveInstanceType)
        parcel.writeString(reviewerName)
        parcel.writeString(startLeaveTime)
        parcel.writeInt(startLeaveTimeState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaveInstanceListModel> {
        override fun createFromParcel(parcel: Parcel): LeaveInstanceListModel {
            return LeaveInstanceListModel(parcel)
        }

        override fun newArray(size: Int): Array<LeaveInstanceListModel?> {
            return arrayOfNulls(size)
        }
    }
}
