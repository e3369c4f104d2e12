/*
 * Holds one leave period's start and end timestamps, a state code for each, and its length in
 * days. Parceling writes the fields in a fixed order that the Parcel constructor reads back the
 * same way, and startTime and endTime turn the timestamps into short labels.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class LeaveInstance(val endLeaveTime: String, val endLeaveTimeState: Int, val leaveDays: Double, val startLeaveTime: String, val startLeaveTimeState: Int) :
    Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; !! throws if a null string comes
     * back.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readDouble(), parcel.readString()!!, parcel.readInt()) {
    }

    // Turns "yyyy-MM-dd HH:mm:ss" into "M.d"
    private fun parseDate(date: String): String {
        val list = date.split(" ")[0].split("-")

        // toInt drops leading zeros, so month "03" and day "07" give "3.7".
        return "${list[1].toInt()}.${list[2].toInt()}"
    }

    val startTime get() = parseDate(startLeaveTime)

    val endTime get() = parseDate(endLeaveTime)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endLeaveTime)
        parcel.writeInt(endLeaveTimeState)
        parcel.writeDouble(leaveDays)
        parcel.writeString(startLeaveTime)
        parcel.writeInt(startLeaveTimeState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaveInstance> {
        override fun createFromParcel(parcel: Parcel): LeaveInstance {
            return LeaveInstance(parcel)
        }

        override fun newArray(size: Int): Array<LeaveInstance?> {
            return arrayOfNulls(size)
        }
    }

}
