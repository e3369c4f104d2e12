/*
 * Wraps one page of milestone results, with its total, page number, page size and list, for
 * passing through a Parcel. Each nullable Int is written as a presence flag followed by its value
 * only when it is present, and the list uses a flag, then a count, then each MilePostBean in full.
 * The reader consumes the same sequence, so both methods must change together.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class MilePostPageBean(
    val total: Int?,
    val pageNo: Int?,
    val pageSize: Int?,
    val list: List<MilePostBean>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MilePostPageBean> = object : Parcelable.Creator<MilePostPageBean> {
            override fun createFromParcel(parcel: Parcel): MilePostPageBean {
                // Each nullable Int takes one int, or two if present. For example, total=null and
                // pageNo=3 are written as 0, 1, 3, and reading the 0 skips straight to pageNo's
                // flag.
                return MilePostPageBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // Each MilePostBean.CREATOR call consumes that milestone's whole nested
                        // layout, including its two file lists, before the next item is read.
                        val size = parcel.readInt()
                        ArrayList<MilePostBean>(size).apply {
                            repeat(size) {
                                add(MilePostBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MilePostPageBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null writes only the 0 flag, with no value slot, which matches the reader returning
        // null without a second readInt.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (pageNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageNo)
        }
        if (pageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageSize)
        }
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
