/*
 * Holds a pending person's absence and arrival day counts and post name. It moves them through a
 * Parcel as two floats followed by a string, written and read in the same order.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class PendingPeople(
    val absenceDays: Float,
    val arriveDays: Float,
    val postName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(this.absenceDays)
        dest.writeFloat(this.arriveDays)
        dest.writeString(this.postName)
    }

    companion object CREATOR : Parcelable.Creator<PendingPeople> {
        override fun createFromParcel(source: Parcel): PendingPeople {
            val absenceDays = source.readFloat()
            val arriveDays = source.readFloat()
            // The !! throws if the post name reads back as null. Reads must keep the write order,
            // or the two floats and the string are taken from the wrong positions.
            val postName = source.readString()!!

            return PendingPeople(
                absenceDays,
                arriveDays,
                postName
            )
        }

        override fun newArray(size: Int): Array<PendingPeople?> {
            return arrayOfNulls(size)
        }
    }
}
