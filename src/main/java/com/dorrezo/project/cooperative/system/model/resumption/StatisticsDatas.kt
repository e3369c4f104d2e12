/*
 * Carries a nullable list of Statistics through an Android Parcel. writeToParcel writes a presence
 * flag, then the list size, then each element in order, and the Parcel constructor reads back that
 * same sequence, so the two must be changed together.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class StatisticsDatas(

    val datas: List<Statistics>?

) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val count = parcel.readInt()
            ArrayList<Statistics>(count).also { list ->
                for (index in 0 until count) {
                    list.add(Statistics.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (datas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(datas.size)
            datas.forEach { statistics -> statistics.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StatisticsDatas> {
        override fun createFromParcel(parcel: Parcel): StatisticsDatas =
            StatisticsDatas(parcel)

        override fun newArray(size: Int): Array<StatisticsDatas?> = arrayOfNulls(size)
    }
}
