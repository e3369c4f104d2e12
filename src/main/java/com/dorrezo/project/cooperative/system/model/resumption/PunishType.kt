/*
 * Punishment status filter options shown as selectable list items, each carrying a numeric status
 * code.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import com.dorrezo.project.cooperative.system.model.ListItemModel

enum class PunishType(val value: Int) : ListItemModel {
    // 0：审核中【待审核】  1:正在处罚  2：不处罚  3：处罚完毕  -1：审核未通过  -3：待处罚【未进行状态】
    全部(999),待处罚(-3), 待审核(0), 不处罚(2), 处罚中(1),处罚完毕(3),审核未通过(-1);

    override var isSelected = false
    override val text: String get() = name
    companion object {
        /**
         * Returns the first constant whose value equals the code and throws NoSuchElementException
         * when none matches, as with parse(5).
         */
        fun parse(value: Int) = values().first { it.value == value }
    }
}
