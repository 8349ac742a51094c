/*
 * Gson-mapped wrapper around an optional list of TopUserInfo entries under the JSON key list, also
 * passed as a Parcelable. The parcel form starts with a flag: 0 means a null list, otherwise the
 * list size follows and then each entry's own parcel form. ParcelCreator reads the same layout
 * back, so the two must change together.
 */
package app.chat.message.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TopListResp implements Parcelable {
    public static final Parcelable.Creator<TopListResp> CREATOR = new ParcelCreator();
    @SerializedName("list")
    public final List<TopUserInfo> memberList;

    public TopListResp() {
        this.memberList = null;
    }

    public TopListResp(List<TopUserInfo> list) {
        this.memberList = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TopListResp) && l0.t.d.j.a(this.memberList, ((TopListResp) obj).memberList);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<TopUserInfo> list = this.memberList;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return e.d.a.a.a.E(e.d.a.a.a.M("TopListResp(memberList="), this.memberList, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        List<TopUserInfo> list = this.memberList;
        if (list != null) {
            // Writes the presence flag and size, then yields the items to write.
            Iterator it = e.d.a.a.a.R(parcel, 1, list);
            while (it.hasNext()) {
                ((TopUserInfo) it.next()).writeToParcel(parcel, 0);
            }
            return;
        }
        // A null list is written as the 0 flag alone, with no size, so createFromParcel gives back
        // a null list rather than an empty one.
        parcel.writeInt(0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            l0.t.d.j.e(in, "in");
            ArrayList<TopUserInfo> list;
            // Example: flag 1 and size 2 read two TopUserInfo entries in order, while flag 0 skips
            // reading a size at all.
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                // Counts down from size, so a size of 0 yields an empty but non-null list.
                for (; size != 0; size--) {
                    list.add(TopUserInfo.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            return new TopListResp(list);
        }

        @Override
        public Object[] newArray(int i) {
            return new TopListResp[i];
        }
    }
}
