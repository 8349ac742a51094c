/*
 * Immutable value recording why a message list changed: the messages involved, a ChangeType, and
 * the highest and lowest ids noted before the change. equals, hashCode and toString cover all four
 * fields, so two reasons with equal lists, the same type and both ids equal compare equal.
 * ChatListObserver reads the type to spot HISTORY loads.
 */
package app.chat.list;

import java.util.List;

import app.im.domain.entity.Message;

public final class ChangeReason {
    public final List<Message> events;
    public final ChangeType type;
    /**
     * Both ids are stored as given, and the constructor checks no order between them.
     */
    public final long maxIdBeforeChange;
    public final long minIdBeforeChange;

    public ChangeReason(List<Message> event, ChangeType type, long maxIdBeforeChange, long minIdBeforeChange) {
        l0.t.d.j.e(event, "event");
        l0.t.d.j.e(type, "type");
        this.events = event;
        this.type = type;
        this.maxIdBeforeChange = maxIdBeforeChange;
        this.minIdBeforeChange = minIdBeforeChange;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChangeReason) {
                ChangeReason changeReason = (ChangeReason) other;
                if (l0.t.d.j.a(this.events, changeReason.events) && l0.t.d.j.a(this.type, changeReason.type) && this.maxIdBeforeChange == changeReason.maxIdBeforeChange && this.minIdBeforeChange == changeReason.minIdBeforeChange) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        List<Message> list = this.events;
        // Each field folds in with multiplier 31. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so
        // ids 5 and 2 add 5 and then 2.
        int hash = (((list != null ? list.hashCode() : 0) * 31) + (this.type != null ? this.type.hashCode() : 0)) * 31;
        return ((hash + Long.hashCode(this.maxIdBeforeChange)) * 31) + Long.hashCode(this.minIdBeforeChange);
    }

    @java.lang.Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChangeReason(event=");
        stringBuilder.append(this.events);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", maxIdBeforeChange=");
        stringBuilder.append(this.maxIdBeforeChange);
        StringBuilder stringBuilder2 = stringBuilder;
        stringBuilder2.append(", minIdBeforeChange=");
        stringBuilder2.append(this.minIdBeforeChange);
        stringBuilder2.append(")");
        return stringBuilder2.toString();
    }

    /**
     * Of these four values, only HISTORY gets its own branch in ChatListObserver, which calls
     * onHistoryLoaded for it.
     */
    public enum ChangeType {
        INIT,
        UPDATE,
        LATEST,
        HISTORY
    }
}
