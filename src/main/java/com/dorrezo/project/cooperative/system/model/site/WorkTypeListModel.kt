/*
 * Holds a work type code and name as a selectable list item that can be parceled, writing the int
 * code and then the name, which Creator reads back in that order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.model.ListItemModel

data class WorkTypeListModel(
		val code: Int,
		val name: String
) : Parcelable, ListItemModel {

	override val text: String get() = this.name
	/**
	 * Declared in the body, so it is left out of equals, hashCode, copy and the parcel, and a
	 * rebuilt item always starts unselected.
	 */
	override var isSelected: Boolean = false

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(code)
		out.writeString(name)
	}

	class Creator : Parcelable.Creator<WorkTypeListModel> {
		override fun createFromParcel(parcel: Parcel): WorkTypeListModel {
			return WorkTypeListModel(
					code = parcel.readInt(),
					name = parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<WorkTypeListModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WorkTypeListModel> = Creator()
	}
}
