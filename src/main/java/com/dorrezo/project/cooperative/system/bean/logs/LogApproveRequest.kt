/*
 * Holds one approval decision on a log, with the approval status stored as a String. It
 * round-trips through an Android Parcel as five strings.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class LogApproveRequest(
    var logId:String?=null,//日志Id
    var id:String?=null,//审批主键id
    var approveStatus:String?=null,//日志审批状态
    var opinion:String?=null,//意见
    var approvePeopledId:String?=null//审批人id
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logId)
        parcel.writeString(id)
        parcel.writeString(approveStatus)
        parcel.writeString(opinion)
        parcel.writeString(approvePeopledId)
    }

    companion object CREATOR : Parcelable.Creator<LogApproveRequest> {
        /**
         * Reads the five strings in the same order writeToParcel writes them. Parcel's readString
         * returns the nulls that writeString stored, so these fields need no presence flags.
         */
        override fun createFromParcel(parcel: Parcel): LogApproveRequest {
            return LogApproveRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LogApproveRequest?> {
            return arrayOfNulls(size)
        }
    }
}
