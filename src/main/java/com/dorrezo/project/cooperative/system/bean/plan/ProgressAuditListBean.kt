/*
 * Holds a post, meaning its id and name, an optional list of ProgressAuditPersonBean users, and a
 * mutable selected userId and userName, and moves it through an Android Parcel. writeToParcel
 * writes the two post strings, then the flagged list, then the two user strings. The Parcel
 * constructor must read them in that same order, or every later field shifts.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import android.os.Parcel
import android.os.Parcelable

data class ProgressAuditListBean(
    val postId: String,
    val postName: String,
    val userVos: List<ProgressAuditPersonBean>?,
    var userId: String?,
    var userName: String?
) : Parcelable {
    /**
     * postId and postName are read with !!, so a parcel carrying null in either slot throws on
     * restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else mutableListOf<ProgressAuditPersonBean>().apply {
            repeat(parcel.readInt()) {
                add(ProgressAuditPersonBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postName)
        // 1 marks a present list followed by its size and items, 0 marks null
        userVos?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<ProgressAuditListBean> {
        override fun createFromParcel(parcel: Parcel): ProgressAuditListBean {
            return ProgressAuditListBean(parcel)
        }

        override fun newArray(size: Int): Array<ProgressAuditListBean?> {
            return arrayOfNulls(size)
        }
    }
}
