package app.discover.feed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdentifiedModel {
    public static final AtomicInteger idCounter = new AtomicInteger(0);
    public final int modelId;
    public String label;
    public Integer position;
    public boolean selected;

    /**
     * Only bit 0 of mask matters. Mask 1 ignores id and takes the next counter value; mask 0 or 2
     * keeps id.
     */
    public IdentifiedModel(int id, int mask) {
        // Bit 0 of the mask means: take the next id from the counter
        id = (mask & 1) != 0 ? idCounter.getAndIncrement() : id;
        this.modelId = id;
    }

    public IdentifiedModel() {
        this(0, 1);
    }
}
