/*
 * Models a page of check records as plain immutable data: the outer class supplies its nested Item
 * as the type argument of BasePageEntity, and each Item pairs one Check with one CheckCode
 * alongside detail and log data whose shape is left untyped. No behaviour lives here beyond what
 * Kotlin data classes generate, so equality, hashing, toString and copy cover every constructor
 * property.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * Declares no members of its own; everything else it carries comes from BasePageEntity, typed to
 * Item.
 */
class CheckListEntity : BasePageEntity<CheckListEntity.Item>() {

    /**
     * detailList is List<Any> and logList is plain Any, so code reading them must check types and
     * cast, and changing either to a concrete type changes what every caller receives.
     */
    data class Item(
        val check: Check,
        val checkCode: CheckCode,
        val detailList: List<Any>,
        val logList: Any,
    )

    /**
     * Every property is a non-null String, ids, times and statuses included, so numeric or date
     * handling needs parsing by the caller, and building a Check requires all values.
     */
    data class Check(
        val checkAddress: String,
        val checkCompany: String,
        val checkParam: String,
        val checkPhone: String,
        val checkRemark: String,
        val checkStatus: String,
        val code: String,
        val codeCompany: String,
        val createId: String,
        val createTime: String,
        val dataStatus: String,
        val id: String,
        val modeLevel: String,
        val modeName: String,
        val modeProcess: String,
        val processStatus: String,
        val produceNumber: String,
        val produceNumber2: String,
        val produceSpec: String,
        val produceTime: String,
        val produceUnit: String,
        val projectId: String,
        val projectName: String,
        val qualityOrg: String,
        val seeCard: String,
        val seeCardId: String,
        val seeCardNo: String,
        val seeCompany: String,
        val seeName: String,
        val seePhone: String,
        val seeStatus: String,
        val sendModeCard: String,
        val sendModeId: String,
        val sendModeName: String,
        val sendModePhone: String,
        val sendModeStatus: String,
        val standards: String,
        val status: String,
        val type: String,
        val typePartId: String,
        val typePartName: String,
        val updateId: String,
        val updateTime: String,
        val version: String,
    )

    /**
     * All properties are non-null Strings except fileLists, a List<Any?> whose elements may be
     * null, so consumers must handle null entries.
     */
    data class CheckCode(
        val acceptModeDate: String,
        val acceptModeName: String,
        val acceptModeRemark: String,
        val acceptModeStatus: String,
        val checkReportNo: String,
        val code: String,
        val confirmStatus: String,
        val createId: String,
        val createTime: String,
        val dataStatus: String,
        val detailId: String,
        val fileLists: List<Any?>,
        val id: String,
        val itemId: String,
        val modeCheck: String,
        val modeId: String,
        val modeName: String,
        val modeStatus: String,
        val modeType: String,
        val name: String,
        val produceArea: String,
        val produceName: String,
        val produceNumber: String,
        val projectId: String,
        val projectName: String,
        val reportDate: String,
        val reportHopeDate: String,
        val reportVersion: String,
        val sendModeDate: String,
        val sendModeStatus: String,
        val status: String,
        val updateId: String,
        val updateTime: String,
        val addType: String,
    )
}
