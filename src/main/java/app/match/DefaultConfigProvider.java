/*
 * Singleton no-argument function that returns the static ItemRegistry.items field as it stands at
 * each call.
 */
package app.match;

import app.home.coroutine.ItemRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigProvider extends Lambda implements Function0 {
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    public DefaultConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        ItemRegistry itemRegistry = ItemRegistry.INSTANCE;
        return ItemRegistry.items;
    }
}
