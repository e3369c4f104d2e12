/*
 * Holds optional filter criteria for a record query, keyed by a project id, and passes them
 * between components as a Parcelable. Strings are parceled directly. Each nullable Int is written
 * as a presence flag, followed by its value only when present. createFromParcel must consume
 * fields in exactly the write order.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId

data class RecordFilterModel(
    val projectId: String = ProjectId().id!!,
    val account: String? = null,
    val companyName: String? = null,
    val endTime: String? = null,
    val memberType: Int? = null,
    val name: String? = null,
    val startTime: String? = null,
    val type: Int? = null,
    val workType: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectId)
        parcel.writeString(account)
        parcel.writeString(companyName)
        parcel.writeString(endTime)
        // For example, memberType 3 writes 1 then 3, while null writes only 0, so the reader must
        // check the flag before reading a value.
        parcel.writeInt(memberType.takeIf { it != null }?.let { 1 } ?: 0)
        memberType?.let { parcel.writeInt(it) }
        parcel.writeString(name)
        parcel.writeString(startTime)
        parcel.writeInt(type.takeIf { it != null }?.let { 1 } ?: 0)
        type?.let { parcel.writeInt(it) }
        parcel.writeInt(workType.takeIf { it != null }?.let { 1 } ?: 0)
        workType?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordFilterModel> {
        override fun createFromParcel(parcel: Parcel): RecordFilterModel {
            // Kotlin evaluates arguments left to right, so each flag readInt runs before its value
            // readInt and the stream stays aligned with writeToParcel.
            return RecordFilterModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecordFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
