/*
 * Keyed store of filter choices in which each stored IdName has its key written into it, so
 * entries from toList carry their keys.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import java.io.Serializable

class FilterParams : Serializable {
    private val map: HashMap<String, IdName> = HashMap()
    fun add(key: String, id: IdName) {
        id.key = key
        map[key] = id
    }

    /**
     * Blank text removes the key; otherwise the id and the name both become the text.
     */
    fun add(key: String, editName: String) {
        if (editName.isBlank()) {
            del(key)
        } else {
            val name = IdName(editName, editName)
            name.key = key
            map[key] = name
        }
    }

    fun getName(key: String): String? {
        return map[key]?.name
    }

    fun del(key: String) {
        map.remove(key)
    }

    fun getId(key: String): String? {
        return map[key]?.id
    }

    /**
     * Order follows HashMap iteration, not insertion.
     */
    fun toList(): List<IdName> {
        return map.values.toList()
    }
}
