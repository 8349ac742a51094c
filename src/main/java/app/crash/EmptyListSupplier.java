/*
 * Shared no-argument Kotlin function that returns an empty List<String> on each call; super(0)
 * declares its arity of zero.
 */
package app.crash;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyListSupplier extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    public EmptyListSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public List<String> invoke() {
        return CollectionsKt.emptyList();
    }
}
