/*
 * Carries a meeting invitation result (chair and guest passwords and URLs, id, meetingId, result
 * message and success flag) so Android can pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR
 * rebuilds an instance from a parcel through that constructor.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class InviteModel(
    var chairPassword: String? = null,
    var chairUrl: String? = null,
    var charWelinkUrl: String? = null,
    var guestPassword: String? = null,
    var guestUrl: String? = null,
    var guestWelinkUrl: String? = null,
    var id: String? = null,
    var meetingId: Int? = null,
    var resultMsg: String? = null,
    var success: Boolean? = null
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them. For meetingId and success,
     * a leading 0 means null; otherwise the next int is the value, so success written as 1 then 0
     * comes back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chairPassword)
        parcel.writeString(chairUrl)
        parcel.writeString(charWelinkUrl)
        parcel.writeString(guestPassword)
        parcel.writeString(guestUrl)
        parcel.writeString(guestWelinkUrl)
        parcel.writeString(id)
        // nullable values are written as a presence flag followed by the value
        val meetingId = meetingId
        if (meetingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(meetingId)
        }
        parcel.writeString(resultMsg)
        val success = success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteModel> {
        override fun createFromParcel(parcel: Parcel): InviteModel {
            return InviteModel(parcel)
        }

        override fun newArray(size: Int): Array<InviteModel?> {
            return arrayOfNulls(size)
        }
    }

}
