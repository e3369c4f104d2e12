/*
 * Holds one log detail record (form entries, approval fields, people to copy, and attached videos,
 * images and documents) and lets it pass between Android components as a Parcelable. The secondary
 * constructor reads the values back in exactly the order writeToParcel writes them. Any field that
 * is added, removed or reordered must therefore be changed in both places. Each nullable list and
 * nullable Int is preceded by a 0/1 presence flag. After the flag, each list writes its size and
 * then every element through that element's own writeToParcel.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

/**
 * 日志详情
 */
data class LogsDetailBean(
    val id: String,
    val createId: String,
    val createTime: String?,
    val updateId: String?,
    val updateTime: String?,
    val dataStatus: Int, //数据状态
    val projectId: String,
    val title: String,
    val logTypeId: String,
    val fillTypeId: String,
    val fillName: String,
    val formDetail: List<LogsTemplateFormBean>?,
    val hasApprove: Int?,      //是否需要审批
    val approveStatus: Int?,    //审批状态
    val approvePeopleId: String?,
    val approvePeopleName: String?,
    val remindPeopleIds: String?,   //抄送人
    val remindPeople: List<RemindPeople>?,
    val videos: List<LogsFileData>?,
    val images: List<LogsFileData>?,
    val docs: List<LogsFileData>?,
) : Parcelable {

    /**
     * Joins the name of each remind person with commas and no spaces, so two people named A and B
     * give "A,B". A null list gives an empty string.
     */
    fun getRemindPeopleNames(): String {
        return remindPeople?.joinToString(",") { it.name } ?: ""
    }

    /**
     * The non-null String fields use !!, so a parcel holding null in one of those slots throws
     * NullPointerException rather than building a bean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else mutableListOf<LogsTemplateFormBean>().let {
            // Runs only when the presence flag was 1. The next int is the element count, and each
            // element is rebuilt by its CREATOR, which reads the following bytes in turn.
            repeat(parcel.readInt()) { _ ->
                it.add(LogsTemplateFormBean.CREATOR.createFromParcel(parcel))
            }
            it
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<RemindPeople>().let {
            repeat(parcel.readInt()) { _ ->
                it.add(RemindPeople.CREATOR.createFromParcel(parcel))
            }
            it
        },
        if (parcel.readInt() == 0) null else mutableListOf<LogsFileData>().let {
            // Videos, images and docs share the LogsFileData type and are read in that fixed
            // order. If the order disagreed with the writer, files would land in the wrong list
            // without any error.
            repeat(parcel.readInt()) { _ ->
                it.add(LogsFileData.CREATOR.createFromParcel(parcel))
            }
            it
        },
        if (parcel.readInt() == 0) null else mutableListOf<LogsFileData>().let {
            repeat(parcel.readInt()) { _ ->
                it.add(LogsFileData.CREATOR.createFromParcel(parcel))
            }
            it
        },
        if (parcel.readInt() == 0) null else mutableListOf<LogsFileData>().let {
            repeat(parcel.readInt()) { _ ->
                it.add(LogsFileData.CREATOR.createFromParcel(parcel))
            }
            it
        },
    )

    /**
     * Field order here must match the secondary constructor one-to-one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createId)
        parcel.writeString(createTime)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
        parcel.writeInt(dataStatus)
        parcel.writeString(projectId)
        parcel.writeString(title)
        parcel.writeString(logTypeId)
        parcel.writeString(fillTypeId)
        parcel.writeString(fillName)
        // A null list writes only 0. A list of two items writes 1, then 2, then each item's
        // fields.
        if (formDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(formDetail.size)
            formDetail.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // A flag of 1 followed by the value keeps a real value of 0 distinct from null, which
        // writes only the flag 0.
        if (null == hasApprove) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hasApprove)
        }
        if (null == approveStatus) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(approveStatus)
        }
        parcel.writeString(approvePeopleId)
        parcel.writeString(approvePeopleName)
        parcel.writeString(remindPeopleIds)
        if (remindPeople == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(remindPeople.size)
            remindPeople.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (videos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (images == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (docs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(docs.size)
            docs.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<LogsDetailBean> {
        override fun createFromParcel(parcel: Parcel): LogsDetailBean = LogsDetailBean(parcel)
        /**
         * Returns an array of nulls that the framework fills in when it unparcels an array of
         * beans.
         */
        override fun newArray(size: Int): Array<LogsDetailBean?> = arrayOfNulls(size)
    }

}
