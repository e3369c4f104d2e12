/*
 * Holds one test record as immutable values, with every field a String except the nested picture
 * record, so equals, hashCode, toString and copy come from the data classes and no code here
 * transforms anything.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * Four status fields each sit beside a matching Remark field, but nothing here ties a pair
 * together or checks any value, so any string, empty included, is accepted.
 */
data class TestInfoEntity(
    val buildUnit: String,
    val code: String,
    val constructionUnit: String,
    val designUnit: String,
    val designValue: String,
    val detectionOfParts: String,
    val detectionOfPartsName: String,
    val diameter: String,
    val entrustConfirmStatus: String,
    val entrustConfirmStatusRemark: String,
    val entrustUnit: String,
    val executionStandard: String,
    val expectedTestTime: String,
    val inspectionUnit: String,
    val inspectionUnitPeople: String,
    val inspectionUnitPeopleName: String,
    val inspectionUnitTel: String,
    val processStatus: String,
    val processStatusRemark: String,
    val projectName: String,
    val receiveTheSamplePeopel: String,
    val resultStatus: String,
    val seeCardId: String,
    val seeCompany: String,
    val seeName: String,
    val seeNumber: String,
    val seePhone: String,
    val seePicture: SeePicture,
    val startTime: String,
    val status: String,
    val statusRemark: String,
    val steelGrades: String,
    val supervisionUnit: String,
    val testParameters: String,
    val testResultConfirmStatus: String,
    val testResultConfirmStatusRemark: String,
    val testTime: String
) {
    /**
     * Fields typed Any take any non-null value, so callers must cast them before use, while
     * createId and dataStatus keep numeric types.
     */
    data class SeePicture(
        val createId: Long,
        val createName: Any,
        val createTime: String,
        val dataStatus: Int,
        val extendId: Any,
        val extendType: Any,
        val extension: String,
        val folderId: String,
        val id: String,
        val name: String,
        val path: String,
        val remark: Any,
        val type: String,
        val updateId: Any,
        val updateTime: Any
    )
}
