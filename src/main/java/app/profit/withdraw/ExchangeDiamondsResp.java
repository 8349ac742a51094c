/*
 * Wraps the "list" array of a response as ExchangeDiamondsModel items, where a null list means the
 * key was absent. The parcel form is a zero int for a null list. Otherwise it is a non-zero flag,
 * then a count, then each model in order, and createFromParcel reads that back into a new
 * ArrayList. An empty list therefore comes back empty, not null.
 */
package app.profit.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.outline.Outlines;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDiamondsResp implements Parcelable {

    @SerializedName("list")
    public final List<ExchangeDiamondsModel> list;

    /**
     * No-argument constructor for Gson; list stays null when the JSON has no "list" key.
     */
    public ExchangeDiamondsResp() {
        this.list = null;
    }

    public static final Parcelable.Creator<ExchangeDiamondsResp> CREATOR = new Creator();

    public ExchangeDiamondsResp(List<ExchangeDiamondsModel> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExchangeDiamondsResp) && Intrinsics.areEqual(this.list, ((ExchangeDiamondsResp) obj).list);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ExchangeDiamondsModel> list = this.list;
        // A null list hashes to 0, in step with equals treating two null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return Outlines.finishObject(Outlines.builder("ExchangeDiamondsResp(list="), this.list, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List<ExchangeDiamondsModel> list = this.list;
        if (list != null) {
            // writeListSize must write the non-zero flag and the count that createFromParcel
            // reads; it returns the iterator that then writes each model.
            Iterator iterator = Outlines.writeListSize(parcel, 1, list);
            while (iterator.hasNext()) {
                ((ExchangeDiamondsModel) iterator.next()).writeToParcel(parcel, 0);
            }
            // Returns early so the zero null marker is not written as well.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<ExchangeDiamondsResp> {
        @Override
        public final ExchangeDiamondsResp createFromParcel(Parcel parcel) {
            int readInt;
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A zero flag restores null; any other value is followed by the element count.
            if (parcel.readInt() != 0) {
                readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down to zero, so a count of 0 gives an empty list; a negative count makes
                // the ArrayList constructor throw.
                while (readInt != 0) {
                    arrayList.add(ExchangeDiamondsModel.CREATOR.createFromParcel(parcel));
                    readInt = readInt - 1;
                }
            } else {
                arrayList = null;
            }
            return new ExchangeDiamondsResp(arrayList);
        }

        @Override
        public final ExchangeDiamondsResp[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new ExchangeDiamondsResp[i];
        }
    }
}
