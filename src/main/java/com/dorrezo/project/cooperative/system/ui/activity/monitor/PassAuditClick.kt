/*
 * Dialog callback for a pass decision. On confirm it submits auditData with status "1", the
 * entered remark, the file list it was built with, and the current longitude and latitude from
 * Tools.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import org.json.JSONArray

class PassAuditClick(
    private val fragment: MonitorCheckInfoFragment,
    private val fileLists: JSONArray
) :
    DialogShowUtils.EditClick {

    override fun onConfirm(content: String?, isPass: Boolean) {
        fragment.auditData._refreshData(
            "code" to fragment.checkId,
            "status" to "1",
            "remark" to content,
            "list" to fileLists,
            "longitude" to Tools.longitude,
            "latitude" to Tools.latitude
        )
    }

    /**
     * Cancelling sends nothing and leaves the audit as it was.
     */
    override fun oncancel() {
    }
}
