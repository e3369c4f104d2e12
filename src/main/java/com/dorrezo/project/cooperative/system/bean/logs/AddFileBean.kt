/*
 * Marks a multi-type adapter list entry whose item type is 2.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddFileBean : MultiItemEntity {
    override val itemType: Int = 2
}
