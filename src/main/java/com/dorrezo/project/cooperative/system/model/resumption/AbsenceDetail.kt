/*
 * Carries one absence penalty record, with its fines, people, reviewers and attached files,
 * between Android components through a Parcel. writeToParcel flattens every field in declaration
 * order, and the private constructor, reached only through CREATOR, reads them back in that same
 * order, so the two must change together. Each list is written as a count followed by each
 * element's own parcel data, and the nullable fileList gets a presence flag before its count. The
 * state property translates the raw penaltyState code into a Deal constant.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class AbsenceDetail(
    val auditTime: String?,
    val companyId: Long,
    val companyName: String,
    val endTime: String,
    val explains: String?,
    val fileList: List<FileList>?,
    val fineTotalMoney: Float,
    val followPeopleList: List<FollowPeople>,
    val followPeoples: String?,
    val id: String,
    val participantsId: Int,
    val participantsName: String?,
    val payMoney: Float,
    val payMoneyTime: String?,
    val paymentTime: String,
    val penaltyPeoplePojos: List<PenaltyPeoplePojo>,
    val penaltyReviewers: List<PenaltyReviewer>,
    val penaltyState: Int,
    val projectId: Int,
    val projectName: String,
    val remarks: String?,
    val startTime: String,
    val submitPersonName: String,
    val updateFileTime: String?,
    val createTime: String?
): Parcelable {

    /**
     * Scans Deal.values() and returns the first constant whose state equals penaltyState; an
     * unknown code yields null, so callers must handle a missing state.
     */
    val state: Deal?
        get() {
            Deal.values().forEach {
                if (it.state == penaltyState) return it
            }
            return null
        }

    // Reads the fields in the same order writeToParcel writes them
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Reached only when the flag read just before is 1; the count follows, matching the
            // flag, size, items layout that writeToParcel uses.
            val size = parcel.readInt()
            val fileList = ArrayList<FileList>(size)
            // Each element is rebuilt by its own CREATOR, which must consume exactly the bytes
            // that element's writeToParcel wrote, or every later field is misread.
            repeat(size) { fileList.add(FileList.CREATOR.createFromParcel(parcel)) }
            fileList
        },
        parcel.readFloat(),
        parcel.readInt().let { size ->
            ArrayList<FollowPeople>(size).apply {
                repeat(size) { add(FollowPeople.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<PenaltyPeoplePojo>(size).apply {
                repeat(size) { add(PenaltyPeoplePojo.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<PenaltyReviewer>(size).apply {
                repeat(size) { add(PenaltyReviewer.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Any field added, removed or reordered here must change at the same position in the private
     * constructor; reads are positional, so one mismatch shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auditTime)
        parcel.writeLong(companyId)
        parcel.writeString(companyName)
        parcel.writeString(endTime)
        parcel.writeString(explains)
        // The 0/1 flag lets a null fileList come back as null rather than empty; the other lists
        // are non-null and get only a count, so an empty one reads back as empty.
        if (fileList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileList.size)
            fileList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeFloat(fineTotalMoney)
        parcel.writeInt(followPeopleList.size)
        followPeopleList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(followPeoples)
        parcel.writeString(id)
        parcel.writeInt(participantsId)
        parcel.writeString(participantsName)
        parcel.writeFloat(payMoney)
        parcel.writeString(payMoneyTime)
        parcel.writeString(paymentTime)
        parcel.writeInt(penaltyPeoplePojos.size)
        penaltyPeoplePojos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(penaltyReviewers.size)
        penaltyReviewers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(penaltyState)
        parcel.writeInt(projectId)
        parcel.writeString(projectName)
        parcel.writeString(remarks)
        parcel.writeString(startTime)
        parcel.writeString(submitPersonName)
        parcel.writeString(updateFileTime)
        parcel.writeString(createTime)
    }

    /**
     * Returning 0 declares no file descriptors among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AbsenceDetail> {
        override fun createFromParcel(parcel: Parcel): AbsenceDetail {
            return AbsenceDetail(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbsenceDetail> = Creator()
    }
}
