/*
 * Carries one roster entry (account, company, project, member and status details, with dates held
 * as ints) and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel writes the eleven fields, and Creator rebuilds an instance by reading them back in
 * the same order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class RosterListModel(
    val account: String,

    val attendanceDate: Int,

    val companyName: String,

    val image: String,

    val joinedDate: Int,

    val memberId: Int,

    val memberType: String,

    val name: String,

    val projectId: Int,

    val status: String,

    val workType: String
): Parcelable {

    /**
     * Values are written in constructor order, and createFromParcel reads them by position only,
     * so any reordered or added field must be mirrored there or values land in the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account)
        out.writeInt(attendanceDate)
        out.writeString(companyName)
        out.writeString(image)
        out.writeInt(joinedDate)
        out.writeInt(memberId)
        out.writeString(memberType)
        out.writeString(name)
        out.writeInt(projectId)
        out.writeString(status)
        out.writeString(workType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RosterListModel> {
        override fun createFromParcel(parcel: Parcel): RosterListModel {
            // Each string is asserted non-null with !!, so a parcel holding a null string throws
            // NullPointerException here.
            return RosterListModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RosterListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RosterListModel> = Creator()
    }
}
