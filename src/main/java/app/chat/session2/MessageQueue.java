package app.chat.session2;

import app.acl.GiftSpec;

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

    /** Queues count of gift for playback; past maxSize the oldest entry makes room. */
    public final void add(GiftSpec gift, int count, boolean isMe) {
        if (this.items.size() >= this.maxSize) {
            this.items.remove(0);
        }
        this.items.add(new GiftDoubleHitModel(gift, isMe, count));
    }

    public final boolean isNotEmpty() {
        return !this.items.isEmpty();
    }

    /** Takes the oldest entry off the queue; null when it is empty. */
    public final GiftDoubleHitModel getPopTop() {
        return this.items.isEmpty() ? null : this.items.remove(0);
    }

    public final void clear() {
        this.items.clear();
    }
}
