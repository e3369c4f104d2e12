/*
 * Mutable record of a person added to safety education, with photo files attached; fields start
 * null except state 1, a false check flag and an empty photo list.
 */
package com.dorrezo.project.cooperative.system.bean.safetyeducation

import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData

data class EducationAddPersonBean(


    var name: String? = null,
    var tel: String? = null,
    var homeAddress: String? = null,
    var culture: String? = null,
    var safetyEducationState: Int? = 1,
    var saveId: String? = null,
    var id: String? = null,
    var teamType:String? = null,
    var typeOfWork:String? = null,
    var projectId:String? = null,
    var projectName:String? = null,
    var gender:String? = null,
    var laborPersonnelID:String? = null,


    //未保存时为选中状态
    var isIscheck:Boolean? = false,
    //照片
    var addFileBean: MutableList<LogsFileData>? = ArrayList(),
) {

    /**
     * Joins only name and tel with no separator, and a null value prints as the text "null".
     */
    override fun toString(): String {
        return "$name$tel"
    }
}
