package com.dorrezo.project.cooperative.system.model.resumption

/**
 * Image file known by a non-null id string.
 */
interface RemoteImgFile : ImageFile {
    val id: String
}
