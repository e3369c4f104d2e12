/*
 * Holds one detail record as constructor properties: product fields, report date and result, audit
 * status and description, and the ids and names of the staff involved, with nested types for
 * attached files and id–name pairs. As data classes, all three get generated equals, hashCode,
 * toString and copy from their constructor properties.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * 功能描述：详情请求
 */
data class RequestInfoEntity(
        val checkAuditing: String,
        val checkAuditingId: String,
        val enterAuditing: String,
        val enterAuditingId: String,
        val filesMap: FilesMap,
        val id: String,
        val majordomoPersonnelsId: String,
        val majordomoPersonnelsName: String,
        val modeId: String,
        val modeName: String,
        val otherIdsName: MutableList<IdsName>,
        val partyAiteSRepresentativesId: String,
        val partyAiteSRepresentativesName: String,
        val produceArea: String,
        val produceDate: String,
        val produceName: String,
        val produceNumber: String,
        val produceSpec: String,
        val produceUnit: String,
        val projectId: String,
        val projectManagersId: String,
        val projectManagersName: String,
        val detectionPersonnelIds: MutableList<IdsName>,
        val reportDate: String,
        val standards: String,
        val technicalDirectorsId: String,
        val technicalDirectorsName: String,
        val reportResult: String,
        val modeStatus: String,
        val auditDescribe: String,
        val otherPersonnelIds: List<IdsName>,
        val version: String

) {
    /**
     * Wraps the attached file entries in one property; the list is mutable, so entries can be
     * added or removed through this same instance.
     */
    data class FilesMap(
            val fileLists: MutableList<FileListEntity>
    )

    /**
     * Pairs an id with a user name for the three personnel lists otherIdsName,
     * detectionPersonnelIds and otherPersonnelIds, of which only otherPersonnelIds is read-only.
     */
    data class IdsName(
            val Id: String,
            val userName: String
    )
}
