/*
 * Specialises BasePageEntity with Item, a nullable id and name pair.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

/**
 * 检测部位, one page.
 */
class SelectItemEntity : BasePageEntity<SelectItemEntity.Item>() {
    data class Item(
        val id: String?,
        val name: String?
    )
}
