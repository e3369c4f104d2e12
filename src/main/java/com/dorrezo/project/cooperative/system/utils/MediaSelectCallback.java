/*
 * Receives the outcome of a media selection: lists of thumbnail paths, files and LocalMedia
 * entries on success, or an error message on failure.
 */
package com.dorrezo.project.cooperative.system.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 描述：MediaSelectCallback
 */

public interface MediaSelectCallback {

    void onSuccess(List<String> thumbnailPathList, List<File> fileList, List<LocalMedia> localMediaList);

    void onError(String error);
}
