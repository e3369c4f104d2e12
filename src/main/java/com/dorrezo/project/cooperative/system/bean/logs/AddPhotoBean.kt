/*
 * A multi-type adapter list entry that reports item type 2.
 */
package com.dorrezo.project.cooperative.system.bean.logs

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddPhotoBean : MultiItemEntity {
    override val itemType: Int = 2
}
