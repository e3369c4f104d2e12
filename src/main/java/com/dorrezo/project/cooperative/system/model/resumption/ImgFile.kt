/*
 * Holds a stored file's metadata, exposes its id and path through ImageFile and RemoteImgFile, and
 * lets it travel between Android components as a Parcel. writeToParcel and the Parcel constructor,
 * reached through CREATOR, mirror each other field by field, so reordering or adding a property
 * needs the same change in both.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class ImgFile(
    val createId: Long,
    val createName: String?,
    val createTime: String?,
    val dataStatus: Int,
    val extendId: String?,
    val extendType: String?,
    val extension: String?,
    val folderId: String?,
    override val id: String,
    val name: String?,
    override val path: String,
    val remark: String?,
    val type: String?,
    val updateId: String?,
    val updateTime: String?
): ImageFile, RemoteImgFile, Parcelable {
    /**
     * Reads back the fifteen values in write order; id and path use !! because they are non-null,
     * so a parcel that carries null in either slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createId)
        parcel.writeString(createName)
        parcel.writeString(createTime)
        parcel.writeInt(dataStatus)
        parcel.writeString(extendId)
        parcel.writeString(extendType)
        parcel.writeString(extension)
        parcel.writeString(folderId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(remark)
        parcel.writeString(type)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR by name to rebuild ImgFile instances and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<ImgFile> {
        override fun createFromParcel(parcel: Parcel): ImgFile {
            return ImgFile(parcel)
        }

        override fun newArray(size: Int): Array<ImgFile?> {
            return arrayOfNulls(size)
        }
    }
}
