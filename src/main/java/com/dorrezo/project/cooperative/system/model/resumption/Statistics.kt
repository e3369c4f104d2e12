/*
 * Holds a company's weekly statistics record and moves it through a Parcel, with the nested
 * Creator exposed as the static CREATOR field. writeToParcel and createFromParcel must follow the
 * constructor's argument order exactly, because fields are read by position. Each nullable value
 * or list carries a leading int flag, 0 for null and 1 for present, and each list then adds a
 * count before its elements.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

// 统计
data class Statistics(
    val companyId: Long,
    override val companyName: String,
    val dealState: Int?,
    val endTime: String,
    val id: String,
    override val pendingPeople: List<PendingPeople>?,
    val startTime: String,
    override val week: Int,
    val fineTotalMoney: Float,

    val createTime: String?,
    var isPenalty: Int,

    var isSelected:Boolean = false,
    val leaveInstanceList: List<LeaveInstanceListModel>?,
    val compensatoryVacationList: List<CompensatoryVacationListModel>?,
    val state: String?)  : Parcelable, ResumptionPostBean {
    /**
     * Maps dealState to the Deal constant with the same state. first throws NoSuchElementException
     * if no constant matches, for example when dealState is null and no constant has a null state.
     */
    override val deal: Deal
        get() = Deal.values().first { it.state == dealState}

    class Creator : Parcelable.Creator<Statistics> {
        override fun createFromParcel(parcel: Parcel): Statistics {
            // Within each argument expression the flag is read before its value. A null dealState
            // reads a single 0, while a dealState of 3 reads 1 and then 3. isPenalty stays an int,
            // and isSelected is rebuilt from an int compared with zero.
            return Statistics(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Elements carry no class header, so each one is built directly by its own
                        // CREATOR. A two-person list reads 1, then 2, then two payloads.
                        PendingPeople.CREATOR.createFromParcel(parcel)
                    }.toList(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0)null else MutableList(parcel.readInt()){
                        LeaveInstanceListModel.CREATOR.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0)null else MutableList(parcel.readInt()){
                        CompensatoryVacationListModel.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Statistics?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(companyId)
        out.writeString(companyName)
        out.apply {
            if (dealState == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dealState)
            }
        }
        out.writeString(endTime)
        out.writeString(id)
        out.apply {
            // The count is written after the presence flag, which matches the two reads on the
            // creating side.
            if (pendingPeople == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pendingPeople.size)
                pendingPeople.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(startTime)
        out.writeInt(week)
        out.writeFloat(fineTotalMoney)
        out.writeString(createTime)
        out.writeInt(isPenalty)
        // Booleans are stored here as the ints 1 or 0, not as bytes.
        out.writeInt(if (isSelected) 1 else 0)
        out.apply {
            if(leaveInstanceList == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(leaveInstanceList.size)
                leaveInstanceList.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        out.apply {
            if(compensatoryVacationList == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(compensatoryVacationList.size)
                compensatoryVacationList.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        out.writeString(state)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

    }

}
