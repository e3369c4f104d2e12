/*
 * Carries a project id that defaults to the stored site id, read each time one is constructed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.utils.SPUtil

data class ProjectId(var id: String? = SPUtil.getSiteId(MyApplication.getInstance()))
