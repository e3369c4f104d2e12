/*
 * Maps one key-node JSON record through fastjson, where each @JSONField name matches its property
 * and nested beans hold the audit history, check files and support files. Every property is
 * nullable or defaulted, so keys absent from the JSON leave null or false instead of failing the
 * parse. The outer and nested classes all implement Serializable, so the whole object tree can be
 * written out as one graph.
 */
package com.dorrezo.project.cooperative.system.bean.keynode

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class KeyNodeInfoBean : Serializable {
    @JSONField(name = "auditId")
    var auditId: String? = null
    @JSONField(name = "auditList")
    var auditList: List<AuditListBean>? = null
    @JSONField(name = "checkFile")
    var checkFile: List<CheckFileBean>? = null
    @JSONField(name = "engineeringPart")
    var engineeringPart: String? = null
    /**
     * Typed Any, so fastjson keeps whatever JSON shape arrives; readers must check the runtime
     * type before using it.
     */
    @JSONField(name = "finishTime")
    var finishTime: Any? = null
    @JSONField(name = "id")
    var id: String? = null
    @JSONField(name = "keyNodeExplain")
    var keyNodeExplain //关键节点说明
            : String? = null
    @JSONField(name = "keyNodeName")
    var keyNodeName //关键节点名称
            : String? = null
    /**
     * needAudit and needUp are plain Booleans, unlike the nullable fields around them, so they can
     * be tested without a null check.
     */
    @JSONField(name = "needAudit")
    var needAudit = false
    @JSONField(name = "needUp")
    var needUp = false
    /**
     * Int, whereas id above is a String, so this property expects a numeric value.
     */
    @JSONField(name = "projectId")
    var projectId: Int? = null
    @JSONField(name = "projectKeyNode")
    var projectKeyNode: String? = null
    @JSONField(name = "remark")
    var remark: String? = null
    @JSONField(name = "status")
    var status: Int? = null
    @JSONField(name = "subItemScope")
    var subItemScope //适用范围
            : String? = null
    @JSONField(name = "supportFile")
    var supportFile: List<SupportFileBean>? = null
    @JSONField(name = "type")
    var type: String? = null

    /**
     * One entry of the audit history; its state is a String, whereas the outer status is an Int.
     */
    class AuditListBean : Serializable {
        @JSONField(name = "createTime")
        var createTime: String? = null
        @JSONField(name = "opinion")
        var opinion: String? = null
        @JSONField(name = "state")
        var state: String? = null
        @JSONField(name = "userName")
        var userName: String? = null

    }

    /**
     * Has the same properties and JSON names as CheckFileBean; a change to one class is not
     * carried into the other.
     */
    class SupportFileBean : Serializable {
        /**
         * Long, whereas folderId and id are String and extendId and updateId are Any, so each
         * id-like field is read with its own type.
         */
        @JSONField(name = "createId")
        var createId: Long? = null
        @JSONField(name = "createName")
        var createName: Any? = null
        @JSONField(name = "createTime")
        var createTime: String? = null
        @JSONField(name = "dataStatus")
        var dataStatus: Int? = null
        @JSONField(name = "extendId")
        var extendId: Any? = null
        @JSONField(name = "extendType")
        var extendType: Any? = null
        @JSONField(name = "extension")
        var extension: String? = null
        @JSONField(name = "folderId")
        var folderId: String? = null
        @JSONField(name = "id")
        var id: String? = null
        @JSONField(name = "name")
        var name: String? = null
        @JSONField(name = "path")
        var path: String? = null
        @JSONField(name = "remark")
        var remark: Any? = null
        @JSONField(name = "type")
        var type: String? = null
        @JSONField(name = "updateId")
        var updateId: Any? = null
        @JSONField(name = "updateTime")
        var updateTime: Any? = null

    }

    /**
     * Holds the entries of the checkFile list, mirroring SupportFileBean property for property.
     */
    class CheckFileBean : Serializable {
        @JSONField(name = "createId")
        var createId: Long? = null
        @JSONField(name = "createName")
        var createName: Any? = null
        @JSONField(name = "createTime")
        var createTime: String? = null
        @JSONField(name = "dataStatus")
        var dataStatus: Int? = null
        @JSONField(name = "extendId")
        var extendId: Any? = null
        @JSONField(name = "extendType")
        var extendType: Any? = null
        @JSONField(name = "extension")
        var extension: String? = null
        @JSONField(name = "folderId")
        var folderId: String? = null
        @JSONField(name = "id")
        var id: String? = null
        @JSONField(name = "name")
        var name: String? = null
        @JSONField(name = "path")
        var path: String? = null
        @JSONField(name = "remark")
        var remark: Any? = null
        @JSONField(name = "type")
        var type: String? = null
        @JSONField(name = "updateId")
        var updateId: Any? = null
        @JSONField(name = "updateTime")
        var updateTime: Any? = null

    }

}
