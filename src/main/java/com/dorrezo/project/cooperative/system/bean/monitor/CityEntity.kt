/*
 * Three-level city tree in which each top entry holds Children, and each of those holds ChildrenX
 * leaves that add serialNum and weathercode.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

data class CityEntity(val children: List<Children>,
                      val cityName: String,
                      val coumk: Int,
                      val id: Int,
                      val createTime: Long) {

    /**
     * Second level of the tree; pid is a String while id is an Int.
     */
    data class Children(val children: List<ChildrenX>,
                        val cityName: String,
                        val coumk: Int,
                        val id: Int,
                        val pid: String,
                        val status: Int
    )

    /**
     * Leaf level with no children list, so the nesting stops here.
     */
    data class ChildrenX(val cityName: String,
                         val coumk: Int,
                         val id: Int,
                         val pid: String,
                         val serialNum: Int,
                         val status: Int,
                         val weathercode: String
    )
}
