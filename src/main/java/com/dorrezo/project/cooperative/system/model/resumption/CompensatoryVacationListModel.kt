/*
 * Holds a compensatory-leave rest period (leave type, start and end times with their half-day
 * state ints, operator and image list) and can be sent through a Parcel. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them. The image list is written
 * as a count followed by each ImgFile's own data, and it is rebuilt the same way through
 * ImgFile.CREATOR.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

// 调休申请的休息时间
data class CompensatoryVacationListModel(
    val compensatoryLeaveType: String,  //调休假类型
    val endTime: String, //	结束时间
    val endTimeState: Int, // 结束时间上下午
    val fileList: List<ImgFile>, // 图片列表
    val operator: String,  //操作人
    val startTime: String,  //开始时间
    val startTimeState: Int, // 开始时间上下午
) : Parcelable {
    /**
     * Any change to the field order here or in writeToParcel must be made in both places, or every
     * value after the change reads as the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<ImgFile>().apply {
            // The count written before the list decides how many ImgFile records follow. A count
            // of 2 reads two records back to back, and a count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(ImgFile.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compensatoryLeaveType)
        parcel.writeString(endTime)
        parcel.writeInt(endTimeState)
        parcel.writeInt(fileList.size)
        // Each item is written inline with no null marker, so the reader calls ImgFile.CREATOR
        // directly rather than readParcelable.
        fileList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(operator)
        parcel.writeString(startTime)
        parcel.writeInt(startTimeState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CompensatoryVacationListModel> {
        override fun createFromParcel(parcel: Parcel): CompensatoryVacationListModel {
            return CompensatoryVacationListModel(parcel)
        }

        override fun newArray(size: Int): Array<CompensatoryVacationListModel?> {
            return arrayOfNulls(size)
        }
    }


}
