/*
 * Immutable value holding an id together with its project id.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

data class Extra(val id:String,val projectId:String)
