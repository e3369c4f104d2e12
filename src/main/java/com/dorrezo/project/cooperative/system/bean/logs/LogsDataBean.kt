/*
 * Holds one log record's fields and carries them through an Android Parcel. writeToParcel writes
 * the fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so the two lists must change together. The nullable modify is written as a presence flag
 * followed by its value.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class LogsDataBean(
    val createId: String,
    val createTime: String,
    val id: String,
    val projectId: String,
    val projectName: String,
    val title: String,
    val uploadTime: String?,
    val logTypeId: String?,
    val logType: String?,
    val fillTypeId: String?,
    val fillType: String?,
    val fillName: String?,
    val approveStatus: Int,
    val approveStatusDesc: String?,
    val approvePeopleId: String?, // 审核人id
    val approvePeopleName: String?, // 审核人姓名
    val modify: Int?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogsDataBean> = Creator()
    }

    class Creator : Parcelable.Creator<LogsDataBean> {
        /**
         * The first six strings are read with !!, so a parcel holding null for any of them throws
         * here; each read must match writeToParcel's order exactly.
         */
        override fun createFromParcel(source: Parcel): LogsDataBean = LogsDataBean(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            // a leading 0 marks a null modify value
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<LogsDataBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createId)
        writeString(createTime)
        writeString(id)
        writeString(projectId)
        writeString(projectName)
        writeString(title)
        writeString(uploadTime)
        writeString(logTypeId)
        writeString(logType)
        writeString(fillTypeId)
        writeString(fillType)
        writeString(fillName)
        writeInt(approveStatus)
        writeString(approveStatusDesc)
        writeString(approvePeopleId)
        writeString(approvePeopleName)
        // Example: modify = 3 writes 1 then 3, while null writes only 0, which createFromParcel
        // turns back into null without reading a further int.
        if (modify == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(modify)
        }
    }
}
