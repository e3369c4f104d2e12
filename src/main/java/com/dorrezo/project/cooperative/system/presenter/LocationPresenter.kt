/*
 * Handles attendance location checks for the project id stored in SPUtil. checkCurrentTime sends
 * the project id and coordinates, normalizes the projectInfo entry of the response map, and
 * rebuilds the map as a LocationModel for the view. getCurrentType fetches the current check type
 * and newDailyCheck requests a daily check. Each of these two passes its data on only when the
 * code is 200.
 */
package com.dorrezo.project.cooperative.system.presenter

import com.alibaba.fastjson.JSON
import com.dorrezo.project.cooperative.system.bean.KaoqinBean
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean
import com.dorrezo.project.cooperative.system.contract.LocationContract
import com.dorrezo.project.cooperative.system.model.LocationModel
import com.dorrezo.project.cooperative.system.model.ProjectInfo
import com.dorrezo.project.cooperative.system.utils.SPUtil

class LocationPresenter : LocationContract.Presenter() {
    override fun checkCurrentTime(latitude: Double, longitude: Double) {
        service.checkCurrentTime(SPUtil.getProjectId(), latitude, longitude).collect(
            callback = {
                if (it.isSuccess) {
                    try {
                        // When the map has no projectInfo entry, the view is not updated.
                        it.data?.get("projectInfo")?.let { _ ->
                            // projectInfo may arrive either as a list or as a single object
                            val projectInfo: MutableList<ProjectInfo>
                            // The raw value is serialized once so it can be parsed back either as
                            // a list or as a single object.
                            val infoJson = JSON.toJSONString(it.data?.get("projectInfo"))
                            if (it.data?.get("projectInfo") is List<*>) {
                                projectInfo =
                                    JSON.parseArray(infoJson).toJavaList(ProjectInfo::class.java)
                            } else {
                                // A single object is swapped for an empty list in the map before
                                // the whole map is parsed, and the real one-item list is supplied
                                // afterwards through copy.
                                it.data!!["projectInfo"] = emptyList<ProjectInfo>()
                                projectInfo = mutableListOf<ProjectInfo>()
                                projectInfo.add(
                                    JSON.parseObject(
                                        infoJson,
                                        ProjectInfo::class.java
                                    )
                                )
                            }
                            // The map is serialized to JSON and parsed back, turning the loosely
                            // typed response into a LocationModel.
                            val locationModel = JSON.parseObject(
                                JSON.toJSONString(it.data),
                                LocationModel::class.java
                            )

                            // copy replaces whatever projectInfo the parse produced with the
                            // normalized list.
                            view.updateLocation(locationModel.copy(projectInfo = projectInfo))
                        }
                    } catch (e: Exception) {
                        // A parse failure is only logged, and the view keeps its previous location
                        // state.
                        e.printStackTrace()
                    }
                } else {
                    view.onShowToast(it.msg)
                }
            })
    }

    override fun getCurrentType(
        latitude: Double,
        longitude: Double
    ) {
        // Longitude and latitude stay as Double values in the request map, alongside the stored
        // project id.
        val params = mapOf(
            "projectId" to SPUtil.getProjectId(),
            "longitude" to longitude,
            "latitude" to latitude
        )
        subscribe0(service.getCurrentCheckType(params), object :
            SimpleObserver<KaoqinStatusBean>() {
            // Completion, errors and start are ignored, so a failed request leaves the view
            // unchanged.
            override fun onComplete() {
            }

            override fun onNext(t: KaoqinStatusBean) {
                if (t.code == 200)
                    view.setUpData(t.data)
            }

            override fun onError(e: Throwable) {
            }

            override fun onStart() {

            }
        })
    }

    /**
     * Declared here rather than overridden, so callers need this concrete presenter type.
     */
    fun newDailyCheck() {
        subscribe0(service.newDailyCheck(mapOf("projectId" to SPUtil.getProjectId())),
            object : SimpleObserver<KaoqinBean>() {
                override fun onNext(t: KaoqinBean) {
                    if (t.code == 200) {
                        view.updateStatus(t.data)
                    }

                }
            })
    }
}
