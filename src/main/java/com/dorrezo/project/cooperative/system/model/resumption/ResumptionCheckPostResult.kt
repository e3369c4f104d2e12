/*
 * Wraps a post check response, with its code, message, rule, timestamp and a list of
 * ResumptionCheckPostBean records, so it can be passed as a Parcelable. Each record is written and
 * read through ResumptionCheckPostBean's own parcel methods.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class ResumptionCheckPostResult(
    val code: Int,
    val list: List<ResumptionCheckPostBean>,
    val msg: String,
    val postCheckResult: String,
    val rule: String,
    val timestamp: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The list size precedes the records; createFromParcel reads it and then exactly that many
        // records, so reordering either side corrupts every field after the list.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(msg)
        parcel.writeString(postCheckResult)
        parcel.writeString(rule)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<ResumptionCheckPostResult> {
        override fun createFromParcel(parcel: Parcel): ResumptionCheckPostResult {

            val code = parcel.readInt()
            val list = mutableListOf<ResumptionCheckPostBean>().also {
                repeat(parcel.readInt()){  _ ->
                    it += ResumptionCheckPostBean.CREATOR.createFromParcel(parcel)
                }
            }
            val msg = parcel.readString()!!
            val postCheckResult = parcel.readString()!!
            val rule = parcel.readString()!!
            val timestamp = parcel.readLong()
            return ResumptionCheckPostResult(code, list, msg, postCheckResult, rule, timestamp)
        }

        override fun newArray(size: Int): Array<ResumptionCheckPostResult?> {
            return arrayOfNulls(size)
        }
    }
}
