/*
 * Mutable holder; all four fields default to null, allowing empty construction.
 */
package com.dorrezo.project.cooperative.system.bean

data class BannerBean(
    var imageUrl: String? = null,
    var title: String? = null,
    var date: String? = null,
    var id: String? = null,
)
