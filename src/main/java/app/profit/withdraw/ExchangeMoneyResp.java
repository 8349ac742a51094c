/*
 * Holds a Gson-mapped list of ExchangeMoneyModel items and carries it through an Android Parcel.
 * writeToParcel writes an int flag, 0 for a null list and 1 otherwise, and for a non-null list the
 * size followed by each item. The nested creator reads the same sequence back in the same order,
 * rebuilding either null or a presized ArrayList. equals, hashCode and toString depend only on the
 * list.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExchangeMoneyResp implements Parcelable {
    public static final Parcelable.Creator<ExchangeMoneyResp> CREATOR = new ExchangeMoneyRespCreator();
    @com.google.gson.annotations.SerializedName("list")
    public final List<ExchangeMoneyModel> list;

    public static final class ExchangeMoneyRespCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            l0.t.d.j.e(parcel, "in");
            // A zero flag means the list was null when written, so null is restored rather than an
            // empty list.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down from the stored size: for a size of 3 it reads exactly three
                // ExchangeMoneyModel records, each of which has to consume only its own bytes for
                // the next one to line up.
                while (readInt != 0) {
                    arrayList.add(ExchangeMoneyModel.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            return new ExchangeMoneyResp(arrayList);
        }

        @Override
        public Object[] newArray(int size) {
            return new ExchangeMoneyResp[size];
        }
    }

    public ExchangeMoneyResp() {
        this.list = null;
    }

    public ExchangeMoneyResp(List<ExchangeMoneyModel> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExchangeMoneyResp) && l0.t.d.j.a(this.list, ((ExchangeMoneyResp) obj).list);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ExchangeMoneyModel> list = this.list;
        // A null list hashes to 0.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = e.d.a.a.a.M("ExchangeMoneyResp(list=");
        builder.append(this.list);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        l0.t.d.j.e(parcel, "parcel");
        List<ExchangeMoneyModel> list = this.list;
        if (list != null) {
            // writes the presence flag and the size, then hands back the list's iterator
            Iterator iterator = e.d.a.a.a.R(parcel, 1, list);
            while (iterator.hasNext()) {
                ((ExchangeMoneyModel) iterator.next()).writeToParcel(parcel, 0);
            }
            return;
        }
        // For a null list only the 0 flag is written and no size follows, which matches the
        // creator's else branch.
        parcel.writeInt(0);
    }
}
