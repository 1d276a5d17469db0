// Stand-in for the HR backend (which can't be had here): the app's request encryption
// (AES/CBC/PKCS5Padding, fixed key and IV, Base64 text), identical to the app's Utility.encrypt/decrypt.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    private static final byte[] KEY = "0bvatraHrM0bile1".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "1elib0MrHartavb0".getBytes(StandardCharsets.US_ASCII);

    private Crypto() {}

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return c.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("crypto failed: " + e.getMessage(), e);
        }
    }
}
