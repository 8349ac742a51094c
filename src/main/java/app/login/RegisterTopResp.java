/*
 * Parcelable response wrapping a list of RegisterTopModal items under the JSON key list, where the
 * list itself may be null. The parcel form is one int flag: 0 for a null list, or 1 followed by
 * the size and then each item written by the item itself. The creator reverses this, treating any
 * non-zero flag as a present list. Equality and hashing go by the list alone.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTopResp implements Parcelable {
    public static final Parcelable.Creator<RegisterTopResp> CREATOR = new RegisterTopRespCreator();
    @SerializedName("list")
    public final List<RegisterTopModal> items;

    /**
     * Reads the form written by writeToParcel; the order of the reads must match the order of the
     * writes.
     */
    public static final class RegisterTopRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            ArrayList arrayList = null;
            // A non-zero flag marks a present list, followed by its size.
            if (parcel.readInt() != 0) {
                // Example: the ints 1 and 2 followed by two items give a two-item list. A size of
                // 0 gives an empty list, which stays distinct from null.
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    arrayList.add(RegisterTopModal.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            return new RegisterTopResp(arrayList);
        }

        @Override
        public Object[] newArray(int i) {
            return new RegisterTopResp[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list is kept as passed, so a null list is allowed and is written as the flag 0.
     */
    public RegisterTopResp(List<RegisterTopModal> list) {
        this.items = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterTopResp) {
                // areEqual compares the lists null-safely and item by item, using
                // RegisterTopModal.equals.
                if (Intrinsics.areEqual(this.items, ((RegisterTopResp) obj).items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<RegisterTopModal> list = this.items;
        // A null list hashes to 0; otherwise the list's own hash is used, which is built from the
        // item hashes.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RegisterTopResp(list=" + this.items + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        List<RegisterTopModal> list = this.items;
        if (list != null) {
            // The flag 1 and the size, which createFromParcel reads back.
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((RegisterTopModal) iterator.next()).writeToParcel(parcel, 0);
            }
            return;
        }
        // A null list writes only the flag 0, so no size or items follow it in the parcel.
        parcel.writeInt(0);
    }
}
