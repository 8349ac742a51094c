package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged history response. The list, page and limit are parcelled in that order.
 */
public final class MatchHistoryResp implements Parcelable {
    public static final Parcelable.Creator<MatchHistoryResp> CREATOR = new MatchHistoryRespCreator();
    @SerializedName("list")
    public final List<MatchRecord> list;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;

    public static final class MatchHistoryRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            l0.t.d.j.e(parcel, "in");
            // A 0 presence flag gives a null list. Otherwise a count is followed by that many
            // records.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    // Records are written with writeToParcel directly and no class name, so they
                    // must be read back through MatchRecord.CREATOR.
                    arrayList.add(MatchRecord.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            // page and limit follow the list on both sides; arguments are evaluated left to right,
            // so the first readInt is page.
            return new MatchHistoryResp((List<MatchRecord>) arrayList, parcel.readInt(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int i) {
            return new MatchHistoryResp[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MatchHistoryResp() {
        this.list = null;
        this.page = 0;
        this.limit = 0;
    }

    public MatchHistoryResp(List<MatchRecord> list, int page, int limit) {
        this.list = list;
        this.page = page;
        this.limit = limit;
    }

    public final boolean hasMore() {
        List<MatchRecord> list = this.list;
        return (list != null ? list.size() : 0) == this.limit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MatchHistoryResp) {
            MatchHistoryResp matchHistoryResp = (MatchHistoryResp) obj;
            if (Intrinsics.areEqual(this.list, matchHistoryResp.list)) {
                if (this.page == matchHistoryResp.page) {
                    if (this.limit == matchHistoryResp.limit) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<MatchRecord> list = this.list;
        // Example: a null list with page 2 and limit 20 gives (0*31+2)*31+20 = 82.
        return ((((list != null ? list.hashCode() : 0) * 31) + this.page) * 31) + this.limit;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MatchHistoryResp(list=");
        sb.append(this.list);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<MatchRecord> list = this.list;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((MatchRecord) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
    }
}
