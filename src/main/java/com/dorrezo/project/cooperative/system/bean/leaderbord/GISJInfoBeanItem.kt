/*
 * Pairs a list of LackItem entries with a list of ProjectChange entries.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

data class GISJInfoBeanItem(
    val lackItems: List<LackItem>,
    val projectChanges: List<ProjectChange>
)
