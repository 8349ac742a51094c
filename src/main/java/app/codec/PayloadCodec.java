package app.codec;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import core.crypto.KeyConfig;

/**
 * The "__data" field of form and multipart requests: the JSON parameters, enciphered with the
 * app's payload cipher (h.a.r.d.e.n.u, the key of KeyConfig) and sent as Base64 (NO_WRAP).
 */
public final class PayloadCodec {
    private PayloadCodec() {
    }

    public static String encode(Context context, String json) {
        byte[] data = h.a.r.d.e.n.u.ee(KeyConfig.getKey(), json.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
