/*
 * Holds one attendance record and flattens it into an Android Parcel so it can be passed between
 * components. The Parcel constructor and writeToParcel must handle the eight fields in the same
 * order, with projectId read and written as an int in the seventh slot. Two derived properties cut
 * attendanceTime at fixed character positions.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class RecordModel(
        val account: String?,
        val attendanceTime: String?,
        val attendanceType: String?,
        val companyName: String?,
        val memberType: String?,
        val name: String?,
        val projectId: Int,
        val workType: String?
) : Parcelable {
    /**
     * Returns characters 0 to 9 of attendanceTime, or null when attendanceTime is null. A non-null
     * string shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
     */
    val attendanceDate: String?
        get() = attendanceTime?.substring(0, 10)

    /**
     * Returns characters 11 to 18, eight characters, skipping index 10. It needs at least 19
     * characters or substring throws.
     */
    val attendanceTimeSub: String?
        get() = attendanceTime?.substring(11, 19)

    /**
     * Reads values in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(attendanceTime)
        parcel.writeString(attendanceType)
        parcel.writeString(companyName)
        parcel.writeString(memberType)
        parcel.writeString(name)
        parcel.writeInt(projectId)
        parcel.writeString(workType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordModel> {
            override fun createFromParcel(parcel: Parcel): RecordModel {
                return RecordModel(parcel)
            }

            override fun newArray(size: Int): Array<RecordModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
