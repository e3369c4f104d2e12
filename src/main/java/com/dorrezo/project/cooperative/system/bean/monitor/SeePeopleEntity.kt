package com.dorrezo.project.cooperative.system.bean.monitor

//旁站人员
data class SeePeopleEntity(
    val path: String,
    val id: String,
    val seeCardId: String,
    val seeName: String,
    val seePhone: String
)
