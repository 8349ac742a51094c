/*
 * Holds a gift spec, whether the current user sent it, and how many were sent together, all fixed
 * at construction. The two-argument constructor sets count to 1.
 */
package app.chat.session2;

import app.acl.GiftSpec;

import kotlin.jvm.internal.Intrinsics;

public final class GiftDoubleHitModel {
    public final GiftSpec spec;
    public final boolean isMeGift;

    /** How many of the gift were sent at once; 1 unless given. */
    public final int count;

    public GiftDoubleHitModel(GiftSpec spec, boolean isMeGift) {
        this(spec, isMeGift, 1);
    }

    public GiftDoubleHitModel(GiftSpec spec, boolean isMeGift, int count) {
        this.spec = spec;
        this.isMeGift = isMeGift;
        this.count = count;
    }

    public final GiftSpec getGift() {
        return this.spec;
    }

    public final boolean isMe() {
        return this.isMeGift;
    }

    /**
     * Equality compares only spec (null-safe) and isMeGift, so two models that differ only in
     * count are equal; hashCode follows the same two fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GiftDoubleHitModel) {
                GiftDoubleHitModel model = (GiftDoubleHitModel) other;
                if (Intrinsics.areEqual(this.spec, model.spec) && this.isMeGift == model.isMeGift) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The hash is the spec hash times 31, plus 1 when isMeGift is set. For example, spec hash 10
     * with isMeGift true gives 311. A null spec counts as 0.
     */
    @Override
    public int hashCode() {
        GiftSpec spec = this.spec;
        int result = (spec != null ? spec.hashCode() : 0) * 31;
        int meGift = this.isMeGift ? 1 : 0;
        return result + (meGift != 0 ? 1 : meGift);
    }

    /**
     * The text shows spec and isMeGift but not count.
     */
    @Override
    public String toString() { return "GiftDoubleHitModel(spec=" + this.spec + ", isMeGift=" + this.isMeGift + ")"; }
}
