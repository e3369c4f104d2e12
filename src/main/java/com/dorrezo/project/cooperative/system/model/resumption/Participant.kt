/*
 * Participant groups a participant's id and name with its list of companies, and both levels
 * implement ListItemModel, which gives a list its text and a mutable isSelected flag. Each level
 * also has selected, a second property that reads and writes that same isSelected flag. DateTime
 * is a nested Parcelable start and end date pair that is written and read field by field in a
 * fixed order.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable
import com.dorrezo.project.cooperative.system.model.ListItemModel

/**
 * 参建方 of a project with its companies; both are picked in list dialogs.
 */
data class Participant(
    var participantsId: Long? = null,
    var participantsName: String = "",
    var companyVos: List<CompanyVosDTO> = emptyList(),
) : ListItemModel {

    /**
     * The text shown in a list is participantsName, which is empty by default.
     */
    override val text: String
        get() = participantsName

    override var isSelected: Boolean = false

    /** The same flag as isSelected, under the name the repair screen uses. */
    var selected: Boolean
        /**
         * The JVM names are renamed because the accessors of selected would otherwise clash with
         * setSelected, which isSelected already generates.
         */
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }

    /**
     * Each company is selectable on its own, separately from its Participant's flag.
     */
    data class CompanyVosDTO(
        var companyId: Long? = null,
        var companyName: String = "",
    ) : ListItemModel {

        override val text: String
            get() = companyName

        override var isSelected: Boolean = false

        var selected: Boolean
            /**
             * These are renamed for the same clash with isSelected's setter as in Participant.
             */
            @JvmName("getSelectedFlag") get() = isSelected
            @JvmName("setSelectedFlag") set(value) {
                isSelected = value
            }
    }

    /**
     * A date range (yyyy-MM-dd), e.g. the attendance week.
     */
    data class DateTime(
        var startDate: String = "",
        var endDate: String = "",
    ) : Parcelable {

        /**
         * startDate is written before endDate, and createFromParcel must read them in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startDate)
            parcel.writeString(endDate)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DateTime> {
            /**
             * A null read from the parcel becomes "", which keeps both fields non-null.
             */
            override fun createFromParcel(parcel: Parcel): DateTime =
                DateTime(parcel.readString() ?: "", parcel.readString() ?: "")

            /**
             * The array starts with every slot null.
             */
            override fun newArray(size: Int): Array<DateTime?> = arrayOfNulls(size)
        }
    }
}
