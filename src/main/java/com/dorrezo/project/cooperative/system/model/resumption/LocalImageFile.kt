/*
 * Wraps a file path as an ImageFile that can travel in a Parcel, writing and reading back just the
 * one path string.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class LocalImageFile(
    override val path: String
) : Parcelable,ImageFile {
    /**
     * !! throws if the parcel yields a null string instead of a path.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalImageFile> {
        override fun createFromParcel(parcel: Parcel): LocalImageFile {
            return LocalImageFile(parcel)
        }

        override fun newArray(size: Int): Array<LocalImageFile?> {
            return arrayOfNulls(size)
        }
    }
}
