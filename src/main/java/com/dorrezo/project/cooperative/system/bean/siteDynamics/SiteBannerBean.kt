/*
 * Carries six nullable String fields in a serializable data class, with no JSON key annotations.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import java.io.Serializable

data class SiteBannerBean(
val image:String?,
val title:String?,
val content:String?,
val date:String?,
val time:String?,
val createUserName:String?,
):Serializable
