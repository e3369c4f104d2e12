/*
 * Holds a meeting's chair and guest access details, its invite list and its expiry and result
 * flags, and flattens them into an Android Parcel so the object can pass between components.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order and
 * encoding. Strings go as-is, booleans as 1 or 0, and the nullable meetingId and invite list each
 * get a presence int first. CREATOR rebuilds instances through that constructor.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class MeetingInfoModel(
    val chairPassword: String,
    val chairUrl: String,
    val charWelinkUrl: String,
    val guestPassword: String,
    val guestUrl: String,
    val guestWelinkUrl: String,
    val id: String,
    val inviteUserList: List<InviteUser>?,
    val isExpire: Boolean,
    val meetingId: Int?,
    val resultMsg: String?,
    val success: Boolean
) : Parcelable {
    /**
     * The seven leading strings are unwrapped with !!, so a null read for any of them throws
     * instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<InviteUser>(size).apply {
                repeat(size) {
                    // Each InviteUser must consume exactly what its writeToParcel produced, or
                    // every later field reads shifted data.
                    add(InviteUser.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chairPassword)
        parcel.writeString(chairUrl)
        parcel.writeString(charWelinkUrl)
        parcel.writeString(guestPassword)
        parcel.writeString(guestUrl)
        parcel.writeString(guestWelinkUrl)
        parcel.writeString(id)
        parcel.writeInt(if (inviteUserList == null) 0 else 1)
        inviteUserList?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }

        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isExpire) 1 else 0)
        // A null meetingId writes only 0; meetingId 7 writes 1 then 7, matching the constructor's
        // two reads.
        parcel.writeInt(if (meetingId == null) 0 else 1)
        meetingId?.let { parcel.writeInt(it) }
        parcel.writeString(resultMsg)
        parcel.writeInt(if (success) 1 else 0)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingInfoModel> {
        override fun createFromParcel(parcel: Parcel): MeetingInfoModel {
            return MeetingInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<MeetingInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
