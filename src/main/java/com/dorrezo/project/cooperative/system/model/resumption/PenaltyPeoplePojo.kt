/*
 * Carries one person's penalty record through an Android Parcel: attendance day counts, penalty
 * amount, type and suggestions, post and user, attached image files, and leave and
 * compensatory-vacation lists. writeToParcel writes the nine scalar fields in a fixed order, then
 * each of the three nullable lists. Each list is written as a presence flag, then a count, then
 * each element through its own writeToParcel. CREATOR.createFromParcel reads everything back in
 * exactly that order. Any change to the order or encoding must be made in both methods together,
 * or later fields are read from the wrong positions.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

/**
 * baseFiles defaults to an empty list, but leaveInstanceList and compensatoryVacationList have no
 * default and must always be passed, possibly as null.
 */
data class PenaltyPeoplePojo(
    val absenceDays: String,
    val arriveDays: String,
    val penaltyMoney: Float,
    val penaltySuggestions: String,
    val penaltyType: Int,
    val postId: Int,
    val postName: String,
    val userId: Long,
    val userName: String,
    var baseFiles: List<ImgFile>? = listOf(),
    val leaveInstanceList: List<LeaveInstanceListModel>?,
    val compensatoryVacationList: List<CompensatoryVacationListModel>?
) : Parcelable {
    /**
     * Returning 0 reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.absenceDays)
        dest.writeString(this.arriveDays)
        dest.writeFloat(this.penaltyMoney)
        dest.writeString(this.penaltySuggestions)
        dest.writeInt(this.penaltyType)
        dest.writeInt(this.postId)
        dest.writeString(this.postName)
        dest.writeLong(this.userId)
        dest.writeString(this.userName)
        // Null is written as a single 0, while a non-null list is written as 1 followed by its
        // size, so null and empty stay distinct; for example, an empty list writes 1 then 0.
        if (this.baseFiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // baseFiles is a var, so the compiler cannot smart-cast it after the null check, and
            // this !! relies on that check.
            val list = baseFiles!!
            dest.writeInt(list.size)
            // The element layout is owned by ImgFile, and ImgFile.CREATOR must read back exactly
            // what this call writes.
            list.forEach { file ->
                file.writeToParcel(dest, flags)
            }
        }
        // Uses the same flag, count and elements layout as baseFiles, so the reader can decode it
        // with the same loop shape.
        if (this.leaveInstanceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val list = leaveInstanceList!!
            dest.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        if (this.compensatoryVacationList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val list = compensatoryVacationList!!
            dest.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Throws NoSuchElementException whenever penaltyType holds a value other than 0 or 1.
     */
    val penaltyTypeEnum get() = PenaltyType.parse(penaltyType)

    companion object CREATOR : Parcelable.Creator<PenaltyPeoplePojo> {
        override fun createFromParcel(source: Parcel): PenaltyPeoplePojo {
            // Reads must mirror writeToParcel step for step: nine scalars, then three flagged
            // lists.
            val absenceDays = source.readString()
            val arriveDays = source.readString()
            val penaltyMoney = source.readFloat()
            val penaltySuggestions = source.readString()
            val penaltyType = source.readInt()
            val postId = source.readInt()
            val postName = source.readString()
            val userId = source.readLong()
            val userName = source.readString()
            var baseFiles: ArrayList<ImgFile>? = null
            // A zero flag leaves the list null rather than empty, so a default empty baseFiles is
            // not restored here. A nonzero flag means the next int is the element count.
            if (source.readInt() != 0) {
                baseFiles = arrayListOf()
                val size = source.readInt()
                for (i in 0 until size) {
                    val file = ImgFile.CREATOR.createFromParcel(source)
                    baseFiles.add(file)
                }
            }
            var leaveInstanceList: ArrayList<LeaveInstanceListModel>? = null
            if (source.readInt() != 0) {
                leaveInstanceList = arrayListOf()
                val size = source.readInt()
                for (i in 0 until size) {
                    val item = LeaveInstanceListModel.CREATOR.createFromParcel(source)
                    leaveInstanceList.add(item)
                }
            }
            var compensatoryVacationList: ArrayList<CompensatoryVacationListModel>? = null
            if (source.readInt() != 0) {
                compensatoryVacationList = arrayListOf()
                val size = source.readInt()
                for (i in 0 until size) {
                    val item = CompensatoryVacationListModel.CREATOR.createFromParcel(source)
                    compensatoryVacationList.add(item)
                }
            }
            // Each !! on the five required strings throws NullPointerException if that string
            // reads back as null.
            return PenaltyPeoplePojo(
                absenceDays!!,
                arriveDays!!,
                penaltyMoney,
                penaltySuggestions!!,
                penaltyType,
                postId,
                postName!!,
                userId,
                userName!!,
                baseFiles,
                leaveInstanceList,
                compensatoryVacationList
            )
        }

        // Required by the Creator contract; it returns a null-filled array of the requested size.
        override fun newArray(size: Int): Array<PenaltyPeoplePojo?> {
            return arrayOfNulls(size)
        }
    }
}
