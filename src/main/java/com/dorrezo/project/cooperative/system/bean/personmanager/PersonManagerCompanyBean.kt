/*
 * Participant id and name with its list of companies, bound to fastjson keys through JSONField
 * annotations.
 */
package com.dorrezo.project.cooperative.system.bean.personmanager

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class PersonManagerCompanyBean(@field:JSONField(name = "participantsId") var participantsId: Int,
                               @field:JSONField(name = "participantsName") var participantsName: String,
                               @field:JSONField(name = "companyVos") var companyVos: List<CompanyVosBean>) : Serializable {

    /**
     * Nested company entry with a no-argument constructor; both properties default to null, so
     * missing keys stay null.
     */
    class CompanyVosBean : Serializable {
        @JSONField(name = "companyId")
        var companyId: String? = null
        @JSONField(name = "companyName")
        var companyName: String? = null
    }
}
