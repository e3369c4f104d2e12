/*
 * Describes an overtime application that is settled by compensatory leave, and formats its dates
 * and day count for display. Parcelling is written by hand. writeToParcel emits fields in
 * declaration order, with fileList written as a size followed by each FileBean's own parcel data.
 * CREATOR reads them back in exactly that order, so adding or reordering a field means changing
 * both sides together.
 */
package com.dorrezo.project.cooperative.system.model.addition

import android.os.Parcel
import android.os.Parcelable

data class AdditionDetails(
    /**
     * 申请单位
     */
    val companyName: String,
    /**
     * 补休天数
     */
    val compensatoryLeaveDays: String,
    /**
     * 补休方式
     */
    val compensatoryLeaveType: String,
    /**
     * 补休方式名称
     */
    val compensatoryLeaveTypeName: String,
    /**
     * 申请时间
     */
    val createTime: String,
    /**
     * 加班结束日期
     */
    val endTime: String,
    /**
     * 加班结束日期状态
     * 0上午  1下午
     */
    val endTimeState: Int,
    /**
     * 附件列表
     */
    val fileList: List<FileBean>,
    /**
     * 申请人
     */
    val leaverName: String,
    /**
     * 职务名称
     */
    val postName: String,
    /**
     * 项目ID
     */
    val projectId: Int,
    /**
     * 项目名称
     */
    val projectName: String,
    /**
     * 加班开始日期
     */
    val startTime: String,
    /**
     * 加班开始日期状态
     * 0上午  1下午
     */
    val startTimeState: Int,
) : Parcelable {

    /**
     * Appends a half-day label to startTime. State 0 gives 上午 and any other value gives 下午, so
     * startTime "X" with state 1 becomes "X 下午".
     */
    fun getFillStartTime(): String = StringBuilder().apply {
        append(startTime).append(" ")
        if (startTimeState == 0) {
            append("上午")
        } else {
            append("下午")
        }
    }.toString()

    /**
     * Formats endTime the same way; any non-zero endTimeState counts as afternoon.
     */
    fun getFillEndTime(): String = StringBuilder().apply {
        append(endTime).append(" ")
        if (endTimeState == 0) {
            append("上午")
        } else {
            append("下午")
        }
    }.toString()

    /**
     * Appends the 天 (day) suffix to the raw string, so "1.5" becomes "1.5天".
     */
    fun getDays() = "${compensatoryLeaveDays}天"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(companyName)
        out.writeString(compensatoryLeaveDays)
        out.writeString(compensatoryLeaveType)
        out.writeString(compensatoryLeaveTypeName)
        out.writeString(createTime)
        out.writeString(endTime)
        out.writeInt(endTimeState)
        // The size prefix tells createFromParcel how many FileBean entries to read before
        // leaverName.
        out.writeInt(fileList.size)
        fileList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(leaverName)
        out.writeString(postName)
        out.writeInt(projectId)
        out.writeString(projectName)
        out.writeString(startTime)
        out.writeInt(startTimeState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionDetails> {
        override fun createFromParcel(parcel: Parcel): AdditionDetails {
            // Each !! throws if the parcel held a null string, so the values match the non-null
            // constructor parameters.
            val companyName = parcel.readString()!!
            val compensatoryLeaveDays = parcel.readString()!!
            val compensatoryLeaveType = parcel.readString()!!
            val compensatoryLeaveTypeName = parcel.readString()!!
            val createTime = parcel.readString()!!
            val endTime = parcel.readString()!!
            val endTimeState = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<FileBean>(size)
            // Each FileBean reads its own fields from the shared parcel, leaving the read position
            // at the next field.
            for (index in 0 until size) {
                list.add(FileBean.CREATOR.createFromParcel(parcel))
            }
            val leaverName = parcel.readString()!!
            val postName = parcel.readString()!!
            val projectId = parcel.readInt()
            val projectName = parcel.readString()!!
            val startTime = parcel.readString()!!
            val startTimeState = parcel.readInt()
            return AdditionDetails(
                companyName,
                compensatoryLeaveDays,
                compensatoryLeaveType,
                compensatoryLeaveTypeName,
                createTime,
                endTime,
                endTimeState,
                list,
                leaverName,
                postName,
                projectId,
                projectName,
                startTime,
                startTimeState
            )
        }

        override fun newArray(size: Int): Array<AdditionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
