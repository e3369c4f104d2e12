/*
 * Describes one device on a project and makes it Parcelable. writeToParcel writes the thirteen
 * constructor fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so the two lists must change together. Body properties are neither parceled nor part
 * of data-class equality or copy.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.utils.SPUtil

data class DeviceModel(
    val createTime: String,
    val dataState: Int,
    val dataTime: String,
    val deviceFactory: String,
    val deviceId: Int,
    val deviceName: String,
    val deviceNo: String,
    val deviceSn: String,
    val deviceType: Int,
    val isDelete: Int,
    val projectId: Int,
    val updateTime: String,
    val projectName: String = SPUtil.getUserInfo().projectName
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceModel> {
        override fun createFromParcel(parcel: Parcel): DeviceModel {
            return DeviceModel(parcel)
        }

        override fun newArray(size: Int): Array<DeviceModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every string read uses !!, so a null string anywhere in the Parcel makes unparceling throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(dataState)
        parcel.writeString(dataTime)
        parcel.writeString(deviceFactory)
        parcel.writeInt(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceNo)
        parcel.writeString(deviceSn)
        parcel.writeInt(deviceType)
        parcel.writeInt(isDelete)
        parcel.writeInt(projectId)
        parcel.writeString(updateTime)
        parcel.writeString(projectName)
    }

    /**
     * A device rebuilt from a Parcel starts with an empty list, since this is not written.
     */
    var speechList: List<DeviceSpeechModel> = listOf()

    override fun describeContents(): Int = 0

    /**
     * A device rebuilt from a Parcel always starts unselected.
     */
    var isSelected: Boolean = false
}
