/*
 * Carries one reviewer's entry through a Parcel: creation time, examine state, post and user. Six
 * fields are written in a fixed order, and createFromParcel reads them back in that same order.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class PenaltyReviewer(
    val createTime: String?,
    val examineState: String?,
    val postId: Int,
    val postName: String,
    val userId: Long,
    val userName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.createTime)
        dest.writeString(this.examineState)
        dest.writeInt(this.postId)
        dest.writeString(this.postName)
        dest.writeLong(this.userId)
        dest.writeString(this.userName)
    }

    companion object CREATOR : Parcelable.Creator<PenaltyReviewer> {
        override fun createFromParcel(source: Parcel): PenaltyReviewer {
            // Arguments are read in constructor order. createTime and examineState may come back
            // null, but a null postName or userName throws at the !!.
            return PenaltyReviewer(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()!!,
                source.readLong(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PenaltyReviewer?> {
            return arrayOfNulls(size)
        }
    }
}
