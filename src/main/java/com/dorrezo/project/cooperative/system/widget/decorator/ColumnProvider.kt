package com.dorrezo.project.cooperative.system.widget.decorator

/**
 * Gives a grid decoration the number of columns of the grid it decorates.
 */
interface ColumnProvider {
    fun getNumberOfColumns(): Int
}
