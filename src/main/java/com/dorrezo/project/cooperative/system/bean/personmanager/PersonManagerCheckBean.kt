/*
 * Serializable post id and name pair, both nullable, bound by fastjson JSONField to same-named
 * keys.
 */
package com.dorrezo.project.cooperative.system.bean.personmanager

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class PersonManagerCheckBean : Serializable {
    @JSONField(name = "postId")
    var postId: String? = null
    @JSONField(name = "postName")
    var postName: String? = null
}
