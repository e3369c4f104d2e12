package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class ProjectEngineeringLogBean(
    val recordDate: String?,
    val listNameBooeanlVo: List<LogItemBean>?
) : Serializable {
    // Flag of the first entry whose name contains "施工" (construction log), false if none
    fun hasSgrz(): Boolean {
        // An entry with a null name never matches, and only the first "施工" entry counts; a later
        // match is ignored even if its index is true.
        return listNameBooeanlVo?.firstOrNull { it.name?.contains("施工") ?: false }?.index ?: false;
    }

    // Flag of the first entry whose name contains "监理" (supervision log), false if none
    fun hasJlrz(): Boolean {
        // Same rule: only the first "监理" entry decides the result.
        return listNameBooeanlVo?.firstOrNull { it.name?.contains("监理") ?: false }?.index ?: false;
    }
}
