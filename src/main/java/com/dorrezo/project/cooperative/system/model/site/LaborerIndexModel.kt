/*
 * Bundles nine integer counts and sums so they can be passed as a Parcelable. The parcel is a
 * plain run of nine ints with no presence flags, so no field can be null.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class LaborerIndexModel(
    val adminPeopleNum: Int,
    val attendanceSum: Int,
    val basicAttendance: Int,
    val basicSum: Int,
    val labourPeopleNum: Int,
    val managerAttendance: Int,
    val managerSum: Int,
    val sum: Int,
    val timesSum: Int
):Parcelable {
    /**
     * Reads the nine ints by position in declaration order. Reordering a property on either side
     * silently swaps values; for example, attendanceSum would land in adminPeopleNum.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // run makes dest the receiver, so each writeInt goes to the destination parcel in
        // constructor order.
        dest.run {
            writeInt(adminPeopleNum)
            writeInt(attendanceSum)
            writeInt(basicAttendance)
            writeInt(basicSum)
            writeInt(labourPeopleNum)
            writeInt(managerAttendance)
            writeInt(managerSum)
            writeInt(sum)
            writeInt(timesSum)
        }
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LaborerIndexModel> {
        override fun createFromParcel(parcel: Parcel): LaborerIndexModel {
            return LaborerIndexModel(parcel)
        }

        override fun newArray(size: Int): Array<LaborerIndexModel?> {
            return arrayOfNulls(size)
        }
    }

}
