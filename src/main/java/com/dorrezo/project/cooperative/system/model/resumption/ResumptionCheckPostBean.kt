/*
 * Holds one user's post check record, with leave details and file URLs, and carries it between
 * Android components as a Parcelable. writeToParcel and the CREATOR companion must handle the
 * fields in the same order, with the leave list stored as a count followed by each entry.
 * getCalendar turns the date part of checkDate into a calendar-view Calendar.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable
import com.haibin.calendarview.Calendar

data class ResumptionCheckPostBean(
    val AskForLeave: Boolean,
    val checkDate: String,
    val checkRecord: String,
    val checkResult: String,
    val leaveInstanceId: String,
    val leaveInstanceList: List<LeaveInstance>,
    val leaveallDay: Double,
    val postId: Int,
    val postName: String,
    val qdFileUrl: String,
    val qtFileUrl: String,
    val userId: Long,
    val userName: String
) : Parcelable {

    fun getCalendar(): Calendar {
        // Takes the text before the first space and splits it on dashes, so a value in
        // year-month-day form gives three parts.
        val s = try {
            checkDate.split(" ")[0].split("-")
        } catch (e: Exception) {
            null
        }
        val calendar = Calendar()
        // A missing or non-numeric part becomes 0; for example, a checkDate with no dash leaves
        // only one part, so month and day are 0.
        calendar.year = s?.get(0)?.toIntOrNull() ?: 0
        calendar.month = s?.getOrNull(1)?.toIntOrNull() ?: 0
        calendar.day = s?.getOrNull(2)?.toIntOrNull() ?: 0
        return calendar
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as the int 1 or 0, and createFromParcel reads any nonzero value back
        // as true.
        parcel.writeInt(if (AskForLeave) 1 else 0)
        parcel.writeString(checkDate)
        parcel.writeString(checkRecord)
        parcel.writeString(checkResult)
        parcel.writeString(leaveInstanceId)
        // The count comes first so that createFromParcel knows how many LeaveInstance entries to
        // read before leaveallDay.
        parcel.writeInt(leaveInstanceList.size)
        leaveInstanceList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(leaveallDay)
        parcel.writeInt(postId)
        parcel.writeString(postName)
        parcel.writeString(qdFileUrl)
        parcel.writeString(qtFileUrl)
        parcel.writeLong(userId)
        parcel.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<ResumptionCheckPostBean> {
        override fun createFromParcel(parcel: Parcel): ResumptionCheckPostBean {
            val AskForLeave = parcel.readInt() != 0
            // Reads must follow the write order exactly; the non-null assertion relies on each
            // string having been written from a non-null property.
            val checkDate = parcel.readString()!!
            val checkRecord = parcel.readString()!!
            val checkResult = parcel.readString()!!
            val leaveInstanceId = parcel.readString()!!
            val leaveInstanceList = mutableListOf<LeaveInstance>().also {
                repeat(parcel.readInt()){  _ ->
                    it += LeaveInstance.CREATOR.createFromParcel(parcel)
                }
            }
            val leaveallDay = parcel.readDouble()
            val postId = parcel.readInt()
            val postName = parcel.readString()!!
            val qdFileUrl = parcel.readString()!!
            val qtFileUrl = parcel.readString()!!
            val userId = parcel.readLong()
            val userName = parcel.readString()!!
            return ResumptionCheckPostBean(
                    AskForLeave, checkDate, checkRecord, checkResult,
                    leaveInstanceId, leaveInstanceList, leaveallDay, postId, postName, qdFileUrl, qtFileUrl, userId, userName
            )
        }

        override fun newArray(size: Int): Array<ResumptionCheckPostBean?> {
            return arrayOfNulls(size)
        }
    }
}
