/*
 * Turns a face-check response into the start-of-sending request. It builds a JSON file list from
 * the face image and the sample files stored in fragment.results. Only when the face matches does
 * it show a success dialog, and the startData refresh runs from that dialog's callback.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import com.dorrezo.project.cooperative.system.bean.monitor.FaceResult
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import org.json.JSONArray
import org.json.JSONObject

class FaceSendListener(private val fragment: MonitorCheckInfoFragment) :
    SimpleProgressRequestListener<FaceResult>(fragment) {
    override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceResult>) {
        // The face file goes first with type FILE_190, and each entry of fragment.results follows
        // as FILE_210. For example, two results give an array of three objects.
        val list = JSONArray()

        list.put(JSONObject().apply {
            put("id", result.data.file.id)
            put("type", "FILE_190")
        })

        fragment.results.forEach {
            list.put(JSONObject().apply {
                put("id", it.id)
                put("type", "FILE_210")
            })
        }

        if (result.data.isMatch) {
            DialogShowUtils.showSuccessDialog(
                fragment.requireActivity(),
                "人脸识别验证成功，开始送样"
            ) {
                fragment.startData._refreshData("code" to fragment.checkId, "fileList" to list)
            }
        } else {
            fragment.showToast("人脸识别验证失败")
        }

    }
}
