package app.home.coroutine;

import java.util.ArrayList;
import java.util.List;

import app.widget.broadcast.LedMessage;

/**
 * The LED broadcast lines waiting to be shown, oldest first: MainActivity appends each pushed line
 * (at most 30), the broadcast banners read them (DefaultConfigProvider, ChatConfigProvider), and a
 * logout clears them.
 */
public final class ItemRegistry {
    public static final ItemRegistry INSTANCE = new ItemRegistry();
    public static final ItemRegistry instance = INSTANCE;
    public static final List<LedMessage> items = new ArrayList<>();

    private ItemRegistry() {
    }
}
