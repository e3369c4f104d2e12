/*
 * Pairs a title and two labels with a KClass that only accepts Activity subclasses.
 */
package com.dorrezo.project.cooperative.system.model.laborer

import android.app.Activity
import kotlin.reflect.KClass

data class LaborerModel(
    val title: String,
    val label1: String,
    val label2: String,
    val clazz: KClass<out Activity>
)
