package com.dorrezo.project.cooperative.system.ui.activity.kaoqin

import android.hardware.Camera
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity

/**
 * Takes a face photo with the front camera and returns its path under "filePath".
 */
class CameraXActivityNew : CameraActivity() {
    override fun getFacing(): Int = Camera.CameraInfo.CAMERA_FACING_FRONT
}
