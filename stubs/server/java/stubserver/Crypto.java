// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's AES setting: AES/ECB/PKCS5Padding, key = UTF-8 bytes of the system property
 * {@code app.aes.key} (16 chars), text = URL-safe Base64 without padding.
 */
public final class Crypto {
    private Crypto() {}

    private static Cipher cipher(int mode) throws Exception {
        String key = System.getProperty("app.aes.key");
        if (key == null) throw new IllegalStateException("app.aes.key is not set");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    public static String encrypt(String plain) throws Exception {
        byte[] b = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The plain text, or null when the text is not this setting's output. Standard Base64 is accepted too. */
    public static String decrypt(String text) {
        if (text == null) return null;
        try {
            String t = text.trim().replace(' ', '+').replace('+', '-').replace('/', '_').replace("=", "");
            byte[] b = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(t));
            return new String(b, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
