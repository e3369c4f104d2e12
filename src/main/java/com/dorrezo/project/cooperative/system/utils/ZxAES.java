package com.dorrezo.project.cooperative.system.utils;

/**
 * Signs the single sign-on token requests of the web boards with the app's AES setting.
 */
public final class ZxAES {
    private ZxAES() {
    }

    public static String encrypt(String content) {
        return AES.aesEncrypt(content);
    }
}
