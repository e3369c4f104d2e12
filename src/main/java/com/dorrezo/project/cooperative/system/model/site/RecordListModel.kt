/*
 * Holds one attendance record, parcels its four fields in declaration order, and derives display
 * text from them.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class RecordListModel(
    val attendanceMinutes: Long,
    val dateTime: String,
    val end: String,
    val start: String
) : Parcelable {
    /**
     * Joins start and end with a tilde, so start 08:00 and end 17:30 give 08:00~17:30.
     */
    val timeRange get() = "$start~$end"
    val minutes get() = attendanceMinutes.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(attendanceMinutes)
        parcel.writeString(dateTime)
        parcel.writeString(end)
        parcel.writeString(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordListModel> {
        override fun createFromParcel(parcel: Parcel): RecordListModel {
            // Reads fields in the write order, and each !! throws if its string slot holds null.
            return RecordListModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecordListModel?> {
            return arrayOfNulls(size)
        }
    }
}
