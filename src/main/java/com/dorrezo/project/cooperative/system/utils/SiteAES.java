package com.dorrezo.project.cooperative.system.utils;

/**
 * Signs the site-platform login ("accountName=..&expiredIn=..") with the app's AES setting.
 */
public final class SiteAES {
    private SiteAES() {
    }

    public static String encrypt(String content) {
        return AES.aesSiteEncrypt(content);
    }
}
