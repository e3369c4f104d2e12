/*
 * Carries the fields of a log being created or edited, including template form entries, media
 * address strings and approval settings. It flattens them into an Android Parcel so the request
 * can pass between components. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import android.os.Parcel
import android.os.Parcelable

data class AddLogsRequest(
    var id: String? = null,//日志Id
    var projectId: String? = null,//项目Id
    var fillTypeId: String? = null,//填写人ID
    var title: String? = null,//日志标题
    var formDetail: List<LogsTemplateFormBean>? = null,//日志模板视图实体
    var remindPeopleIds: String? = null,//要提醒的人ID
    var videos:String?=null,//多个视频地址
    var images:String?=null,//多个图片地址
    var docs:String?=null,//多个文件地址
    var hasApprove:Int?=null,//是否需要审批
    var approvePeopleId:String?=null,//审批人ID
    var approveStatus:Int?=null//审批状态
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(projectId)
        parcel.writeString(fillTypeId)
        parcel.writeString(title)
        // A null list writes only the flag 0. Otherwise it writes flag 1, then the size, then each
        // entry's own parcel data back to back. For example, two entries write 1, 2, then entry
        // one, then entry two.
        formDetail.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        parcel.writeString(remindPeopleIds)
        parcel.writeString(videos)
        parcel.writeString(images)
        parcel.writeString(docs)
        // A nullable Int writes a presence flag before its value: null writes just 0, while the
        // value 1 writes 1 then 1. This lets the reader restore null instead of a default number.
        hasApprove.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(approvePeopleId)
        approveStatus.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddLogsRequest> {
        /**
         * Reads values by position, in the same order writeToParcel wrote them. Adding, removing
         * or reordering a field on only one side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): AddLogsRequest {
            return AddLogsRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<LogsTemplateFormBean>().apply {
                    // Each entry is rebuilt by LogsTemplateFormBean's creator, which has to
                    // consume the same data its writeToParcel wrote so the strings after the list
                    // still line up.
                    val size = parcel.readInt()
                    repeat(size) {
                        val value = LogsTemplateFormBean.CREATOR.createFromParcel(parcel)
                        add(value)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddLogsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
