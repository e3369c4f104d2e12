/*
 * Serializable, mutable pair of an optional company and person; each getter formats a bracketed
 * label from one of them.
 */
package com.dorrezo.project.cooperative.system.bean

import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean

import java.io.Serializable

class KqPersonParams : Serializable {
    var company: CompanyBean? = null
    var person: ProjectMemberItemBean? = null

    fun getCompanyNameStr(): String {
        // With company type 2 and name X this returns "[2]X"; a null company gives "[null]null".
        return "[${company?.type}]${company?.name}"
    }

    fun getPersonNameStr(): String {
        // Puts postName in brackets before username; any null part prints as "null".
        return "[${person?.postName}]${person?.username}"
    }
}
