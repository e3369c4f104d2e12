/*
 * Holds one record that pairs an index (id, code, name, value and description) with a dimension
 * type and value, plus delete and real-data flags.
 */
package com.dorrezo.project.cooperative.system.bean.databord

/**
 * Every field is non-null, so each value must be given when the record is built.
 */
data class Bean(
    val companyId: Int,
    val createTime: String,
    val dimensionType: Int,
    val dimensionValue: String,
    val displayName: String,
    val indexCode: String,
    val indexDataId: Int,
    val indexDescription: String,
    val indexId: Int,
    val indexName: String,
    val indexValue: String,
    val isDelete: Int,
    val isRealData: Int,
    val updateTime: String
)
