/*
 * Holds one form field of a log table template, including its value, display and validation
 * settings, and its selectable enum options, so it can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so any change to one must be mirrored in the other. Strings are
 * written directly. Each nullable Int or nested object is preceded by a 0/1 presence flag. Nested
 * LogsTemplateEnumBean values use that type's own writeToParcel and CREATOR.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

/**
 * function：日志表格模板的form表单数据
 */
data class LogsTemplateFormBean(
    val fieldName: String,//字段名称
    var value: String?,//字段值
    val unit: String?,//单位
    val fieldPrompt: String?,//提示语
    val contentType: LogsTemplateEnumBean?,//字段类型
    val id: Int?,//配置ID
    val key: String?,//表单项KEY
    val width: Int?,//表单项宽度
    val enable: Int?,//启用状态
    val url: String?,//地址
    val length: Int?,//表单项字段长度
    val required: Int?,//是否必填
    var sort: Int?,//表单项排列顺序
    val dictionaryType: LogsTemplateEnumBean?,//字典类型
    val enums: List<LogsTemplateEnumBean>?//可选枚举值
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        parcel.writeString(value)
        parcel.writeString(unit)
        parcel.writeString(fieldPrompt)
        // Presence flag pattern: a null field writes only 0, and a set field writes 1 and then the
        // value. For example, id = 5 writes 1, 5, and a null id writes 0, so the reader knows
        // whether to read a value next.
        if (contentType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            contentType.writeToParcel(parcel, flags)
        }
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(key)
        if (width == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (enable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(enable)
        }
        parcel.writeString(url)
        if (length == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }
        if (required == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(required)
        }
        // Copies the mutable sort property into a local val so Kotlin can smart-cast it to Int for
        // writeInt.
        val sort = this.sort
        if (sort == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (dictionaryType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            dictionaryType.writeToParcel(parcel, flags)
        }

        // A list is written as a flag, then its size, then each element. An empty list writes 1,
        // 0, which keeps it distinct from null, which writes only 0.
        if (enums == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enums.size)
            enums.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogsTemplateFormBean> = Creator()
    }

    class Creator : Parcelable.Creator<LogsTemplateFormBean> {
        /**
         * Each argument consumes the parcel in writeToParcel's order. fieldName uses !! because
         * the property is non-null, so a null string read here throws.
         */
        override fun createFromParcel(parcel: Parcel): LogsTemplateFormBean {
            return LogsTemplateFormBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) LogsTemplateEnumBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) LogsTemplateEnumBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) {
                    // The size written before the elements sets the loop count. For example, size
                    // 2 reads exactly two enum beans.
                    val size = parcel.readInt()
                    val list = ArrayList<LogsTemplateEnumBean>(size)
                    for (i in 0 until size) {
                        list.add(LogsTemplateEnumBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
            )
        }

        /**
         * Supplies an empty typed array when a Parcel reads an array of these beans.
         */
        override fun newArray(size: Int): Array<LogsTemplateFormBean?> {
            return arrayOfNulls(size)
        }
    }
}
