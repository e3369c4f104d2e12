/*
 * Carries a person record between Android components by flattening it into a Parcel and rebuilding
 * it from one. writeToParcel writes the seventeen fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order with matching calls, so
 * both lists must change together.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class FollowPeople(
    val appCode: String?,
    val certificateNumber: String?,
    val companyId: Long,
    val createId: Long,
    val createTime: String,
    val dataStatus: Int,
    val deptName: String?,
    val id: Long,
    val idCardNumber: String?,
    val password: String,
    val status: Int,
    val tel: String,
    val tenantId: String,
    val type: Int,
    val updateId: String?,
    val updateTime: String?,
    val userName: String
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel wrote it; the !! reads for createTime, password,
     * tel, tenantId and userName throw if the parcel holds null there, because those properties
     * are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    /**
     * Nullable strings may be written as null, and the matching read in the constructor returns
     * them as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(certificateNumber)
        parcel.writeLong(companyId)
        parcel.writeLong(createId)
        parcel.writeString(createTime)
        parcel.writeInt(dataStatus)
        parcel.writeString(deptName)
        parcel.writeLong(id)
        parcel.writeString(idCardNumber)
        parcel.writeString(password)
        parcel.writeInt(status)
        parcel.writeString(tel)
        parcel.writeString(tenantId)
        parcel.writeInt(type)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowPeople> {
        override fun createFromParcel(parcel: Parcel): FollowPeople {
            return FollowPeople(parcel)
        }

        override fun newArray(size: Int): Array<FollowPeople?> {
            return arrayOfNulls(size)
        }
    }
}
