/*
 * Turns a content Uri into a File the app can read. Below Android 10 it reads the file path stored
 * in the MediaStore DATA column. From Android 10 on it copies the Uri's bytes into the app's cache
 * directory. Both branches return null when the query finds no row or the stream cannot be opened.
 */
package com.dorrezo.project.cooperative.system.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 获取Uri对应的实际文件
 * 适配 Android 10+ 的分区存储机制
 */
object Files {

    @Throws(IOException::class)
    fun getFileFromUri(context: Context, uri: Uri): File? {
        return when {
            // Android 10 以下版本：尝试直接获取文件路径
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                val projection = arrayOf(MediaStore.MediaColumns.DATA)
                // use closes the cursor. A null cursor from query makes this whole branch return
                // null.
                context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        val filePath = cursor.getString(columnIndex)
                        File(filePath)
                    } else {
                        null
                    }
                }
            }

            // Android 10+ 版本：使用 ContentResolver 复制文件
            else -> {
                copyUriToFile(context, uri)
            }
        }
    }

    /**
     * 将Uri内容复制到应用私有目录
     */
    private fun copyUriToFile(context: Context, uri: Uri): File? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // The copy goes into cacheDir, named with the current time in milliseconds plus .mp4,
            // and nothing here deletes it afterwards.
            val tempFile = File(context.cacheDir, "${System.currentTimeMillis()}.mp4")
            // use closes both streams even if copyTo throws. Any exception is printed and turned
            // into a null result.
            inputStream.use {
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
