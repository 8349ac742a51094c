/*
 * Carries one page of ConsumeLog entries with its page number and limit, filled by Gson from the
 * JSON keys list, page and limit. A null history is parcelled as a single 0; otherwise as 1, the
 * size, then each entry's own parcel form. ConsumeLogRespCreator mirrors that layout before
 * reading page and limit.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConsumeLogResp implements Parcelable {

    public static final Parcelable.Creator<ConsumeLogResp> CREATOR = new ConsumeLogRespCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List<ConsumeLog> list = this.history;
        if (list != null) {
            // A flag of 1 followed by a size of 0 keeps an empty history distinct from a null one.
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((ConsumeLog) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(page);
        parcel.writeInt(limit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The JSON key list fills history.
     */
    @SerializedName("list")
    public final List<ConsumeLog> history;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;

    /**
     * Leaves history null and both ints 0, so any two instances built this way are equal and hash
     * to 0.
     */
    public ConsumeLogResp() {
        history = null;
        page = 0;
        limit = 0;
    }

    public ConsumeLogResp(List<ConsumeLog> list, int page, int limit) {
        history = list;
        this.page = page;
        this.limit = limit;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConsumeLogResp(history=");
        sb.append(history);
        sb.append(", page=");
        sb.append(page);
        sb.append(", limit=");
        return sb.append(limit).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        List<ConsumeLog> list = this.history;
        // For a null history, page 2 and limit 20 this gives (0*31 + 2)*31 + 20 = 82.
        return (((((list != null ? list.hashCode() : 0) * 31) + page) * 31) + limit);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConsumeLogResp) {
                ConsumeLogResp consumeLogResp = (ConsumeLogResp) other;
                if (Intrinsics.areEqual(this.history, consumeLogResp.history) &&
                    this.page == consumeLogResp.page &&
                    this.limit == consumeLogResp.limit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class ConsumeLogRespCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            ArrayList list = null;
            if (in.readInt() != 0) {
                int readInt = in.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = readInt; i != 0; i--) {
                    // Each entry consumes its own long and four strings from the parcel, so the
                    // count read just above must match how many entries were written.
                    arrayList.add(ConsumeLog.CREATOR.createFromParcel(in));
                }
                list = arrayList;
            }
            // page is read before limit, matching their write order.
            return new ConsumeLogResp(list, in.readInt(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new ConsumeLogResp[size];
        }
    }
}
