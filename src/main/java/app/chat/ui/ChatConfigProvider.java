/*
 * Singleton no-argument callback that returns the static ItemRegistry.items; b forwards to
 * provideData, so both hand back the same object.
 */
package app.chat.ui;

import app.home.coroutine.ItemRegistry;

import l0.t.c.a;

/**
 * 提供 ItemRegistry 的条目
 */
public final class ChatConfigProvider extends l0.t.d.k implements a
{
    public static final ChatConfigProvider INSTANCE = new ChatConfigProvider();

    public ChatConfigProvider() {
        super(0);
    }

    public final Object provideData() {
        ItemRegistry registry = ItemRegistry.instance;
        return ItemRegistry.items;
    }

    @Override
    public Object b() {
        return this.provideData();
    }
}
