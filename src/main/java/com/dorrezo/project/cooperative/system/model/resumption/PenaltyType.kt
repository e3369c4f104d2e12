/*
 * Maps integer penalty codes to two selectable list items, whose display text is the constant's
 * own name.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import com.dorrezo.project.cooperative.system.model.ListItemModel

import java.util.NoSuchElementException

enum class PenaltyType(val value: Int): ListItemModel {
    不追究(0),
    追究处罚(1);

    /**
     * Each constant is a single shared instance, so this flag is shared by every list that uses
     * it.
     */
    override var isSelected: Boolean = false

    override val text: String get() {
        return name
    }

    companion object {
        /**
         * Scans values() linearly, and any code other than 0 or 1 throws.
         */
        fun parse(value: Int): PenaltyType {
            for (s in values()) {
                if (s.value == value) return s
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
