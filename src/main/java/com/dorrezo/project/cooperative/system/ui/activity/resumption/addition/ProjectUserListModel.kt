/*
 * Wraps a project user's id and name as a Parcelable list item whose display text is the name.
 * Only id and name are written to the parcel, in that order; isSelected is not, so a copy rebuilt
 * from a parcel always starts unselected.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.os.Parcel
import android.os.Parcelable

import com.dorrezo.project.cooperative.system.model.ListItemModel

data class ProjectUserListModel(
    val id: Long,
    val name: String
):Parcelable,ListItemModel{
    override var isSelected: Boolean = false
    override val text: String
        get() = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectUserListModel> {
        override fun createFromParcel(parcel: Parcel): ProjectUserListModel {
            return ProjectUserListModel(
                parcel.readLong(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProjectUserListModel?> {
            return arrayOfNulls(size)
        }
    }
}
