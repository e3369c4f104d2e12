/*
 * A log attachment record (id, name, path, extension and an optional file path) that Android can
 * pass between components as a Parcelable, rebuilt through the CREATOR companion.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class LogsFileBean(
        val id: String?,
        val name: String?,
        val path: String?,
        val extension: String?,
        var filePath: String? = null) : Parcelable {
    /**
     * Reads the five strings in the exact order writeToParcel writes them, so reordering one side
     * alone shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(extension)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up this companion by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LogsFileBean> {
        override fun createFromParcel(parcel: Parcel): LogsFileBean {
            return LogsFileBean(parcel)
        }

        override fun newArray(size: Int): Array<LogsFileBean?> {
            return arrayOfNulls(size)
        }
    }

}
