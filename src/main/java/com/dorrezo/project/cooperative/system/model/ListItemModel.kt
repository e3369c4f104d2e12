/*
 * List entry contract: display text plus a mutable selection flag.
 */
package com.dorrezo.project.cooperative.system.model

interface ListItemModel {
    val text: String
    var isSelected: Boolean
}
