/*
 * Exposes a nullable image path; EMPTY is a shared instance with an empty path.
 */
package com.dorrezo.project.cooperative.system.model.resumption

interface ImageFile {
    val path: String?
    
    companion object {
        val EMPTY = object : ImageFile {
            override val path: String = ""
        }
    }
}
