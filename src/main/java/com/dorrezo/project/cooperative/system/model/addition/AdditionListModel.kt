/*
 * Holds one list entry with creation, start and end times, half-day flags for start and end, an
 * id, and two name strings, and carries it across a Parcel. The getters build display text from
 * these fields. CREATOR rebuilds the object by reading fields in exactly the order writeToParcel
 * writes them.
 */
package com.dorrezo.project.cooperative.system.model.addition

import android.os.Parcel
import android.os.Parcelable

data class AdditionListModel(
    val createTime: String?,
    val endTime: String?,
    //结束时间状态：0-上午,1-下午
    val endTimeState: Int,
    val id: String,
    val leaverName: String?,
    val postName: String?,
    val startTime: String?,
    val startTimeState: Int
) : Parcelable {

    /**
     * Puts the post in parentheses after the name, e.g. leaverName "A" and postName "B" give
     * "A(B)".
     */
    fun getLeaver(): String {
        return leaverName + "(" + postName + ")"
    }

    /**
     * State 0 appends 上午 and any other value appends 下午, e.g. startTime "T" with state 1 gives "T
     * 下午".
     */
    fun getFillStartTime(): String {
        return "$startTime ${if (startTimeState == 0) "上午" else "下午"}"
    }

    /**
     * Uses the same half-day rule as getFillStartTime, applied to endTime and endTimeState.
     */
    fun getFillEndTime(): String {
        return "$endTime ${if (endTimeState == 0) "上午" else "下午"}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionListModel> = object : Parcelable.Creator<AdditionListModel> {

            override fun createFromParcel(source: Parcel): AdditionListModel? {
                // id is read with !!, so a null in that slot throws NullPointerException, while
                // the other strings may stay null.
                return AdditionListModel(
                    source.readString(), source.readString(), source.readInt(),
                    source.readString()!!, source.readString(), source.readString(),
                    source.readString(), source.readInt()
                )
            }

            override fun newArray(size: Int): Array<AdditionListModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in createFromParcel, or every later field is read from the
     * wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(createTime)
            writeString(endTime)
            writeInt(endTimeState)
            writeString(id)
            writeString(leaverName)
            writeString(postName)
            writeString(startTime)
            writeInt(startTimeState)
        }
    }
}
