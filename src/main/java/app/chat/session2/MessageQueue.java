package app.chat.session2;

import java.util.ArrayList;
import java.util.List;

public final class MessageQueue {
    public final int maxSize;
    public final List<GiftDoubleHitModel> items;

    public MessageQueue() {
        // maxSize is fixed at 500; the list itself does not enforce it.
        this.maxSize = 500;
        this.items = new ArrayList<>();
    }
}
