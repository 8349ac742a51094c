/*
 * Supplies the same fixed view id on every call through one shared INSTANCE; ViewIdSupplierAlt
 * returns the same value.
 */
package app.chat.session2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewIdSupplier extends Lambda implements Function0 {
    public static final ViewIdSupplier INSTANCE = new ViewIdSupplier();

    // view id
    @Override
    public Object invoke() {
        return 2131362656;
    }

    public ViewIdSupplier() {
        super(0);
    }
}
