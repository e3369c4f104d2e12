/*
 * Parcelable record of an uploaded file (name, URL, related ids, uploader and upload time) that
 * also acts as a RemoteImgFile, which exposes its URL as path and its own id as the interface's
 * id.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class FileList(
    val fileName: String,
    val fileUrl: String,
    override val id: String,
    val penaltyProveId: String,
    val peopleId: Long,
    val peopleName: String,
    val uploadTime: String
) : RemoteImgFile, Parcelable {
    /**
     * Reads the seven fields in writeToParcel's order. peopleId is the only long, so a mismatch
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeString(id)
        parcel.writeString(penaltyProveId)
        parcel.writeLong(peopleId)
        parcel.writeString(peopleName)
        parcel.writeString(uploadTime)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Computed from fileUrl on every access, so path always matches the current URL.
     */
    override val path: String get() {
        return fileUrl
    }

    companion object CREATOR : Parcelable.Creator<FileList> {
        override fun createFromParcel(parcel: Parcel): FileList {
            return FileList(parcel)
        }

        override fun newArray(size: Int): Array<FileList?> {
            return arrayOfNulls(size)
        }
    }
}
