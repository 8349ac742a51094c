/*
 * Describes a sync request by its scene, message count and retry limit, with a constructor that
 * fills defaults from a bit mask. scene and count are final, while maxRetry can be changed later.
 */
package app.chat.repo;

import app.text.TextBuilder;

import java.util.Objects;

public final class MessageSyncTask {
    public final SyncScene scene;
    public final int count;
    public int maxRetry;

    // bits of defaultMask select the default value for scene, count and maxRetry
    public MessageSyncTask(SyncScene scene, int count, int maxRetry, int defaultMask) {
        // Bit 1 replaces scene with Push, bit 2 sets count to 50 and bit 4 sets maxRetry to 3. For
        // example, mask 6 keeps the given scene but uses 50 and 3.
        if ((defaultMask & 1) != 0) {
            scene = SyncScene.Push;
        }
        int resolvedCount = (defaultMask & 2) != 0 ? 50 : count;
        int resolvedMaxRetry = (defaultMask & 4) != 0 ? 3 : maxRetry;
        this.scene = scene;
        this.count = resolvedCount;
        this.maxRetry = resolvedMaxRetry;
    }

    public MessageSyncTask() {
        // Mask 7 applies all three defaults, giving Push, 50 and 3, and discards the null and
        // zeros passed in.
        this(null, 0, 0, 7);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MessageSyncTask) {
                MessageSyncTask other = (MessageSyncTask) o;
                if (Objects.equals(scene, other.scene) && count == other.count && maxRetry == other.maxRetry) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SyncScene scene = this.scene;
        // Combines scene, count and maxRetry in that order with factor 31, and a null scene counts
        // as 0.
        return ((scene != null ? scene.hashCode() : 0) * 31 + count) * 31 + maxRetry;
    }

    @Override
    public String toString() {
        return TextBuilder.of("MessageSyncTask(scene=").append(scene).append(", count=").append(count)
                .append(", maxRetry=").append(maxRetry).append(")").toString();
    }

    /**
     * The declaration order sets ordinals 0 to 4, which ImDataLayer.onMessageSync maps to context
     * types, so reordering these values changes that mapping.
     */
    public enum SyncScene {
        ColdStart,
        Push,
        Heartbeat,
        TcpAuth,
        UserLogin;
    }
}
