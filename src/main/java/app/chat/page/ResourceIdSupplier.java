/*
 * Supplies the resource id of the add-to-blacklist menu item, boxed as an Integer, from one shared
 * stateless instance.
 */
package app.chat.page;

import app.core.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceIdSupplier extends Lambda implements Function0 {
    public static final ResourceIdSupplier INSTANCE = new ResourceIdSupplier();

    public Object invoke() {
        return R.id.addToBlackListMenuItem;
    }

    public ResourceIdSupplier() {
        super(0);
    }
}
