/*
 * Supplies a fixed view id on every call through one shared INSTANCE; it is the same value
 * ViewIdSupplier returns.
 */
package app.chat.session2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewIdSupplierAlt extends Lambda implements Function0 {
    public static final ViewIdSupplierAlt INSTANCE = new ViewIdSupplierAlt();

    // view id
    @Override
    public Object invoke() {
        return 2131362656;
    }

    public ViewIdSupplierAlt() {
        super(0);
    }
}
