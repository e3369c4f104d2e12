/*
 * Holds a certification submission: a code, an ID card number and attached file references.
 */
package com.dorrezo.project.cooperative.system.bean.certification

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CertificationRequest {
    var code: String? = null
    var idCardNumber: String? = null
    var fileList: List<FileListBean>? = null

    /**
     * fastjson maps each attached file to the JSON keys id and type.
     */
    data class FileListBean(
        @JSONField(name = "id") var id: String? = null,
        @JSONField(name = "type") var type: String? = null
    ) : Serializable
}
