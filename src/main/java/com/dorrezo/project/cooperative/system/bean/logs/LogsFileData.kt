/*
 * A mutable log file entry that can be passed through a Parcel and shown in a
 * BaseRecyclerViewAdapterHelper multi-type list. All five fields are optional, and every field
 * survives a round trip through writeToParcel and the Parcel constructor.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LogsFileData(
        var id: String? = null,
        var fileName: String? = null,
        var fileUrl: String? = null,
        var fileType: String? = null,
        var filePath: String? = null) : Parcelable, MultiItemEntity {
    /**
     * Each string is read back in the same order writeToParcel writes it, and a null that was
     * written comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Every instance reports view type 1, so the adapter renders all entries with the layout
     * registered for that type.
     */
    override val itemType: Int get() = 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeString(fileType)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogsFileData> {
        override fun createFromParcel(parcel: Parcel): LogsFileData {
            return LogsFileData(parcel)
        }

        override fun newArray(size: Int): Array<LogsFileData?> {
            return arrayOfNulls(size)
        }
    }

}
