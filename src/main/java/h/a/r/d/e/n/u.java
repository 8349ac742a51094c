/*
 * Encrypts and decrypts IM frame payloads with a shared key. ee and dd both turn the key bytes
 * into an AES key through secret. ee writes a fresh random 16-byte IV followed by the cipher text,
 * and dd reads that IV back from the first 16 bytes. Null or empty input gives an empty array in
 * both directions, and cipher failures are wrapped in IllegalStateException.
 */
package h.a.r.d.e.n;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM payload cipher: ee encrypts a frame's payload, dd decrypts it. AES-128/CBC/PKCS5 with a
 * key derived from the given key bytes (SHA-256, first 16 bytes) and a random IV sent before the
 * cipher text. An empty payload stays empty.
 */
public final class u {
    private static final SecureRandom RANDOM = new SecureRandom();

    private u() {
    }

    public static byte[] ee(byte[] key, byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        try {
            byte[] iv = new byte[16];
            // A new IV on each call makes equal payloads encrypt to different bytes.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            // The output is 16 bytes plus the padded length: a 5-byte payload pads to 16, which
            // gives 32 bytes.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] dd(byte[] key, byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        // Anything shorter than the IV plus one padded block cannot have come from ee.
        if (data.length < 32) {
            throw new IllegalArgumentException("payload too short: " + data.length);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            // A wrong key or damaged bytes can fail the padding check here and surface as an
            // IllegalStateException.
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec secret(byte[] key) throws GeneralSecurityException {
        // Any key length works: SHA-256 gives 32 bytes, and the first 16 make an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
