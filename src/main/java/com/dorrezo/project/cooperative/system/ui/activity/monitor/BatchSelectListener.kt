/*
 * Turns a batch-list reply into a picker on MonitorCheckAppendActivity and writes the name of the
 * chosen batch into the tv_version text view.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.monitor.BatchEntity
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

class BatchSelectListener(val activity: MonitorCheckAppendActivity) : SimpleProgressRequestListener<Any>(activity) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
        // A null or empty reply shows a toast in place of the picker, so no dialog opens with
        // nothing to choose.
        if(result.data == null || (result.data as Collection<*>).isNullOrEmpty()) activity.showToast("暂无可用批次")
        else{
            // Each BatchEntity becomes an IdName built from its version and id, so the picker
            // lists the batches by version.
            val list = (result.data as MutableList<BatchEntity>).map {
                IdName(it.version, it.id)
            }
            if(list.isNotEmpty())
            // The picker still opens only for a non-empty mapped list, even though the empty case
            // was already handled above.
            activity. selectItem(list){
                // Only the name of the picked item goes into the view; its id is not stored here.
                activity.findViewById<TextView>(R.id.tv_version).setText(it.name)
            }

        }
    }

}
