/*
 * Provides URL helpers: a list of image suffixes used for a case-insensitive file-type check, and
 * a router parser that adds a time parameter before a URL's fragment.
 */
package com.dorrezo.project.cooperative.system.utils

import android.net.Uri

object UrlUtils {
    /**
     * 获取所有格式的照片后缀名
     * @return 所有格式的照片后缀名
     */
    fun getPhotoExtensions(): Array<String> {
        return arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng")
    }
    /**
     * 解析路由方法，动态添加时间参数
     * @param page 需要解析的路由
     * @return 解析后的路由
     */
    fun parseRouter(page: String): String {
        val uri = Uri.parse(page)
        val fragment = uri.fragment
        return if (fragment != null) {
            if (uri.query != null) { // 存在参数，使用&符号
                page.substring(0, page.indexOf("#")) + "&time=" + System.currentTimeMillis() + "#" + fragment + (if (fragment.contains("?")) "&" else "?")
            } else { // 不存在参数，使用?
                page.substring(0, page.indexOf("#")) + "?time=" + System.currentTimeMillis() + "#" + fragment + (if (fragment.contains("?")) "&" else "?")
            }
        } else page
    }
    fun String.isImageFast(): Boolean {
        // Compares the whole string's ending, so "a.JPG" matches but "a.jpg?x=1" does not.
        return getPhotoExtensions().any { this.endsWith(it, ignoreCase = true) }
    }
}
