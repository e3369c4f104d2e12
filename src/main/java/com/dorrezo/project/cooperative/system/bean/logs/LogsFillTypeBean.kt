/*
 * A dictionary entry for a log fill type, shown in a selectable list through ListItemModel, with
 * dicName as its display text. Its five constructor strings are parcelled in a fixed order.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

import com.dorrezo.project.cooperative.system.model.ListItemModel

data class LogsFillTypeBean(
        val id: String,
        val dicName: String,
        val dicValue: String?,
        val dicTypeId: String?,
        val dicDesc: String?) : Parcelable, ListItemModel {

    override val text: String
        get() = dicName
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy,
     * and it is not parcelled; every unparcelled or copied instance starts unselected.
     */
    override var isSelected: Boolean = false

    /**
     * The !! on id and dicName throws a NullPointerException if either was written as null,
     * although the other three may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(dicName)
        parcel.writeString(dicValue)
        parcel.writeString(dicTypeId)
        parcel.writeString(dicDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogsFillTypeBean> {
        override fun createFromParcel(parcel: Parcel): LogsFillTypeBean {
            return LogsFillTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<LogsFillTypeBean?> {
            return arrayOfNulls(size)
        }
    }

}
