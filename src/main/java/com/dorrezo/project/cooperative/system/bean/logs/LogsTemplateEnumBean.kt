/*
 * Holds an option made of an id, a name and an optional value. It can travel in a Parcel and be
 * shown in a selectable list through ListItemModel, which displays its name as the text.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

import com.dorrezo.project.cooperative.system.model.ListItemModel

data class LogsTemplateEnumBean(
        val id: String,
        val name: String,
        val value: String?
) : Parcelable, ListItemModel {

    /**
     * Reads the fields in writeToParcel's order; id and name must be non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogsTemplateEnumBean> {
        override fun createFromParcel(parcel: Parcel): LogsTemplateEnumBean {
            return LogsTemplateEnumBean(parcel)
        }

        override fun newArray(size: Int): Array<LogsTemplateEnumBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Declared outside the constructor, so the selection is not parcelled and not part of equals,
     * hashCode or copy. Recreated or copied instances start unselected.
     */
    private var selected = false

    override val text: String
        get() = name

    override var isSelected: Boolean
        get() = selected
        set(isSelected) {
            selected = isSelected
        }
}
