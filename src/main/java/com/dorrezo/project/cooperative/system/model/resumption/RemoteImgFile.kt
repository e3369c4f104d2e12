package com.dorrezo.project.cooperative.system.model.resumption

/**
 * Image file known by an id string, which may be null.
 */
interface RemoteImgFile : ImageFile {
    val id: String?
}
