/*
 * Returns a new empty ArrayList on each call; TaskScopeImpl passes INSTANCE to lazyValue to build
 * its task list.
 */
package app.task;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListSupplier extends Lambda implements Function0 {

    public static final ListSupplier INSTANCE = new ListSupplier();

    public Object invoke() {
        return new ArrayList();
    }

    public ListSupplier() {
        super(0);
    }

}
