/*
 * Holds a location record plus a list of per-day DataBean entries as mutable properties that all
 * start as null. Every value must be null-checked before use, and nothing here checks that the
 * fields agree with each other.
 */
package com.dorrezo.project.cooperative.system.bean

import java.io.Serializable

class TQBean: Serializable{
    var city: String? = null
    var cityEn: String? = null
    var cityid: String? = null
    var country: String? = null
    var countryEn: String? = null
    /**
     * Each DataBean must stay Serializable, because serializing a TQBean also writes every list
     * element, and a non-serializable element would throw NotSerializableException.
     */
    var data: MutableList<DataBean>? = null
    /**
     * nums is set separately from data, and nothing here keeps it equal to the list's size.
     */
    var nums: Int? = null
    var updateTime: String? = null

    class DataBean : Serializable{
        var air: String? = null
        var airLevel: String? = null
        var airTips: String? = null
        /**
         * Elements are star-projected, so they read as Any? and nothing can be added through this
         * type.
         */
        var alarm: MutableList<*>? =null
        var date: String? = null
        var day: String? = null
        var humidity: String? = null
        var moonPhrase: String? = null
        var moonrise: String? = null
        var moonset: String? = null
        var narrative: String? = null
        var phrase: String? = null
        var pressure: String? = null
        var rain: String? = null
        var sunrise: String? = null
        var sunset: String? = null
        var tem: String? = null
        var tem1: String? = null
        var tem2: String? = null
        var uvDescription: String? = null
        var uvIndex: String? = null
        var visibility: String? = null
        var wea: String? = null
        var weaDay: String? = null
        var weaDayImg: String? = null
        var weaNight: String? = null
        var weaNightImg: String? = null
        var wea_img: String? = null
        var week: String? = null
        var win: MutableList<String>? = null
        var winMeter: String? = null
        var winSpeed: String? = null
    }
}
