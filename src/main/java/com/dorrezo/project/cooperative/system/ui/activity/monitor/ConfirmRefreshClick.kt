/*
 * Dialog handler that, on confirm, sends the fragment's id and the captured check values, with
 * acceptModeStatus fixed at "3", to the fragment's endData refresh call; cancel does nothing.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import kotlin.jvm.internal.Ref

class ConfirmRefreshClick(
    private val fragment: MonitorCheckInfoFragment,
    private val seeStatus: Ref.ObjectRef<String>,
    private val modeStatus: String,
    private val remark: String,
    private val detailId: String,
    private val theSampleNumber: String,
) : DialogShowUtils.Click {
    override fun onConfirm() {
        fragment.endData._refreshData(
            "acceptModeStatus" to "3",
            "codeId" to fragment.id,
            "seeStatus" to seeStatus.element,
            "modeStatus" to modeStatus,
            "remark" to remark,
            "detailId" to detailId,
            "theSampleNumber" to theSampleNumber
        )
    }

    override fun oncancel() {

    }
}
