/*
 * Carries one camera channel record as a parcelable value so it can be passed between Android
 * components. writeToParcel writes every constructor property in declaration order, and the nested
 * Creator, published as the static CREATOR, rebuilds an instance by reading them back in that same
 * order. A parcel stores no field names, so the two lists must always change together.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

/**
 * Only isDynamicPlayUrl and playUrl are var, so they may change after construction, and whatever
 * values they hold at write time are what get parceled.
 */
data class VideoListModel(
        val cameraName: String?,
        val cameraNo: String,
        val cameraType: String,
        val cameraTypeName: String?,
        val captureUrl: String?,
        val channelNo: String,
        val channelType: String,
        val channelTypeName: String?,
        val companyId: String,
        val coverUrl: String?,
        val createTime: String?,
        val dataTime: String?,
        val deviceFactory: String?,
        val deviceSn: String?,
        val id: String,
        val isControl: Int,
        val isDelete: Int,
        var isDynamicPlayUrl: Int,
        val operateUrl: String?,
        val otherCameraName: String?,
        val platform: Int,
        var playUrl: String?,
        val playbackUrl: String?,
        val projectId: Int,
        val projectName: String?,
        val serialNo: String?,
        val status: Int,
        val transType: Int,
        val transTypeName: String?,
        val treatyType: Int,
        val treatyTypeName: String?,
        val updateTime: String?
) : Parcelable {

    /**
     * Returns 0 because no property is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores flags; nullable strings may be written as null and come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cameraName)
        out.writeString(cameraNo)
        out.writeString(cameraType)
        out.writeString(cameraTypeName)
        out.writeString(captureUrl)
        out.writeString(channelNo)
        out.writeString(channelType)
        out.writeString(channelTypeName)
        out.writeString(companyId)
        out.writeString(coverUrl)
        out.writeString(createTime)
        out.writeString(dataTime)
        out.writeString(deviceFactory)
        out.writeString(deviceSn)
        out.writeString(id)
        // Int properties use writeInt, so readInt must sit at the same positions on the read side,
        // or every later field shifts.
        out.writeInt(isControl)
        out.writeInt(isDelete)
        out.writeInt(isDynamicPlayUrl)
        out.writeString(operateUrl)
        out.writeString(otherCameraName)
        out.writeInt(platform)
        out.writeString(playUrl)
        out.writeString(playbackUrl)
        out.writeInt(projectId)
        out.writeString(projectName)
        out.writeString(serialNo)
        out.writeInt(status)
        out.writeInt(transType)
        out.writeString(transTypeName)
        out.writeInt(treatyType)
        out.writeString(treatyTypeName)
        out.writeString(updateTime)
    }

    class Creator : Parcelable.Creator<VideoListModel> {
        override fun createFromParcel(parcel: Parcel): VideoListModel {
            // Each !! relies on writeToParcel having written that property as non-null; if a null
            // string reaches one of these positions, for example from a parcel written in another
            // order, it throws NullPointerException instead of building the model.
            return VideoListModel(
                    cameraName = parcel.readString(),
                    cameraNo = parcel.readString()!!,
                    cameraType = parcel.readString()!!,
                    cameraTypeName = parcel.readString(),
                    captureUrl = parcel.readString(),
                    channelNo = parcel.readString()!!,
                    channelType = parcel.readString()!!,
                    channelTypeName = parcel.readString(),
                    companyId = parcel.readString()!!,
                    coverUrl = parcel.readString(),
                    createTime = parcel.readString(),
                    dataTime = parcel.readString(),
                    deviceFactory = parcel.readString(),
                    deviceSn = parcel.readString(),
                    id = parcel.readString()!!,
                    isControl = parcel.readInt(),
                    isDelete = parcel.readInt(),
                    isDynamicPlayUrl = parcel.readInt(),
                    operateUrl = parcel.readString(),
                    otherCameraName = parcel.readString(),
                    platform = parcel.readInt(),
                    playUrl = parcel.readString(),
                    playbackUrl = parcel.readString(),
                    projectId = parcel.readInt(),
                    projectName = parcel.readString(),
                    serialNo = parcel.readString(),
                    status = parcel.readInt(),
                    transType =  parcel.readInt(),
                    transTypeName = parcel.readString(),
                    treatyType = parcel.readInt(),
                    treatyTypeName = parcel.readString(),
                    updateTime = parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested length for the framework to fill, so size 3
         * gives [null, null, null].
         */
        override fun newArray(size: Int): Array<VideoListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoListModel> = Creator()
    }
}
