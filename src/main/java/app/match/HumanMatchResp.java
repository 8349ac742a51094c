/*
 * Holds the user list of a match response, read from the "user_list" JSON key, and parcels it for
 * Android. writeToParcel writes a presence flag, then the size, then each user as a Parcelable.
 * The creator reads the same layout back and restores null when the flag is zero. Equality and
 * hash depend on the list alone.
 */
package app.match;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfoRich;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HumanMatchResp implements Parcelable {
    public static final Parcelable.Creator<HumanMatchResp> CREATOR = new HumanMatchRespCreator();
    @SerializedName("user_list")
    public final List<UserInfoRich> userList;

    public static final class HumanMatchRespCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            l0.t.d.j.e(parcel, "in");
            // A non-zero flag means a count follows. The loop counts down from that number and
            // reads one UserInfoRich per step, so a count of 3 reads three users, and an empty
            // list comes back as an empty ArrayList rather than null.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    // readParcelable is given this class's class loader to resolve the parceled
                    // UserInfoRich instances.
                    arrayList.add((UserInfoRich) parcel.readParcelable(HumanMatchResp.class.getClassLoader()));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            return new HumanMatchResp((List<UserInfoRich>) arrayList);
        }

        @Override
        public Object[] newArray(int i) {
            return new HumanMatchResp[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HumanMatchResp() {
        this.userList = null;
    }

    public HumanMatchResp(List<UserInfoRich> list) {
        this.userList = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HumanMatchResp) {
            return Intrinsics.areEqual(this.userList, ((HumanMatchResp) obj).userList);
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<UserInfoRich> list = this.userList;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("HumanMatchResp(list=").append(this.userList).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<UserInfoRich> list = this.userList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Users are written with writeParcelable, which pairs with the reader's
                // readParcelable, and the incoming flags i are passed through.
                parcel.writeParcelable((UserInfoRich) iterator.next(), i);
            }
            return;
        }
        parcel.writeInt(0);
    }
}
