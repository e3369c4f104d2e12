/*
 * Holds one user's absence record, its penalty settings and optional leave and
 * compensatory-vacation lists, and moves it across Android Parcels by hand. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order, and each
 * nullable list is encoded as a presence flag, then a count, then its elements. Only constructor
 * properties cross the parcel, so baseFiles, amount, status and a set penaltyTypeEnum come back at
 * their defaults. penaltyTypeEnum and penaltyType stay linked through the enum's setter.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class Absent(
    val absenceDays: Float,
    val arriveDays: Float,
    var penaltyMoney: Float = -1f,
    var penaltySuggestions: String? = "",
    var penaltyType: Int,
    val postId: Int,
    val postName: String,
    val userId: Long,
    val userName: String,
    val isPenalty: Int,
    val leaveInstanceList: List<LeaveInstanceListModel>?,
    val compensatoryVacationList: List<CompensatoryVacationListModel>?
): Parcelable {
    @Expose(deserialize = false,serialize = false)
    var baseFiles: MutableList<ImageFile> = arrayListOf()
        get() {
            // Reflective deserialization can skip the initializer and leave this null
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }

    @Expose(deserialize = false,serialize = false)
    var amount: Float = -1f

    var status = 0

    /**
     * When nothing has been set, the value is derived from penaltyType: 0 and 1 map to the two
     * PenaltyType entries and any other code gives null. The derived value is not stored, so later
     * changes to penaltyType still show through.
     */
    var penaltyTypeEnum: PenaltyType? = null
        get() {
            if (field == null) {
                return when (penaltyType) {
                    0 -> PenaltyType.不追究
                    1 -> PenaltyType.追究处罚
                    else -> null
                }
            }
            return field
        }

        set(value) {
            field = value
            // Keeps penaltyType in step so the choice is parcelled. Setting null writes -1, and
            // the getter then maps -1 back to null.
            this.penaltyType = value?.value ?: -1
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(absenceDays)
        parcel.writeFloat(arriveDays)
        parcel.writeFloat(penaltyMoney)
        parcel.writeString(penaltySuggestions)
        parcel.writeInt(penaltyType)
        parcel.writeInt(postId)
        parcel.writeString(postName)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeInt(isPenalty)
        // A null list writes a single 0. Otherwise the code writes 1, then the size, then each
        // element, so a two-item list writes 1, 2, item, item.
        if (leaveInstanceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leaveInstanceList.size)
            leaveInstanceList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        if (compensatoryVacationList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compensatoryVacationList.size)
            compensatoryVacationList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Absent> {
        override fun createFromParcel(parcel: Parcel): Absent {
            val absenceDays = parcel.readFloat()
            val arriveDays = parcel.readFloat()
            val penaltyMoney = parcel.readFloat()
            val penaltySuggestions = parcel.readString()
            val penaltyType = parcel.readInt()
            val postId = parcel.readInt()
            // readString()!! throws NullPointerException if a null string was written here.
            val postName = parcel.readString()!!
            val userId = parcel.readLong()
            val userName = parcel.readString()!!
            val isPenalty = parcel.readInt()
            // Mirrors the flag, size and elements layout from writeToParcel. A flag of 0 leaves
            // the list null rather than empty.
            var leaveInstanceList: ArrayList<LeaveInstanceListModel>? = null
            if (parcel.readInt() != 0) {
                leaveInstanceList = ArrayList()
                val size = parcel.readInt()
                for (index in 0 until size){
                    leaveInstanceList.add(LeaveInstanceListModel.CREATOR.createFromParcel(parcel))
                }
            }

            var compensatoryVacationList: ArrayList<CompensatoryVacationListModel>? = null
            if (parcel.readInt() != 0) {
                compensatoryVacationList = ArrayList()
                val size = parcel.readInt()
                for (index in 0 until size){
                    compensatoryVacationList.add(
                        CompensatoryVacationListModel.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
            }

            return Absent(
                absenceDays,
                arriveDays,
                penaltyMoney,
                penaltySuggestions,
                penaltyType,
                postId,
                postName,
                userId,
                userName,
                isPenalty,
                leaveInstanceList,
                compensatoryVacationList
            )
        }

        override fun newArray(size: Int): Array<Absent?> {
            return arrayOfNulls(size)
        }
    }
}
