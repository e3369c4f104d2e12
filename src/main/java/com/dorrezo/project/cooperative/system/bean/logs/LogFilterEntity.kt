/*
 * Holds the optional conditions for filtering logs by type, filler and date range. It passes
 * between Android components as a Parcel of four strings.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

/**
 * 日志筛选搜索条件
 * @param logTypeId 日志类型Id
 * @param fillTypeId 填写人Id
 * @param startTime 开始日期
 * @param endTime 结束日期
 */
data class LogFilterEntity(
    var logTypeId: String? = null,
    var fillTypeId: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logTypeId)
        parcel.writeString(fillTypeId)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }



    companion object CREATOR : Parcelable.Creator<LogFilterEntity> {
        /**
         * The read order must match writeToParcel: type, filler, start, end. A filter with only
         * startTime set comes back with the other three fields still null.
         */
        override fun createFromParcel(parcel: Parcel): LogFilterEntity {
            return LogFilterEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LogFilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
