/*
 * Two shared suppliers that each build a CoroutineScope: READ_SCOPE uses AppConfig.readContext and
 * WRITE_SCOPE uses AppConfig.writeContext. Every invoke makes a new scope, so a holder that wraps
 * a supplier in a Lazy gets one scope for its whole lifetime.
 */
package im.client.impl;

import app.chat.im.client.AppConfig;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatusSupplier extends Lambda implements Function0 {
    public static final StatusSupplier READ_SCOPE = new StatusSupplier(0);
    public static final StatusSupplier WRITE_SCOPE = new StatusSupplier(1);
    // 0 builds the read scope, 1 the write scope.
    public final int kind;

    @Override
    public final Object invoke() {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The context is read from AppConfig when invoke runs, not when the supplier is
            // created.
            return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(AppConfig.writeContext);
        }
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(AppConfig.readContext);
    }

    public StatusSupplier(int kind) {
        super(0);
        this.kind = kind;
    }
}
