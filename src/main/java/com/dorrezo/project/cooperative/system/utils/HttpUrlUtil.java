/*
 * Splits a download URL at its last slash into a base ending in "/" and the final segment, or
 * returns the URL whole when it has too few parts.
 */
package com.dorrezo.project.cooperative.system.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取下载网络内容地址的工具类
 */

public class HttpUrlUtil {

    /**
     * 切割下载路径的方法
     */
    static List<String> geturl(String url) {
        List<String> downloadurl = new ArrayList<>();
        String[] urls = url.split("/");
        if (urls.length < 4) {
            downloadurl.add(url);
        } else {
            String surl = "";
            for (int i = 0; i < urls.length - 1; i++) {
                surl = surl + urls[i] + "/";
            }
            downloadurl.add(surl);
            downloadurl.add(urls[urls.length - 1]);
        }
        return downloadurl;
    }
}
