package core.crypto;

import java.nio.charset.StandardCharsets;

/**
 * The key of the IM payload cipher (h.a.r.d.e.n.u). The client and the IM server must hold the
 * same key; it is read once from the system property "im.payload.key" when set, else the built-in
 * one is used.
 */
public final class KeyConfig {
    private static volatile byte[] key;

    private KeyConfig() {
    }

    public static byte[] getKey() {
        byte[] k = key;
        if (k == null) {
            String configured = System.getProperty("im.payload.key");
            if (configured == null || configured.isEmpty()) {
                configured = "im-payload-key-1";
            }
            k = configured.getBytes(StandardCharsets.UTF_8);
            key = k;
        }
        return k;
    }

    public static void setKey(byte[] value) {
        key = value;
    }
}
