/*
 * Builds the two text labels of a LocalVideo on demand, chosen by kind, and serves as the
 * initializer for its lazy sizeText and durationText.
 */
package app.localVideo;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalVideoLabelProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public LocalVideoLabelProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 1 gives the size in megabytes, kind 0 the duration as mm:ss.
    @Override
    public final Object invoke() {
        if (kind == 1) {
            // For example, 5,242,880 bytes / 1024 / 1024 = 5.0 gives "5.00M". The format uses the
            // default locale, so the decimal separator may be a comma.
            return String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(((LocalVideo)owner).sizeBytes / 1024.0d / 1024)}, 1)) + 'M';
        } else if (kind == 0) {
            LocalVideo v = (LocalVideo) owner;
            // For example, 125,000 ms is 2 min 5 s and gives "02:05". Minutes never roll into
            // hours, so 3,725,000 ms gives "62:05", and anything up to 999 ms shows "00:01".
            return v.durationMillis <= 999 ? "00:01" : v.padTime(v.durationMillis / 1000 / 60) + ':' + v.padTime((v.durationMillis / 1000) % 60);
        }
        // Any kind other than 0 or 1 ends in a NullPointerException.
        throw null;
    }
}
