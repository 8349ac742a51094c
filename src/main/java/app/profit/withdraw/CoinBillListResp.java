/*
 * Holds one page of bill history entries together with its page number and limit, filled by Gson
 * and passed around as a Parcelable. The list may be null, and equals, hashCode and the parcel
 * code all accept that. A presence flag written before the list lets the creator restore null as
 * null and an empty list as empty.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBillListResp implements Parcelable {

    // Creator object required by Android to reconstruct from a Parcel
    public static final Parcelable.Creator<CoinBillListResp> CREATOR = new CoinBillListRespCreator();

    // Data fields
    @SerializedName("list")
    public final List<CoinBillHistoryModel> list;
    @SerializedName("page")
    public final int page;
    @SerializedName("limit")
    public final int limit;

    // Main constructor
    public CoinBillListResp(
            List<CoinBillHistoryModel> list,
            int page,
            int limit
    ) {
        this.list = list;
        this.page = page;
        this.limit = limit;
    }

    // Default constructor
    public CoinBillListResp() {
        // The list stays null and page and limit stay 0, so readers must handle a null list.
        this(null, 0, 0);
    }

    @Override // java.lang.Object
    public boolean equals(Object rhs) {
        if (this != rhs) {
            if (rhs instanceof CoinBillListResp) {
                CoinBillListResp coinBillListResp = (CoinBillListResp) rhs;
                // Lists are compared through List.equals, element by element, and that in turn
                // uses CoinBillHistoryModel.equals.
                if (!Intrinsics.areEqual(this.list, coinBillListResp.list) || this.page != coinBillListResp.page || this.limit != coinBillListResp.limit) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<CoinBillHistoryModel> list = this.list;
        int hashCode = list != null ? list.hashCode() : 0;
        // Example: a null list with page 2 and limit 20 gives (0 * 31 + 2) * 31 + 20 = 82.
        return (((hashCode * 31) + this.page) * 31) + this.limit;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CoinBillListResp(list=");
        sb.append(this.list);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        List<CoinBillHistoryModel> list = this.list;
        if (list != null) {
            // Presence flag, then the size, then each item
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((CoinBillHistoryModel) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            // A null list writes only the 0 flag, with no size and no items.
            parcel.writeInt(0);
        }
        parcel.writeInt(this.page);
        parcel.writeInt(this.limit);
    }

    public static final class CoinBillListRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            ArrayList<CoinBillHistoryModel> list;
            // A nonzero flag means a size and that many entries follow. A size of 0 therefore
            // comes back as an empty list, not null.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                list = new ArrayList<>(count);
                // Counts down once for each entry read. A negative count would already have made
                // the ArrayList constructor throw IllegalArgumentException.
                for (; count != 0; count--) {
                    list.add(CoinBillHistoryModel.CREATOR.createFromParcel(parcel));
                }
            } else {
                list = null;
            }
            // page and limit follow the list, matching the order writeToParcel uses.
            int page = parcel.readInt();
            int limit = parcel.readInt();
            return new CoinBillListResp(list, page, limit);
        }

        @Override
        public Object[] newArray(int i) {
            return new CoinBillListResp[i];
        }
    }
}
