/*
 * Holds a page number, a page size and a nullable list of PlanFileBean items, and moves them
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both sides must
 * change together.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class PlanFilePageBean(
    val pageNum: Int,
    val pageSize: Int,
    val list: List<PlanFileBean>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else mutableListOf<PlanFileBean>().apply {
            // A flag of 0 gives null rather than an empty list, so a null list and an empty one
            // stay distinct after a round trip.
            repeat(parcel.readInt()) {
                add(PlanFileBean.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        parcel.writeInt(pageSize)
        // 1 marks a present list followed by its size and items, 0 marks null
        list?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PlanFilePageBean> {
        override fun createFromParcel(parcel: Parcel): PlanFilePageBean {
            return PlanFilePageBean(parcel)
        }

        override fun newArray(size: Int): Array<PlanFilePageBean?> {
            return arrayOfNulls(size)
        }
    }
}
