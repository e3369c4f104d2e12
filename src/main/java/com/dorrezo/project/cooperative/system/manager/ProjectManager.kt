/*
 * Changes the active project by setting projectId and projectName on the stored user info and
 * saving it under "userinfo". Any exception is ignored.
 */
package com.dorrezo.project.cooperative.system.manager

import com.dorrezo.project.cooperative.system.utils.SPUtil

object ProjectManager {

    fun switchProject(projectId: Int, projectName: String) {
        try {
            val userInfo = SPUtil.getUserInfo()
            userInfo.projectId = projectId
            userInfo.projectName = projectName
            SPUtil.putObject("userinfo", userInfo)
        } catch (e: Exception) {
        }
    }
}
