/*
 * Carries one log template (its type, fill method, approval flag, description and optional form
 * fields) between Android components as a Parcel. The secondary constructor and writeToParcel must
 * read and write the fields in the same order. formDetail is written as a 0/1 presence marker,
 * then an element count if present, and each element uses LogsTemplateFormBean's own parcel code.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class LogsTemplateBean(
        val id: String,                 // 【日志模板ID】
        val templateName: String,       // 【模板名称】
        val logTypeId: String,          // 【日志类型-ID】
        val logType: String,            // 【日志类型】
        val fillTypeId: String,         // 【填报方式-ID】
        val fillType: String,           // 【填报方式】
        val hasApprove: Int,          // 【是否审批】
        val templateDescribe: String?,        // 【模板描述】
        val formDetail: List<LogsTemplateFormBean>?   // 【模板样式】
) : Parcelable {
    /**
     * Reads the fields in exactly writeToParcel's order; the six leading strings are asserted
     * non-null, so a parcel holding null in any of them throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // Example: marker 1 with count 2 rebuilds a two-element list, while marker 1 with
                // count 0 gives an empty list that stays distinct from null.
                mutableListOf<LogsTemplateFormBean>().apply {
                    for (i in 0 until count) {
                        add(LogsTemplateFormBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(templateName)
        parcel.writeString(logTypeId)
        parcel.writeString(logType)
        parcel.writeString(fillTypeId)
        parcel.writeString(fillType)
        parcel.writeInt(hasApprove)
        parcel.writeString(templateDescribe)
        parcel.run {
            if (formDetail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the elements so the reading constructor knows how many
                // entries to consume.
                writeInt(formDetail.size)
                formDetail.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogsTemplateBean> {
        override fun createFromParcel(parcel: Parcel): LogsTemplateBean {
            return LogsTemplateBean(parcel)
        }

        override fun newArray(size: Int): Array<LogsTemplateBean?> {
            return arrayOfNulls(size)
        }
    }


}
