/*
 * Holds one file entry attached to a milestone as four non-null strings that are written to and
 * read from a Parcel in the order id, folderId, name, path. MilePostBean embeds these records
 * inline in its own parcel stream.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class MilePostFileBean(
    val id: String,
    val folderId: String,
    val name: String,
    val path: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MilePostFileBean> = object : Parcelable.Creator<MilePostFileBean> {
            // Every field is read with !!, so a null in any of the four slots throws a
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): MilePostFileBean {
                return MilePostFileBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MilePostFileBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the reader above, because MilePostBean reads these records directly
     * from the middle of its own stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(folderId)
        parcel.writeString(name)
        parcel.writeString(path)
    }
}
