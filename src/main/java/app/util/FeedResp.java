/*
 * Response holding a banner list of FeedItem entries, mapped by Gson from the banner key and made
 * Parcelable. The list is written inline as a presence flag, the count, and then each item in
 * FeedItem's own format. The Creator reads the same sequence back into an ArrayList. Equality and
 * hash defer to the list, so two responses with equal items in the same order are equal.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedResp implements Parcelable {
    public static final Parcelable.Creator<FeedResp> CREATOR = new Creator();
    @SerializedName("banner")
    public final List<FeedItem> banner;

    public FeedResp(List<FeedItem> banner) {
        this.banner = banner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FeedResp) {
                FeedResp other = (FeedResp) o;
                if (Intrinsics.areEqual(banner, other.banner)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<FeedItem> banner = this.banner;
        return banner != null ? banner.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("FeedResp(banner=").append(banner).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List<FeedItem> banner = this.banner;
        // A null list writes just the flag 0 and reads back as null. An empty list writes 1 and
        // then 0 and reads back as an empty list, so the two cases stay distinct.
        if (banner != null) {
            // Presence flag, then the size, then each item.
            parcel.writeInt(1);
            parcel.writeInt(banner.size());
            Iterator<FeedItem> iterator = banner.iterator();
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            ArrayList<FeedItem> list;
            if (in.readInt() != 0) {
                int count = in.readInt();
                list = new ArrayList<>(count);
                // Counts down from the size read. For example, a size of 2 reads two FeedItems,
                // each consuming a path string and an image string.
                for (; count != 0; count--) {
                    list.add(FeedItem.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            return new FeedResp(list);
        }

        @Override
        public Object[] newArray(int size) {
            return new FeedResp[size];
        }
    }
}
