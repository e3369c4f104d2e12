/*
 * Carries one milestone record, with its attached file and image lists, between Android components
 * through a Parcel. writeToParcel writes the scalar fields in a fixed order, then each list, and
 * CREATOR.createFromParcel reads them back in exactly that order. Each list is written as a
 * presence flag, then a count, then each MilePostFileBean written inline by its own writeToParcel,
 * and read back by MilePostFileBean.CREATOR. Adding or reordering a field means changing both
 * methods the same way, or every later read shifts.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class MilePostBean(
    val id: String,
    val name: String,
    val plannedStartTime: String?,
    val plannedEndTime: String?,
    val completionCriteria: String?,
    val state: String?,
    val actualStartTime: String?,
    val actualEndTime: String?,
    val fileList: List<MilePostFileBean>?,
    val imgList: List<MilePostFileBean>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MilePostBean> = object : Parcelable.Creator<MilePostBean> {
            override fun createFromParcel(parcel: Parcel): MilePostBean {
                // The arguments are read left to right in write order; id and name use !!, so a
                // null in either slot throws a NullPointerException.
                return MilePostBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // A flag of 0 means the list was null; otherwise the next int is the
                        // count. For example, the ints 1 and 2 mean two file records follow, while
                        // 1 and 0 give an empty list rather than null.
                        val size = parcel.readInt()
                        ArrayList<MilePostFileBean>(size).apply {
                            repeat(size) {
                                add(MilePostFileBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<MilePostFileBean>(size).apply {
                            repeat(size) {
                                add(MilePostFileBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MilePostBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes must mirror createFromParcel field for field, since a Parcel stores no names,
     * only order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(plannedStartTime)
        parcel.writeString(plannedEndTime)
        parcel.writeString(completionCriteria)
        parcel.writeString(state)
        parcel.writeString(actualStartTime)
        parcel.writeString(actualEndTime)
        // The 0 or 1 flag lets the reader tell a null list from an empty one.
        if (fileList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileList.size)
            fileList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (imgList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgList.size)
            imgList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
