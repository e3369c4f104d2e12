/*
 * Holds one project participant record and lets it move between Android components as a
 * Parcelable. writeToParcel writes the ten constructor fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two sequences must be
 * changed together. The isSelected flag lives outside the constructor and is not parceled.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class Participant(
    val createTime: String?,
    val id: Int,
    val isDel: Int,
    val isRepresentative: Int,
    val name: String?,
    val phone: String?,
    val post: String?,
    val projectId: Int,
    val projectName: String?,
    val updateTime: String?
) : Parcelable {
    /**
     * Because it is declared in the body, the data class equals, hashCode and copy ignore it, and
     * a parcel round trip resets it to false.
     */
    var isSelected: Boolean = false

    /**
     * Takes the first UTF-16 char of name. A null name gives null, and an empty name gives
     * an empty sequence.
     */
    val firstName get() = name?.let { it.subSequence(0, minOf(1, it.length)) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeInt(isDel)
        parcel.writeInt(isRepresentative)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(post)
        parcel.writeInt(projectId)
        parcel.writeString(projectName)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Participant> {
        /**
         * Each read must match the type and position of the matching write, or every later field
         * is read from the wrong slot.
         */
        override fun createFromParcel(parcel: Parcel): Participant {
            return Participant(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
