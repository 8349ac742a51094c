/*
 * Holds one page of feed results, filled by Gson from list, page and limit, and passed through
 * Parcels. hasMorePages compares the number of items returned with limit to tell whether another
 * page may follow. Each FeedItem is written by calling its own writeToParcel and read back through
 * FeedItem.CREATOR, so this class and FeedItem must stay in step.
 */
package app.discover.feed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedResponse implements Parcelable {
    public static final Creator<FeedResponse> CREATOR = new FeedResponseCreator();
    @com.google.gson.annotations.SerializedName("limit")
    public final int limit;
    @com.google.gson.annotations.SerializedName("list")
    public final List<FeedItem> list;
    @com.google.gson.annotations.SerializedName("page")
    public final int page;

    /**
     * This gives a null list and zero page and limit, so hasMorePages returns false.
     */
    public FeedResponse() {
        this.list = null;
        this.page = 0;
        this.limit = 0;
    }

    public FeedResponse(List<FeedItem> list, int page, int limit) {
        this.list = list;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // True when the number of returned items equals the requested limit.
    public final boolean hasMorePages() {
        List list = this.list;
        // A null list counts as 0 items. With limit 20, 20 items give true and 7 give false; limit
        // 0 with no list gives false.
        return this.limit > 0 && (list != null ? list.size() : 0) == this.limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedResponse) {
                FeedResponse feedResponse = (FeedResponse) obj;
                if (l0.t.d.j.a(this.list, feedResponse.list) && this.page == feedResponse.page
                        && this.limit == feedResponse.limit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List list = this.list;
        // For example, a null list with page 2 and limit 20 gives (0 * 31 + 2) * 31 + 20 = 82.
        return ((((list != null ? list.hashCode() : 0) * 31) + this.page) * 31) + this.limit;
    }

    @Override
    public String toString() {
        // The output is labelled "FeedsResp(" rather than with the class name.
        StringBuilder M = e.d.a.a.a.M("FeedsResp(list=");
        M.append(this.list);
        M.append(", page=");
        M.append(this.page);
        M.append(", limit=");
        return e.d.a.a.a.w(M, this.limit, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<FeedItem> list = this.list;
        // A null list is written as a single 0.
        if (list != null) {
            // Each element is written with flags 0 whatever value i has. No per-element null
            // marker is written, so a null item in the list would fail here.
            Iterator it = e.d.a.a.a.R(parcel, 1, list);
            while (it.hasNext()) {
                ((FeedItem) it.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // page and limit come after the list, which matches the read order in createFromParcel.
        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
    }

    public static final class FeedResponseCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            ArrayList<FeedItem> list;
            // A zero flag means the list was null. Otherwise a count follows, and then that many
            // FeedItems read one after another.
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                for (; size != 0; size--) {
                    list.add(FeedItem.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            int page = in.readInt();
            int limit = in.readInt();
            return new FeedResponse(list, page, limit);
        }

        @Override
        public Object[] newArray(int size) {
            return new FeedResponse[size];
        }
    }
}
