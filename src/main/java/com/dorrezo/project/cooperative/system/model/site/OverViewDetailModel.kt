/*
 * Holds attendance and headcount totals plus a per-CompanyType list, and flattens them into an
 * Android Parcel. The order is three ints, then the list with a presence flag and size, then four
 * ints, and the Parcel constructor reads back in that same sequence. CREATOR rebuilds instances
 * from it. attendanceSum and sum are var, so they can change after construction and alter
 * equality.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class OverViewDetailModel(
    var attendanceSum: Int,
    val basicAttendance: Int,
    val basicSum: Int,
    val companyTypeList: List<CompanyType>?,
    val managerAttendance: Int,
    val managerSum: Int,
    var sum: Int,
    val timesSum: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<CompanyType>(size).apply {
                repeat(size) {
                    // CompanyType items are read in the order they were written.
                    add(CompanyType.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attendanceSum)
        parcel.writeInt(basicAttendance)
        parcel.writeInt(basicSum)
        // Two items write 1, 2, then both items; an empty list writes 1, 0; null writes only 0.
        parcel.writeInt(if (companyTypeList == null) 0 else 1)
        companyTypeList?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        // These four ints must keep this order to line up with the constructor's last four reads.
        parcel.writeInt(managerAttendance)
        parcel.writeInt(managerSum)
        parcel.writeInt(sum)
        parcel.writeInt(timesSum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverViewDetailModel> {
        override fun createFromParcel(parcel: Parcel): OverViewDetailModel {
            return OverViewDetailModel(parcel)
        }

        /**
         * Slots start null until the platform fills them.
         */
        override fun newArray(size: Int): Array<OverViewDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
