/*
 * A zero-argument function that returns a new empty LinkedHashSet on each call. BaseDataModule
 * uses its INSTANCE as the lazy initialiser for its pending callback set.
 */
package app.chat.repo;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingCallbacksFactory extends Lambda implements Function0 {
    public static final PendingCallbacksFactory INSTANCE = new PendingCallbacksFactory();

    @Override
    public Object invoke() {
        return new LinkedHashSet<>();
    }

    public PendingCallbacksFactory() {
        super(0);
    }
}
