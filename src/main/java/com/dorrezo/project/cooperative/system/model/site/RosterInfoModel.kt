/*
 * Holds a roster member's profile and serializes it to a Parcel. Only birthday and joinDate may be
 * null; every other string field is non-null. The Parcel constructor reads twenty values in the
 * order writeToParcel writes them, with ints in slot 1 (age) and slot 13 (joinDays). The two
 * format properties turn a null or empty date into an empty string for display.
 */
package com.dorrezo.project.cooperative.system.model.site

import android.os.Parcel
import android.os.Parcelable

data class RosterInfoModel(
        val age: Int,
        val birthday: String?,
        val className: String,
        val companyName: String,
        val contactName: String,
        val contactPhone: String,
        val edu: String,
        val homeAddress: String,
        val idCardNumber: String,
        val idCardType: String,
        val image: String,
        val joinDate: String?,
        val joinDays: Int,
        val memberType: String,
        val name: String,
        val nation: String,
        val phone: String,
        val sex: String,
        val workType: String,
        val status: String
) : Parcelable {
    /**
     * Yields "" for a null or empty birthday, and otherwise birthday as it is. The smart cast
     * after isNullOrEmpty lets birthday.length compile without a null check.
     */
    val birthdayFormat: String
        get() = if (birthday.isNullOrEmpty()) {
            ""
        } else {
            if (birthday.length < 10) {
                "$birthday"
            } else {
                "$birthday"
            }
        }
    /**
     * Applies the same rule to joinDate: null or empty gives "", and any other value is returned
     * as it is.
     */
    val joinDateFormat: String
        get() = if (joinDate.isNullOrEmpty()) {
            ""
        } else {
            if (joinDate.length < 10) {
                "$joinDate"
            } else {
                "$joinDate"
            }
        }

    /**
     * Each "!!" makes unparceling throw NullPointerException if that slot holds a null string.
     * Only slot 2 (birthday) and slot 12 (joinDate) accept null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * Writes fields in declaration order. A new field must be inserted at the same position here
     * and in the Parcel constructor; otherwise every later value lands in the wrong field or the
     * wrong type is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeString(birthday)
        parcel.writeString(className)
        parcel.writeString(companyName)
        parcel.writeString(contactName)
        parcel.writeString(contactPhone)
        parcel.writeString(edu)
        parcel.writeString(homeAddress)
        parcel.writeString(idCardNumber)
        parcel.writeString(idCardType)
        parcel.writeString(image)
        parcel.writeString(joinDate)
        parcel.writeInt(joinDays)
        parcel.writeString(memberType)
        parcel.writeString(name)
        parcel.writeString(nation)
        parcel.writeString(phone)
        parcel.writeString(sex)
        parcel.writeString(workType)
        parcel.writeString(status)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * As a static field, CREATOR can be found by the Parcelable framework when it rebuilds
         * instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RosterInfoModel> {
            override fun createFromParcel(parcel: Parcel): RosterInfoModel {
                return RosterInfoModel(parcel)
            }

            // Returns an array of nulls of the requested size, which the caller fills with
            // unparceled objects.
            override fun newArray(size: Int): Array<RosterInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
