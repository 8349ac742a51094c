// Stands in for the shrunk kotlin.text.StringsKt (l0.z.f); each member hands on to the real one.
package l0.z;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    /** contains$default(CharSequence, CharSequence, ignoreCase, mask): bit 1 leaves ignoreCase false. */
    public static boolean b(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** contains$default, the second outlined copy. */
    public static boolean D(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return b(text, other, ignoreCase, mask);
    }

    /** endsWith$default(String, String, ignoreCase, mask): bit 1 leaves ignoreCase false. */
    public static boolean e(String text, String suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
    }

    /** toIntOrNull */
    public static Integer G(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** trim(CharSequence) */
    public static CharSequence I(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** isBlank */
    public static boolean o(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
