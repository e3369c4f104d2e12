/*
 * Carries one page of AdditionListModel entries together with paging fields across a Parcel.
 * writeToParcel writes a presence flag and a count, then hands each entry to that entry's own
 * writeToParcel, so the nested entries and the scalar fields share one stream. CREATOR reads them
 * back in the same order.
 */
package com.dorrezo.project.cooperative.system.model.addition

import android.os.Parcel
import android.os.Parcelable

data class AdditionWrapper(
    val datas: List<AdditionListModel>?,
    val firstNum: Int,
    val orderBy: String?,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val sort: String?,
    val totalNum: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionWrapper> = object : Parcelable.Creator<AdditionWrapper> {

            override fun createFromParcel(source: Parcel): AdditionWrapper? {
                // A leading 0 means datas was null. Otherwise the next int is the count, and each
                // entry is read through AdditionListModel.CREATOR, e.g. flag 1 and count 2 read
                // two entries before firstNum.
                return AdditionWrapper(
                    if (source.readInt() == 0) null
                    else ArrayList<AdditionListModel>().also {
                    for (i in 0 until source.readInt()) {
                        it.add(AdditionListModel.CREATOR.createFromParcel(source))
                    }
                }, source.readInt(),
                    source.readString(), source.readInt(), source.readInt(),
                    source.readInt(), source.readString(), source.readInt()
                )
            }

            override fun newArray(size: Int): Array<AdditionWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The flag and size come before the entries so the reader knows how many to read. The
            // `?: writeInt(0)` branch runs only when datas is null, because apply returns the
            // non-null list.
            datas?.apply {
                writeInt(1)
                writeInt(this.size)
                this.forEach {
                    // this@with names the Parcel, since inside apply `this` is the list.
                    it.writeToParcel(dest = this@with, flags = flags)
                }
            } ?: writeInt(0)
            // These scalars must follow the list in the same order createFromParcel reads them
            // after it.
            writeInt(firstNum)
            writeString(orderBy)
            writeInt(pageNum)
            writeInt(pageSize)
            writeInt(pages)
            writeString(sort)
            writeInt(totalNum)
        }
    }
}
