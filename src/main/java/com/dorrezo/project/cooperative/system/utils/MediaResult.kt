package com.dorrezo.project.cooperative.system.utils

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Outcome of a media pick: the chosen items as paths, files and PictureSelector entries, or why
 * nothing was chosen.
 */
sealed class MediaResult {
    data class Success(val paths: List<String>, val files: List<File>, val mediaList: List<LocalMedia>) : MediaResult()

    data class Error(val message: String) : MediaResult()
}
