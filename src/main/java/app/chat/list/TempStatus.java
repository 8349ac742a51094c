/*
 * Immutable pair of a playing voice id and a VIP flag, with a shared EMPTY instance built in the
 * static initializer. equals and hashCode use both fields. EMPTY and the no-argument constructor
 * pass the same two values, so EMPTY equals any new TempStatus().
 */
package app.chat.list;

public final class TempStatus {
    public static final TempStatus.Companion Companion;
    public static final TempStatus EMPTY;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }


    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TempStatus) {
                TempStatus tempStatus = (TempStatus) other;
                if (l0.t.d.j.a(this.playingVoiceId, tempStatus.playingVoiceId) && this.isVip == tempStatus.isVip) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String playingVoiceId = this.playingVoiceId;
        // Uses the same scheme as PageStatus.NotReady, so id "a" with isVip true hashes to 3008.
        return ((playingVoiceId != null ? playingVoiceId.hashCode() : 0) * 31) + (this.isVip ? 1 : 0);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TempStatus(playingVoiceId=");
        stringBuilder.append(this.playingVoiceId);
        stringBuilder.append(", isVip=");
        stringBuilder.append(this.isVip);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    static {
        Companion = new TempStatus.Companion(null);
        EMPTY = new TempStatus("", false);
    }

    public final String playingVoiceId;
    public final boolean isVip;



    public TempStatus(String playingVoiceId, boolean isVip) {
        l0.t.d.j.e(playingVoiceId, "playingVoiceId");
        this.playingVoiceId = playingVoiceId;
        this.isVip = isVip;
    }

    public TempStatus() {
        this("", false);
    }

}
