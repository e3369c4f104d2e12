package com.dorrezo.project.cooperative.system.model.disease.request

import java.io.Serializable

/**
 * Looks up the epidemic-report project by name: {"data":{"projectName":…}}.
 */
data class ProjectDetailRequest(val data: Data) : Serializable {

    constructor(projectName: String?) : this(Data(projectName))

    data class Data(val projectName: String?) : Serializable
}
