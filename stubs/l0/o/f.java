// Stands in for the shrunk kotlin.collections.CollectionsKt (l0.o.f); each member hands on to the real one.
package l0.o;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class f {
    private f() {
    }

    /** first(List) */
    public static <T> T i(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(List) */
    public static <T> T j(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull(List, index) */
    public static <T> T k(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinToString$default: mask bits 0..5 leave separator, prefix, postfix, limit, truncated and
     * transform at their defaults.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String n(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           int limit, CharSequence truncated, Function1 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }

    /** last(List) */
    public static <T> T o(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** take(Iterable, n) */
    public static <T> List<T> r(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** takeLast(List, n) */
    public static <T> List<T> s(List<? extends T> list, int n) {
        return CollectionsKt.takeLast(list, n);
    }

    /** toList(Iterable) */
    public static <T> List<T> v(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toMutableList(Collection) */
    public static <T> List<T> x(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }
}
