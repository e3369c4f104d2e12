/*
 * Carries one participant history entry with its SMS send state, parceled as six fields written
 * and read in a fixed order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class ParticipantHistory(
    val createTime: String,
    val createUserName: String,
    val joinedName: String,
    val meetingId: Int,
    val projectName: String,
    val smsSendState: String,
) : Parcelable {
    /**
     * True when the send state text contains the literal 成功 anywhere, so a longer message that
     * includes it also counts as success.
     */
    val isSuccess get() = smsSendState.contains("成功")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(createUserName)
        parcel.writeString(joinedName)
        parcel.writeInt(meetingId)
        parcel.writeString(projectName)
        parcel.writeString(smsSendState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParticipantHistory> {
        override fun createFromParcel(parcel: Parcel): ParticipantHistory {
            // The !! reads throw NullPointerException on a null string; since those constructor
            // fields are non-null, writeToParcel never writes one.
            return ParticipantHistory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParticipantHistory?> {
            return arrayOfNulls(size)
        }
    }
}
