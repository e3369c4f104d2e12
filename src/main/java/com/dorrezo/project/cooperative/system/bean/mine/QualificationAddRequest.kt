/*
 * Wraps a nullable, mutable list of QualificationAddList entries, which defaults to null.
 */
package com.dorrezo.project.cooperative.system.bean.mine

data class QualificationAddRequest (
    var list: MutableList<QualificationAddList>?= null
)
