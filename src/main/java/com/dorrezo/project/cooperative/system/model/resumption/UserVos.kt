/*
 * A parcelable user entry for selectable lists, shown by its userName. Only userId and userName go
 * into the parcel. postId and isSelected are declared in the class body, so they fall back to
 * their defaults after unparceling and are left out of equals and copy.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

import com.dorrezo.project.cooperative.system.model.ListItemModel

data class UserVos(

    val userId: Long,

    val userName: String

) : Parcelable, ListItemModel {

    var postId: Int = -1

    /**
     * Reads the fields in the same order that writeToParcel writes them. The non-null assertion on
     * userName holds because the value was written from a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override var isSelected: Boolean = false

    override val text: String get() = userName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserVos> {
        override fun createFromParcel(parcel: Parcel): UserVos =
            UserVos(parcel)

        override fun newArray(size: Int): Array<UserVos?> = arrayOfNulls(size)
    }
}
