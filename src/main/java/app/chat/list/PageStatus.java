/*
 * Status of the message list page. NotReady carries only the playing id and the VIP flag, and
 * Ready adds the message list and its ChangeReason. ChatListObserver binds Ready data into the
 * list controller and only logs NotReady. Each subclass passes playingId and isVip to the base
 * constructor and also keeps its own copies, which its overriding getters return. Both sets hold
 * the same values.
 */
package app.chat.list;

import java.util.List;

import app.im.domain.entity.Message;

public abstract class PageStatus {

    /**
     * Stores the two shared values. Both nested subclasses pass null for the marker.
     */
    public PageStatus(String playingId, boolean isVip, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.playingId = playingId;
        this.isVip = isVip;
    }

    public String getPlayingId() {
        return this.playingId;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public final String playingId;
    public final boolean isVip;

    /**
     * NotReady and Ready both override this method, so neither of them prints through this base
     * text.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Status.NotReady(playingId='");
        stringBuilder.append(this.getPlayingId());
        stringBuilder.append("\', isVip=");
        stringBuilder.append(this.isVip());
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public static final class NotReady extends PageStatus {
        public final String playingId;
        public final boolean isVip;


        @Override
        public String getPlayingId() {
            return this.playingId;
        }

        @Override
        public boolean isVip() {
            return this.isVip;
        }


        /**
         * The value argument becomes isVip, both in the base fields and in this class's own.
         */
        public NotReady(String playingId, boolean value) {
            super(playingId, value, null);
            l0.t.d.j.e(playingId, "playingId");
            this.playingId = playingId;
            this.isVip = value;
        }


        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NotReady) {
                    NotReady notReady = (NotReady) other;
                    if (l0.t.d.j.a(this.getPlayingId(), notReady.getPlayingId()) && this.isVip() == notReady.isVip()) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String playingId = this.getPlayingId();
            // For example, playingId "a" (hash 97) with isVip true gives 97 * 31 + 1 = 3008.
            return ((playingId != null ? playingId.hashCode() : 0) * 31) + (this.isVip() ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("NotReady(playingId=");
            stringBuilder.append(this.getPlayingId());
            stringBuilder.append(", isVip=");
            stringBuilder.append(this.isVip());
            StringBuilder stringBuilder2 = stringBuilder;
            stringBuilder2.append(")");
            return stringBuilder2.toString();
        }
    }

    public static final class Ready extends PageStatus {
        public final List<Message> list;
        public final ChangeReason reason;
        public final String playingId;
        public final boolean isVip;


        /**
         * The list is stored as passed, not copied, so later changes to it show through this
         * status.
         */
        public Ready(List<Message> list, ChangeReason reason, String playingId, boolean value) {
            super(playingId, value, null);
            l0.t.d.j.e(list, "list");
            l0.t.d.j.e(reason, "reason");
            l0.t.d.j.e(playingId, "playingId");
            this.list = list;
            this.reason = reason;
            this.playingId = playingId;
            this.isVip = value;
        }

        @Override
        public String getPlayingId() {
            return this.playingId;
        }

        @Override
        public boolean isVip() {
            return this.isVip;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Ready) {
                    Ready ready = (Ready) other;
                    // Two Ready values built over equal message lists but different reasons are
                    // not equal.
                    if (l0.t.d.j.a(list, ready.list) && l0.t.d.j.a(reason, ready.reason) && l0.t.d.j.a(getPlayingId(), ready.getPlayingId()) && isVip() == ready.isVip()) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<Message> list = this.list;
            // Fields fold in the order list, reason, playing id, VIP flag, with each step
            // multiplied by 31. A true flag adds 1 at the end.
            int hash = (((list != null ? list.hashCode() : 0) * 31) + (reason != null ? reason.hashCode() : 0)) * 31;
            String playingId = getPlayingId();
            return ((hash + (playingId != null ? playingId.hashCode() : 0)) * 31) + (this.isVip() ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Status.Ready(list=");
            stringBuilder.append(list);
            stringBuilder.append(", reason=");
            stringBuilder.append(this.reason);
            stringBuilder.append(", playingId='");
            stringBuilder.append(getPlayingId());
            stringBuilder.append("\', isVip=");
            stringBuilder.append(isVip());
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }


}
