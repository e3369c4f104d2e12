/*
 * One page of log results: its total, page number, page size, an optional approval count and an
 * optional list of LogsDataBean entries. Optional values are parcelled behind a presence flag, so
 * both sides of the Parcel must agree on the layout.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class LogsPageBean(
        val total: Int,
        val pageNum: Int,
        val pageSize: Int,
        val approveNum: Int?,
        val list: List<LogsDataBean>?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            // a presence flag precedes the optional value
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else mutableListOf<LogsDataBean>().apply {

                // The count written before the items decides how many LogsDataBean entries are
                // read, so each entry's reader must use up exactly what its writer wrote.
                var size = parcel.readInt()
                repeat(size) {
                    add(LogsDataBean.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(pageNum)
        parcel.writeInt(pageSize)
        // For example, approveNum 3 with a two-item list writes 1, 3, 1, 2 and then both items,
        // while null for both writes 0, 0.
        if (approveNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(approveNum)
        }
        // An empty list writes 1, 0 and comes back as an empty list, not as null.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogsPageBean> {
        override fun createFromParcel(parcel: Parcel): LogsPageBean {
            return LogsPageBean(parcel)
        }

        override fun newArray(size: Int): Array<LogsPageBean?> {
            return arrayOfNulls(size)
        }
    }
}
