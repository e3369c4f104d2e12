/*
 * Represents one person by id and name and implements Parcelable by hand, so it can be passed in
 * an Intent or a Bundle.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

/**
 * A person a log is copied to (抄送人).
 */
data class RemindPeople(
    val id: String?,
    val name: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, id then name. A null name reads back as an empty
     * string to fit the non-null property.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android looks up that static field to rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<RemindPeople> {
        override fun createFromParcel(parcel: Parcel): RemindPeople = RemindPeople(parcel)

        override fun newArray(size: Int): Array<RemindPeople?> = arrayOfNulls(size)
    }
}
