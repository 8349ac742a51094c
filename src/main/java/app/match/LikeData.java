/*
 * Mutable holder for two user lists and a flag that decides whether the recommendation list is
 * shown, with value equality over all three fields. In copy, each set bit of mask keeps the
 * source's field (1 likeUsers, 2 recommendUsers, 4 shouldShowRecommendData), and each clear bit
 * takes the passed value instead.
 */
package app.match;

import app.model.UserInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LikeData {
    public List<UserInfo> likeUsers;
    public List<UserInfo> recommendUsers;
    public boolean shouldShowRecommendData;

    public LikeData() {
        // Mask 7 includes bit 4, so shouldShowRecommendData starts false whatever z holds.
        this(null, null, false, 7);
    }

    public LikeData(List<UserInfo> list, List<UserInfo> list2, boolean z) {
        this.likeUsers = list;
        this.recommendUsers = list2;
        this.shouldShowRecommendData = z;
    }

    /**
     * Example: copy(d, newLikes, null, false, 6) takes newLikes and keeps d.recommendUsers and
     * d.shouldShowRecommendData, while mask 0 takes all three passed values. The source object is
     * left unchanged and a new instance is returned.
     */
    public static LikeData copy(LikeData likeData, List list, List list2, boolean z, int mask) {
        List likeUsers = (mask & 1) != 0 ? likeData.likeUsers : list;
        List recommendUsers = (mask & 2) != 0 ? likeData.recommendUsers : list2;
        boolean shouldShow = (mask & 4) != 0 ? likeData.shouldShowRecommendData : z;
        return new LikeData(likeUsers, recommendUsers, shouldShow);
    }

    // Default-argument constructor; both lists always start as null.
    public LikeData(List<UserInfo> list, List<UserInfo> list2, boolean z, int mask) {
        boolean shouldShow = (mask & 4) != 0 ? false : z;
        this.likeUsers = null;
        this.recommendUsers = null;
        this.shouldShowRecommendData = shouldShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LikeData) {
            LikeData likeData = (LikeData) obj;
            // Both lists are compared with Intrinsics.areEqual, so two null lists match.
            if (Intrinsics.areEqual(this.likeUsers, likeData.likeUsers) && Intrinsics.areEqual(this.recommendUsers, likeData.recommendUsers)) {
                if (this.shouldShowRecommendData == likeData.shouldShowRecommendData) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<UserInfo> list = this.likeUsers;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        list = this.recommendUsers;
        if (list != null) {
            i = list.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        // After the two list hashes are folded with 31, the flag adds 1 when true and 0 when
        // false.
        boolean z = this.shouldShowRecommendData;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LikeData(likeUsers=");
        sb.append(this.likeUsers);
        sb.append(", recommendUsers=");
        sb.append(this.recommendUsers);
        sb.append(", shouldShowRecommendData=");
        sb.append(this.shouldShowRecommendData);
        sb.append(")");
        return sb.toString();
    }
}
