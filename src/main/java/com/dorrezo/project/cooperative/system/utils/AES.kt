package com.dorrezo.project.cooperative.system.utils

import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The app's AES setting, shared with the backend: AES/ECB/PKCS5Padding, key = UTF-8 bytes of the
 * system property app.aes.key (16 chars), text = URL-safe Base64 without padding (never a '/').
 */
object AES {

    /** Login and password fields, and the clock-in data form field. */
    @JvmStatic
    fun aesEncrypt(content: String): String = encrypt(content)

    /** The signature of site-platform calls. */
    @JvmStatic
    fun aesSiteEncrypt(content: String): String = encrypt(content)

    private fun encrypt(content: String): String {
        val key = System.getProperty("app.aes.key")
            ?: throw IllegalStateException("app.aes.key is not set")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"))
        val bytes = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }
}
