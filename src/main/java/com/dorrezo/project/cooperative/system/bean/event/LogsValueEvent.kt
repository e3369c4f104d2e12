/*
 * Holds an id and text pair that Android can pass through a Parcel.
 */
package com.dorrezo.project.cooperative.system.bean.event

import android.os.Parcel
import android.os.Parcelable

data class LogsValueEvent(val id: String, val text: String):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
    }

    /**
     * The companion's name gives Java the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR:Parcelable.Creator<LogsValueEvent>{
        override fun createFromParcel(source: Parcel): LogsValueEvent {
            // Reads fields in the order writeToParcel wrote them; a null read throws.
            return LogsValueEvent(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<LogsValueEvent?> = arrayOfNulls(size)
    }
}
