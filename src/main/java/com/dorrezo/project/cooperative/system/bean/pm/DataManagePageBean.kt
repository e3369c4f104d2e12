/*
 * One Serializable page of DataManageFileBean records plus paging counts; the list itself may be
 * null, not just empty.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import java.io.Serializable

data class DataManagePageBean(
    val total: Int,
    val pageNum: Int,
    val pageSize: Int,
    val list: List<DataManageFileBean>?
):Serializable
