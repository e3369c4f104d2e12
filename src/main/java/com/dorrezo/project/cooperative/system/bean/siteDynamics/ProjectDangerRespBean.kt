/*
 * Wraps a response whose list of hazard records is carried as a JSON string inside a key-value
 * entry, and unpacks that list when asked.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class ProjectDangerRespBean (
    @JSONField(name = "searchEachProjectInspectionList") val searchEachProjectInspectionList: ProjectKeyValueBean?
): Serializable {
    override fun toString(): String {
        return "ProjectDangerRespBean(searchEachProjectInspectionList=$searchEachProjectInspectionList)"
    }

    /**
     * Parses indexValue again with Gson on every call; a null wrapper or a null indexValue gives
     * an empty list, and malformed JSON makes Gson throw.
     */
    fun toList():List<ProjectDangerDataBean>{
        val indexValue = searchEachProjectInspectionList?.indexValue
        val list: List<ProjectDangerDataBean>? = indexValue?.let {
            // The anonymous TypeToken keeps the generic element type, which a plain class literal
            // would lose to erasure.
            val type = object : TypeToken<List<ProjectDangerDataBean?>?>() {}.type
            Gson().fromJson(
                it, type
            )
        }
        return if (list != null){
            list
        }else{
            listOf()
        }

    }
}
