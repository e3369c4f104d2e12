/*
 * Holds the nested data for one inspection record: the check itself, its detail, a list of path
 * points, the result with its attached files, and identification photos. The types only hold data,
 * and most fields are strings. The one piece of behaviour is Check.getFormEntityList, which parses
 * the record's jsonData string into FormEntity objects whenever a caller asks for them.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Top-level aggregate: each property points to one of the nested types declared below, with lists
 * for path points and photos.
 */
data class CheckInfoEntity(
    val check: Check,
    val checkDetail: CheckDetail,
    val checkPathList: List<PathList>,
    val checkResult: CheckResult,
    val identificationPhotos: List<IdentificationPhoto>
) {
    /**
     * Main inspection record: attached files come as a ready list in fileLists, while form entries
     * arrive as serialized text in jsonData and are only read through getFormEntityList.
     */
    data class Check(
        val acceptModeName: String,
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
        val fileLists: List<FileListEntity>,
        val id: String,
        val modeLevel: String,
        val modeName: String,
        val modeProcess: String,
        val modeStatus: String,
        val processStatus: String,
        val produceName: String,
        val produceNumber: String,
        val produceNumber2: String,
        val produceSpec: String,
        val produceTime: String,
        val produceUnit: String,
        val projectId: String,
        val projectName: String,
        val qualityOrg: String,
        val reportHopeDate: String,
        val seeCard: String,
        val seeCardId: String,
        val seeCardNo: String,
        val seeCompany: String,
        val seeId: String,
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
        val reportVersion: String,
        val modeId: String,
        val modeType: String,
        val theSampleNumber: String,
        val acceptModeDate: String,
        val acceptModeRemark: String,
        val acceptModeStatus: String,
        val jsonData: String
    ){
        // Builds a new list on every call with nothing cached, so each call parses jsonData again.
        // A null or empty string returns an empty ArrayList without calling Gson. Malformed JSON
        // is not caught here, so Gson's parse exception reaches the caller.
        fun getFormEntityList() : List<FormEntity>{
            val gson = Gson()
            // Gson may leave jsonData null despite the declared type
            return if (jsonData.isNullOrEmpty()){
                ArrayList()
            }else{
                // The anonymous TypeToken subclass keeps the generic List<FormEntity> type at
                // runtime, so Gson builds FormEntity elements rather than untyped maps.
                gson.fromJson(jsonData, object : TypeToken<List<FormEntity>>() {}.type)
            }
        }
    }

    /**
     * modeType is the only property in this file declared var, so it can be reassigned after the
     * object is built; every other field is read-only.
     */
    data class CheckDetail(
        val acceptModeDate: String,
        val acceptModeName: String,
        val acceptModeRemark: String,
        val acceptModeStatus: String,
        val checkStatus: String,
        val code: String,
        val createId: String,
        val createTime: String,
        val dataStatus: String,
        val id: String,
        val itemId: String,
        val modeCount: String,
        val modeId: String,
        val modeName: String,
        val modeStatus: String,
        var modeType: String,
        val name: String,
        val produceArea: String,
        val produceName: String,
        val produceNumber: String,
        val projectName: String,
        val reportDate: String,
        val reportHopeDate: String,
        val sendModeDate: String,
        val sendModeStatus: String,
        val status: String,
        val updateId: String,
        val updateTime: String,
        val theSampleNumber: String,
        val modeLevel: String,
        val reportVersion: String,
        val produceSpec: String,
        val checkParam: String,
        val standards: String
    )

    /**
     * Result attachments are nested one level down, inside filesMap, rather than held as a direct
     * list.
     */
    data class CheckResult(
        val checkConclusion: String,
        val conclusionCode: String,
        val filesMap: FileMap,
        val id: String,
        val reportnum: String
    )

    /**
     * Wrapper whose only content is the result's file list.
     */
    data class FileMap(
        val fileLists: List<FileListEntity>
    )

    /**
     * updateId and updateTime are typed Any, so they take whatever value is supplied and callers
     * must check the runtime type before using them.
     */
    data class IdentificationPhoto(
        val createId: Long,
        val createName: String,
        val createTime: String,
        val dataStatus: Int,
        val extendId: String,
        val extendType: String,
        val extension: String,
        val folderId: String,
        val id: String,
        val name: String,
        val path: String,
        val remark: String,
        val type: String,
        val updateId: Any,
        val updateTime: Any
    )

    /**
     * One point on the check path: x and y are kept as strings, so callers must convert them
     * before doing any numeric work.
     */
    data class PathList(
        val code: String,
        val createId: String,
        val createTime: String,
        val dataStatus: Int,
        val detailId: String,
        val id: String,
        val itemId: String,
        val updateId: String,
        val updateTime: String,
        val x: String,
        val y: String
    )
}
