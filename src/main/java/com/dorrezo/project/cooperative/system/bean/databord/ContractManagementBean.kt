/*
 * Mutable, serializable response holder in which status fields (success, code, description and
 * redirect data) wrap a nested DataBean of contract figures.
 */
package com.dorrezo.project.cooperative.system.bean.databord

import java.io.Serializable

class ContractManagementBean :Serializable {

    var success: Boolean? = null
    var code: String? = null
    var description: String? = null
    var data: DataBean? = null
    var sid: String? = null
    var redirectUrl: String? = null
    var needRedirect: Boolean? = null

    /**
     * Every contract figure is stored as a string, and the two percent fields start at "0" while
     * the others start blank.
     */
    class DataBean :Serializable{
        var contractNum: String? = ""
        var yearContractAmount: String? = ""
        var yearPayAmount: String? = ""
        var yearPayPercent: String? = "0"
        var yearContractChangeNum: String? = ""
        var yearContractChangeAmount: String? = ""
        var contractChangePercent: String? = "0"
        var contractChangeAfterAmount: String? = ""
    }
}
