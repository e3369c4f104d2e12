/*
 * Groups the users under one post and parcels them as postId, postName, the element count, then
 * each UserVos in turn. The userVos() function, unlike the plain property, stamps this.postId onto
 * every element before returning the same list.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class Auditors(
    val postId: Int,
    val postName: String,
    val userVos: List<UserVos>
) : Parcelable {
    /**
     * Mutates the shared UserVos objects in place. An empty list is returned unchanged.
     */
    fun userVos(): List<UserVos> {
        userVos.forEach {
            it.postId = this.postId
        }
        return userVos
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postId)
        parcel.writeString(postName)
        // There is no null flag because the list is non-nullable, so the count alone tells
        // createFromParcel how many elements to read.
        parcel.writeInt(userVos.size)
        userVos.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Auditors> {
        override fun createFromParcel(parcel: Parcel): Auditors {
            return Auditors(
                parcel.readInt(),
                parcel.readString()!!,
                ArrayList<UserVos>().also { list ->
                    val size = parcel.readInt()
                    repeat(size) {
                        list.add(UserVos.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Auditors?> {
            return arrayOfNulls(size)
        }
    }
}
