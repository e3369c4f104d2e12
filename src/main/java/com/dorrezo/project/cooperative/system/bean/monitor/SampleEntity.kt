/*
 * Describes one page of sample records: SampleEntity passes its nested Item class as the type
 * argument of BasePageEntity, so each entry holds one sample's identifiers, audit state,
 * production details, detection result and create and update stamps.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * Declares no members of its own, so everything beyond Item comes from BasePageEntity.
 */
class SampleEntity : BasePageEntity<SampleEntity.Item>() {
    /**
     * Every property is a non-null String except dataStatus, which is an Int, and none has a
     * default, so each must be supplied when an Item is built; dates such as produceDate and
     * reportDate stay as text, and equality and copy cover every property.
     */
    data class Item(
            val auditDescribe: String, //审核描述
            val checkAuditing: String,
            val checkAuditingId: String,
            val code: String, //样品标识
            val content: String, //内容
            val createId: String,
            val createTime: String,
            val dataStatus: Int, //数据状态
            val detectionPersonnelId: String,
            val enterAuditing: String,
            val enterAuditingId: String,
            val id: String,
            val leaveRemark: String,
            val majordomoPersonnels: String,
            val modeId: String,
            val modeName: String, //样品名称
            val modeLevel: String,
            val modeStatus: String,
            val name: String,
            val otherIds: String,
            val partyAiteSRepresentatives: String,
            val processStatus: String,
            val produceArea: String, //生产地区
            val produceDate: String,
            val produceName: String,
            val produceNumber: String,
            val produceSpec: String, //规格
            val produceUnit: String, //生产厂家
            val projectId: String,
            val projectManagers: String,
            val projectName: String,
            val pushDetectionPersonnelIds: String,
            val reportDate: String,
            val reportResult: String, //检测结果
            val sampleId: String,
            val standards: String, //执行标准
            val status: String,
            val technicalDirectors: String,
            val type: String, //样品类别
            val updateId: String,
            val updateTime: String,
            val version: String
    )
}
