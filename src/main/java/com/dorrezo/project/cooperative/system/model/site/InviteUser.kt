/*
 * Holds one invited member's record for a meeting and parcels it field by field, with the Parcel
 * constructor reading the fields back in writeToParcel's order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class InviteUser(
    val createTime: String?,
    val meetingId: Int,
    val memberId: Int,
    val memberName: String,
    val memberPhone: String,
    val status: Int,
    val messageStatusId: Int
) : Parcelable {
    /**
     * memberName and memberPhone are read with !!, so a parcel holding null for either throws
     * instead of building an instance.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(meetingId)
        parcel.writeInt(memberId)
        parcel.writeString(memberName)
        parcel.writeString(memberPhone)
        parcel.writeInt(status)
        parcel.writeInt(messageStatusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a status of exactly 1 gives the success label; 0, 2 or any other value gives the
     * failure label.
     */
    fun getSmsStatus() = if (status == 1) {
        "发送成功"
    } else {
        "发送失败"
    }

    companion object CREATOR : Parcelable.Creator<InviteUser> {
        override fun createFromParcel(parcel: Parcel): InviteUser {
            return InviteUser(parcel)
        }

        override fun newArray(size: Int): Array<InviteUser?> {
            return arrayOfNulls(size)
        }
    }


}
