/*
 * Serializable request carrying two ids and a list of file references.
 */
package com.dorrezo.project.cooperative.system.bean.keynode

import java.io.Serializable

class KeyNodeAddRequest : Serializable {
    var id: String? = null
    var auditId: String? = null
    var fileList: List<FileListBean>? = null

    /**
     * New entries default their type to keyNode-check unless the caller passes another.
     */
    class FileListBean(
        var id: String? = null,
        var type: String? = "keyNode-check"
    ) : Serializable

}
