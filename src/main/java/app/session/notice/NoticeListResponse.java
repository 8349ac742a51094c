/*
 * One page of notices from the server: the notice list plus page and limit, filled from JSON
 * through the Gson field names and passed as a Parcel. writeToParcel writes a presence flag (1 or
 * 0), then, if a list is present, its size and each NoticeModel through that model's own
 * writeToParcel, and finally page and limit. The nested creator reads the same layout in the same
 * order, so a change to either side must be matched on the other.
 */
package app.session.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class NoticeListResponse implements Parcelable {
    public static final Creator<NoticeListResponse> CREATOR = new NoticeListResponseCreator();
    @SerializedName("list")
    public final List<NoticeModel> items;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;

    public static final class NoticeListResponseCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            j.e(parcel, "in");
            ArrayList<NoticeModel> list;
            // Any nonzero flag means a list follows; 0 rebuilds a null list. An empty list was
            // written as flag 1 and size 0, so it comes back empty, not null.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                list = new ArrayList<>(count);

                // Counts down from the stored size; flag 1 and size 2 read two NoticeModels, then
                // page and limit.
                while (count != 0) {
                    list.add(NoticeModel.CREATOR.createFromParcel(parcel));
                    --count;
                }
            } else {
                list = null;
            }

            // Argument order reads page before limit, as they were written.
            return new NoticeListResponse(list, parcel.readInt(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new NoticeListResponse[size];
        }
    }

    public NoticeListResponse() {
        // Defaults are a null list with page and limit 0.
        this(null, 0, 0);
    }

    public NoticeListResponse(List<NoticeModel> list, int page, int limit) {
        this.items = list;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoticeListResponse) {
                NoticeListResponse other = (NoticeListResponse) obj;
                if (j.a(this.items, other.items) && this.page == other.page && this.limit == other.limit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a null list, page 3 and limit 20 the hash is (0*31+3)*31+20 = 113.
        return ((((this.items != null ? this.items.hashCode() : 0) * 31) + this.page) * 31) +
                this.limit;
    }

    @Override
    public String toString() {
        return "NoticeListResp(list=" + this.items + ", page=" + this.page + ", limit=" + this.limit + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        if (items != null) {
            parcel.writeInt(1);
            int size = items.size();
            parcel.writeInt(size);

            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ((NoticeModel) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
    }

}
