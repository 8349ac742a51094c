/*
 * Holds one feed post, filled by Gson from the JSON keys named in the annotations and passed
 * between Android components as a Parcelable. writeToParcel and FeedItemCreator.createFromParcel
 * must handle the same fields in the same order: id, userInfo, releaseTime, content, thumbUpCount,
 * like flag, viewCounts, images, videoUrls. equals and hashCode both cover all nine fields.
 * copy$default builds a changed copy, using a bit mask to choose which fields keep their current
 * values.
 */
package app.discover.feed;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.PhotoInfo;
import app.model.UserInfo;
import app.model.VideoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FeedItem implements Parcelable {
    /**
     * Android finds this public static CREATOR field when it rebuilds a FeedItem from a Parcel.
     */
    public static final Creator<FeedItem> CREATOR = new FeedItemCreator();
    @com.google.gson.annotations.SerializedName("content")
    public final String content;
    @com.google.gson.annotations.SerializedName("id")
    public final long id;
    @com.google.gson.annotations.SerializedName("photo_list")
    public final List<PhotoInfo> images;
    @com.google.gson.annotations.SerializedName("timestamp")
    public final int releaseTime;
    @com.google.gson.annotations.SerializedName("like_total")
    public final long thumbUpCount;
    @com.google.gson.annotations.SerializedName("user_info")
    public final UserInfo userInfo;
    @com.google.gson.annotations.SerializedName("is_like")
    public final boolean userIsThumbUp;
    @com.google.gson.annotations.SerializedName("video_list")
    public final List<VideoInfo> videoUrls;
    @com.google.gson.annotations.SerializedName("view_total")
    public final long viewCounts;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null and empty lists both give false, so callers need no separate null check before treating
     * the post as having video.
     */
    public final boolean hasVideoUrls() {
        Collection collection = this.videoUrls;
        return !(collection == null || collection.isEmpty());
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first, then the type, then every field. Reference fields go through
        // j.a, and the rest use ==.
        if (this != obj) {
            if (obj instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) obj;
                if (this.id == feedItem.id && l0.t.d.j.a(this.userInfo, feedItem.userInfo)
                        && this.releaseTime == feedItem.releaseTime && l0.t.d.j.a(this.content, feedItem.content)
                        && this.thumbUpCount == feedItem.thumbUpCount && this.userIsThumbUp == feedItem.userIsThumbUp
                        && this.viewCounts == feedItem.viewCounts && l0.t.d.j.a(this.images, feedItem.images)
                        && l0.t.d.j.a(this.videoUrls, feedItem.videoUrls)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are chained with multiplier 31 in declaration order, and null references add 0.
        // For example, id 1 with every other field zero, null or false gives 31 to the eighth
        // power, which wraps in int to -1807454463.
        int hashCode = Long.hashCode(this.id) * 31;
        UserInfo userInfo = this.userInfo;
        int i = 0;
        hashCode = (((hashCode + (userInfo != null ? userInfo.hashCode() : 0)) * 31) + this.releaseTime) * 31;
        String str = this.content;
        if (str != null) {
            i = str.hashCode();
        }
        hashCode = (((hashCode + i) * 31) + Long.hashCode(this.thumbUpCount)) * 31;
        boolean z = this.userIsThumbUp;
        int i3 = z ? 1 : 0;
        hashCode = (((hashCode + i3) * 31) + Long.hashCode(this.viewCounts)) * 31;
        List list = this.images;
        i3 = 0;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        List list2 = this.videoUrls;
        if (list2 != null) {
            i3 = list2.hashCode();
        }
        return hashCode + i3;
    }

    @Override
    public String toString() {
        // The output starts with "FeedsModel(" rather than the class name, so searches in logs
        // must use that label.
        StringBuilder M = e.d.a.a.a.M("FeedsModel(id=");
        M.append(this.id);
        M.append(", userInfo=");
        M.append(this.userInfo);
        M.append(", releaseTime=");
        M.append(this.releaseTime);
        M.append(", content=");
        M.append(this.content);
        M.append(", thumbUpCount=");
        M.append(this.thumbUpCount);
        M.append(", userIsThumbUp=");
        M.append(this.userIsThumbUp);
        M.append(", viewCounts=");
        M.append(this.viewCounts);
        M.append(", images=");
        M.append(this.images);
        M.append(", videoUrls=");
        M.append(this.videoUrls);
        M.append(")");
        return M.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeLong(this.id);
        // userInfo is written with writeParcelable and read back with FeedItem's class loader in
        // createFromParcel.
        parcel.writeParcelable(this.userInfo, i);
        parcel.writeInt(this.releaseTime);
        parcel.writeString(this.content);
        parcel.writeLong(this.thumbUpCount);
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.userIsThumbUp ? 1 : 0);
        parcel.writeLong(this.viewCounts);
        // A null list is written as a single 0.
        List list = this.images;
        Iterator it;
        if (list != null) {
            // A non-null list is handed to R with the parcel and the flag 1, and then each element
            // is written. The reader expects a nonzero int, then a count, then that many PhotoInfo
            // parcelables.
            it = e.d.a.a.a.R(parcel, 1, list);
            while (it.hasNext()) {
                parcel.writeParcelable((PhotoInfo) it.next(), i);
            }
        } else {
            parcel.writeInt(0);
        }
        list = this.videoUrls;
        if (list != null) {
            it = e.d.a.a.a.R(parcel, 1, list);
            while (it.hasNext()) {
                parcel.writeParcelable((VideoInfo) it.next(), i);
            }
            // The early return means the trailing writeInt(0) runs only when videoUrls is null.
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * userInfo and content are passed to j.e along with their names. Either list may be null. Both
     * lists are stored as the references passed in, so later changes the caller makes to them show
     * through.
     */
    public FeedItem(long j, UserInfo userInfo, int i, String str, long j2, boolean z, long j3, List<PhotoInfo> list, List<VideoInfo> list2) {
        l0.t.d.j.e(userInfo, "userInfo");
        l0.t.d.j.e(str, "content");
        this.id = j;
        this.userInfo = userInfo;
        this.releaseTime = i;
        this.content = str;
        this.thumbUpCount = j2;
        this.userIsThumbUp = z;
        this.viewCounts = j3;
        this.images = list;
        this.videoUrls = list2;
    }

    /**
     * Each set bit in i2 keeps the existing field instead of the argument: 1 id, 2 userInfo, 4
     * releaseTime, 8 content, 16 thumbUpCount, 32 like flag, 64 viewCounts, 128 images, 256
     * videoUrls. For example, mask 479 (all nine bits except 32) copies the item and replaces only
     * userIsThumbUp with z.
     */
    public static FeedItem copy$default(FeedItem feedItem, long j, UserInfo userInfo, int i, String str, long j2, boolean z, long j3, List list, List list2, int i2) {
        long j4 = (i2 & 1) != 0 ? feedItem.id : j;
        UserInfo userInfo2 = (i2 & 2) != 0 ? feedItem.userInfo : userInfo;
        int i3 = (i2 & 4) != 0 ? feedItem.releaseTime : i;
        String str2 = (i2 & 8) != 0 ? feedItem.content : str;
        long j5 = (i2 & 16) != 0 ? feedItem.thumbUpCount : j2;
        boolean z2 = (i2 & 32) != 0 ? feedItem.userIsThumbUp : z;
        long j6 = (i2 & 64) != 0 ? feedItem.viewCounts : j3;
        List list3 = (i2 & 128) != 0 ? feedItem.images : list;
        List list4 = (i2 & 256) != 0 ? feedItem.videoUrls : list2;
        if (feedItem == null) {
            throw null;
        }
        l0.t.d.j.e(userInfo2, "userInfo");
        l0.t.d.j.e(str2, "content");
        return new FeedItem(j4, userInfo2, i3, str2, j5, z2, j6, list3, list4);
    }

    public static final class FeedItemCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            long id = in.readLong();
            // The read order here mirrors writeToParcel. Shifting any read misaligns every field
            // that follows it.
            UserInfo userInfo = (UserInfo) in.readParcelable(FeedItem.class.getClassLoader());
            int releaseTime = in.readInt();
            String content = in.readString();
            long thumbUpCount = in.readLong();
            boolean userIsThumbUp = in.readInt() != 0;
            long viewCounts = in.readLong();
            // A zero flag restores null, so a list that was written as null comes back null rather
            // than as an empty list.
            int hasImages = in.readInt();
            ArrayList<VideoInfo> videoUrls = null;
            ArrayList<PhotoInfo> images;
            if (hasImages != 0) {
                int size = in.readInt();
                images = new ArrayList<>(size);
                // The loop counts down from size and reads exactly that many elements. A negative
                // size makes the ArrayList constructor throw IllegalArgumentException.
                for (; size != 0; size--) {
                    images.add((PhotoInfo) in.readParcelable(FeedItem.class.getClassLoader()));
                }
            } else {
                images = null;
            }
            // Same flag, count and elements layout as images, with VideoInfo elements. videoUrls
            // stays null when the flag is 0.
            if (in.readInt() != 0) {
                int size = in.readInt();
                videoUrls = new ArrayList<>(size);
                for (; size != 0; size--) {
                    videoUrls.add((VideoInfo) in.readParcelable(FeedItem.class.getClassLoader()));
                }
            }
            return new FeedItem(id, userInfo, releaseTime, content, thumbUpCount, userIsThumbUp, viewCounts, images, videoUrls);
        }

        @Override
        public Object[] newArray(int size) {
            return new FeedItem[size];
        }
    }
}
