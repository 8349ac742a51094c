// Stands in for the shrunk kotlin.collections.EmptyList (l0.o.j): a_4 is the shared empty read-only list.
package l0.o;

import java.util.List;

public final class j {
    private j() {
    }

    /** EmptyList.INSTANCE, raw so it can stand for a List of any element type. */
    @SuppressWarnings("rawtypes")
    public static final List a_4 = kotlin.collections.CollectionsKt.emptyList();
}
