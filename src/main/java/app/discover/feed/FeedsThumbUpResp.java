/*
 * Wraps a possibly null list of FeedsThumbUpModel records under the JSON key list and makes it
 * Parcelable. writeToParcel and the creator share a length-prefixed layout with a leading presence
 * flag, so a null list and an empty list survive a round trip as different values. Equality and
 * hashing depend only on the list.
 */
package app.discover.feed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class FeedsThumbUpResp implements Parcelable {
    @com.google.gson.annotations.SerializedName("list")
    public final List<FeedsThumbUpModel> thumbUpList;
    public static final Parcelable.Creator<FeedsThumbUpResp> CREATOR = new FeedsThumbUpRespCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument form leaves the list null, which is written as a lone 0.
     */
    public FeedsThumbUpResp() {
        this(null);
    }

    public FeedsThumbUpResp(List<FeedsThumbUpModel> list) {
        this.thumbUpList = list;
    }

    public static final class FeedsThumbUpRespCreator implements Parcelable.Creator<FeedsThumbUpResp> {
        @Override
        public FeedsThumbUpResp createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            j.e(parcel, "in");
            // A zero flag restores null. Otherwise the next int is the element count: for example,
            // the ints 1 and 2 followed by two records rebuild a two-item list.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down from the stored size, so a count of 0 yields an empty list rather
                // than null.
                while (readInt != 0) {
                    arrayList.add(FeedsThumbUpModel.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            return new FeedsThumbUpResp(arrayList);
        }

        @Override
        public FeedsThumbUpResp[] newArray(int i) {
            return new FeedsThumbUpResp[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedsThumbUpResp) {
                // Only the lists are compared.
                if (j.a(this.thumbUpList, ((FeedsThumbUpResp) obj).thumbUpList)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<FeedsThumbUpModel> list = this.thumbUpList;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FeedsThumbUpResp(list=");
        sb.append(this.thumbUpList);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        j.e(parcel, "parcel");
        List<FeedsThumbUpModel> list = this.thumbUpList;
        if (list != null) {
            // presence flag, then size, then the items
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            // Each element is written with flags 0, whatever flags were passed in.
            while (iterator.hasNext()) {
                ((FeedsThumbUpModel) iterator.next()).writeToParcel(parcel, 0);
            }
            return;
        }
        parcel.writeInt(0);
    }
}
