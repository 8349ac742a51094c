/*
 * Value object holding an index and two lists of navigation stack entries, named left and right,
 * with equality, hashing and toString over all three. Nothing here computes these values. The
 * no-argument constructor supplies an index of -1 and two empty lists.
 */
package app.router;

import java.util.List;

public final class StackDiff {
    public final List<NavStack<?>> diffLeft;
    public final List<NavStack<?>> diffRight;
    public final int sameIndex;

    public StackDiff() {
        // Defaults of index -1 and two empty lists; since empty lists are equal, two default
        // instances compare equal.
        this(-1, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }

    public StackDiff(int sameIndex2, List<? extends NavStack<?>> diffLeft2, List<? extends NavStack<?>> diffRight2) {
        l0.t.d.j.e(diffLeft2, "diffLeft");
        l0.t.d.j.e(diffRight2, "diffRight");
        this.sameIndex = sameIndex2;
        this.diffLeft = (List<NavStack<?>>) (List) diffLeft2;
        this.diffRight = (List<NavStack<?>>) (List) diffRight2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StackDiff)) {
            return false;
        }
        StackDiff stackDiff = (StackDiff) other;
        if (this.sameIndex != stackDiff.sameIndex || !l0.t.d.j.a(this.diffLeft, stackDiff.diffLeft) || !l0.t.d.j.a(this.diffRight, stackDiff.diffRight)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example for the default instance: -1*31 = -31, the empty list hashes to 1 so
        // (-31+1)*31 = -930, and adding the second empty list's 1 gives -929.
        int result = this.sameIndex * 31;
        List<NavStack<?>> list = this.diffLeft;
        int i = 0;
        int result2 = (result + (list != null ? list.hashCode() : 0)) * 31;
        List<NavStack<?>> list2 = this.diffRight;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return result2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StackDiff(sameIndex=");
        sb.append(this.sameIndex);
        sb.append(", diffLeft=");
        sb.append(this.diffLeft);
        sb.append(", diffRight=");
        sb.append(this.diffRight);
        sb.append(")");
        return sb.toString();
    }
}
