/*
 * Exposes a file's id, name and path as a RemoteImgFile that can be passed in a Parcel.
 * writeToParcel and CREATOR both use the id, name, path order.
 */
package com.dorrezo.project.cooperative.system.model.addition

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile

data class FileBean(
    override val id: String?,
    val name: String,
    override val path: String
) : RemoteImgFile, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileBean> = object : Parcelable.Creator<FileBean> {

            override fun createFromParcel(source: Parcel): FileBean? {
                // name and path are read with !!, so a null in either slot throws, while id may
                // stay null.
                return FileBean(source.readString(), source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<FileBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(path)
        }
    }
}
