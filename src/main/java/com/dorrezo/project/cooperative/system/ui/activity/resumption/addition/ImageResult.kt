/*
 * Holds one image record as a Parcelable that also serves as a RemoteImgFile through its id and
 * path. writeToParcel and createFromParcel must move the eight fields in the same order and with
 * the same types, because Parcel reads are positional. Reordering either side shifts every later
 * value.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.os.Parcel
import android.os.Parcelable

import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile

data class ImageResult(
    val createId: Long,
    val createTime: String,
    val dataStatus: Int,
    val extension: String?,
    override val id: String,
    val name: String?,
    override val path: String,
    var type: String? = null

) : Parcelable, RemoteImgFile {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createId)
        parcel.writeString(createTime)
        parcel.writeInt(dataStatus)
        parcel.writeString(extension)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageResult> {
        override fun createFromParcel(parcel: Parcel): ImageResult {
            // createTime, id and path are read with !!, so a parcel written with null in any of
            // them throws on read. extension, name and type may come back null.
            return ImageResult(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageResult?> {
            return arrayOfNulls(size)
        }
    }

}
