/*
 * Records one message sync: the scene that triggered it and an insertion-ordered map from each
 * synced Message to its UpsertResult. ImDataLayer reads the scene to choose a context type and
 * uses the map's keys as the message list. Equality, hash and text all cover both final fields.
 */
package app.chat.repo;

import app.im.domain.entity.Message;
import pub.fury.im.db.result.UpsertResult;
import app.text.TextBuilder;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class MessageSyncEvent {
    public final MessageSyncTask.SyncScene scene;
    public final LinkedHashMap<Message, UpsertResult> pool;

    public MessageSyncEvent(MessageSyncTask.SyncScene scene, LinkedHashMap<Message, UpsertResult> pool) {
        this.scene = scene;
        this.pool = pool;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MessageSyncEvent) {
                MessageSyncEvent other = (MessageSyncEvent) o;
                if (Objects.equals(scene, other.scene) && Objects.equals(pool, other.pool)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MessageSyncTask.SyncScene scene = this.scene;
        // Computes 31 * hash(scene) + hash(pool), with null counting as 0. The pool part follows
        // the map's current contents, so changing the map changes the hash.
        int result = (scene != null ? scene.hashCode() : 0) * 31;
        LinkedHashMap<Message, UpsertResult> pool = this.pool;
        return result + (pool != null ? pool.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextBuilder.of("MessageSyncEvent(scene=").append(scene).append(", pool=").append(pool).append(")").toString();
    }
}
