/*
 * Holds a post entry that travels through a Parcel and appears in selectable lists, showing
 * postName as its text. The Parcel constructor reads postId, postName, rules and the isSelected
 * byte in the same order that writeToParcel writes them.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.model.ListItemModel

data class ResumptionX(val postId:Int,val postName:String, val rules:String) :Parcelable,ListItemModel{
    /**
     * Because it is declared in the body, it is left out of equals, hashCode and copy, but it is
     * still parcelled.
     */
    override var isSelected: Boolean = false
    override val text: String
        get() = postName

    /**
     * A null string read back becomes an empty string.
     */
    constructor(parcel:Parcel):this(parcel.readInt(),parcel.readString()?:"",parcel.readString()?:""){
        isSelected = parcel.readByte() != 0.toByte()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postId)
        parcel.writeString(postName)
        parcel.writeString(rules)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<ResumptionX> {
        override fun createFromParcel(parcel: Parcel): ResumptionX {
            return ResumptionX(parcel)
        }

        override fun newArray(size: Int): Array<ResumptionX?> {
            return  kotlin.arrayOfNulls(size)
        }

    }
}
