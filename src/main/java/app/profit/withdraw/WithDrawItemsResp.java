/*
 * Wraps the "list" array of a withdraw response as WithDrawModel items, where a null list means
 * the key was absent. When written to a parcel, a null list becomes a single zero int. Otherwise
 * the parcel holds a non-zero flag, a count and each model in order, and createFromParcel rebuilds
 * them into a new ArrayList. An empty list comes back empty, not null.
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

public final class WithDrawItemsResp implements Parcelable {

    @SerializedName("list")
    public final List<WithDrawModel> list;

    /**
     * No-argument constructor for Gson; list stays null when the JSON has no "list" key.
     */
    public WithDrawItemsResp() {
        this.list = null;
    }

    public static final Parcelable.Creator<WithDrawItemsResp> CREATOR = new Creator();

    public WithDrawItemsResp(List<WithDrawModel> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof WithDrawItemsResp) && Intrinsics.areEqual(this.list, ((WithDrawItemsResp) obj).list);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<WithDrawModel> list = this.list;
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return Outlines.finishObject(Outlines.builder("WithDrawItemsResp(list="), this.list, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        List<WithDrawModel> list = this.list;
        if (list != null) {
            // writeListSize must write the non-zero flag and count that the reader expects; it
            // returns the iterator that then writes each model.
            Iterator iterator = Outlines.writeListSize(parcel, 1, list);
            while (iterator.hasNext()) {
                ((WithDrawModel) iterator.next()).writeToParcel(parcel, 0);
            }
            // Returns early so the zero marker for a null list is not also written.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<WithDrawItemsResp> {
        @Override
        public final WithDrawItemsResp createFromParcel(Parcel parcel) {
            int readInt;
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A zero flag restores null; otherwise the next int is the element count.
            if (parcel.readInt() != 0) {
                readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down to zero, so a count of 0 gives an empty list; a negative count makes
                // the ArrayList constructor throw.
                while (readInt != 0) {
                    arrayList.add(WithDrawModel.CREATOR.createFromParcel(parcel));
                    readInt = readInt - 1;
                }
            } else {
                arrayList = null;
            }
            return new WithDrawItemsResp(arrayList);
        }

        @Override
        public final WithDrawItemsResp[] newArray(int i) {
            // Returns an array of length i with every slot null.
            return new WithDrawItemsResp[i];
        }
    }
}
